package com.eldalix.app.account.presentation.ui.component

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.data.model.toDigitalCard
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountCreatePasskeyDestination
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.component.AccountListView
import com.eldalix.app.account.presentation.component.CopyrightText
import com.eldalix.app.dmc.presentation.component.InternetNotAvailable
import com.eldalix.app.account.presentation.component.SignOutButton
import com.eldalix.app.account.presentation.destination.AccountFeedbackDestination
import com.eldalix.app.account.presentation.destination.AccountInboxDestination
import com.eldalix.app.account.presentation.destination.AccountLicensesDestination
import com.eldalix.app.account.presentation.destination.AccountRewardsDestination
import com.eldalix.app.account.presentation.destination.AccountSavingsDestination
import com.eldalix.app.account.presentation.destination.AccountSettingsDestination
import com.eldalix.app.account.presentation.destination.AccountSignInSecurityDestination
import com.eldalix.app.account.presentation.destination.AccountWarehouseLocatorDestination
import com.eldalix.app.account.presentation.destination.MembershipDetailDestination
import com.eldalix.app.account.presentation.model.Membership
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.utils.AccountUtil
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.navigation.OrdersWebViewDestination
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import com.eldalix.app.settings.AppSettingsRegionDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
internal fun AccountListScreen(
    activity: Activity,
    showSignOut: Boolean,
    accountViewModel: AccountViewModel,
    passkeyViewModel: PasskeyViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    logger: Logger,
    navController: NavController,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    accountNavigation: AccountNavigation,
    sessionManager: SessionManager,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onAccountItemClick: (
        useNative: Boolean,
        feature: String,
        targetUrl: String,
        title: String,
        licenseData: List<LicenceDetail>,
        digitalCard: DigitalCard,
    ) -> Unit,
    accountHelper: AccountHelper,
    snackbarHostState: SnackbarHostState,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel,
) {
    /**
     *
     * ViewModel References
     */
    val uiState = accountViewModel.uiState.collectAsState()
    val licenseData = accountViewModel.licenseData.collectAsState()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, whereas
    // the plain collectAsState calls here keep collecting as long as they are in composition.
    val currentMembershipData = accountViewModel.currentMembershipData.collectAsStateWithLifecycle()
    val isPersistentMessage = dmcWalletCardsViewModel.isCurrentMessagePersistent.collectAsState()
    val scope = rememberCoroutineScope()
    // The section list is used only to decide whether the sign-out button is shown, further down.
    val accountSections = accountViewModel.accountSectionList.collectAsStateWithLifecycle()
    // Subscribe to copyright text
    val copyrightText = accountViewModel.copyrightText.collectAsState()

    // Subtracts a fixed 200 dp from the configured screen width; a 400 dp wide screen yields 200.
    // The result sizes both the offline panel and the list column.
    val screenWidth = LocalConfiguration.current.screenWidthDp - 200
    val context = LocalContext.current
    // Both strings are resolved here because stringResource is composable and cannot be called
    // from the plain click lambdas that use them later.
    val executiveRewardsTitle = stringResource(R.string.executive_rewards)
    val resetDataSnackBarText = stringResource(R.string.Settings_ResetDataSnackBarText)

    // Builds a web-view route from the rewards view model's details URL and the localized rewards
    // title; the feature list receives it as onNavigationToRewards.
    val onViewDetailsClick = {
            navController.navigate(
                WebViewDestination.createRoute(
                    membershipRewardsViewModel.getViewDetailsUrl(context),
                    executiveRewardsTitle,
                )
            )
    }

    // This log runs on every recomposition, not only when the state changes.
    Log.i("DMCLogger", "Account Lists UI State: ${uiState.value}")

    // Empty and Error states both render nothing; only LoadingUI, NoInternet and AccountListView
    // draw content.
    when (uiState.value) {
        AccountListViewState.Empty -> {
        }

        is AccountListViewState.Error -> {}

        AccountListViewState.LoadingUI -> {
            LoadingScreen()
        }

        AccountListViewState.NoInternet -> {
            val screenWidthMinusPadding = screenWidth
            InternetNotAvailable(screenWidthMinusPadding, isTablet())
        }

        is AccountListViewState.AccountListView -> {
            // Start of View
            Column(
                modifier = accountScreenModifier(
                    Modifier,
                    screenWidth,
                    isTablet(),
                    accountViewModel.isOrientationLandscape(),
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Handles every tile tap. The membership and rewards checks below run before, and
                // apart from, the compose-navigation flag branch, so they apply whether or not
                // that flag is on. Inside the flag branch the first matching condition wins.
                val onMembershipClick: (Membership) -> Unit = { membershipViewModel ->

                    Log.i(
                        "DMCLogger",
                        "Navigation clicked for feature:::${membershipViewModel.feature}",
                    )
                    accountViewModel.viewModelScope.launch {
                        // Launched in the view model's scope, so the check outlives this
                        // composition and does not hold up the navigation code after it.
                        // Validation only runs when the waiting-period check for this feature
                        // returns true.
                        if (accountViewModel.didValidateMembershipWaitingPeriodComplete(membershipViewModel.feature)) {
                            Log.i(
                                "DMCLogger",
                                "Validating membership for feature: ${membershipViewModel.feature}",
                            )
                            accountViewModel.validateMemberShip(context)
                        }
                    }

                    val membershipCardFeature = "membershipDetails"

                    if (membershipViewModel.feature == membershipCardFeature) {
                        accountAnalyticsHelper.reportMembershipCardClickEvent()
                        // Navigation to membership details happens only when a member card number
                        // is present; a null number leaves the tap with just the analytics event.
                        currentMembershipData.value.memberCardNumber?.let {
                            navController.navigate(
                                route = MembershipDetailDestination.route
                            )
                        }
                    }
                    if (membershipViewModel.feature == "rewards") {
                        accountAnalyticsHelper.reportRewardsClickEvent()
                        navController.navigate(AccountRewardsDestination.route)
                    }

                    if (accountFeatureFlagHelper.isComposeNavigationEnabled()) {
                        Log.i(
                            "DMCLogger",
                            "[ComposeNavigationEnabled] Account Optimization Compose Feature flag is on, using compose navigation for feature:::${membershipViewModel.feature}",
                        )

                        // With the flag on, analytics are reported for every feature before any
                        // route is chosen, including features that match no branch.
                        accountAnalyticsHelper.reportAnalytics(membershipViewModel.feature)
                        // The title, full URL and feature are each passed through Uri.encode so
                        // characters such as "/" do not split route segments; "a/b" becomes
                        // "a%2Fb".
                        if (membershipViewModel.feature == "myOrders") {
                            val encodedTitle = Uri.encode(membershipViewModel.title)
                            val completeUrl =
                                accountNavigation.getCompleteUrl(membershipViewModel.targetUrl)
                            val encodedUrl = Uri.encode(completeUrl)
                            val orderFeature = Uri.encode(membershipViewModel.feature)
                            navController.navigate(
                                "${OrdersWebViewDestination.INSTANCE.route}/$encodedTitle/$encodedUrl/$orderFeature"
                            )
                        } else if (!membershipViewModel.useNative) {
                            logger.info(
                                "DMCLogger",
                                "Not native, feature name:::${membershipViewModel.feature}",
                            )
                            // handle non-native navigation
                            val completeUrl =
                                accountNavigation.getCompleteUrl(membershipViewModel.targetUrl)
                            // The web-view route carries the feature as well as the URL and title.
                            navController.navigate(
                                WebViewDestination.createRoute(
                                    completeUrl,
                                    membershipViewModel.title,
                                    membershipViewModel.feature,
                                ),
                            )
                        } else if (membershipViewModel.feature == "region") {
                            navController.navigate(AppSettingsRegionDestination.route)
                        } else if (membershipViewModel.feature == "security") {
                            // Background accessibility is disabled and the sign-in security event
                            // is reported before navigating.
                            passkeyViewModel.accountBackground.disableBackgroundAccessibility()
                            passkeyViewModel.reportPasskeyComponentSignInSecurityClickEvent()
                            navController.navigate(AccountSignInSecurityDestination.route)
                        } else if (membershipViewModel.feature == "feedback") {
                            navController.navigate(AccountFeedbackDestination.route)
                        } else if (membershipViewModel.feature == "inbox") {
                            navController.navigate(AccountInboxDestination.route)
                        } else if (membershipViewModel.feature == "lists") {
                            navController.navigate(ShoppingLandingListsDestination.route)
                        } else if (membershipViewModel.feature == "savings") {
                            navController.navigate(AccountSavingsDestination.route)
                        } else if (membershipViewModel.feature == "passKey") {
                            passkeyViewModel.reportPasskeyCardTileClickAnalyticsEvent()
                            // launchSingleTop keeps repeated taps from stacking another copy of
                            // the passkey destination on top of itself.
                            navController.navigate(AccountCreatePasskeyDestination.route) {
                                launchSingleTop = true
                            }
                        } else if (membershipViewModel.feature == "settings") {
                            navController.navigate(AccountSettingsDestination.route)
                        } else if (membershipViewModel.feature == "warehouseLocator") {
                            navController.navigate(AccountWarehouseLocatorDestination.route)
                        } else if (membershipViewModel.feature == "reset") {
                            // The brightness call is made only when the half-sheet flag is off.
                            if (!accountFeatureFlagHelper.isDMCHalfSheetEnabled()) {
                                AccountUtil.setBrightness(activity, true)
                            }
                            Log.i(
                                "DMCLogger",
                                "Reset App Data clicked, signing out the user and clearing app data",
                            )
                            // The user is signed out before the app data is reset. The snackbar is
                            // shown in the composition's scope because showSnackbar suspends until
                            // it is dismissed.
                            sessionManager.signOut()
                            accountViewModel.resetAppData(activity)
                            scope.launch {
                                snackbarHostState.showSnackbar(resetDataSnackBarText)
                            }
                        } else if (membershipViewModel.feature == "license") {
                            // The whole license list is serialized to JSON and URL-encoded into a
                            // route segment, so the licenses screen receives its data through the
                            // route rather than a shared object.
                            val json = Json
                            val encodedLicense = Uri.encode(
                                json.encodeToString(
                                    licenseData.value,
                                ),
                            )

                            // A null business name becomes an empty string, which leaves an empty
                            // last route segment.
                            val businessName = currentMembershipData.value.businessName ?: ""
                            val encodedBusinessName = Uri.encode(businessName)

                            navController.navigate(
                                "${AccountLicensesDestination.route}/$encodedLicense/$encodedBusinessName",
                            )
                        }
                    } else {
                        // With the flag off, no routing happens in the flag branch; the tap's
                        // fields, the current license list and a digital card built from the
                        // current membership data go to the caller instead.
                        onAccountItemClick(
                            membershipViewModel.useNative,
                            membershipViewModel.feature,
                            membershipViewModel.targetUrl,
                            membershipViewModel.title,
                            licenseData.value,
                            currentMembershipData.value.toDigitalCard(),
                        )
                    }
                }

                // The persistent-message flag is read when the tap happens. Only a persistent
                // message is cleared, and only after an 800 ms delay; other messages are left
                // untouched.
                val onWalletClick: () -> Unit = {
                    scope.launch {
                        if (isPersistentMessage.value) {
                            delay(800)
                            dmcWalletCardsViewModel.clearWalletMessage()
                        }
                    }
                }

                // List of Features
                AccountListView(
                    accountViewModel = accountViewModel,
                    accountFeatureFlagHelper = accountFeatureFlagHelper,
                    geofenceFeatureSetupViewModel = geofenceFeatureSetupViewModel,
                    onUiClickEventState = onUiClickEventState,
                    onNavigation = onMembershipClick,
                    onDismissSnackbar = onWalletClick,
                    logger = logger,
                    membershipRewardsViewModel = membershipRewardsViewModel,
                    sharedAccountViewModel = sharedAccountViewModel,
                    onNavigationToRewards = onViewDetailsClick,
                )

                // The sign-out button needs both the caller's showSignOut flag and a non-empty
                // section list.
                if (showSignOut && accountSections.value.isNotEmpty()) {
                    // Sign Out Button
                    val signOut = {
                        accountAnalyticsHelper.reportSignOutClickEvent()
                        Log.i("DMCLogger", "Sign out clicked, signing out the user")
                        sessionManager.signOut()
                    }
                    // The sign-out lambda reports analytics and signs out through the session
                    // manager; unlike reset, it does not clear app data.
                    SignOutButton(
                        accountHelper,
                        accountFeatureFlagHelper,
                        signOut,
                    )
                }

                // Copyright Text
                CopyrightText(copyrightText.value)
            }
        }
    }
}

/**
 *
 * LoadingScreen
 */
@Composable
fun LoadingScreen() {
    // Uses the default count of 15 placeholder cards.
    ShimmerSectionList()
}

/**
 * Draws an empty, full-width card with rounded corners, a fixed gray fill and elevation; it has no
 * content and no animation of its own.
 */
@Preview(showBackground = true)
@Composable
fun ShimmerCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = PalletColor.gray90),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
    }
}

@Composable
fun ShimmerSectionList(
    count: Int = 15,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only on this outer Box, which fills the available width and
    // height and pins its content to the top-start corner.
    Box(
        contentAlignment = Alignment.TopStart, // Aligns card inside to top-start
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(), // Box fills the screen
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
        ) {
            // Stacks count cards vertically; a count of zero leaves an empty column that still
            // carries its vertical padding.
            repeat(count) {
                ShimmerCard()
            }
        }
    }
}
