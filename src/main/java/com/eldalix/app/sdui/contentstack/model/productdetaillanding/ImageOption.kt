/*
 * Pairs an option name with its ImageAsset list, with both fields defaulting when absent from
 * serialized input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ImageOption(
    val optionName: String? = null,
    val assets: List<ImageAsset> = emptyList()
)
