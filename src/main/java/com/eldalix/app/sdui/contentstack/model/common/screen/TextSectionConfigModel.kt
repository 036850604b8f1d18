/*
 * Holds optional display settings for a text section, decoded with kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to null, except textSectionAlignment, which becomes
 * TextSectionAlignmentModel.None.
 */
@Serializable
data class TextSectionConfigModel(

    val seeMoreSeeLessCapability: Boolean? = null,
    val colorConfig: ColorConfigModel? = null,
    val numberOfVisibleLines: Int? = null,
    val textSectionType: String? = null,
    val textSectionAlignment: TextSectionAlignmentModel? = TextSectionAlignmentModel.None

)
