/*
 * Builds the wallet settings screen in Compose from several view-model flows: connectivity,
 * auto-apply preferences, the message state, the settings list config, translations, the
 * persistent-error flag and membership data. When offline it shows only an offline placeholder.
 * Otherwise it renders WalletSettingsContent and wires its callbacks. Link taps become URLs,
 * analytics events and web-view navigation, and toggles trigger preference updates and analytics.
 * A resume/pause effect reports each page load and clears progress and messages when the screen
 * leaves, while taps anywhere dismiss a persistent error message after a short delay.
 */
package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionOrSignInMessage
import com.eldalix.app.dmc.presentation.component.walletsettings.WalletSettingsContent
import com.eldalix.app.dmc.presentation.util.getDeviceName
import com.eldalix.app.dmc.presentation.util.getIPAddress
import com.eldalix.app.dmc.presentation.util.landscapeScreenModifier
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Settings screen entry point. memberShipData, strLat and strLong are only used to build
 * payment-page URLs, and isLoginButtonVisible is passed on as the expired-membership flag.
 */
@SuppressLint(
    "UnusedMaterialScaffoldPaddingParameter",
    "UnusedMaterial3ScaffoldPaddingParameter",
    "UnrememberedMutableState",
    "FlowOperatorInvokedInComposition",
)
@Composable
fun WalletSettingsScreen(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    designToken: DesignToken,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    navController: NavHostController,
    onNavigateToAddShopCard: () -> Unit,
    isLoginButtonVisible: Boolean,
    onLoginClick: () -> Unit,
    dmcAnalyticsManager: DMCAnalyticsManager,
    memberShipData: CoreDigitalCardType,
    strLat: String,
    strLong: String
) {
    val isOnline by dmcWalletViewModel.isInternetAvailable.collectAsStateWithLifecycle()
    val walletPreferencesData by dmcWalletViewModel.walletPreferencesData.collectAsStateWithLifecycle()
    // Collected only while the lifecycle is at least RESUMED and null until the first emission, so
    // the content may briefly render without a message state.
    val walletSettingsMessageState by dmcWalletViewModel.walletSettingsPreferencesMessageState.collectAsStateWithLifecycle(
        initialValue = null,
        minActiveState = Lifecycle.State.RESUMED
    )
    val walletSettingsListData by dmcWalletViewModel.dmWalletSettingsListConfig.collectAsStateWithLifecycle()
    // Keyed on the list config, so the state object is rebuilt and reseeded with walletSettings
    // each time the config changes.
    val showRemotelyDisabledWalletError = remember(walletSettingsListData) { mutableStateOf(walletSettingsListData?.walletSettings) }

    // Keeps the last toggle value so the coroutine below sends the value that was just chosen.
    var isMessageClicked by remember { mutableStateOf(false) }
    val walletText by dmcWalletViewModel.digitalWalletTranslations.collectAsStateWithLifecycle()

    val headerState = remember {
        mutableStateOf(HeaderStateEnum.L2)
    }
    val scope = rememberCoroutineScope()
    val isErrorMessage by dmcWalletViewModel.isCurrentMessagePersistent.collectAsState()

    val membershipData by dmcWalletViewModel.currentMembershipData.collectAsStateWithLifecycle()
    // Recomputed on every recomposition from the latest membership data, then passed to the
    // content as isCostcoAnywhere.
    val isPhysicalCard = dmcWalletViewModel.isAnyVisaEnabled(membershipData)

    // Runs on every resume, not just the first composition, so the page-load event fires each time
    // the screen returns to the foreground. Pausing or leaving composition hides progress and
    // clears the message so a stale one is not shown on return.
    LifecycleResumeEffect(Unit) {
        dmcAnalyticsManager.reportSettingsPageLoad()
        onPauseOrDispose {
            dmcWalletViewModel.hideProgress()
            dmcWalletViewModel.clearWalletMessage()
        }
    }

    // Keyed on the message text alone, so the effect restarts only when the visible text changes.
    // Any non-empty text means the pending request produced a result, so the spinner is hidden,
    // and session or sign-in messages also log an error-page event.
    LaunchedEffect(walletSettingsMessageState?.let { it.getMessageText() }) {
        walletSettingsMessageState?.let { messageState ->
            val messageText = messageState.getMessageText()
            if (!messageText.isNullOrEmpty()) {
                dmcWalletViewModel.hideProgress()
            }
        }
        walletSettingsMessageState?.let { messageState ->
            if (messageState.isSessionOrSignInMessage()) {
                dmcAnalyticsManager.reportSignInErrorPageLoadEvent()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // pointerInput(Unit) never restarts, but isErrorMessage is a delegated local, so
                // the lambda reads its current value at tap time. Only persistent messages are
                // cleared, 800 ms after the tap.
                detectTapGestures(onTap = {
                    scope.launch {
                        if (isErrorMessage) {
                            delay(800L)
                            dmcWalletViewModel.clearWalletMessage()
                        }
                    }
                })
            },
        contentAlignment = Alignment.Center
    ) {
        // Check if there is internet
        if (!isOnline) {
            // The offline placeholder width is the screen width minus 200 dp. For example, a 600
            // dp screen gives 400.
            val horizontalPadding = LocalConfiguration.current.screenWidthDp - 200
            Box(
                modifier = Modifier
                    .background(
                        PalletColor.gray95
                    )
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                InternetNotAvailable(width = horizontalPadding, contentPadding = isTablet())
            }
        } else {
            Box(
                modifier = Modifier
                    .background(
                        PalletColor.gray95
                    )
                    .landscapeScreenModifier()
                    .pointerInput(Unit) {
                        // Repeats the delayed clearing for taps that land inside the content area.
                        detectTapGestures(onTap = {
                            scope.launch {
                                if (isErrorMessage) {
                                    delay(800L)
                                    dmcWalletViewModel.clearWalletMessage()
                                }
                            }
                        })
                    }
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // Resolves the link to a full URL. For the two payment pages, matched
                // case-insensitively, it appends membership, latitude/longitude, device id, device
                // name and IP parameters. Analytics fire only when a title exists, and navigation
                // still happens with an empty title when it is null.
                val updatedOnClick = { pageName: String?, screenTitle: String?, link: String ->
                    var completeUrl = dmcWalletViewModel.getCompleteUrl(link)
                    if ("manageCostcoAnywhere".equals(pageName, ignoreCase = true) ||
                        "manageAnyVisa".equals(pageName, ignoreCase = true)
                    ) {
                        completeUrl = dmcWalletViewModel.getPaymentUrlWithQueryParams(
                            completeUrl,
                            memberShipData,
                            strLat,
                            strLong,
                            dmcWalletViewModel.deviceId,
                            getDeviceName(),
                            getIPAddress(true)
                        )
                    }
                    if (screenTitle != null) {
                        reportSettingsAnalytics(
                            screenTitle,
                            dmcWalletViewModel,
                            dmcWalletViewModel.isScanShopCardEnabled(),
                            dmcAnalyticsManager
                        )
                    }
                    navigateToWalletWebViewScreen(
                        navController,
                        screenTitle ?: "",
                        completeUrl,
                        dmcWalletViewModel.isComposeNavigationEnabled()
                    )
                }
                // Clears any message and records the new state. The auto-apply preferences are
                // read before the coroutine starts, so the update uses the preferences as they
                // were when the toggle happened.
                val updatedOnToggle = { isChecked: Boolean ->
                    scope.launch {
                        dmcWalletViewModel.clearWalletMessage()
                    }
                    isMessageClicked = isChecked
                    val preferencesData = walletPreferencesData?.autoApplyPreferences
                    scope.launch {
                        // The two child coroutines run independently, so the analytics call does
                        // not wait for the settings update to finish.
                        launch {
                            // Without a membership number only the update is skipped, because
                            // return@launch exits this child alone. Analytics for the toggle are
                            // still sent.
                            val membershipNumber = walletPreferencesData?.membershipNumber ?: return@launch
                            dmcWalletViewModel.updateWalletSettingsToggleAction(
                                isMessageClicked,
                                preferencesData,
                                membershipNumber
                            )
                        }
                        launch {
                            dmcWalletViewModel.trackCostcoToggleActionAnalytics(isChecked)
                        }
                    }
                }
                // The content receives the message state, the list config snapshot and the
                // callbacks built above, and login taps go straight to onLoginClick.
                WalletSettingsContent(
                    modifier = Modifier.align(Alignment.Center),
                    preferences = walletPreferencesData?.autoApplyPreferences,
                    state = walletSettingsMessageState,
                    dmcWalletCardsViewModel = dmcWalletViewModel,
                    navigateToFeature = updatedOnClick,
                    onCheckedChangeAutoApply = { updatedOnToggle(it) },
                    navigateToLogin = onLoginClick,
                    list = showRemotelyDisabledWalletError.value,
                    isMembershipExpired = isLoginButtonVisible,
                    onAddShopCardClick = {
                        if (dmcWalletViewModel.isScanShopCardEnabled() == true) {
                            // When scanning is enabled the add flow opens in-app and the event is
                            // reported with the flag fixed to true.
                            onNavigateToAddShopCard()
                            reportSettingsAnalytics(
                                "Add Shop Card",
                                dmcWalletViewModel,
                                true,
                                dmcAnalyticsManager
                            )
                        } else {
                            // Otherwise the web flow is used, with the shop card URL expanded to a
                            // full URL, or null when no URL is set.
                            onAddShopCardClick(
                                dmcWalletViewModel,
                                navController,
                                dmcWalletViewModel.shopCardUrl.takeIf { it != null }
                                    ?.let { dmcWalletViewModel.getCompleteUrl(it) },
                                dmcAnalyticsManager
                            )
                        }
                    },
                    dmcAnalyticsManager = dmcAnalyticsManager,
                    isCostcoAnywhere = isPhysicalCard
                )
            }
        }
    }
}

/**
 * Maps exact, case-sensitive screen titles to analytics events, and any other title reports
 * nothing. For example, "Recent Activity" logs the recent-activity event, while "recent activity"
 * logs none.
 */
private fun reportSettingsAnalytics(screenTitle: String, dmcWalletViewModel: DmcWalletCardsViewModel, isScanShopCardEnabled: Boolean, dmcAnalyticsManager: DMCAnalyticsManager) {
    when (screenTitle) {
        "Frequently Asked Questions" -> {
            dmcAnalyticsManager.reportFAQNavEvent()
        }
        "Recent Activity" -> {
            dmcAnalyticsManager.reportRecentActivityEvent()
        }
        "Digital Payment Card" -> {
            dmcAnalyticsManager.reportCostcoVisaCardNavEvent()
        }
        "Add Shop Cards", "Add Shop Card" -> {
            // Both the singular and plural titles report the same event, carrying whether scanning
            // is enabled.
            dmcAnalyticsManager.reportWalletSettingsAddShopCardsEvent(isScanShopCardEnabled)
        }
    }
}
