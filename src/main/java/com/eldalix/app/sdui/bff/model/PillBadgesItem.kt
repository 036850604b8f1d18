/*
 * Holds one pill badge entry decoded with kotlinx.serialization, where every field is an optional
 * string.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

/**
 * Null defaults make each key optional, so decoding doesn't fail when a key is missing from the
 * input.
 */
@Serializable
data class PillBadgesItem(
    val pills: String? = null,
    val identifier: String? = null,
    val swatchImage: String? = null,
    val type: String? = null,
    val value: String? = null,
    val targetUrl: String? = null,
    val key: String? = null
)
