package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Category content structure.
 */
@Serializable
data class CategoryContent(
    @SerialName("category_items")
    var categoryItems: List<CategoryDto>? = null,
    @SerialName("image_form_factor")
    val imageFormFactor: String? = null,
    @SerialName("background_color")
    val backgroundColor: TextColor? = null
)
