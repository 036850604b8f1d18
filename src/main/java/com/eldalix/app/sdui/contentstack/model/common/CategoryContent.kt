/*
 * Describes a category section decoded from snake_case JSON keys; every field defaults to null, so
 * keys absent from the payload still decode.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items and placement are var, so they can be reassigned after decoding.
 */
@Serializable
data class CategoryContent(
    @SerialName("category_items") var categoryItems: List<CategoryDto>? = null,
    @SerialName("category_content_placement") var categoryContentPlacement: String? = null,
    @SerialName("image_form_factor") val imageFormFactor: String? = null,
    @SerialName("background_color") val backgroundColor: TextColor? = null,
)
