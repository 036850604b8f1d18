/*
 * Kotlinx-serializable key/value entry with an identifier; each field defaults to null when
 * missing from input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Specification(
    val key: String? = null,
    val value: String? = null,
    val identifier: String? = null
)
