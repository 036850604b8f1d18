/*
 * Carries a text section's icon data: image URLs, alt text, a predefined icon choice and an image
 * flag.
 */
package com.eldalix.app.sdui.presentation.model.textsection

import kotlinx.serialization.Serializable

/**
 * When decoded with kotlinx serialization, any field missing from the input becomes null through
 * its default.
 */
@Serializable
data class TextSectionIconComponentModel(
    val iconAsImage: Boolean? = null,
    val iconImageUrl: String? = null,
    val thumbnailImageUrl: String? = null,
    val iconImageAltText: String? = null,
    val selectPredefinedIcon: String? = null
)
