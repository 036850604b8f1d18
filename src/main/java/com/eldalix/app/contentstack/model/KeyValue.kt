/*
 * Serializable pair of optional key and value strings, each decoding to null when absent.
 */
package com.eldalix.app.contentstack.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue(
    val key: String? = null,
    val value: String? = null,
)
