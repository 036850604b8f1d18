/*
 * Shows one wallet status message inside a Material 3 SnackbarHost, tinted by the state's subtype
 * and drawn in one of three ways: a sign-in prompt with a tappable underlined link, an
 * amount-added confirmation with the amount in bold, or plain text with its digits removed. The
 * text comes from getMessageText on the generic state. An effect keyed on that text decides
 * whether to pass it to SnackbarController as a persistent message, show a dismissable snackbar
 * with an optional "sign in" action, or dismiss the current one. A second effect moves focus onto
 * the host for listed status messages. The helper extensions sort states by subtype and match
 * message text against fixed English and French strings.
 */
package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.theme.BLACK_COLOR
import com.eldalix.app.dmc.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.dmc.presentation.theme.GREEN_100
import com.eldalix.app.dmc.presentation.theme.RED_100
import com.eldalix.app.dmc.presentation.theme.YELLOW_100
import com.eldalix.app.dmc.presentation.util.TextWithBoldAmount
import com.eldalix.app.dmc.presentation.util.getSignInMessageSplitForAccessibility
import com.eldalix.app.dmc.utils.SnackbarController
import com.eldalix.app.dmc.utils.buildSignContentMessage
import com.eldalix.app.dmc.utils.extractAmountString
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.ui.theme.White
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 *
 * @param fonts Fonts used for the message text.
 * @param walletPreferencesMessageState State holding the message to show.
 * @param onClickActionLabel Clickable action label callback.
 * @param onLocale Locale used to read the amount from the message.
 *
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun WalletMessagePlaceHolder(
    fonts: FeatureFlagFontsFactory,
    walletPreferencesMessageState: WalletPreferencesMessageState<String>,
    onClickActionLabel: () -> Unit,
    onLocale: Locale
) {
    val context = LocalContext.current

    // Read once on first composition, since remember has no keys, so turning TalkBack on or off
    // later does not switch the rendering branch until this composable leaves and re-enters
    // composition.
    val isTalkBackEnabled = remember {
        mutableStateOf(isAccessibilityEnabled(context))
    }
    val actionLabelFocusRequester = remember { FocusRequester() }
    // Not remembered, so it is recomputed from the current state on every recomposition and the
    // background follows state changes.
    val containerColor by mutableStateOf(walletPreferencesMessageState.getContainerColor())
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val messageText = walletPreferencesMessageState.getMessageText()
    // The match is case-sensitive, so only text containing "Sign In" goes through
    // buildSignContentMessage; the French prompt stays a plain AnnotatedString.
    val message by mutableStateOf(
        if (messageText.lastIndexOf("Sign In") != -1) {
            buildSignContentMessage(messageText, fonts)
        } else {
            AnnotatedString(messageText)
        }
    )
    // Keyed on the host state and scope, so the same controller is reused across recompositions.
    val snackbarController = remember(snackBarHostState, coroutineScope) {
        SnackbarController(snackBarHostState, coroutineScope)
    }
    // Re-runs whenever the message text changes; a blank or whitespace-only message dismisses
    // whatever snackbar is showing.
    LaunchedEffect(key1 = message) {
        if (message.trim().isNotEmpty()) {
            val isPersistentMessage =
                message.isPersistentWalletStatusMessage() || message.isAmountAddedSuccessfully()
            if (isPersistentMessage) {
                // The empty message string has no effect on what is drawn: the host's content
                // lambda below ignores the snackbar data and renders from message.
                snackbarController.showPersistentMessage(
                    message = ""
                )
            } else {
                // This check ignores case, unlike containsSigIn, so "Please Sign in" still gets
                // the action label.
                val actionLabel = if (message.contains("sign in", ignoreCase = true)) {
                    "sign in"
                } else {
                    null
                }
                // Launched in the remembered scope rather than the effect's own, so the suspended
                // showSnackbar call is not cancelled when a new message restarts this effect.
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(
                        message = "",
                        actionLabel = actionLabel,
                        withDismissAction = true
                    )
                }
            }
        } else {
            snackbarController.dismissCurrentSnackbar()
        }
    }

    // Only messages in the persistent list move focus, not amount-added confirmations; it waits
    // 300 ms before requesting focus on the host.
    LaunchedEffect(key1 = message) {
        if (message.isPersistentWalletStatusMessage()) {
            delay(300L)
            actionLabelFocusRequester.requestFocus()
        }
    }
    // The focusRequester and focusable modifiers on the host are what the second effect targets.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = Modifier
            .focusRequester(actionLabelFocusRequester)
            .focusable(true)
            .fillMaxWidth()
            .background(containerColor)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(containerColor)
                .padding(vertical = 12.dp)
                .padding(start = 12.dp, end = 4.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Matches either the English or the French sign-in wording, case-sensitively; a null
            // message is treated as no match.
            if (message.containsSigIn()) {
                // Re-reads the raw state text, shadowing the outer value, and splits it into a
                // nullable pair; a null half becomes an empty string.
                val messageText = walletPreferencesMessageState.getMessageText()
                val messageParts = getSignInMessageSplitForAccessibility(messageText)

                val firstPart = messageParts.first ?: ""
                // Drops trailing whitespace plus digits at the very end, for example "Sign In 2"
                // becomes "Sign In"; digits elsewhere stay.
                val secondPart =
                    messageParts.second?.replace(Regex("""\s*\d+$"""), "") ?: ""
                // Only the second part carries the "ACTION" annotation and the underlined primary
                // style; pop closes the annotation, because withStyle already pops its own style.
                val signInMessage = buildAnnotatedString {
                    append(firstPart)
                    pushStringAnnotation(
                        tag = "ACTION",
                        annotation = "SignIn"
                    )
                    withStyle(
                        style = SpanStyle(
                            color = COLOR_PRIMARY,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fonts.helveticaNeue.regular
                                ?: FontFamily(Font(R.font.helvetica_neue_regular)),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(secondPart)
                    }
                    pop()
                }
                // With TalkBack on, the whole message becomes one button node whose description is
                // the full text. A double-tap goes through the semantics onClick, which returns
                // true, and a touch anywhere on the text also fires the callback.
                if (isTalkBackEnabled.value) {
                    Box(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                role = Role.Button
                                contentDescription = signInMessage.toString()
                                onClick {
                                    onClickActionLabel()
                                    true
                                }
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = signInMessage,
                            modifier = Modifier.fillMaxWidth().clickable(
                                onClick = {
                                    onClickActionLabel()
                                }
                            ),
                            style = messageTextStyle(fonts)
                        )
                    }
                } else {
                    // Without TalkBack, a tap fires the callback only when its offset falls inside
                    // the ACTION range, so tapping the plain first part does nothing.
                    ClickableText(
                        text = signInMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusable()
                            .semantics {
                                role = Role.Button
                                contentDescription = context.getString(
                                    com.eldalix.app.sdui.R.string.ally_button,
                                    signInMessage
                                )
                            },
                        onClick = {
                            val hyperLinkIndex =
                                signInMessage
                                    .getStringAnnotations(tag = "ACTION", start = it, end = it)
                                    .firstOrNull()
                            hyperLinkIndex?.let {
                                onClickActionLabel()
                            }
                        },
                        style = messageTextStyle(fonts)
                    )
                }
            } else if (message.isAmountAddedSuccessfully()) {
                // Passes the full text and the amount extracted from it with the given locale, so
                // the bold span can be located in the message.
                TextWithBoldAmount(
                    message.toString(), extractAmountString(
                        message.toString(),
                        onLocale
                    )
                )
            } else {
                // Removes every digit, not just trailing ones, then trims the end, for example
                // "Balance updated 12" becomes "Balance updated".
                val messageWithoutAmountDetail = message.filter { !it.isDigit() }
                Text(
                    text = messageWithoutAmountDetail.toString().trimEnd(),
                    style = messageTextStyle(fonts = fonts)
                )
            }
        }
    }
}

