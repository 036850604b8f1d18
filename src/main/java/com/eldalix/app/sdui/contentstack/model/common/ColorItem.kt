package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Represents a color given by its hex value and its source.
 */
@Serializable
data class ColorItem(
    val hex: String? = null,
    val source: String? = null
)
