/*
 * Describes a text section as a serializable data class that pairs optional display settings with
 * Compose state values, which UI code can read and update after the object is built.
 */
package com.eldalix.app.sdui.presentation.model.textsection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.StringSections
import kotlinx.serialization.Serializable

/**
 * Every field has a default. maxLines starts at Int.MAX_VALUE, so no smaller cap is set,
 * linesCount starts at 0, and stringSections starts as null.
 */
@Serializable
data class TextSectionContent(
    val metadata: Metadata? = null,
    val color: ColorConfig? = null,
    val markdownText: String? = null,
    var precedingTitleForTalkback: String? = null,
    val selectTextType: SelectTextType? = SelectTextType.None,
    val selectSemanticsType: SelectSemanticsType? = SelectSemanticsType.None,
    val textAlignment: TextSectionAlignment? = TextSectionAlignment.None,
    val maxLines: MutableState<Int> = mutableStateOf(Int.MAX_VALUE),
    var linesCount: MutableState<Int> = mutableStateOf(0),
    val stringSections: MutableState<StringSections?> = mutableStateOf(null)
)
