/*
 * Serializable data model holding a text section's icon settings, with every field optional.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is missing from the input.
 */
@Serializable
data class TextSectionIconConfigModel(
    val iconAsImage: Boolean? = null,
    val iconImage: List<IconImageConfigModel>? = null,
    val iconImageAltText: String? = null,
    val selectPredefinedIcon: String? = null
)
