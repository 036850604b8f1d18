/*
 * Serializable data record whose six properties are all nullable and optional.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Null defaults let the decoder accept input that omits any key.
 */
@Serializable
data class Object(
    val categoryId: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val taxonomy: String? = null,
    val path: String? = null,
    val primary: Boolean? = null,
)
