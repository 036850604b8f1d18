/*
 * Holds a layout ratio string and left and right composer item lists, read from snake_case JSON
 * keys.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to the null defaults, and each list may also contain null entries.
 */
@Serializable
data class Column(

    @SerialName("select_layout_ratio") var selectLayoutRatio: String? = null,
    @SerialName("right_column_composer") var rightColumnComposerItems: List<RightColumnComposerItem?>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("left_column_composer") var leftColumnComposerItems: List<LeftColumnComposerItem?>? = null

)