@Composable
private fun AnnotatedString?.containsSigIn(): Boolean {
    return ((this?.contains("Sign In") == true) || (this?.contains("Ouvrir une session") == true))
}

/**
 * The when is exhaustive over the subtypes; Failure, SignIn and SettingsSignIn share RED_100, and
 * Empty uses White.
 */
private fun <T> WalletPreferencesMessageState<T>.getContainerColor(): Color {
    return when (this) {
        is WalletPreferencesMessageState.Failure -> RED_100
        is WalletPreferencesMessageState.SessionExpired -> YELLOW_100
        is WalletPreferencesMessageState.Success -> GREEN_100
        is WalletPreferencesMessageState.SignIn -> RED_100
        is WalletPreferencesMessageState.SettingsSignIn -> RED_100
        is WalletPreferencesMessageState.Empty -> White
    }
}

/**
 * Returns each subtype's own payload field; the composable uses it with T as String.
 */
fun <T> WalletPreferencesMessageState<T>.getMessageText(): T =
    when (this) {
        is WalletPreferencesMessageState.Failure -> failureMessage
        is WalletPreferencesMessageState.Success -> successMessage
        is WalletPreferencesMessageState.SessionExpired -> signInExpireMessage
        is WalletPreferencesMessageState.SignIn -> signInMessage
        is WalletPreferencesMessageState.SettingsSignIn -> settingsSignInMessage
        is WalletPreferencesMessageState.Empty -> emptyMessage
    }
