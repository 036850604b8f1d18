/*
 * Holds one image's width, uri and height, each null when that field is missing on decode.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImagesItem(

	@SerialName("width")
	val width: Int? = null,

	@SerialName("uri")
	val uri: String? = null,

	@SerialName("height")
	val height: Int? = null
)
