/*
 * Models FAQ list entries as a closed set of variants, each pairing an Int string reference with
 * the text styles used to draw it.
 */
package com.eldalix.app.sdui.presentation.model.fsafaqitem

import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle

/**
 * List item model for "Frequently Asked Questions" screen.
 */
sealed class FaqItemModel {

    data class Question(
        @get:StringRes val questionResId: Int,
        val questionTextStyle: TextStyle,
    ) : FaqItemModel()

    data class Answer(
        @get:StringRes val answerResId: Int,
        val answerTextStyle: TextStyle,
    ) : FaqItemModel()

    data class WithBulletPoints(
        val bulletPointsString: Int,
        val textStyle: TextStyle,
    ) : FaqItemModel()

    /**
     * Unlike the other variants, a note carries two styles, one bold and one italic.
     */
    data class NoteText(
        @get:StringRes val noteText: Int,
        val boldTextStyle: TextStyle,
        val italicTextStyle: TextStyle,
    ) : FaqItemModel()
}
