/*
 * Holds two optional strings from the JSON keys ingredients and purpose, each null when its key is
 * missing.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveIngredient(
    @SerialName("ingredients") val ingredients: String? = null,
    @SerialName("purpose") val purpose: String? = null
)
