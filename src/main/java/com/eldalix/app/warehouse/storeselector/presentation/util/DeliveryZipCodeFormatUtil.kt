/*
 * Formats raw postal-code input for a Compose text field, with one extension for Canadian codes
 * and one for US ZIP codes. Each trims the input, rebuilds it with one separator at a fixed index,
 * passes the shown string to the caller's callback, and returns a TransformedText whose offset
 * mapping steps the cursor over that separator. The raw text itself is left as is.
 */
package com.eldalix.app.warehouse.storeselector.presentation.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Canadian layout: "K1A0B1X" is cut to its first six characters and shown as "K1A 0B1".
 */
fun AnnotatedString.updateCanadaZipCodeVisualFormat(
    formattedTextState: (String) -> Unit
): TransformedText {
    val maxLength = 6
    val charArrayBuilder = text
    // if string length reaches the provided constant value, cut it down to that length
    val formattedText = if (charArrayBuilder.length >= maxLength) {
        text.substring(0..5)
    } else text
    val formattedZipCodeBuilder = AnnotatedString.Builder()
    for (i in formattedText.indices) {
        val char = formattedText[i]
        // The space goes in only when a fourth character exists, so "K1A" is shown with no
        // trailing space.
        if (i == 3) formattedZipCodeBuilder.append(" ")

        formattedZipCodeBuilder.append(char)
    }
    formattedZipCodeBuilder.pushStyle(SpanStyle(color = PalletColor.gray40))
    val formattedZipCode = formattedZipCodeBuilder.toAnnotatedString()
    val numberOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return when {
                // Raw offsets up to 3 stay where they are, and later ones shift past the space, so
                // raw 5 becomes 6; anything beyond six clamps to 7, the longest formatted length.
                offset <= 3 -> offset
                offset <= 6 -> offset + 1
                else -> 7
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                offset <= 3 -> offset
                // Transformed 4, just after the space, maps back to raw 3, the same spot as
                // transformed 3.
                offset <= 6 -> offset - 1
                else -> 6
            }
        }
    }
    // Update the state value which user can access as formattedText
    formattedTextState(formattedZipCode.text)
    return TransformedText(formattedZipCode, numberOffsetTranslator)
}

/**
 * US layout: at most nine characters with a hyphen before the sixth, so "123456789" is shown as
 * "12345-6789"; raw offset 7 maps to 8, and offsets past nine clamp to 10.
 */
fun AnnotatedString.updateUSZipCodeVisualFormat(
    formattedTextState: (String) -> Unit
): TransformedText {
    val maxLength = 9
    // if string length reaches the provided constant value, cut it down to that length
    val formattedText = if (text.length >= maxLength) text.substring(0..8)
    else text
    val formattedZipCodeBuilder = AnnotatedString.Builder()
    for (i in formattedText.indices) {
        val char = formattedText[i]
        if (i == 5) formattedZipCodeBuilder.append("-")
        formattedZipCodeBuilder.append(char)
    }
    formattedZipCodeBuilder.pushStyle(SpanStyle(color = PalletColor.gray40))
    val formattedZipCode = formattedZipCodeBuilder.toAnnotatedString()
    val numberOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return when {
                offset <= 5 -> offset
                offset <= 9 -> offset + 1
                else -> 10
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                offset <= 5 -> offset
                offset <= 9 -> offset - 1
                else -> 9
            }
        }
    }
    // Update the state value which user can access as formattedText
    formattedTextState(formattedZipCode.text)
    return TransformedText(formattedZipCode, numberOffsetTranslator)
}
