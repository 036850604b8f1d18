/*
 * Builds the digital wallet card panel and the small pieces it uses. AddCostcoPayCard and
 * AddShopCardItem each pick an image, a title and an action text, then pass them to AddCard.
 * AnimatedWalletCardListItemText slides a shadowed text row in and out. DmcWalletCardsComponent
 * reads the wallet view model's flows and derives the balance line, the auto-apply values and the
 * focus state. It runs effects for page setup, the loading timeout, focus and the disclaimer
 * message, then passes everything to DmcWalletCardContent inside DmcWalletContentCard.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import java.util.Locale
import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.util.fadeBlur
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.utils.getShopCardItemData
import com.eldalix.app.navheader.presentation.components.isAccessibilityEnabled
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

@Composable
internal fun AddCostcoPayCard(
    onClick: () -> Unit,
    enabled: Boolean,
    isCostcoPay: Boolean
) {
    // getPaymentCardUiData picks the image, title and add-card text from isCostcoPay and the
    // current Context. The three fields go to AddCard by position, and the click handler and
    // enabled flag pass through unchanged.
    val addPaymentCardImageText = getPaymentCardUiData(isCostcoPay, LocalContext.current)
    AddCard(
        addPaymentCardImageText.imgResId,
        addPaymentCardImageText.cardTitle,
        addPaymentCardImageText.addCardText,
        onClick,
        enabled
    )
}

@Composable
internal fun AddShopCardItem(
    onClick: () -> Unit,
    enabled: Boolean,
    translations: DigitalWalletStringTranslations,
    userLocale: Locale
) {
    // Title and text come from the translations object, while the drawable comes from userLocale.
    // The image can therefore follow the locale separately from the translated strings.
    val title = translations.shopCard
    val text = translations.addShopCard
    AddCard(
        getShopCardDrawableRes(userLocale),
        title,
        text,
        onClick,
        enabled
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedWalletCardListItemText(
    displayText: String,
    textColor: Color,
    lineHeight: TextUnit = 16.sp,
    enabled: Boolean
) {

    // Enter and exit both slide horizontally over 350 ms. When enabled turns false, the content
    // leaves the composition once the exit slide ends, so it is removed and not just hidden.
    AnimatedVisibility(
        visible = enabled,
        enter = slideInHorizontally(animationSpec = tween(durationMillis = 350)),
        exit = slideOutHorizontally(animationSpec = tween(durationMillis = 350))
    ) {

        // Background turns green once the item has fully entered
        val animatedBackgroundColor by transition.animateColor(
            label = "color"
        ) { state ->
            if (state == EnterExitState.Visible) PalletColor.green95 else PalletColor.white
        }

        Box(
            modifier = Modifier
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(3.dp))
                .background(animatedBackgroundColor),
            contentAlignment = Alignment.CenterStart
        ) {
            // Size and weight are fixed and the font family comes from the theme's typography
            // composition local. Only the colour and the line height vary with the arguments.
            Text(
                text = displayText,
                style = TextStyle(
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = lineHeight,
                )
            )
        }
    }

}

/**
 * showBalanceRefreshAnimation and onBalanceRefreshAnimationEnd work as a pair. The caller raises
 * the flag, and once loading has finished a delayed effect below calls the callback.
 */
