package com.eldalix.app.nativesearch.presentation.model

import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle

/**
 * Sealed class representing different types of FAQ items.
 * Each subclass contains properties specific to that FAQ type.
 */
sealed class FaqItemModel {

    /**
     * Represents a question with text formatting.
     */
    data class Question(
        @get:StringRes val questionResId: Int,
        val questionTextStyle: TextStyle
    ) : FaqItemModel()

    /**
     * Represents an answer with text formatting.
     */
    data class Answer(
        @get:StringRes val answerResId: Int,
        val answerTextStyle: TextStyle
    ) : FaqItemModel()

    /**
     * Represents an item with bullet points.
     */
    data class WithBulletPoints(
        val bulletPointsString: Int,
        val textStyle: TextStyle
    ) : FaqItemModel()

    /**
     * Represents an item with a note with bold and italic text formatting.
     */
    data class NoteText(
        @get:StringRes val noteText: Int,
        val boldTextStyle: TextStyle,
        val italicTextStyle: TextStyle
    ) : FaqItemModel()
}
