/*
 * Holds one serializable product option, which may nest further options in children and carry
 * images and a stock flag.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import com.eldalix.app.sdui.util.ImageOptionDataSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input with missing keys still decodes.
 */
@Serializable
data class Options(

    @Serializable(with = ImageOptionDataSerializer::class)
    val imageOption: List<ImageOptions>?= null,
    val key: String? = null,
    val value: String? = null,
    val identifier: String? = null,
    val isOutOfStock: Boolean = false,
    val children: List<Options> = emptyList(),
    val itemNumber: String? = null,
    val swatchImages: List<Image> = emptyList()
)
