/*
 * Display settings for a text section, decoded by kotlinx.serialization; every property has a
 * default, so missing keys still decode.
 */
package com.eldalix.app.sdui.presentation.model.textsection

import kotlinx.serialization.Serializable

/**
 * An explicit JSON null for alignment stays null instead of becoming None.
 */
@Serializable
data class TextSectionConfig(
    val seeMoreSeeLessCapability: Boolean? = null,
    val colorConfig: ColorConfig? = null,
    val numberOfVisibleLines: Int? = null,
    val textSectionType: TextSectionType = TextSectionType.NONE,
    val textSectionAlignment: TextSectionAlignment?= TextSectionAlignment.None,
)
