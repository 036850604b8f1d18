package com.eldalix.app.account.presentation.ui.component

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.TabNavigation
import com.eldalix.app.account.presentation.bridge.MembershipDetailProvider
import com.eldalix.app.account.presentation.component.SignInComponent
import com.eldalix.app.account.presentation.component.SyncMembershipComponent
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.presentation.ui.PasskeyManagementViewModel
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.account.presentation.ui.SignInSecurityViewModel
import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent as PasskeyOnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.util.DmcScreenHelper
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import com.eldalix.app.savings.presentation.SavingsNavigation
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.ui.account.AccountSearchLauncher
import com.eldalix.app.ui.account.AccountWebviewPageChangeHandler
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The account tab's root, as AccountFragment hosts it: the DMC error dialog, and by membership
 * state the screens of this package that are in the build (sign-in for a member not signed in,
 * the sync screen on an error, sign-out for an invalid member, as ShowMainComponent has them). The account list and card
 * (AccountScreenComponent and its tab screen) come in here once their chain compiles.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MainAccountScreenComponent(
    activity: Activity,
    savingsOfferViewModel: SavingsOfferViewModel,
    dmcCardViewModel: DmcCardViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    accountHelper: AccountHelper,
    settingsViewModel: SettingsViewModel,
    accountViewModel: AccountViewModel,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    passkeyViewModel: PasskeyViewModel,
    passkeyManagementViewModel: PasskeyManagementViewModel,
    inboxViewModel: InboxViewModel,
    signInSecurityViewModel: SignInSecurityViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    membershipDetailProvider: MembershipDetailProvider,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    accountWebviewPageChangeHandler: AccountWebviewPageChangeHandler,
    accountSearchLauncher: AccountSearchLauncher,
    designToken: DesignToken,
    buildConfigProvider: BuildConfigProvider,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    dmcScreenHelper: DmcScreenHelper,
    accountPasskeyEnable: State<Boolean>,
    logger: Logger,
    savingsNavigation: SavingsNavigation,
    navigateToNativeSearch: (Map<String, String>) -> Unit,
    onGoToWareHouseActivity: (String, String) -> Unit,
    goToWarehouseOffersFragment: (String, String) -> Unit,
    onAccountItemClick: (Boolean, String, String?, String?, List<LicenceDetail>?, DigitalCard?) -> Unit,
    onPDPNavigation: (String, String) -> Unit,
    screenshotListener: (Boolean) -> Unit,
    tryToAskReview: () -> Unit,
    renewMembership: (String) -> Unit,
    logIn: (Boolean) -> Unit,
    onUiClickEventStatePasskey: MutableSharedFlow<PasskeyOnUiClickEvent>,
    inboxWebViewListener: InboxWebViewListener?,
    accountNavigation: AccountNavigation,
    regionSettingsViewModel: RegionSettingsViewModel,
    landingListComposeViewModel: LandingListComposeViewModel,
    shoppingListDetailViewModel: ShoppingListDetailViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    sessionManager: SessionManager,
    tabNavigation: TabNavigation,
    membershipCardUtil: DMCMembershipCardUtil,
    printReceiptHelper: PrintReceiptHelper,
    dmcAnalyticsManager: DMCAnalyticsManager,
    warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
    warehouseSelectorViewModel: WarehouseDeliveryCodeSelectionViewModel,
    accountNavigationEventListener: AccountNavigationEventListener,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel,
    screenShotManager: ScreenShotManager,
) {
    val dmcStateValue by accountViewModel.membershipUiState.collectAsState()

    // The account root shows the bottom navigation, as AccountScreenComponent does on entry.
    LaunchedEffect(Unit) {
        accountNavigationEventListener.setBottomNavigationVisibility(true)
    }

    ErrorDialogComposeComponent(dmcCardViewModel)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (dmcStateValue) {
            is DMCState.MemberInvalid -> {
                // An invalid member is signed out and sent to the sign-in page, once per state.
                LaunchedEffect(dmcStateValue) {
                    accountViewModel.forceSignOutAndShowSigInPage { logIn(false) }
                }
            }

            is DMCState.Error -> {
                SyncMembershipComponent(
                    accountViewModel,
                    logIn,
                    accountFeatureFlagHelper,
                    accountAnalyticsHelper,
                )
            }

            is DMCState.MemberNotSignedIn -> {
                SignInComponent(
                    accountPasskeyEnable,
                    onUiClickEventState,
                    logIn,
                    accountAnalyticsHelper,
                    accountHelper,
                    passkeyViewModel.getKMSIContents(),
                )
            }

            else -> Unit
        }
    }
}
