/*
 * Serializable wrapper for an optional hex string, null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class TitleBackgroundColor(
    val hex: String? = null,
)
