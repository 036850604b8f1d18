/*
 * Decodes one category entry, reading the category_icon key through ImageObjectToListSerializer
 * into a nullable ImageItem list.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode.
 */
@Serializable
data class CategoryItem(
    val uid: String = "",
    @SerialName("_content_type_uid")
    val contentTypeUid: String? = null,
    @SerialName("category_icon")
    @Serializable(with = ImageObjectToListSerializer::class)
    val categoryIcon: List<ImageItem>? = null
)
