/*
 * Serializable category with two fields that default to null, so either may be absent; its list is
 * read from the JSON key "object".
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val languageKey: String? = null,
    @SerialName("object") val objectKey: List<Object?>? = null
)
