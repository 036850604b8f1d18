/*
 * Decodes a block with a layout ratio string, metadata and separate left and right item lists,
 * reading each field from its snake_case key via SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the input still decode, and either list may
 * also contain null entries.
 */
@Serializable
data class Column(
    @SerialName("select_layout_ratio")
    var selectLayoutRatio: String? = null,
    @SerialName("right_column_composer")
    var rightColumnComposerItems: List<RightColumnComposerItem?>? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("left_column_composer")
    var leftColumnComposerItems: List<LeftColumnComposerItem?>? = null
)
