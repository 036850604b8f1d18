package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/** Two-stop hex gradient. */
@Serializable
data class GradientColorDto(
    val color1: HexColorDto? = null,
    val color2: HexColorDto? = null
)
