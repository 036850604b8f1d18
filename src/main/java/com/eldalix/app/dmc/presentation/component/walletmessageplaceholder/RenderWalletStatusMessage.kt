package com.eldalix.app.dmc.presentation.component.walletmessageplaceholder

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.presentation.util.getSignInMessageSplitForAccessibility
import com.eldalix.app.dmc.presentation.util.TextWithBoldAmount
import com.eldalix.app.dmc.utils.extractAmountString
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import java.util.Locale

/**
 * Renders wallet-related status messages such as sign-in prompts, success confirmations, or fallback text.
 * This composable handles different message types by evaluating message content and rendering appropriate UI elements.
 *
 * @param message The status message to display.
 * @param walletPreferencesMessageState The current [WalletPreferencesMessageState] used to obtain the message text.
 * @param onClickActionLabel Callback triggered when the sign-in action label is clicked.
 * @param onLocale The locale used for extracting the monetary amount.
 *
 * Behavior:
 * - When a "Sign In" phrase is detected, it renders a clickable annotated string that triggers [onClickActionLabel].
 * - When the message indicates an amount added to the Shop Card, it highlights the amount in bold using [TextWithBoldAmount].
 * - Otherwise, it displays the message as plain text while filtering out numeric digits.
 */
@Composable
@Suppress("LongMethod")
fun RenderWalletStatusMessage(
    message: AnnotatedString,
    walletPreferencesMessageState: WalletPreferencesMessageState<String>,
    onClickActionLabel: () -> Unit,
    onLocale: Locale,
) {
    // The sign-in check runs first, so a message that matches both the sign-in and the amount
    // cases renders as the clickable sign-in text.
    if (message.containsSigIn()) {
        val signIn = getSignInMessageSplitForAccessibility(walletPreferencesMessageState.getMessageText())
        val messageBeforeSignIn: String = signIn.first.orEmpty()
        // Strip trailing digits (and any whitespace before them) from the second part for cleaner text
        val messageFromSignIn: String = signIn.second.orEmpty().replace(Regex("""\s*\d+$"""), "")
        val annotatedString = buildAnnotatedString {
            append(messageBeforeSignIn)
            // Only the sign-in part sits inside the "ACTION" annotation, so taps on the text
            // before it find no annotation and do nothing.
            pushStringAnnotation(tag = "ACTION", annotation = "SignIn")
            withStyle(
                style = SpanStyle(
                    color = PalletColor.costcoBlue,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                append(messageFromSignIn)
            }
            pop()
        }
        // A sign-in part of "Sign In 2" has its trailing number stripped by the regex above and
        // displays as "Sign In".
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .semantics {
                    role = Role.Button
                    // Screen readers announce the whole sentence as one button, including the text
                    // before the sign-in phrase.
                    contentDescription = annotatedString.toString()
                },
            style = messageTextStyle(),
            onClick = { offset ->
                val annotation = annotatedString.getStringAnnotations("ACTION", offset, offset).firstOrNull()
                if (annotation != null) {
                    onClickActionLabel()
                }
            },
        )
    } else if (message.isAmountAddedSuccessfully()) {
        // The full message is passed alongside the amount extracted for the given locale, so the
        // amount part can be shown in bold.
        TextWithBoldAmount(
            message.toString(),
            extractAmountString(message.toString(), onLocale),
        )
    } else {
        // Fallback: render as plain text without digits
        Text(
            text = message.filterNot { it.isDigit() }.trimEnd().toString(),
            style = messageTextStyle(),
        )
    }
}

/**
 * Returns the shared [TextStyle] configuration used for status messages
 * such as sign-in prompts and plain fallback text.
 */
@Composable
private fun messageTextStyle(): TextStyle {
    return TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        fontWeight = PalletFontWeight.regular,
        color = PalletColor.gray20,
        textAlign = TextAlign.Start,
    )
}
