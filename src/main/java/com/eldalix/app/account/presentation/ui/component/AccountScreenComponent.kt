/*
 * Builds the account tab by reading view-model state and handing it, with all injected helpers and
 * callbacks, to AccountTabScreen inside a full-size column. A keyed effect watches the wallet's
 * funded amount and refresh flag. After a successful refresh with a positive amount, it posts a
 * success message, starts a balance animation, reports analytics and clears the amount. Otherwise
 * it resets the loaded wallet. The animation flag is passed down and cleared again through a
 * callback once the animation ends.
 */
package com.eldalix.app.account.presentation.ui.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountListener
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.dmc.utils.formatAmount
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import com.eldalix.app.ui.util.noOpActivityResultLauncher
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("SuspiciousIndentation", "UnusedMaterial3ScaffoldPaddingParameter", "UnrememberedMutableState")
@Composable
fun AccountScreenComponent(
    activity: Activity,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    accountHelper: AccountHelper,
    accountViewModel: AccountViewModel,
    dmcCardViewModel: DmcCardViewModel,
    passkeyViewModel: PasskeyViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    navController: NavController,
    launcher: ActivityResultLauncher<Intent> = noOpActivityResultLauncher(),
    strLat: String,
    strLong: String,
    isSignedOut: Boolean,
    isGuestMode: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isPasskeyEnabled: State<Boolean>,
    logger: Logger,
    accountNavigation: AccountNavigation,
    navigateToRenewMembershipScreen: (String) -> Unit,
    screenshotListener: (Boolean) -> Unit,
    logIn: (Boolean) -> Unit,
    onAccountItemClick: (Boolean, String, String?, String?, List<LicenceDetail>?, DigitalCard?) -> Unit,
    sessionManager: SessionManager,
    dmcMembershipCardUtil: DMCMembershipCardUtil,
    dmcAnalyticsManager: DMCAnalyticsManager,
    snackbarHostState: SnackbarHostState,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel,
    screenShotManager: ScreenShotManager
) {
    val loggedInState = accountViewModel.loggedInStatus.collectAsState()
    // The activity must implement AccountListener, or this unchecked cast throws. The call sits in
    // the composable body, so it runs again on every recomposition.
    accountViewModel.updateBottomNavComposeView((activity as AccountListener).bottomTabNavigationView)
    val fundedAmountState = dmcWalletCardsViewModel.fundedAmount.collectAsState()
    val amountAddedSuccessfulMessage = dmcWalletCardsViewModel.digitalWalletTranslations.collectAsState().value.amountAddedSuccessfulMessage
    // rememberSaveable keeps the animation flag across activity recreation, so a started animation
    // is not lost on rotation.
    val showBalanceRefreshAnimation = rememberSaveable { mutableStateOf(false) }
    val currentLocale = dmcWalletCardsViewModel.currentLocale
    // Recomputed on each recomposition from the latest amount and the view model's locale. The
    // success message below embeds this text.
    val formattedAmount = formatAmount(fundedAmountState.value, currentLocale)
    val isWalletRefreshedState = dmcWalletCardsViewModel.isWalletRefreshedSuccessfully.collectAsState()
    // The effect restarts whenever either the amount or the refresh flag changes, cancelling any
    // run still in progress. For example, a refreshed wallet funded with 25.0 takes the success
    // branch, while an amount of 0.0 takes the reset branch.
    LaunchedEffect(fundedAmountState.value, isWalletRefreshedState.value) {
        // Both conditions must hold: a positive amount and a refresh flag that equals true. Any
        // other combination falls to the else branch.
        if (fundedAmountState.value > 0.0 && isWalletRefreshedState.value == true) {
            // The translated template supplies the format specifiers. It is filled with the
            // already locale-formatted amount, not the raw number.
            val message = String.format(amountAddedSuccessfulMessage, formattedAmount)
            dmcWalletCardsViewModel.updateWalletMessage(WalletPreferencesMessageState.Success(message), false)
            // Starts the balance refresh animation in AccountTabScreen. The flag stays true until
            // onBalanceAnimationFinished resets it.
            showBalanceRefreshAnimation.value = true
            dmcAnalyticsManager.reportAddCardSuccessEvent()

            // The amount is cleared only after the message, animation and analytics event have
            // been issued for it.
            dmcWalletCardsViewModel.resetFundedAmount()
        } else {

            // Also runs when the effect first starts with no funded amount or no completed
            // refresh.
            dmcWalletCardsViewModel.resetLoadedWallet(false)
        }
    }

    // Keyed on Unit, so it runs once when the screen enters composition. The safe cast skips the
    // call if the activity does not implement the listener.
    LaunchedEffect(Unit) {
        (activity as? AccountNavigationEventListener)?.setBottomNavigationVisibility(true)
    }

    ErrorDialogComposeComponent(dmcCardViewModel)

    // Remembered against the state holder, so the same lambda instance is reused across
    // recompositions and stays tied to this flag.
    val onBalanceAnimationFinished = remember(showBalanceRefreshAnimation) {
        {
            // Ends the animation started by the success branch above.
            showBalanceRefreshAnimation.value = false
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Arguments are positional and must follow AccountTabScreen's parameter order. The
        // animation flag is passed as its current value, so flipping it recomposes this call with
        // the new value.
        AccountTabScreen(
            activity,
            loggedInState.value,
            accountViewModel,
            passkeyViewModel,
            appTutorialViewModel,
            dmcWalletCardsViewModel,
            dmcCardViewModel,
            logger,
            navController,
            isGuestMode,
            isSignedOut,
            onUiClickEventState,
            isPasskeyEnabled,
            showBalanceRefreshAnimation.value,
            strLat,
            strLong,
            launcher,
            navigateToRenewMembershipScreen,
            screenshotListener,
            onBalanceAnimationFinished,
            logIn,
            accountAnalyticsHelper,
            accountFeatureFlagHelper,
            accountHelper,
            accountNavigation,
            sessionManager,
            onAccountItemClick,
            dmcMembershipCardUtil,
            dmcAnalyticsManager,
            snackbarHostState,
            membershipRewardsViewModel,
            sharedAccountViewModel,
            geofenceFeatureSetupViewModel,
            screenShotManager
        )
    }
}
