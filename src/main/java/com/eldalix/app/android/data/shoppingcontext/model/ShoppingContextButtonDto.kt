/*
 * Holds one button entry from the shopping-contexts config. Its JSON keys match the property
 * names, and its nested action holds one of the action variants.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.google.gson.annotations.SerializedName

data class ShoppingContextButtonDto(
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "analyticsId") val analyticsId: String,
    @SerializedName(value = "imageUrl") val imageUrl: String,
    @SerializedName(value = "action") val action: ShoppingContextButtonActionDto
)
