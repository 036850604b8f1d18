package com.eldalix.app.dmc.presentation.component.addshopcard

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * This class represents a visual transformation for card number input.
 */
class CardNumberVisualTransformation : VisualTransformation {
    /**
     * This function filters the text by removing white space and adding white space after every 4 characters.
     *
     * @param text The text to be filtered.
     * @return The filtered text.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        /**
         * Removes white space from the text and adds white space after every 4 characters.
         *
         * @return The filtered text.
         */
        val trimmed = text.text.replace(" ", "")
        // Groups the digits in fours with single spaces, e.g. "12345678" becomes "1234 5678"; a
        // multiple of four gets no trailing space.
        val annotatedString = trimmed.chunked(4).joinToString(" ")

        /**
         * This is an instance of OffsetMapping, which provides additional information about the original and transformed offsets.
         */
        val offsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // A cursor right after a full group stays before its space, so original 4 maps to
                // 4, 5 maps to 6 and 8 maps to 9.
                val spaceCount = (0 until offset).count { (it + 1) % 4 == 0 && it + 1 != offset }
                return offset + spaceCount
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Every fifth transformed character is a space, so transformed 5 maps back to 4
                // and 9 to 8.
                val spaceCount = (0 until offset).count { (it + 1) % 5 == 0 }
                return offset - spaceCount
            }
        }
        // Built from the plain string, so any styling on the input text is not carried over.
        return TransformedText(AnnotatedString(annotatedString), offsetTranslator)
    }
}
