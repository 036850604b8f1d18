/*
 * Chooses what the account screen's membership area shows by collecting four flows from
 * AccountViewModel and branching on the type of the membership UI state. Loading shows a shimmer
 * placeholder. A signed-in member gets the expiry or photo message row and the membership card. An
 * invalid member triggers a forced sign-out from an effect. An error state shows the sync prompt,
 * and a signed-out state shows the sign-in component.
 */
package com.eldalix.app.account.presentation.ui.component

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavController
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.component.MembershipCardComponent
import com.eldalix.app.account.presentation.component.SignInComponent
import com.eldalix.app.account.presentation.component.SyncMembershipComponent
import com.eldalix.app.account.presentation.destination.AddCardScreenDestination
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.MembershipPhotoOrCardExpiryMessageContentRow
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The lint check is suppressed for the whole function. The MemberInvalid branch calls into the
 * view model from an effect rather than straight from the composition body.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ShowMainComponent(
    viewModel: AccountViewModel,
    passkeyViewModel: PasskeyViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    dmcCardViewModel: DmcCardViewModel,
    navController: NavController,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isPasskeyEnabled: State<Boolean>,
    isDmcEnabled: Boolean,
    strLat: String,
    strLong: String,
    listener: AccountNavigationEventListener? = null,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    screenshotListener: ((Boolean) -> Unit),
    onDismissSnackbar: () -> Unit,
    onBalanceRefreshAnimationEnd: () -> Unit,
    logIn: (Boolean) -> Unit,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    accountHelper: AccountHelper,
    navigateToRenewMembershipScreen: (String) -> Unit,
    dmcMembershipCardUtil: DMCMembershipCardUtil,
    isPhotoRequired: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager,
    screenShotManager: ScreenShotManager
) {
    // Each collectAsState recomposes this function when its flow emits, but only the membership
    // state picks the branch; the other three values are read only in the signed-in branch.
    val dmcStateValue by viewModel.membershipUiState.collectAsState()
    val currentMembershipDataValue by viewModel.currentMembershipData.collectAsState()
    val photoMessageValue by viewModel.photoMessage.collectAsState()
    val expiredMessageValue by viewModel.expiredMessage.collectAsState()

    // The card width is the screen width in dp minus 200, so a 411dp-wide screen gives 211.
    val cardWidth = (LocalConfiguration.current.screenWidthDp) - 200
    // This runs on every recomposition, so the same state can be logged more than once.
    Log.i("DMCLogger", "DMC State: $dmcStateValue")
    // Branches match on the state's runtime type, so a state object's field values do not change
    // which composable is shown.
    when (dmcStateValue) {
        is DMCState.LoadingUI -> {
            // Stands in for the card while membership data is still loading.
            DmcProfileCardShimmer()
        }

        is DMCState.MemberSignedIn -> {
            // Emitted ahead of the card box, so it comes first in whatever layout the caller
            // places this function in.
            MembershipPhotoOrCardExpiryMessageContentRow(
                expiredMessageValue,
                photoMessageValue,
                dmcCardViewModel,
                navigateToRenewMembershipScreen,
                navController,
                currentMembershipDataValue,
                dmcMembershipCardUtil,
                isPhotoRequired
            )
            // Takes the landscape flag from accountHelper, while the card inside reads orientation
            // from the view model.
            Box(
                modifier = Modifier.accountScreenModifier(
                    cardWidth,
                    isTablet(),
                    accountHelper.isOrientationLandscape()
                )
            ) {
                // The remember-wrapped lambdas keep the same instance across recompositions until
                // their keys change, so the card receives stable callbacks; sign-in from here
                // always calls logIn with false.
                MembershipCardComponent(
                    viewModel,
                    dmcCardViewModel,
                    appTutorialViewModel,
                    dmcWalletCardsViewModel,
                    navController,
                    viewModel.isOrientationLandscape(),
                    isTablet(),
                    remember(logIn) { { logIn(false) } },
                    strLat,
                    strLong,
                    remember(listener, navController) {
                        {
                            // The bottom navigation is hidden before navigating to the add-card
                            // route; with a null listener only the navigation happens.
                            listener?.setBottomNavigationVisibility(false)
                            navController.navigate(AddCardScreenDestination.route)
                        }
                    },
                    isDmcEnabled,
                    onBalanceRefreshAnimationEnd,
                    searchActivityResultLauncher,
                    remember(screenshotListener) {
                        { value: Boolean ->
                            screenshotListener(value)
                        }
                    },
                    viewModel.getMemberTenureDisplayContent(),
                    onDismissSnackbar,
                    dmcAnalyticsManager,
                    screenShotManager
                )
            }
        }

        is DMCState.MemberInvalid -> {
            // This runs once per state change into MemberInvalid, not on every recomposition.
            // remember(logIn) hands over the same lambda each time unless logIn changes.
            val signInAgain = remember(logIn) { { logIn(false) } }
            // Keyed on the state value, so a different MemberInvalid value starts the effect
            // again, and leaving this branch cancels a call that has not finished.
            LaunchedEffect(dmcStateValue) {
                // The view model receives the remembered lambda, so any sign-in it triggers goes
                // through logIn(false).
                viewModel.forceSignOutAndShowSigInPage(signInAgain)
            }
        }

        is DMCState.Error -> {
            // Unlike the other branches, logIn is passed on unwrapped, so the component chooses
            // the Boolean it sends.
            SyncMembershipComponent(
                viewModel,
                logIn,
                accountFeatureFlagHelper,
                accountAnalyticsHelper
            )
        }

        is DMCState.MemberNotSignedIn -> {
            // getKMSIContents is called again on every recomposition of this branch, not cached
            // with remember.
            SignInComponent(
                isPasskeyEnabled,
                onUiClickEventState,
                logIn,
                accountAnalyticsHelper,
                accountHelper,
                passkeyViewModel.getKMSIContents()
            )

        }
    }
}
