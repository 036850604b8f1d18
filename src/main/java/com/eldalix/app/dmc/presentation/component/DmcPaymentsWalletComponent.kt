/*
 * Connects the wallet cards UI to navigation and analytics. DmcWalletPaymentsComponent builds
 * three click handlers (wallet settings, add shop card, add payment card) and passes them to
 * DmcWalletCardsComponent. The add-shop-card handler shows a membership message, opens the scan
 * flow, or opens a web view, depending on the view model's state. The payment handler builds a URL
 * carrying location, device and IP details. Every web view route goes through
 * navigateToWalletWebViewScreen, which picks the route form from the compose navigation flag.
 */
package com.eldalix.app.dmc.presentation.component

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.common.navigation.WalletWebViewDestination
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.util.getDeviceName
import com.eldalix.app.dmc.presentation.util.getIPAddress
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

@Composable
fun DmcWalletPaymentsComponent(
    membershipData: CoreDigitalCardType,
    dmcCardViewModel: DmcCardViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    navController: NavController,
    navigateToLogin: () -> Unit,
    onNavigateToAddShopCard: () -> Unit,
    isLoggedIn: Boolean,
    onBalanceRefreshAnimationEnd: () -> Unit,
    strLat: String,
    strLong: String,
    isMembershipRequired: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager,
    isWalletEnabled: Boolean,
    isCardsLoading: Boolean
) {
    val strMembershipCard = stringResource(id = R.string.membership_card)

    // Sets the accessibility focus flag on every tap, even when no navigation follows.
    val navigateToWalletSettingScreen: () -> Unit = {
        dmcCardViewModel.setAccessibilityFocus(true)
        navController.run {
            // The elvis branch runs only when the destination or its route is null; when the route
            // is already WalletSettingsScreen, the let returns Unit, so a repeated tap pushes no
            // second copy.
            currentDestination?.route?.let { route ->
                if (route != "WalletSettingsScreen") {
                    navigate(
                        route = "WalletSettingsScreen"
                    )
                }
            } ?: navigate(
                route = "WalletSettingsScreen"
            )
        }
    }

    // The checks run in a fixed order: the membership requirement first, then the scan feature
    // check, then the web view fallback.
    val addShopCardClick: () -> Unit = {
        if (isMembershipRequired) {
            dmcWalletViewModel.showMembershipRequiredToAddFundsMessage()
        } else {
            if (dmcWalletViewModel.isScanShopCardEnabled()) {
                // The view model's shop card entry is cleared before handing off to the caller's
                // add screen.
                dmcWalletViewModel.clearShopCardEntry()
                onNavigateToAddShopCard()
            } else {
                // If shopCardUrl is null, the web view is still opened, with a null url.
                onAddShopCardClick(
                    dmcWalletViewModel = dmcWalletViewModel,
                    navController = navController,
                    url = dmcWalletViewModel.shopCardUrl?.let { shopCardUrl ->
                        dmcWalletViewModel.getCompleteUrl(shopCardUrl)
                    },
                    dmcAnalyticsManager = dmcAnalyticsManager
                )
            }
        }
    }

    // urlWithQueryParams is null when getPaymentUrl returns null. Navigation needs a member card
    // number, but the analytics event is reported on every tap, including taps that navigate
    // nowhere.
    val onPaymentCardClick: () -> Unit = {
        val urlWithQueryParams = dmcWalletViewModel.getPaymentUrl(membershipData)?.let { addPaymentCardUrl ->
            dmcWalletViewModel.getPaymentUrlWithQueryParams(
                dmcWalletViewModel.getCompleteUrl(addPaymentCardUrl),
                membershipData,
                strLat,
                strLong,
                dmcWalletViewModel.deviceId,
                getDeviceName(),
                getIPAddress(true),
            )
        }
        if (membershipData.memberCardNumber != null) {
            // The localized membership card string becomes the web view title.
            navigateToAddPayment(
                dmcCardViewModel,
                navController,
                membershipData.dmcHash,
                membershipData.profileId,
                urlWithQueryParams,
                strMembershipCard,
            )
        }
        dmcAnalyticsManager.reportAddVisaCardEvent()
    }
    DmcWalletCardsComponent(
        membershipData = membershipData,
        dmcWalletViewModel = dmcWalletViewModel,
        appTutorialViewModel = appTutorialViewModel,
        onSettingsClick = navigateToWalletSettingScreen,
        onAddShopCardClick = addShopCardClick,
        onAddCostcoPaymentClick = onPaymentCardClick,
        onLogin = { navigateToLogin() },
        showBalanceRefreshAnimation = isLoggedIn,
        onBalanceRefreshAnimationEnd = onBalanceRefreshAnimationEnd,
        isPaymentEnabled = isMembershipRequired,
        dmcAnalyticsManager = dmcAnalyticsManager,
        isCompact = isWalletEnabled,
        isLoggedIn = isCardsLoading,
    )
}