/**
 * Both patterns must match the whole string with exactly two decimals. "The amount of $5.00 has
 * been added." matches, while "$5" or a grouped "$1,000.00" does not. French uses a comma decimal
 * with the dollar sign after a space.
 */
fun AnnotatedString.isAmountAddedSuccessfully(): Boolean {
    val englishPattern = Regex("""^The amount of \$(\d+\.\d{2}) has been added\.$""")
    val frenchPattern = Regex("""^Le montant de (\d+,\d{2}) \$ a été ajouté\.$""")
    return englishPattern.matches(this) || frenchPattern.matches(this)
}


fun <T> WalletPreferencesMessageState<T>.isFailureMessage() =
    this is WalletPreferencesMessageState.Failure

fun <T> WalletPreferencesMessageState<T>.isSessionExpired() =
    this is WalletPreferencesMessageState.SessionExpired

fun <T> WalletPreferencesMessageState<T>.isSuccessMessage() =
    this is WalletPreferencesMessageState.Success

/**
 * True only for SessionExpired, SettingsSignIn and SignIn; Failure, Success and Empty give false.
 */
fun <T> WalletPreferencesMessageState<T>.isSessionOrSignInMessage() =
    this is WalletPreferencesMessageState.SessionExpired ||
        this is WalletPreferencesMessageState.SettingsSignIn ||
        this is WalletPreferencesMessageState.SignIn

/**
 * Checks only the subtype, so a non-Empty state with blank text still counts as not empty.
 */
fun <T> WalletPreferencesMessageState<T>.isNotEmpty(): Boolean =
    this !is WalletPreferencesMessageState.Empty
/**
 * Uses substring containment, so a message with extra text around one of these sentences still
 * counts as persistent. The sign-in entries include their trailing link words.
 */
fun AnnotatedString.isPersistentWalletStatusMessage(): Boolean {
    val persistentMessages = listOf(
        "There was an issue updating your preference. Please try again later.",
        "Une erreur s’est produite lors de la mise à jour de vos préférences. Réessayez ultérieurement.",
        "Please sign in again to access your Northwind Wallet. Sign In",
        "Veuillez ouvrir une session pour accéder à votre Portefeuille Northwind. Ouvrir une session",
        "There was an issue updating your Shop Card balance. Please try again later."
    )
    return (persistentMessages.any { this.toString().contains(it) })
}
/**
 * Unlike the link span, there is no fallback font here, so a null family leaves the default. The
 * line height converts 16 dp's raw value to 16 sp.
 */
@Composable
private fun messageTextStyle(fonts: FeatureFlagFontsFactory) = TextStyle(
    color = BLACK_COLOR,
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fonts.helveticaNeue.regular,
    textAlign = TextAlign.Start,
    lineHeight = 16.dp.value.sp,
)
