/*
 * Holds two optional gradient colors, and either one decodes as null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundGradientColor(
    val color1:TextColor? = null,
    val color2:TextColor? = null
)
