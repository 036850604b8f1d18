/*
 * Serializable pair of background and text color strings, both optional and null by default.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.Serializable

@Serializable
data class PillColor(
    val background: String? = null,
    val text: String? = null,
)
