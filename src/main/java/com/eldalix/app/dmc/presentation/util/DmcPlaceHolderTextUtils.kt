/*
 * Turns a sign-in message into an AnnotatedString and splits it for accessibility.
 * annotateBlueUnderlineText strips digits, asks containsSignIn for the English or French sign-in
 * phrase, and underlines that span in blue with the caller's font family.
 * getSignInMessageSplitForAccessibility searches the unfiltered text instead.
 */
package com.eldalix.app.dmc.presentation.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight

/**
 * Offsets come from the filtered string and are applied from the builder's start, so they line up
 * because buildSignContentMessage passes an empty builder. For example, "Call 123 to Sign In"
 * becomes "Call  to Sign In", underlined from 9 to 16.
 */
private fun AnnotatedString.Builder.annotateBlueUnderlineText(
    text: String,
    clickableFontFamily: FontFamily
) {
    val mobileNumber = text.filter {
        !it.isDigit()
    }
    var startIndex: Int
    var endIndex: Int

    val signInEnResult = containsSignIn(mobileNumber)
    // With no sign-in phrase, the text is appended without any style.
    if (signInEnResult != null) {
        startIndex = signInEnResult.first
        endIndex = signInEnResult.second
        append(mobileNumber)
        addStyle(
            style = SpanStyle(
                color = PalletColor.costcoBlue,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = clickableFontFamily,
                textDecoration = TextDecoration.Underline
            ),
            start = startIndex,
            end = endIndex
        )
    } else {
        append(mobileNumber)
    }
}

fun buildSignContentMessage(message: String, fontFamily: FontFamily): AnnotatedString {
    return buildAnnotatedString {
        annotateBlueUnderlineText(message, fontFamily)
    }
}

/**
 * English wins when both phrases occur, and the end uses the English length whenever English is
 * found, so "Please Sign In" gives (7, 14).
 */
private fun containsSignIn(text: String?): Pair<Int, Int>? {
    if (text == null) return null

    val startIndexEn: Int = text.indexOf("Sign In")
    val startIndexFr: Int = text.indexOf("Ouvrir une session")

    val signInStartIndex = when {
        startIndexEn >= 0 -> startIndexEn
        startIndexFr >= 0 -> startIndexFr
        else -> -1
    }

    if (signInStartIndex == -1) return null

    val signInEndIndex = if (startIndexEn < 0) {
        // "Ouvrir une session" length is 18
        signInStartIndex + "Ouvrir une session".length
    } else {
        // "Sign In" length is 7
        signInStartIndex + "Sign In".length
    }

    if (signInEndIndex > text.length) return null // Second check for safety

    return Pair(
        signInStartIndex,
        signInEndIndex
    )
}

/**
 * Splits before the first phrase found, checking English first, so "Please Sign In" gives ("Please
 * ", "Sign In"). Null or phrase-free text gives (null, text).
 */
fun getSignInMessageSplitForAccessibility(text: String?): Pair<String?, String?> {
    val index: Int? = text?.let {
        listOf(it.indexOf("Sign In"), it.indexOf("Ouvrir une session"))
            .firstOrNull { idx -> idx >= 0 }
    }

    return if (text != null && index != null) {
        val start = text.substring(0, index)
        val end = text.substring(index)

        Pair(start, end)
    } else {
        Pair(null, text)
    }
}
