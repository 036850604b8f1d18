/*
 * Serializable attribute entry whose fields all default to null, so absent JSON keys decode
 * without error.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class AttributesItem(
    val pills: String? = null,
    val identifier: String? = null,
    val type: String? = null,
    val value: String? = null,
    val key: String? = null,
    val swatchImage: String? = null
)
