/*
 * Renders the shop-card section of wallet settings. When sub-features exist, it stacks a message
 * area above a WalletSubFeatureCard; otherwise it shows only a WalletFeatureCard. Wallet
 * preferences, translations and the funded amount come from DmcWalletCardsViewModel as
 * lifecycle-aware state. A change in the funded amount starts an effect that posts a formatted
 * success message back to the view model. When TalkBack is on, the effect then moves focus to the
 * message area, but only after a remembered flag shows the message was composed, and it resets the
 * funded amount once the success path finishes.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.data.model.SubFeatures
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletMessagePlaceHolder
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isAmountAddedSuccessfully
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.utils.formatAmount
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.sdui.util.talkBackFocusModifier
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.delay

/**
 * The inputs are used as given: messageState drives the message area, navigateToLogin becomes the
 * placeholder's action, and isUserSignedIn enables the sub-feature card. The suppression covers
 * messageStringState, which is built without remember.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ShopCardFeatureComponent(
    subFeatures: List<SubFeatures>,
    messageState: WalletPreferencesMessageState<String>?,
    navigateToLogin: () -> Unit,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    navigateToFeature: (title: String, type: String, linkedPaymentCardId: String) -> Unit,
    isUserSignedIn: Boolean,
    onAddShopCardClick: () -> Unit,
    dmcFeature: Feature?,
    dmcAnalyticsManager: DMCAnalyticsManager,

    ) {

    // These flows are collected with the lifecycle, so they stop updating while the host is below
    // the started state, and each new emission recomposes this function.
    val walletPreferencesState = dmcWalletCardsViewModel.walletPreferencesData.collectAsStateWithLifecycle()
    val locale = dmcWalletCardsViewModel.currentLocale
    val walletStringsTranslation: State<DigitalWalletStringTranslations> =
        dmcWalletCardsViewModel.digitalWalletTranslations.collectAsStateWithLifecycle()

    // This is rebuilt from messageState on every composition, so it is null exactly when
    // messageState is null and otherwise wraps its current text.
    val messageStringState = mutableStateOf(
        messageState?.let { it.getMessageText() }?.let { AnnotatedString(it) }
    )
    // The effect below is keyed on this value, so each new funded amount restarts it and cancels
    // any run still waiting in its delays.
    val addedAmount = dmcWalletCardsViewModel.fundedAmount.collectAsStateWithLifecycle()
    val formattedAddedAmount = formatAmount(addedAmount.value, locale)
    val addedSuccessfulMessage = walletStringsTranslation.value.amountAddedSuccessfulMessage

    var sizeHeight by remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    // This is remembered across recompositions, set only when the success message is composed, and
    // never cleared here, which is why the focus step checks it before requesting focus.
    val isAddedSuccessfulMessage = remember { mutableStateOf(false) }
    val isTalkbackEnabled by collectIsTalkBackActiveAsState()

    // Posts the amount-added message, then moves TalkBack focus to it once it is shown.
    LaunchedEffect(addedAmount.value) {
        delay(800)
        // Nothing happens for an amount of zero or less or an empty template, and the funded
        // amount is then not reset. For example, a template "%s added" with a formatted amount
        // "$25.00" gives "$25.00 added".
        if (addedAmount.value > 0.0 && addedSuccessfulMessage.isNotEmpty()) {
            val successMsgString = String.format(addedSuccessfulMessage, formattedAddedAmount)
            if (successMsgString.isNotEmpty()) {
                dmcWalletCardsViewModel.updateWalletMessage(
                    WalletPreferencesMessageState.Success(successMsgString),
                    true
                )
            }
            if (successMsgString.isNotEmpty() && isTalkbackEnabled) {
                // This gives the message time to compose and its focus target time to attach.
                // requestFocus throws if the FocusRequester is not yet attached to a modifier, so the
                // exception is caught rather than crashing.
                delay(300)
                if (isAddedSuccessfulMessage.value) {
                    try {
                        focusRequester.requestFocus()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This runs after the message and focus steps. If it changes the funded amount, the
            // key changes and the effect restarts, doing nothing unless the new value is above
            // zero.
            dmcWalletCardsViewModel.resetFundedAmount()
        }
    }

    Box(contentAlignment = Alignment.Center) {
        // The sub-feature list decides the layout: a non-empty list shows the message area and
        // WalletSubFeatureCard, while an empty one shows only WalletFeatureCard, which receives
        // dmcFeature even when it is null.
        if (subFeatures.isNotEmpty()) {
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The shared focusRequester is attached here, so this column is what the effect
                // focuses when TalkBack is active.
                Column(
                    modifier = Modifier
                        .talkBackFocusModifier(
                            talkBackEnabled = isTalkbackEnabled,
                            talkBackFocusRequester = focusRequester
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The placeholder appears only when a message exists, its text is non-empty
                    // and isAmountAddedSuccessfully holds for it; any other message leaves this
                    // area empty.
                    messageState?.let { message ->
                        if (message.getMessageText().isNotEmpty()) {
                            messageStringState.value?.let {
                                if (it.isAmountAddedSuccessfully()) {
                                    WalletMessagePlaceHolder(
                                        walletPreferencesMessageState = message,
                                        onClickActionLabel = navigateToLogin,
                                        isBorderedLayout = true,
                                        isPersistentMessage = dmcWalletCardsViewModel.isPersistentMessage(
                                            message.getMessageText(),
                                            true
                                        ),
                                        showIcon = dmcWalletCardsViewModel.shouldShowErrorIcon(
                                            message.getMessageText()
                                        ),
                                        onLocale = locale,
                                    )
                                    // This fires once for each success message shown, not on
                                    // every recomposition.
                                    LaunchedEffect(message) {
                                        dmcAnalyticsManager.reportAmountAddedSuccessMessageEvent()
                                    }
                                    // Setting this during composition lets the effect's focus step
                                    // go ahead after its 300 ms wait.
                                    isAddedSuccessfulMessage.value = true
                                }

                            }
                        }
                    }
                }
                val strings = walletStringsTranslation.value
                WalletSubFeatureCard(
                    modifier = Modifier.onGloballyPositionedCrashPrevention {
                        sizeHeight = it.size.height
                    },
                    amount = walletPreferencesState.value?.availableBalance.toString(),
                    subFeatures = subFeatures,
                    navigateToFeature = { id, header, url -> navigateToFeature(id, header.orEmpty(), url) },
                    isEnabled = isUserSignedIn,
                    translatedStrings = strings,
                    onAddShopCardClick = onAddShopCardClick,
                    userLocale = dmcWalletCardsViewModel.currentLocale,
                )

            }
        } else {
            WalletFeatureCard(
                feature = dmcFeature,
                navigateToFeature = navigateToFeature
            )

        }
    }
}
