/*
 * Decodes only the category_items list, where both the list and each entry may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryContentDto(
    @SerialName("category_items") val categoryItems: List<CategoryDto?>? = null,
)
