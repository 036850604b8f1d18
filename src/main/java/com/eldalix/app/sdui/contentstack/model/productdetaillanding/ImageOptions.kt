/*
 * Serializable holder pairing an optional list of Image entries with an optional option name.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so kotlinx.serialization accepts input that omits either one.
 */
@Serializable
data class ImageOptions(
    val images: List<Image>? = null,
    val optionName: String? = null,
)
