package com.eldalix.app.sdui.presentation.model.textsection

import kotlinx.serialization.Serializable

/**
 * Represents a color component as an object.
 */
@Serializable
data class ColorComponentModel(
    val hex: String? = null,
)
