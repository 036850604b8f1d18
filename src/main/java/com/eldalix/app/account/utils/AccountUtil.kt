/*
 * Maps account-area navigation routes to top-bar titles and back actions, and also holds a
 * window-brightness helper and a URL helper. A caller passes the current route and its argument
 * Bundle to getTitleResForRoute to get the title. It passes the same route to
 * getOnBackClickForRoute to get the back handler. Both methods match routes that carry arguments
 * by prefix and all other routes by exact value. setBrightness and splitURL stand alone, and
 * nothing in the object keeps state between calls.
 */
package com.eldalix.app.account.utils

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager.LayoutParams
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.AccountCreatePasskeyDestination
import com.eldalix.app.account.presentation.destination.AccountFeedbackDestination
import com.eldalix.app.account.presentation.destination.AccountInboxDestination
import com.eldalix.app.account.presentation.destination.AccountLicensesDestination
import com.eldalix.app.account.presentation.destination.AccountRewardsDestination
import com.eldalix.app.account.presentation.destination.AccountSavingsDestination
import com.eldalix.app.account.presentation.destination.AccountSettingsDestination
import com.eldalix.app.account.presentation.destination.AccountSignInSecurityDestination
import com.eldalix.app.account.presentation.destination.AccountWarehouseLocatorDestination
import com.eldalix.app.account.presentation.destination.AddCardScreenDestination
import com.eldalix.app.account.presentation.destination.MainAccountScreenDestination
import com.eldalix.app.account.presentation.destination.MembershipDetailDestination
import com.eldalix.app.account.presentation.destination.ScanCardScreenDestination
import com.eldalix.app.account.presentation.destination.SnackBarDestination
import com.eldalix.app.account.presentation.destination.appsettings.AppSettingsDetailsDestination
import com.eldalix.app.common.navigation.OrdersWebViewDestination
import com.eldalix.app.common.navigation.WalletWebViewDestination
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.dmc.presentation.destination.PaymentErrorScreenDestination
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.settings.AppSettingsRegionDestination
import com.eldalix.app.settings.RegionProvinceDestination
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import java.net.URI
import java.net.URISyntaxException

object AccountUtil {

    @Composable
    fun getTitleResForRoute(route: String?, arguments: Bundle?): String {
        // Stays empty when no branch matches, so a null or unknown route yields an empty title.
        var title = ""
        val context = LocalContext.current
        // Prefix checks come first because these routes have their arguments appended to the base
        // route, so an exact comparison would miss them.
        if (route?.startsWith(WebViewDestination.route) == true) {
            val url = arguments?.getString("url")
            // A web view whose url argument contains executive-rewards shows the rewards title and
            // ignores any title passed in.
            title = if (url?.contains("executive-rewards") == true) {
                stringResource(R.string.DigitalMembership_Rewards_Bar_Title)
            } else {
                // Titles travel URL-encoded inside the route, so they are decoded here, and a
                // missing argument decodes to an empty string.
                Uri.decode(arguments?.getString("title") ?: "")
            }
        } else if (route?.startsWith(AppSettingsDetailsDestination.route) == true) {
            title = Uri.decode(arguments?.getString("title") ?: "")
        } else if (route?.startsWith(ShoppingListsDestination.route) == true) {
            title = Uri.decode(arguments?.getString("listName") ?: "")
        } else if (route?.startsWith("WalletWebViewScreen") == true) {
            title = Uri.decode(arguments?.getString("title") ?: "")
        } else if (route?.startsWith(OrdersWebViewDestination.INSTANCE.route) == true) {
            title = Uri.decode(arguments?.getString("title") ?: "")
        } else if (route?.startsWith(WalletWebViewDestination.INSTANCE.route) == true) {
            title = Uri.decode(arguments?.getString("title") ?: "")
        } else {
            // The remaining routes are compared exactly, except the licenses route, whose prefix
            // test also accepts forms with arguments. The first matching branch wins.
            when {
                route == PaymentErrorScreenDestination.route -> title = stringResource(R.string.costco_wallet)
                route == MainAccountScreenDestination.route -> title = stringResource(R.string.account)
                route == MembershipDetailDestination.route -> title = stringResource(R.string.DigitalMembership_Membership_Details)
                route == "WalletSettingsScreen" -> title = stringResource(R.string.costco_wallet_settings_text)
                route == AddCardScreenDestination.route -> title = stringResource(R.string.add_shop_card)
                route == ScanCardScreenDestination.route -> title = stringResource(R.string.add_shop_card)
                route == AccountSettingsDestination.route -> title = stringResource(R.string.Settings_Title)
                // Both the region screen and the province screen show the same region title.
                route == AppSettingsRegionDestination.route || route == RegionProvinceDestination.route -> title = stringResource(R.string.Settings_Region)
                route == AccountRewardsDestination.route -> title =
                    stringResource(R.string.DigitalMembership_Rewards_Bar_Title)

                route == AccountSavingsDestination.route -> title = stringResource(R.string.savings_title)
                route == AccountCreatePasskeyDestination.route -> title = stringResource(R.string.passkeys)
                route == AccountInboxDestination.route -> title = stringResource(R.string.Inbox_Title)
                // This branch and the next assign nothing, so these screens keep the empty
                // starting title.
                route == AccountWarehouseLocatorDestination.route -> ""
                route == SnackBarDestination.route -> ""
                route?.startsWith(AccountLicensesDestination.route) == true -> title = stringResource(R.string.business_title)
                route == AccountSignInSecurityDestination.route -> title =
                    stringResource(R.string.signin_security)

                route == AccountFeedbackDestination.route -> title = stringResource(R.string.OpinionLab_Title)
                route == ShoppingLandingListsDestination.route -> title = stringResource(R.string.Settings_List)
                route == ShoppingAddListDestination.route -> title = stringResource(R.string.ShoppingList_AddListTitle)
            }
        }
        return title
    }

