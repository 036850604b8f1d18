/*
 * Describes a serializable text section as optional metadata, color, markdown text, text type,
 * semantics type and alignment, plus a Compose state holding a line limit.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * maxLines defaults to Int.MAX_VALUE; because it is a MutableState, Compose code that reads it is
 * recomposed when a new value is written.
 */
@Serializable
data class TextSectionContentModel(
    val metadata: Metadata? = null,
    val color: ColorConfigModel? = null,
    val markdownText: String? = null,
    val selectTextType: SelectTextTypeModel? = SelectTextTypeModel.None,
    val selectSemanticsType: String? = null,
    val textAlignment: TextSectionAlignmentModel? = TextSectionAlignmentModel.None,

    @Polymorphic
    val maxLines: MutableState<Int> = mutableStateOf(Int.MAX_VALUE),
)
