/*
 * Renders a wallet-settings card with an auto-apply toggle, with an optional status message above
 * it. The view model's loading flag blurs the card contents and overlays a progress indicator. An
 * effect keyed on the message text reports success or failure analytics. When a failure arrives
 * and TalkBack is active, the effect moves focus to the message column through the same focus
 * requester that column attaches. The message is shown only when the extension at the end of the
 * file passes it.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.presentation.component.CircleProgress
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletMessagePlaceHolder
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isFailureMessage
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSuccessMessage
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.messageText
import com.eldalix.app.dmc.presentation.util.fadeBlur
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.sdui.util.talkBackFocusModifier
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import kotlinx.coroutines.delay

@SuppressLint("UnrememberedMutableState")
@Composable
fun AutoApplyCardComponent(
    text: String?,
    feature: Feature?,
    isAutoApplyEnabled: Boolean?,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    dmcAnalyticsManager: DMCAnalyticsManager,
    walletPreferencesMessageState: WalletPreferencesMessageState<String>?,
    onCheckedChange: (Boolean) -> Unit,
    onLogIn: () -> Unit,
) {
    // Keeps the latest isAutoApplyEnabled, so the toggle below reads the current value through
    // .value on each recomposition.
    val updatedAutoApplyState = rememberUpdatedState(isAutoApplyEnabled)
    val isLoading by dmcWalletViewModel.isLoadingDmcData.collectAsStateWithLifecycle(initialValue = false)
    // The blur becomes the base modifier of the padded column only, so the progress indicator
    // drawn over it in the Box stays sharp.
    val isBlur = if (isLoading) Modifier.fadeBlur() else Modifier
    val focusRequester = remember { FocusRequester() }
    val isTalkBackEnable by collectIsTalkBackActiveAsState()
    val errorFocusRequester = remember { FocusRequester() }

    // Keyed on the message text, so the effect restarts when the text changes, cancelling any
    // pending delay. A repeat of the same text does not report analytics again, and a null state
    // gives a null key.
    LaunchedEffect(walletPreferencesMessageState?.messageText) {
        walletPreferencesMessageState?.let {
            if (it.isSuccessMessage()) {
                dmcAnalyticsManager.reportAutoApplyToggleSuccess()
            }
            if (it.isFailureMessage()) {
                dmcAnalyticsManager.reportSettingsNetworkAndApiFailure()
                // The TalkBack flag is read when the effect launches; turning TalkBack on later
                // does not rerun the effect for the same message.
                if (isTalkBackEnable) {
                    // Give TalkBack time before moving focus to the error message
                    delay(500L)
                    errorFocusRequester.requestFocus()
                }
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        walletPreferencesMessageState?.let { walletPreferencesMessage ->
            val messageToUserForSuccess = dmcWalletViewModel.removeTrailingNumbersAndTrim(walletPreferencesMessage.messageText)
            // For failures the spoken description gets the error label in front, so a label
            // "Error" and a cleaned message "Network down" are read as "Error Network down ".
            val contentDescription = if (walletPreferencesMessage.isFailureMessage()) {
                stringResource(R.string.error_label_accessibility) + " " + messageToUserForSuccess + " "
            } else {
                messageToUserForSuccess
            }
            // The message column, with its focus target, is composed only when shouldShowMessage
            // passes.
            if (walletPreferencesMessage.shouldShowMessage()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .talkBackFocusModifier(talkBackEnabled = isTalkBackEnable, talkBackFocusRequester = errorFocusRequester)
                        .clearAndSetSemantics { this.contentDescription = contentDescription },
                ) {
                    WalletMessagePlaceHolder(
                        walletPreferencesMessageState = walletPreferencesMessage,
                        onClickActionLabel = onLogIn,
                        isBorderedLayout = true,
                        isPersistentMessage = dmcWalletViewModel.isPersistentMessage(walletPreferencesMessage.messageText, true),
                        showIcon = dmcWalletViewModel.shouldShowErrorIcon(walletPreferencesMessage.messageText),
                        onLocale = dmcWalletViewModel.currentLocale,
                    )
                }
            }
        }
        WalletSettingsCard {
            // A null title leaves the card shell empty: no toggle, explainer or progress indicator
            // is drawn.
            if (text != null) {
                Box(contentAlignment = Alignment.Center) {
                    Column(
                        modifier = isBlur.padding(dp_16),
                    ) {
                        EnableAutoApplyRowComponent(
                            title = text,
                            checked = updatedAutoApplyState.value,
                            onCheckedChange = onCheckedChange,
                            onLocale = dmcWalletViewModel.currentLocale,
                        )
                        // The explainer and its spacer appear only when a feature is supplied.
                        if (feature != null) {
                            Spacer(modifier = Modifier.height(dp_20))
                            WhatIsAutoApply(feature = feature)
                        }
                    }
                    // The indicator is drawn in the centre of the Box, on top of the blurred
                    // column, for as long as loading is true.
                    if (isLoading) CircleProgress(focusRequester, "Loading")
                }
            }
        }
    }
}

/**
 * Both checks are needed: a message is shown only when its text is non-empty and it is classed as
 * success or failure, so any other state or empty text shows nothing.
 */
fun WalletPreferencesMessageState<String>.shouldShowMessage(): Boolean =
    messageText.isNotEmpty() && (this.isSuccessMessage() || this.isFailureMessage())
