/*
 * Serializable wrapper for one hex string, which is null when the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class HexColorDto(
    val hex: String? = null
)
