/*
 * Renders the account tab by reading the account view model's tab state and choosing what to draw
 * from it. While the state is loading or in error the screen draws nothing. Once it reaches
 * content, every dependency and callback the caller supplied is forwarded to AccountTabView, which
 * does the actual drawing. The screen holds no state of its own, so it recomposes whenever the
 * view model publishes a new tab state.
 */
package com.eldalix.app.account.presentation.ui.component

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.model.OnUiClickEvent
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
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Acts only as a gate and a pass-through: it neither calls the view models nor invokes any
 * callback itself, so all behaviour tied to these parameters lives in AccountTabView.
 */
@Composable
fun AccountTabScreen(
    activity: Activity,
    isLoggedIn: Boolean,
    viewModel: AccountViewModel,
    passkeyViewModel: PasskeyViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    dmcCardViewModel: DmcCardViewModel,
    logger: Logger,
    navController: NavController,
    isMember: Boolean,
    isBalanceVisible: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isPasskeyEnabled: State<Boolean>,
    isOffline: Boolean,
    strLat: String,
    strLong: String,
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
    onAccountItemClick: ((Boolean, String, String, String, List<LicenceDetail>, DigitalCard?) -> Unit),
    dmcMembershipCardUtil: DMCMembershipCardUtil,
    dmcAnalyticsManager: DMCAnalyticsManager,
    snackbarHostState: SnackbarHostState,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel,
    screenShotManager: ScreenShotManager
) {
    // collectAsState subscribes to the view model's state flow for as long as this composable is
    // in the composition, and reading value here makes the when block below recompose on each new
    // state.
    val state = viewModel.uiAccountTabState.collectAsState().value
    // The when is exhaustive over the sealed AccountTabState, so adding a new subclass stops this
    // from compiling until a branch is added for it.
    when (state) {
        // Loading and Content are singleton objects, so they are matched by equality without is,
        // whereas Error is a data class and needs a type check.
        AccountTabState.Loading -> {
            // Nothing is shown while loading
        }

        // Several arguments are forwarded under different parameter names: isLoggedIn goes in as
        // showAccountList, isMember as useAccountPageLoad, isBalanceVisible as usePaymentIssueApi
        // and isOffline as isMainComponentEnabled, so check the receiving name before renaming or
        // reusing one. isDmcCardEnabled is not a parameter of this screen; it is read from
        // accountFeatureFlagHelper.isComposeNavigationEnabled() each time this branch recomposes.
        AccountTabState.Content -> AccountTabView(
            activity = activity,
            showAccountList = isLoggedIn,
            viewModel = viewModel,
            passkeyViewModel = passkeyViewModel,
            appTutorialViewModel = appTutorialViewModel,
            dmcWalletCardsViewModel = dmcWalletCardsViewModel,
            dmcCardViewModel = dmcCardViewModel,
            logger = logger,
            navController = navController,
            useAccountPageLoad = isMember,
            usePaymentIssueApi = isBalanceVisible,
            onUiClickEventState = onUiClickEventState,
            isPasskeyEnabled = isPasskeyEnabled,
            isMainComponentEnabled = isOffline,
            strLat = strLat,
            strLong = strLong,
            searchActivityResultLauncher = searchActivityResultLauncher,
            navigateToRenewMembershipScreen = navigateToRenewMembershipScreen,
            screenshotListener = screenshotListener,
            onBalanceRefreshAnimationEnd = onBalanceRefreshAnimationEnd,
            logIn = logIn,
            accountAnalyticsHelper = accountAnalyticsHelper,
            accountFeatureFlagHelper = accountFeatureFlagHelper,
            accountHelper = accountHelper,
            accountNavigation = accountNavigation,
            sessionManager = sessionManager,
            onAccountItemClick = onAccountItemClick,
            dmcMembershipCardUtil = dmcMembershipCardUtil,
            isDmcCardEnabled = accountFeatureFlagHelper.isComposeNavigationEnabled(),
            dmcAnalyticsManager = dmcAnalyticsManager,
            snackbarHostState = snackbarHostState,
            membershipRewardsViewModel = membershipRewardsViewModel,
            sharedAccountViewModel = sharedAccountViewModel,
            geofenceFeatureSetupViewModel = geofenceFeatureSetupViewModel,
            screenShotManager = screenShotManager
        )

        is AccountTabState.Error -> {
            // Nothing is shown on error
        }
    }
}

@Preview
@Composable
fun AccountTabScreenPreview() {
}
