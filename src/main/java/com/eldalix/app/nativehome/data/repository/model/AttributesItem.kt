/*
 * Carries one attribute entry as six optional strings that kotlinx.serialization can encode and
 * decode.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when a key is missing.
 */
@Serializable
data class AttributesItem(
    val pills: String? = null,
    val identifier: String? = null,
    val type: String? = null,
    val value: String? = null,
    val key: String? = null,
    val swatchImage: String? = null
)
