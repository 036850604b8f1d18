/*
 * Reads a JSON object's "category_items" array into a nullable list.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key leaves the list null, and single entries may also be null.
 */
@Serializable
data class CategoryContentDto(
    @SerialName("category_items")
    val categoryItems: List<CategoryItems?>? = null
)
