/*
 * Gson model for a single menu entry. Every field has a default, so a key missing from the JSON
 * leaves an empty string or false instead of a missing value.
 */
package com.eldalix.app.android.data.moremenu.dto

import com.google.gson.annotations.SerializedName

data class MoreMenuItemDto(
    @SerializedName("title") val title: String = "",
    @SerializedName("targetUrl") val targetUrl: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("feature") val feature: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("useNative") val useNative: Boolean = false,
    @SerializedName("targetTab") val targetTab: String = "",
    @SerializedName("adaText") val adaText: String = "",
)
