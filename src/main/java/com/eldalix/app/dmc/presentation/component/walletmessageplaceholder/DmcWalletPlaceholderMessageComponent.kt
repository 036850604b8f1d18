/*
 * Shows a wallet status message inside a Compose snackbar host and adapts it for TalkBack users.
 * WalletMessagePlaceHolder reads the text and colors from WalletPreferencesMessageState, styles
 * the text when it holds "Sign In", and picks an English or French action label. Two effects keyed
 * on the message run on each change: one shows or dismisses the snackbar, and the other moves
 * focus onto the host when TalkBack is on. The host draws either a bordered rounded card or a flat
 * full-width box, and both hand the text to RenderWalletStatusMessage; accessibilityForSnackbar
 * can turn the host into a single button.
 */
package com.eldalix.app.dmc.presentation.component.walletmessageplaceholder

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.zIndex
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.util.buildSignContentMessage
import com.eldalix.app.dmc.utils.SnackbarController
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The lint check is suppressed because the states at containerColor, borderColor and message are
 * built without remember. Each recomposition therefore seeds them again from the current
 * walletPreferencesMessageState rather than keeping earlier values.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun WalletMessagePlaceHolder(
    walletPreferencesMessageState: WalletPreferencesMessageState<String>,
    onClickActionLabel: () -> Unit,
    isBorderedLayout: Boolean = false,
    isPersistentMessage: Boolean,
    showIcon: Boolean = false,
    onLocale: Locale,
) {
    // This is read as Compose state, so turning TalkBack on or off restarts the focus effect
    // below.
    val isTalkbackEnabled by collectIsTalkBackActiveAsState()
    val focusManager = LocalFocusManager.current
    // Remembered so the requester attached to the host is the same object the focus effect later
    // calls.
    val snackbarFocusRequester = remember { FocusRequester() }
    val containerColor = mutableStateOf(walletPreferencesMessageState.getContainerColor())
    val borderColor = mutableStateOf(walletPreferencesMessageState.getBorderColor())
    // Remembered so queued or showing snackbars survive recomposition.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val coroutineScope = rememberCoroutineScope()
    val cleanMessage = walletPreferencesMessageState.getMessageText()
    // Styling is applied only when the exact case-sensitive text "Sign In" occurs. For example,
    // "Please Sign In to continue" goes through buildSignContentMessage, while "sign in" or the
    // French phrase stays a plain AnnotatedString.
    val signInMessage = cleanMessage
        .takeIf { it.lastIndexOf("Sign In") != -1 }
        ?.let { buildSignContentMessage(cleanMessage, LocalCostcoTypography.current.fontFamily) }
        ?: AnnotatedString(cleanMessage)
    val message = mutableStateOf<AnnotatedString>(signInMessage)
    // Keyed on the scope, so a new controller is built only if the composition scope changes.
    val snackbarController = remember(coroutineScope) {
        SnackbarController(snackbarHostState, coroutineScope)
    }



    // Unlike the styling check above, this match ignores case. English is tested first, so if both
    // phrases appear the label is "Sign In". A null label gives a snackbar with no action button.
    val actionLabel =
        when {
            message.value.contains("Sign In", ignoreCase = true) -> "Sign In"
            message.value.contains("Ouvrir une session", ignoreCase = true) -> "Ouvrir une session"
            else -> null
        }


    // Reruns only when the message content changes. Because of the trim, a whitespace-only message
    // takes the dismiss branch.
    LaunchedEffect(message.value) {
        if (message.value.trim().isNotEmpty()) {
            if (isPersistentMessage || message.value.isAmountAddedSuccessfully()) {
                // The snackbar text is empty because the visible content is drawn by
                // RenderWalletStatusMessage inside the host lambda.
                snackbarController.showPersistentMessage(message = "")
            } else {
                // The job belongs to the composition's scope, not the effect's, so it is not
                // cancelled when this effect restarts for a new message.
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(
                        message = "",
                        actionLabel = actionLabel,
                        withDismissAction = true
                    )
                }
            }
        } else {
            // An empty or blank message removes whatever snackbar is currently showing.
            snackbarController.dismissCurrentSnackbar()
        }

    }


    // Focus is cleared first, then the code waits 500 ms before requesting focus on the host,
    // which is only composed once the message is non-empty. Any exception from the focus calls is
    // caught and printed, so this effect cannot crash the screen.
    LaunchedEffect(message.value, isTalkbackEnabled) {
        try {
            if (isTalkbackEnabled && message.value.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    focusManager.clearFocus()
                    delay(500)
                    snackbarFocusRequester.requestFocus()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The host and its focus requester exist only while there is text to show.
    if (message.value.isNotEmpty()) {
        // zIndex(1f) draws the host above its siblings.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .zIndex(1f)
                .focusRequester(snackbarFocusRequester)
                .focusable(true)
                .accessibilityForSnackbar(isTalkbackEnabled, message.value, onClickActionLabel)
                .fillMaxWidth()
        ) { data ->
            if (isBorderedLayout) {
                // Bordered variant: a 2dp border and the fill share one 8dp rounded shape with
                // 12dp of inner padding. A 16dp spacer follows below the card.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .border(dp_2, borderColor.value, RoundedCornerShape(dp_8))
                            .background(containerColor.value, RoundedCornerShape(dp_8))
                            .padding(dp_12)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The 8dp gap is added only together with the icon, so without the
                            // icon the text starts at the padding edge.
                            if (showIcon) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_opt__icon),
                                    contentDescription = stringResource(R.string.error_label_accessibility),
                                    modifier = Modifier.size(dp_20),
                                    tint = PalletColor.gray20
                                )
                                Spacer(Modifier.width(dp_8))
                            }

                            RenderWalletStatusMessage(
                                message.value,
                                walletPreferencesMessageState,
                                onClickActionLabel, onLocale
                            )
                        }
                    }
                    Spacer(Modifier.height(dp_16))
                }
            } else {

                // Flat variant: 12dp of vertical padding, 12dp at the start and 4dp at the end.
                // mergeDescendants makes TalkBack read the whole box as one item.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = containerColor.value
                        )
                        .padding(vertical = dp_12)
                        .padding(start = dp_12, end = dp_4)
                        .semantics(mergeDescendants = true) {
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    RenderWalletStatusMessage(
                        message.value,
                        walletPreferencesMessageState,
                        onClickActionLabel, onLocale
                    )
                }
            }
        }
    }

}

/**
 * When TalkBack is on and the message passes containsSigIn, the whole host becomes a single
 * button. Its spoken description is the plain message text, and activating it calls onClick; in
 * every other case the modifier is returned unchanged.
 */
@Composable
fun Modifier.accessibilityForSnackbar(
    isTalkbackEnabled: Boolean,
    message: AnnotatedString,
    onClick: () -> Unit
): Modifier {
    // Without TalkBack the result is always false, so sighted users get no extra click target.
    val containsSignIn = if (isTalkbackEnabled) {
        message.containsSigIn()
    } else false

    return if (containsSignIn) {
        val interactionSource = remember { MutableInteractionSource() }
        // Passing null for indication means the host shows no ripple when it is activated.
        this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ).semantics(mergeDescendants = false) {
            role = Role.Button
            contentDescription = message.text
        }
    } else {
        this
    }
}
