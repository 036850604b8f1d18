/*
 * Turns a message into styled text with its last "Sign In" marked as a link, and splits the same
 * phrase off for accessibility. Both searches use lastIndexOf and ignore case. The styling path
 * strips digits first; the split path does not.
 */
package com.eldalix.app.dmc.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.R
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.dmc.presentation.theme.COLOR_PRIMARY

fun buildSignContentMessage(
    message: String,
    fonts: FeatureFlagFontsFactory? = null,
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.appendLinkedText(message, fonts)
    return builder.toAnnotatedString()
}

/**
 * Splits just before the last "Sign In": "Sign up or sign in" gives ("Sign up or ", "sign in").
 * Null text or no match gives (null, null).
 */
fun getSignInMessageSplitForAccessibility(text: String?): Pair<String?, String?> {
    val linkText = "Sign In"
    // takeIf turns the -1 of a miss into null, so the null checks below cover both the missing
    // text and the missing phrase.
    val startIndex = text?.lastIndexOf(linkText, ignoreCase = true)?.takeIf { it >= 0 }

    val startSpannable = if (text != null && startIndex != null) text.substring(0, startIndex) else null
    val endSpannable = if (text != null && startIndex != null) text.substring(startIndex) else null

    return Pair(startSpannable, endSpannable)
}

private fun AnnotatedString.Builder.appendLinkedText(
    text: String,
    fonts: FeatureFlagFontsFactory?,
) {
    // remove digits
    text.filterNot { it.isDigit() }
        // get Sign In index
        .also { filtered ->
            val linkText = "Sign In"
            // The index is taken in the filtered text, which is also what gets appended, so the
            // style range lines up with the displayed characters even when digits were removed.
            val startIndex = filtered.lastIndexOf(linkText, ignoreCase = true)
            val endIndex = startIndex + linkText.length
            // append the whole text
            append(filtered)
            // The text is appended before this check, so a message without the phrase still shows,
            // just unstyled.
            if (startIndex < 0) return@also
            // link style
            val textDecorations = TextDecoration.Underline
            // Link style is underlined, primary colored and 12sp. The font comes from fonts; if
            // any step of that chain is null, it falls back to the bundled helvetica_neue_regular.
            addStyle(
                style = SpanStyle(
                    textDecoration = textDecorations,
                    color = COLOR_PRIMARY,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts?.helveticaNeue?.regular
                        ?: FontFamily(Font(R.font.helvetica_neue_regular))
                ),
                start = startIndex,
                end = endIndex
            )
        }
}
