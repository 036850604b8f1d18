/*
 * Shows a string of up to ten digits as a North American number such as "(123) 456-7890", while
 * the stored text keeps only the raw characters. filter builds the display string, and the offset
 * mapping moves the cursor across the added "(", ") " and "-" characters.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class NanpVisualTransformation : VisualTransformation {
    // Maps cursor positions between the raw digits and the "(123) 456-7890" form
    private val phoneNumberOffsetTranslator = object : OffsetMapping {
        // Adds one for "(" after the first digit, three once ") " is passed and four after "-";
        // original offset 5 maps to 8, which is just after "(123) 45".
        override fun originalToTransformed(offset: Int): Int {
            if (offset == 0) return offset
            return if (offset in 1..3) {
                offset + 1
            } else if (offset in 4..6) {
                offset + 3
            } else {
                offset + 4
            }
        }

        // Inverse shift by display range: offset 8 in "(123) 456" falls in 6..10 and maps back to
        // 5.
        override fun transformedToOriginal(offset: Int): Int {
            if (offset == 0) return offset
            return if (offset in 1..5) {
                offset - 1
            } else if (offset in 6..10) {
                offset - 3
            } else {
                offset - 4
            }
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        // Only the first ten characters are shown; anything beyond is dropped from the display.
        var paddedLength = if (text.text.length >= 10) 10 else text.text.length
        val withPaddedOut = text.text.substring(0..(paddedLength - 1))
        // Empty input gives empty output, with no "(" added.
        out = if (withPaddedOut.isNotEmpty()) "(" else ""
        paddedLength = withPaddedOut.length
        // "1234567890" becomes "(123) 456-7890": ") " is inserted before index 3 and "-" before
        // index 6.
        for (i in 0 until paddedLength) {
            when (i) {
                3 -> out += ") "
                6 -> out += "-"
            }

            out += withPaddedOut[i]
        }

        return TransformedText(AnnotatedString(out), phoneNumberOffsetTranslator)
    }
}
