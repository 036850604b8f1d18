/*
 * Models a two-column layout decoded from JSON, mapping snake_case keys to left and right item
 * lists, a ratio string and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing JSON keys decode without error, and list entries may
 * also be null.
 */
@Serializable
data class Column (

    @SerialName("select_layout_ratio")
    var selectLayoutRatio: String? = null,

    @SerialName("right_column_composer")
    var rightColumnComposerItems: List<RightColumnComposerItem?>? = null,

    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("left_column_composer")
    var leftColumnComposerItems: List<LeftColumnComposerItem?>? = null
)