    /**
     * Builds the back handler without running it. The route is read once here, so the returned
     * lambda keeps acting for that route even if navigation moves on before it is invoked.
     */
    fun getOnBackClickForRoute(
        route: String?,
        navController: NavController,
        viewModel: RegionSettingsViewModel,
        dmcWalletCardsViewModel: DmcWalletCardsViewModel,
        membershipCardData: CoreDigitalCardType
    ): () -> Unit {
        return when {
            route?.startsWith(WebViewDestination.route) == true -> {
                {
                    navController.popBackStack()
                }
            }

            route == RegionProvinceDestination.route -> {
                {
                    // handleNoThanks runs before the pop, while the province screen is still on
                    // the back stack.
                    viewModel.handleNoThanks()
                    navController.popBackStack()
                }
            }

            // The literal WalletWebViewScreen prefix and the wallet destination route lead to the
            // same action as the add-card screen.
            route?.startsWith("WalletWebViewScreen") == true || route?.startsWith(
                WalletWebViewDestination.INSTANCE.route
            ) == true || route == AddCardScreenDestination.route -> {
                {
                    // Reloads wallet preferences for the passed membership card before popping.
                    dmcWalletCardsViewModel.loadWalletPreferencesSilently(
                        membershipCardData
                    )
                    navController.popBackStack()
                }
            }

            else -> {
                {
                    // Any other route, including null, simply pops one entry.
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * When isBrighter is true, brightness is raised to 1.0 if isGen30Or50 is true and to 0.8
     * otherwise. When isBrighter is false, brightness returns to the system setting. A null
     * activity makes the call do nothing.
     */
    fun setBrightness(activity: Activity?, isBrighter: Boolean, isGen30Or50: Boolean = false) {
        activity?.run {
            val layoutParams = window.attributes
            if (isBrighter) {
                layoutParams.screenBrightness =
                    if (isGen30Or50) 1.0f else 0.8f
            } else {
                // Set default system brightness
                layoutParams.screenBrightness = LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
            // Writing the params back is what applies them to the window; changing the fetched
            // object alone does not trigger an update.
            window.attributes = layoutParams
        }
    }

    object BuildConfigWrapper {
        fun isDebug(): Boolean {
            return false
        }
    }

    @Throws(URISyntaxException::class)
    fun splitURL(url: String?): String {
        var finalURL = ""
        if (url.isNullOrEmpty().not()) {
            url?.let {
                val uri = URI(url)
                finalURL =
                    uri.path + "${if (uri.query != null) "?" + uri.query else ""}"
            }
        }
        return finalURL
    }
}
