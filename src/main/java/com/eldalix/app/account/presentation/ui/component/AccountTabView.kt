/*
 * Builds the account tab as a full-screen lazy column holding exactly two items: a main component
 * on top and the account list screen below it. Most of its work is forwarding. The same
 * AccountViewModel, PasskeyViewModel, DmcWalletCardsViewModel, NavController, click-event flow and
 * helpers go to both children, so any state those objects hold is shared between the two items.
 * The column's modifier adds screen-wide behaviour. A tap clears a persistent wallet message after
 * a short wait, and each time the list becomes visible a page-load analytics event is reported.
 */
package com.eldalix.app.account.presentation.ui.component

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.navigation.NavController
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Takes every dependency the two children need and passes each one to the child that uses it. Some
 * are renamed on the way: isMainComponentEnabled becomes isDmcEnabled, isDmcCardEnabled becomes
 * isPhotoRequired, showAccountList becomes showSignOut and accountNavEventListener becomes
 * listener.
 */
@Suppress("TooManyFunctions")
@Composable
fun AccountTabView(
    activity: Activity,
    showAccountList: Boolean,
    viewModel: AccountViewModel,
    passkeyViewModel: PasskeyViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    dmcCardViewModel: DmcCardViewModel,
    logger: Logger,
    navController: NavController,
    useAccountPageLoad: Boolean,
    usePaymentIssueApi: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isPasskeyEnabled: State<Boolean>,
    isMainComponentEnabled: Boolean,
    strLat : String,
    strLong : String,
    accountNavEventListener: AccountNavigationEventListener? = null,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    navigateToRenewMembershipScreen: (String) -> Unit,
    screenshotListener: (Boolean) -> Unit,
    onBalanceRefreshAnimationEnd: () -> Unit,
    logIn: (Boolean) -> Unit,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    accountHelper: AccountHelper,
    accountNavigation: AccountNavigation,
    sessionManager: SessionManager,
    onAccountItemClick: (Boolean, String, String, String, List<LicenceDetail>, DigitalCard?) -> Unit,
    dmcMembershipCardUtil: DMCMembershipCardUtil,
    isDmcCardEnabled: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager,
    snackbarHostState: SnackbarHostState,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel,
    screenShotManager: ScreenShotManager
) {
    // Because this is a delegated local, the tap lambda reads the state's current value each time
    // it runs. The gesture block under pointerInput(Unit) is never restarted, yet it still sees
    // whether the latest wallet message is persistent.
    val isPersistentMessage by dmcWalletCardsViewModel.isCurrentMessagePersistent.collectAsState()
    // This scope is tied to this composable's place in composition. Leaving the tab cancels any
    // tap coroutine still waiting in its delay, so that message is then not cleared.
    val coroutineScope = rememberCoroutineScope()

    val modifiers = Modifier
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    // A tap anywhere dismisses a persistent wallet message after a short delay
                    coroutineScope.launch {
                        // Persistence is checked when the coroutine starts, before the delay. A
                        // message that becomes persistent during the wait is not cleared by this
                        // tap, and a non-persistent one is left alone entirely.
                        if (isPersistentMessage) {
                            // Each tap launches its own coroutine. Two taps 300 ms apart call
                            // clearWalletMessage twice, at 800 ms and 1100 ms after the first tap,
                            // if both see a persistent message.
                            delay(800L)
                            dmcWalletCardsViewModel.clearWalletMessage()
                        }
                    }
                }
            )
        }
        .onVisibilityChanged {
            // The callback fires on both show and hide, but only a change to visible reports.
            // Returning to the tab reports again, so one visit can log several page loads.
            if (it)
                accountAnalyticsHelper.reportAccountPageLoadEvent()
        }
        .fillMaxSize()
    // fillMaxSize comes last in the modifier chain, so tap detection and visibility tracking cover
    // the whole area the list fills, not just its items.
    LazyColumn(
        modifier = modifiers,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // onDismissSnackbar is given an empty lambda, so nothing happens here when the main
            // component invokes it.
            ShowMainComponent(
                viewModel = viewModel,
                passkeyViewModel = passkeyViewModel,
                appTutorialViewModel = appTutorialViewModel,
                dmcWalletCardsViewModel = dmcWalletCardsViewModel,
                dmcCardViewModel = dmcCardViewModel,
                navController = navController,
                onUiClickEventState = onUiClickEventState,
                isPasskeyEnabled = isPasskeyEnabled,
                isDmcEnabled = isMainComponentEnabled,
                strLat = strLat,
                strLong = strLong,
                listener = accountNavEventListener,
                searchActivityResultLauncher = searchActivityResultLauncher,
                screenshotListener = screenshotListener,
                onDismissSnackbar = {},
                onBalanceRefreshAnimationEnd = onBalanceRefreshAnimationEnd,
                logIn = logIn,
                accountAnalyticsHelper = accountAnalyticsHelper,
                accountFeatureFlagHelper = accountFeatureFlagHelper,
                accountHelper = accountHelper,
                navigateToRenewMembershipScreen = navigateToRenewMembershipScreen,
                dmcMembershipCardUtil = dmcMembershipCardUtil,
                isPhotoRequired = isDmcCardEnabled,
                dmcAnalyticsManager = dmcAnalyticsManager,
                screenShotManager = screenShotManager
            )
        }

        item {
            // The list item gets the same click-event flow and wallet view model as the main
            // component. Events it emits through onUiClickEventState are seen by anything else
            // collecting that flow.
            AccountListScreen(
                activity = activity,
                showSignOut = showAccountList,
                accountViewModel = viewModel,
                passkeyViewModel = passkeyViewModel,
                dmcWalletCardsViewModel = dmcWalletCardsViewModel,
                logger = logger,
                navController = navController,
                accountAnalyticsHelper = accountAnalyticsHelper,
                accountNavigation = accountNavigation,
                sessionManager = sessionManager,
                accountFeatureFlagHelper = accountFeatureFlagHelper,
                onUiClickEventState = onUiClickEventState,
                onAccountItemClick = onAccountItemClick,
                accountHelper = accountHelper,
                snackbarHostState = snackbarHostState,
                membershipRewardsViewModel = membershipRewardsViewModel,
                sharedAccountViewModel = sharedAccountViewModel,
                geofenceFeatureSetupViewModel = geofenceFeatureSetupViewModel
            )
        }
    }
}
