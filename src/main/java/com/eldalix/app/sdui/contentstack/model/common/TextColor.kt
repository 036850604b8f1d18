/*
 * Serializable text colour carrying an optional hex string, null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class TextColor(
    val hex: String? = null,
)