@SuppressLint("UnrememberedMutableState", "FlowOperatorInvokedInComposition", "SuspiciousIndentation")
@Composable
fun DmcWalletCardsComponent(
    membershipData: CoreDigitalCardType,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    onSettingsClick: () -> Unit,
    onAddShopCardClick: () -> Unit,
    onAddCostcoPaymentClick: () -> Unit,
    onLogin: () -> Unit,
    showBalanceRefreshAnimation: Boolean,
    onBalanceRefreshAnimationEnd: () -> Unit,
    isPaymentEnabled: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager,
    isCompact: Boolean,
    isLoggedIn: Boolean
) {

    // By default collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, so these values do not update in the background.
    val isGlobalLoading by dmcWalletViewModel.isLoadingDmcData
        .collectAsStateWithLifecycle()
    val walletPreferencesData by dmcWalletViewModel.walletPreferencesData
        .collectAsStateWithLifecycle()
    val locale = dmcWalletViewModel.currentLocale
    val translations by dmcWalletViewModel.digitalWalletTranslations
        .collectAsStateWithLifecycle()
    // The available balance from the preferences takes precedence over the computed shop card value
    var shopCardItemData = walletPreferencesData.getShopCardItemData(
        locale, translations
    )
    // For example, if availableBalance holds the text X, shopCardItemData becomes X and the
    // computed value is dropped. If the preferences or their availableBalance are null, the
    // computed value stays.
    walletPreferencesData?.availableBalance?.let { shopCardItemData = it }
    val shopCardBalance by mutableStateOf(shopCardItemData)
    // For example, a shopCardBalance of "10.00" and a walletBalanceAvailableText of "available"
    // give "10.00 available".
    val balance = shopCardBalance + " " + (translations.walletBalanceAvailableText)
    val autoScanningData = walletPreferencesData?.autoApplyPreferences
    val autoApplyState = mutableStateOf(autoScanningData)
    val autoApplyCostcoWalletItem =
        autoApplyState.value?.useCostcoBalanceAtPointOfSale ?: false
    // With minActiveState RESUMED, messages are collected only while the screen is resumed. The
    // value stays null until the first emission.
    val walletPreferencesMessageState by dmcWalletViewModel.walletPreferencesMessageState
        .collectAsStateWithLifecycle(
            initialValue = null,
            minActiveState = Lifecycle.State.RESUMED
        )
    // Blurs the content while the wallet data is loading.
    val modifier = if (isGlobalLoading) Modifier.fadeBlur() else Modifier

    // Remembered, so it keeps its value across recompositions, like the two toggles below.
    val expanded = remember { mutableStateOf(true) }
    val firstToggleState = remember { mutableStateOf(false) }
    val secondToggleState = remember { mutableStateOf(false) }

    // A null card number becomes an empty string, so the content always receives a non-null
    // String.
    val memberCardNumber = membershipData.memberCardNumber ?: ""
    // This is null when the preferences, the current balance or its amount is missing.
    val coreDigitalCardBalance =
        walletPreferencesData?.walletCurrentBalance?.amount?.toDouble()

    val showRefreshIconAndTimeStamp by dmcWalletViewModel.isShowRefreshIconAndTimeStamp
        .collectAsStateWithLifecycle(false)

    val autoApply = autoApplyState.value?.autoApplyCostcoWalletItemsAtPointOfSale
    // The status text comes from the nullable autoApply flag and the translations through
    // autoApplyState.
    val autoApplyStatusText = mutableStateOf(autoApplyState(autoApply, translations))
    val sessionExpiredMessageVisible by dmcWalletViewModel
        .isSessionExpiredMessageVisible
        .collectAsStateWithLifecycle()

    // This is read once per composition as a plain call and is not observed, so it changes only
    // when something else triggers recomposition.
    val isLoggedInvalid = dmcWalletViewModel.isSessionValidationRequired()


    // collectAsState is not lifecycle-aware, so this config keeps collecting even while the screen
    // is stopped.
    val getDmWalletSettingsListConfigResponse by
        dmcWalletViewModel.dmWalletSettingsListConfig.collectAsState()


    val walletUpdatedTime by
        dmcWalletViewModel.walletUpdatedTime.collectAsStateWithLifecycle()


    // rememberSaveable keeps the flag through activity recreation. The first-load focus and the
    // refresh handling then do not run again after, for example, a rotation.
    val isFirstCompositionState =
        rememberSaveable { mutableStateOf(true) }

    val firstWalletCardFocusRequester = remember { FocusRequester() }

    // This starts true, so the focus effect below tries once on entry. It is set to false only
    // after requestFocus succeeds.
    val isWalletCardFocusRequested = remember { mutableStateOf(true) }

    val showDmcContainer = dmcWalletViewModel.isShowZeroShopCard()

    val isScreenReaderEnabled = isAccessibilityEnabled(LocalContext.current)

    val coroutineScope = rememberCoroutineScope()

    val paymentDisclaimerText =
        remember(dmcWalletViewModel) { dmcWalletViewModel.paymentDisclaimerText }

    val walletCardUiState by dmcWalletViewModel.walletCardUiState.collectAsStateWithLifecycle()

    val isCobrandedUser = walletCardUiState.hasCobranded
    val isLinkedCardPayment = walletCardUiState.hasLinkedCardPayment

    val paymentCardDescription = walletCardUiState.linkedLast4Digits

    // initializeForPage runs each time the lifecycle reaches RESUMED, such as on return from the
    // background. The pause and dispose block does nothing.
    LifecycleResumeEffect(Unit) {
        dmcWalletViewModel.initializeForPage("DigitalWallet")
        onPauseOrDispose { }
    }

    val firstFocusRequester = remember { FocusRequester() }
    // This effect restarts on each loading change. When loading ends, on first composition or
    // during a refresh animation, it moves screen reader focus to the first element. When loading
    // starts, it waits one minute before calling hideProgress. If loading ends sooner, the key
    // changes and the wait is cancelled, so hideProgress fires only after a full minute of
    // loading.
    LaunchedEffect(isGlobalLoading) {
        if (!isGlobalLoading) {
            if (isFirstCompositionState.value || showBalanceRefreshAnimation) {
                if (isScreenReaderEnabled) {
                    try {
                        // requestFocus throws if the requester is not yet attached to a focusable
                        // node. The catch logs that and leaves focus unchanged.
                        firstFocusRequester.requestFocus()
                    } catch (e: Exception) {
                        Log.e("Exception", e.toString())
                    }
                }
            }
        } else {
            (1.minutes).let {
                delay(it)
                dmcWalletViewModel.hideProgress()
            }
        }
    }

    LaunchedEffect(
        isGlobalLoading,
        isFirstCompositionState.value,
        showBalanceRefreshAnimation
    ) {

        if (!isGlobalLoading) {
            if (isFirstCompositionState.value || showBalanceRefreshAnimation) {
                // If loading starts again during this delay, the key changes and the coroutine is
                // cancelled. The flag is then not cleared and the callback does not run on that
                // pass.
                delay(600)

                // Clearing the flag means a later reload that completes without a refresh
                // animation no longer moves focus or calls the callback.
                isFirstCompositionState.value = false
                onBalanceRefreshAnimationEnd()
            }
        }

    }
    // Moves screen reader focus to the first wallet card once it is requested
    LaunchedEffect(isWalletCardFocusRequested.value) {
        if (isWalletCardFocusRequested.value && isScreenReaderEnabled) {
            try {
                // The flag is cleared only after a successful request. On failure it stays true,
                // and since the key has not changed, the effect does not retry.
                firstWalletCardFocusRequester.requestFocus()
                isWalletCardFocusRequested.value = false
            } catch (e: Exception) {

            }
        }
    }

    // Shows the payment disclaimer for a linked, non-cobranded payment card
    LaunchedEffect(
        getDmWalletSettingsListConfigResponse,
        walletPreferencesData,
        isLinkedCardPayment,
        isCobrandedUser
    ) {
        // A null config or a missing flag counts as false. If any key changes during the
        // two-second wait, the pending message is cancelled and the checks run again with the new
        // values.
        if (getDmWalletSettingsListConfigResponse?.anyVisaPaymentInfo?.showAnyVisaCardDisclaimer == true) {
            if (isLinkedCardPayment)
                if (!isCobrandedUser) {
                    delay(2000)
                    dmcWalletViewModel.updateWalletMessage(
                        WalletPreferencesMessageState.Failure(paymentDisclaimerText),
                        false
                    )
                }
        }
    }

    // Values go to DmcWalletCardContent by position, so this order must match its parameter order.
    // isFirstCompositionState, isWalletCardFocusRequested, expanded and the toggles are passed as
    // state objects, so the content can write back into them.
    DmcWalletContentCard {
        DmcWalletCardContent(
            firstWalletCardFocusRequester,
            modifier,
            isGlobalLoading,
            appTutorialViewModel,
            isCompact,
            firstFocusRequester,
            isFirstCompositionState,
            coroutineScope,
            dmcWalletViewModel,
            memberCardNumber,
            dmcAnalyticsManager,
            sessionExpiredMessageVisible,
            isLoggedInvalid,
            onSettingsClick,
            coreDigitalCardBalance,
            showBalanceRefreshAnimation,
            balance,
            autoApplyCostcoWalletItem,
            autoApplyState.value,
            locale,
            showDmcContainer,
            isPaymentEnabled,
            onAddShopCardClick,
            autoApplyStatusText,
            showRefreshIconAndTimeStamp,
            isWalletCardFocusRequested,
            expanded,
            translations,
            firstToggleState,
            isLinkedCardPayment,
            membershipData,
            paymentCardDescription,
            isLoggedIn,
            isCobrandedUser,
            onAddCostcoPaymentClick,
            walletPreferencesData,
            secondToggleState,
            walletPreferencesMessageState,
            onLogin
        )
    }
    // This fixed gap sits between the card and the optional last-updated row.
    Spacer(modifier = Modifier.height(5.dp))
    // The row appears only while showRefreshIconAndTimeStamp is true, and that value starts false
    // until the flow emits.
    if(showRefreshIconAndTimeStamp) {
        LastUpdatedTimeContent(walletUpdatedTime, translations)
    }

}
