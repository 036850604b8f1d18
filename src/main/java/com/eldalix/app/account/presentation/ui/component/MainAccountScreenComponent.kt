package com.eldalix.app.account.presentation.ui.component

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.AccountCreatePasskeyDestination
import com.eldalix.app.account.presentation.component.AccountFeedbackScreen
import com.eldalix.app.account.presentation.component.AccountSignInSecurityComponent
import com.eldalix.app.account.presentation.component.LicencePage
import com.eldalix.app.account.presentation.component.NavigateToPasskeyComponent
import com.eldalix.app.account.presentation.component.MembershipDetailScreen
import com.eldalix.app.account.presentation.component.appsettings.AppSettingsScreen
import com.eldalix.app.account.presentation.destination.AccountFeedbackDestination
import com.eldalix.app.account.presentation.destination.AccountInboxDestination
import com.eldalix.app.account.presentation.destination.AccountLicensesDestination
import com.eldalix.app.account.presentation.destination.AccountRewardsDestination
import com.eldalix.app.account.presentation.destination.AccountSavingsDestination
import com.eldalix.app.account.presentation.destination.AccountWarehouseLocatorDestination
import com.eldalix.app.account.presentation.destination.AccountSettingsDestination
import com.eldalix.app.account.presentation.destination.AccountSignInSecurityDestination
import com.eldalix.app.account.presentation.destination.AddCardScreenDestination
import com.eldalix.app.account.presentation.destination.MainAccountScreenDestination
import com.eldalix.app.account.presentation.destination.MembershipDetailDestination
import com.eldalix.app.account.presentation.destination.ScanCardScreenDestination
import com.eldalix.app.account.presentation.destination.appsettings.AppSettingsDetailsDestination
import com.eldalix.app.account.presentation.ui.HandleShopCardFlow
import com.eldalix.app.common.navigation.OrdersWebViewDestination
import com.eldalix.app.common.navigation.WalletWebViewDestination
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.core.navigation.composable
import com.eldalix.app.dmc.presentation.component.WalletSettingsScreen
import com.eldalix.app.dmc.presentation.component.WalletWebViewScreen
import com.eldalix.app.dmc.presentation.component.scanshopcard.DmcScanShopCardScreenComponent
import com.eldalix.app.dmc.presentation.destination.DmvNavRoutesKt.WALLET_SETTINGS_SCREEN
import com.eldalix.app.rewards.presentation.component.RewardsComponent
import com.eldalix.app.savings.presentation.component.CreateSavingsScreen
import com.eldalix.app.settings.AppSettingsRegionDestination
import com.eldalix.app.settings.RegionProvinceDestination
import com.eldalix.app.settings.presentation.component.RegionProvinceScreen
import com.eldalix.app.settings.presentation.component.RegionSettingsScreen
import com.eldalix.app.shoppinglist.component.AddShoppingListScreen
import com.eldalix.app.shoppinglist.component.LandingListScreen
import com.eldalix.app.shoppinglist.component.ShoppingListDetailScreen
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.ui.webview.ComposeWebViewScreen
import com.eldalix.app.ui.webview.WebViewLoadRequest
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.TabNavigation
import com.eldalix.app.account.presentation.bridge.MembershipDetailProvider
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
import com.eldalix.app.inbox.presentation.component.AccountInboxComponent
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
import com.eldalix.app.account.utils.AccountUtil
import com.eldalix.app.warehouse.presentation.component.ShowShoppingListsHeader
import com.eldalix.app.warehouse.util.ShoppingListUtil
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/**
 * The account tab's root, as AccountFragment hosts it: the account screen's navigation graph. Its start
 * is the account screen (AccountScreenComponent: the membership card with the wallet, the account list,
 * and by membership state the sign-in, sync and sign-out screens); the routes that screen and the screens
 * below it navigate to are the membership details, rewards, the web views (common, orders, wallet), the
 * wallet settings, app settings and region, savings, feedback, the shopping lists, the passkey page, the inbox,
 * the business licences and sign-in & security.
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
    warehouseToolsViewModel: WarehouseToolsViewModel,
) {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val isLoggedIn by accountViewModel.loggedInStatus.collectAsState()
    val currentMembershipData by accountViewModel.currentMembershipData.collectAsState()
    val membershipDataList by dmcWalletCardsViewModel.membershipDataList.collectAsState()
    val connectedState = remember { mutableStateOf(true) }
    // AccountFragment's location defaults: the wallet's payment links carry them.
    val strLat = "00.00"
    val strLong = "00.00"

    // A web page of the account tab: the account web view handler prepares the session and follows the page.
    val accountWebView: @Composable (String) -> Unit = { url ->
        ComposeWebViewScreen(
            onUrlChanged = { changedUrl, webView -> accountWebviewPageChangeHandler.onUrlChanged(changedUrl, webView) },
            onTitleChanged = { title -> accountWebviewPageChangeHandler.onTitleChanged(title) },
            onWebViewCreated = { webView, createdUrl -> accountWebviewPageChangeHandler.prepareSession(webView, createdUrl) },
            loadRequest = WebViewLoadRequest(url),
            warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
            onWarehouseSelectorClick = { warehouseSelectorViewModel.showBottomSheet() },
        )
    }

    AccountShoppingListsHeader(navController, warehouseToolsViewModel, shoppingListDetailViewModel, landingListComposeViewModel)
    NavHost(
        navController = navController,
        startDestination = MainAccountScreenDestination.route,
        modifier = Modifier.fillMaxSize(),
    ) {
        composable(destination = MainAccountScreenDestination) {
            AccountScreenComponent(
                activity = activity,
                accountAnalyticsHelper = accountAnalyticsHelper,
                accountFeatureFlagHelper = accountFeatureFlagHelper,
                accountHelper = accountHelper,
                accountViewModel = accountViewModel,
                dmcCardViewModel = dmcCardViewModel,
                passkeyViewModel = passkeyViewModel,
                dmcWalletCardsViewModel = dmcWalletCardsViewModel,
                appTutorialViewModel = appTutorialViewModel,
                navController = navController,
                launcher = searchActivityResultLauncher,
                strLat = strLat,
                strLong = strLong,
                isSignedOut = !isLoggedIn,
                isGuestMode = false,
                onUiClickEventState = onUiClickEventState,
                isPasskeyEnabled = accountPasskeyEnable,
                logger = logger,
                accountNavigation = accountNavigation,
                navigateToRenewMembershipScreen = renewMembership,
                screenshotListener = screenshotListener,
                logIn = logIn,
                onAccountItemClick = onAccountItemClick,
                sessionManager = sessionManager,
                dmcMembershipCardUtil = membershipCardUtil,
                dmcAnalyticsManager = dmcAnalyticsManager,
                snackbarHostState = snackbarHostState,
                membershipRewardsViewModel = membershipRewardsViewModel,
                sharedAccountViewModel = sharedAccountViewModel,
                geofenceFeatureSetupViewModel = geofenceFeatureSetupViewModel,
                screenShotManager = screenShotManager,
            )
        }

        composable(destination = MembershipDetailDestination) {
            MembershipDetailScreen(
                digitalCard = currentMembershipData,
                membershipDetailProvider = membershipDetailProvider,
                navController = navController,
                screenShotManager = screenShotManager,
            )
        }

        composable(destination = AccountRewardsDestination) {
            val rewardsTitle = stringResource(R.string.executive_rewards)
            RewardsComponent(
                sharedAccountViewModel = sharedAccountViewModel,
                membershipRewardsViewModel = membershipRewardsViewModel,
                logger = logger,
                onOpenLink = {
                    navController.navigate(
                        WebViewDestination.createRoute(membershipRewardsViewModel.getViewDetailsUrl(context), rewardsTitle),
                    )
                },
            )
        }

        composable(destination = WebViewDestination) { entry ->
            accountWebView(entry.arguments?.getString(WebViewDestination.ARG_URL).orEmpty())
        }

        composable(route = "${OrdersWebViewDestination.INSTANCE.route}/{title}/{url}/{feature}") { entry ->
            accountWebView(entry.arguments?.getString("url").orEmpty())
        }

        // The wallet's pages: "WalletWebViewScreen/{title}/{url}" and its destination's form.
        listOf("WalletWebViewScreen", WalletWebViewDestination.INSTANCE.route).forEach { base ->
            composable(route = "$base/{title}/{url}") { entry ->
                WalletWebViewScreen(
                    connectedState = connectedState,
                    navController = navController,
                    title = entry.arguments?.getString("title").orEmpty(),
                    targetUrl = entry.arguments?.getString("url").orEmpty(),
                    onTitleChange = { dmcWalletCardsViewModel.updateDynamicTitleForWebview(it) },
                    buildConfigProvider = buildConfigProvider,
                    strLat = strLat,
                    strLong = strLong,
                    membershipData = membershipDataList,
                    dmcScreenHelper = dmcScreenHelper,
                )
            }
        }

        composable(destination = AppSettingsDetailsDestination) { entry ->
            accountWebView(entry.arguments?.getString(AppSettingsDetailsDestination.ARG_URL).orEmpty())
        }

        composable(destination = AddCardScreenDestination) {
            HandleShopCardFlow(accountViewModel, dmcWalletCardsViewModel, navController, dmcAnalyticsManager, activity as FragmentActivity)
        }

        // The add-card page's "scan card": a scanned number fills the page's card number, and "enter manually" returns to it.
        composable(destination = ScanCardScreenDestination) {
            DmcScanShopCardScreenComponent(
                dmcWalletViewModel = dmcWalletCardsViewModel,
                navController = navController,
                onEnterManuallyClick = { navController.navigateUp() },
                onScanShopCardSuccess = { shopCardNumber ->
                    dmcWalletCardsViewModel.updateShopCardNumber(shopCardNumber)
                    navController.navigateUp()
                },
                activity = activity as? FragmentActivity,
                dmcAnalyticsManager = dmcAnalyticsManager,
            )
        }

        composable(route = WALLET_SETTINGS_SCREEN) {
            WalletSettingsScreen(
                dmcWalletViewModel = dmcWalletCardsViewModel,
                designToken = designToken,
                searchActivityResultLauncher = searchActivityResultLauncher,
                navController = navController,
                onNavigateToAddShopCard = { navController.navigate(AddCardScreenDestination.route) },
                isLoginButtonVisible = !isLoggedIn,
                onLoginClick = { logIn(false) },
                dmcAnalyticsManager = dmcAnalyticsManager,
                memberShipData = currentMembershipData,
                strLat = strLat,
                strLong = strLong,
            )
        }

        composable(destination = AccountSettingsDestination) {
            AppSettingsScreen(navController, settingsViewModel, sessionManager)
        }

        composable(destination = AppSettingsRegionDestination) {
            RegionSettingsScreen(
                navController = navController,
                regionSettingsViewModel = regionSettingsViewModel,
                searchActivityResultLauncher = searchActivityResultLauncher,
                label = "Account",
            )
        }

        composable(destination = RegionProvinceDestination) {
            RegionProvinceScreen(navController, regionSettingsViewModel)
        }

        composable(destination = AccountSavingsDestination) {
            // the offers are fetched as SavingsOfferFragment.onResume fetches them
            LaunchedEffect(Unit) { savingsOfferViewModel.updateOffers() }
            CreateSavingsScreen(
                navController = rememberNavController(),
                viewModel = savingsOfferViewModel,
                goToRegionActivity = { navController.navigate(AppSettingsRegionDestination.route) },
                goToWareHouseActivity = { pageView, url -> onGoToWareHouseActivity(pageView, url.orEmpty()) },
                navigateToPDP = { url, title -> onPDPNavigation(url, title.orEmpty()) },
                goToChildWebViewFragment = { url, title -> navController.navigate(WebViewDestination.createRoute(url, title.orEmpty())) },
                tryToAskReview = tryToAskReview,
                navigateToNativeSearch = navigateToNativeSearch,
                savingsNavigation = savingsNavigation,
                goToOffersFragment = { url, title -> goToWarehouseOffersFragment(url.orEmpty(), title.orEmpty()) },
                searchActivityResultLauncher = searchActivityResultLauncher,
                regionSettingsViewModel = regionSettingsViewModel,
            )
        }

        // The account list's passkey tile: passkey creation or management; its clicks go to AccountFragment's passkey handler.
        composable(destination = AccountCreatePasskeyDestination) {
            NavigateToPasskeyComponent(
                passkeyViewModel = passkeyViewModel,
                passkeyManagementViewModel = passkeyManagementViewModel,
                onUiClickEventState = onUiClickEventStatePasskey,
                accountViewModel = accountViewModel,
                activity = activity as FragmentActivity,
            )
        }

        // The account list's inbox: the messages open through the host's inbox web view listener.
        composable(destination = AccountInboxDestination) {
            inboxWebViewListener?.let { listener ->
                AccountInboxComponent(
                    inboxViewModel = inboxViewModel,
                    designToken = designToken,
                    inboxWebViewListener = listener,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    composeView = null,
                    onLoadComplete = {},
                    navController = navController,
                )
            }
        }

        // The account list's business licences: the licence list (JSON) and the business name travel in the route.
        composable(route = "${AccountLicensesDestination.route}/{license}/{businessName}") { entry ->
            LicencePage(
                licenseDetail = Json.decodeFromString<List<LicenceDetail>>(entry.arguments?.getString("license") ?: "[]"),
                defaultBusinessName = entry.arguments?.getString("businessName"),
                accountHelper = accountHelper,
                accountFeatureFlagHelper = accountFeatureFlagHelper,
            )
        }

        // The account list's sign-in & security: email, password and passkey rows; their clicks open the
        // update pages and the passkey management over the host activity.
        composable(destination = AccountSignInSecurityDestination) {
            AccountSignInSecurityComponent(
                signSecVm = signInSecurityViewModel,
                passkeyVm = passkeyViewModel,
                navController = navController,
                accountSearchLauncher = accountSearchLauncher,
                searchActivityResultLauncher = searchActivityResultLauncher,
                activity = activity as FragmentActivity,
                title = stringResource(R.string.signin_security),
            )
        }

        // The account list's warehouse locator (compose navigation): the Warehouse tab, as handleNativeFeature opens it otherwise.
        composable(destination = AccountWarehouseLocatorDestination) {
            LaunchedEffect(Unit) {
                navController.popBackStack()
                accountNavigation.handleNativeFeature("warehouseLocator", activity, (activity as FragmentActivity).supportFragmentManager, tabNavigation)
            }
        }

        composable(destination = AccountFeedbackDestination) {
            AccountFeedbackScreen(
                accountNavigation = accountNavigation,
                accountAnalyticsHelper = accountAnalyticsHelper,
                onOpenLink = { title, url -> navController.navigate(WebViewDestination.createRoute(url, title)) },
            )
        }

        composable(destination = ShoppingLandingListsDestination) {
            LandingListScreen(navController, landingListComposeViewModel)
        }

        composable(destination = ShoppingAddListDestination) {
            AddShoppingListScreen(navController, landingListComposeViewModel)
        }

        composable(route = "${ShoppingListsDestination.route}/{listId}/{listName}") { entry ->
            ShoppingListDetailScreen(
                navController = navController,
                listId = entry.arguments?.getString("listId")?.toLongOrNull() ?: 0L,
                listName = entry.arguments?.getString("listName").orEmpty(),
                viewModel = shoppingListDetailViewModel,
            )
        }
    }
}

/** Above the host (in AccountFragment's column): the shopping-list routes' bars, the lists' "+", Add List's Done and a list's add-item check. */
@Composable
internal fun AccountShoppingListsHeader(
    navController: NavHostController,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    shoppingListDetailViewModel: ShoppingListDetailViewModel,
    landingListComposeViewModel: LandingListComposeViewModel,
) {
    val entry by navController.currentBackStackEntryAsState()
    val route = entry?.destination?.route
    if (ShoppingListUtil.isShoppingListDestinationAndEnabledComposeNavigation(route, warehouseToolsViewModel)) {
        ShowShoppingListsHeader(route, AccountUtil.getTitleResForRoute(route, entry?.arguments), navController, entry,
            shoppingListDetailViewModel, landingListComposeViewModel)
    }
}
