/*
 * Serializable pair of optional type and value strings, null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Association(
    val type: String? = null,
    val value: String? = null
)