private fun buildUrl(url: String, queryParams: Map<String, String>): String {
    val uriBuilder = Uri.parse(url).buildUpon()
    queryParams.forEach { (key, value) ->
        uriBuilder.appendQueryParameter(key, value)
    }
    return uriBuilder.build().toString()
}

/**
 * Stores the hash and profile id on the card view model before opening the web view. Either may be
 * null.
 */
fun navigateToAddPayment(
    dmcCardViewModel: DmcCardViewModel,
    navController: NavController,
    dmcHash: String?,
    profileId: String?,
    urlWithQueryParams: String?,
    title: String,
) {
    // set DMC Hash and Profile Id
    dmcCardViewModel.setDMCHashProfileID(dmcHash, profileId)
    navigateToWalletWebViewScreen(
        navController,
        title,
        urlWithQueryParams,
        dmcCardViewModel.isComposeNavigationEnabled(),
    )
}

/**
 * Reports the click event first, then opens paymentURL exactly as given, without adding any query
 * parameters.
 */
fun navigateToPayment(
    dmcCardViewModel: DmcCardViewModel,
    navController: NavController,
    title: String,
    paymentURL: String?,
) {
    dmcCardViewModel.reportCurrentPaymentCardClickEvent()
    navigateToWalletWebViewScreen(
        navController,
        title,
        paymentURL,
        dmcCardViewModel.isComposeNavigationEnabled(),
    )
}

/**
 * Title and URL are placed as single path segments of a navigation route. Encoding keeps their
 * slashes and query characters from being read as route structure.
 */
fun navigateToWalletWebViewScreen(
    navController: NavController,
    title: String,
    url: String?,
    isComposeNavigationEnable: Boolean,
) {
    val encodedTitle = Uri.encode(title)
    val encodedUrl = Uri.encode(url)
    // When the flag is on, it logs and uses the route prefix from WalletWebViewDestination; when
    // it is off, it uses the literal WalletWebViewScreen prefix.
    if (isComposeNavigationEnable) {
        Log.i("DMCLogger", "[ComposeNavigationEnabled] Account Optimization Compose Feature flag is on, Navigating to wallet webview with title: $title")
        navController.navigate("${WalletWebViewDestination.INSTANCE.route}/$encodedTitle/$encodedUrl")
    } else {
        navController.navigate("WalletWebViewScreen/${encodedTitle}/${encodedUrl}")
    }
}

/**
 * Reports the analytics event, then opens the web view with the fixed title "Add Shop Card".
 */
fun onAddShopCardClick(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    navController: NavController,
    url: String?,
    dmcAnalyticsManager: DMCAnalyticsManager
) {
    dmcAnalyticsManager.reportAddShopCardEvent()
    navigateToWalletWebViewScreen(navController, "Add Shop Card", url, dmcWalletViewModel.isComposeNavigationEnabled())
}
