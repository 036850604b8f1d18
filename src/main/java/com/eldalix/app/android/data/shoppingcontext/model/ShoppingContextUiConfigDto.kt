/*
 * Carries the shopping-context screen's title and colours; Gson maps short JSON keys such as
 * navBarColor onto longer property names.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.google.gson.annotations.SerializedName

/**
 * Only title is nullable; each colour stays an unparsed string.
 */
data class ShoppingContextUiConfigDto(
    @SerializedName("title") val title: String?,
    @SerializedName("headerColor") val headerColor: String,
    @SerializedName("headerTextColor") val headerTextAndBackColor: String,
    @SerializedName("navBarColor") val navigationBarBackgroundColor: String,
    @SerializedName("navButtonsActiveColor") val navigationBarButtonsActiveColor: String,
    @SerializedName("navButtonsInactiveColor") val navigationBarButtonsInactiveColor: String,
)
