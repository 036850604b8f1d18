package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

/**
 * Background Gradient Color Model
 */
@Serializable
data class BackgroundGradientColor(
    val color1: TextColor? = null,
    val color2: TextColor? = null,
)
