/*
 * Serializable model that maps snake_case JSON keys onto three optional background settings:
 * gradient color, solid color and gradient style.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so JSON that leaves out any key still decodes.
 */
@Serializable
data class Background(

	@SerialName("background_gradient_color")
	val backgroundGradientColor: BackgroundGradientColorItem? = null,

	@SerialName("background_color")
	val backgroundColor: BackgroundColor? = null,

	@SerialName("background_gradient_style")
	val backgroundGradientStyle: String? = null
)
