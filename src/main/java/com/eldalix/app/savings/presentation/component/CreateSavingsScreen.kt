/*
 * Hosts the savings area as a nested navigation graph, with the offer list as the start screen and
 * the region and province pickers as the other destinations. One RegionSettingsViewModel is passed
 * to all three, so a region chosen in the pickers shows up in the offer list.
 * SavingsOfferComponent collects the region and connectivity state and shows either the scrollable
 * offers or an offline view. Offer clicks go to the product page when the item has a link and a
 * non-empty URL. Otherwise navigateBasedOnOfferClick reports the click and chooses the warehouse
 * screen, the online-offers web view or the item's own URL.
 */
package com.eldalix.app.savings.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.eldalix.app.core.navigation.composable
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.savings.presentation.SavingsNavigation
import com.eldalix.app.savings.presentation.destination.SavingsOfferDestination
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.settings.AppSettingsRegionDestination
import com.eldalix.app.settings.RegionProvinceDestination
import com.eldalix.app.settings.presentation.component.RegionProvinceScreen
import com.eldalix.app.settings.presentation.component.RegionSettingsScreen
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel

@Composable
fun CreateSavingsScreen(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    viewModel: SavingsOfferViewModel,
    goToRegionActivity: () -> Unit,
    goToWareHouseActivity: (warehousePageView: String, navigationItemUrl: String?) -> Unit,
    navigateToPDP: (navigationItemUrl: String, title: String?) -> Unit,
    goToChildWebViewFragment: (navigationItemUrl: String, title: String?) -> Unit,
    tryToAskReview: () -> Unit,
    navigateToNativeSearch: (searchQuery: Map<String, String>) -> Unit,
    savingsNavigation: SavingsNavigation,
    goToOffersFragment: (navigationItemUrl: String?, title: String?) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    regionSettingsViewModel: RegionSettingsViewModel,
) {
    // Keyed on Unit, so the page-load report runs once each time this screen enters composition,
    // not on every recomposition; leaving and re-entering the composition reports again.
    LaunchedEffect(Unit) {
        viewModel.reportSavingsPageLoad()
    }

    // The same navController is handed to the region screens so they can move within this graph,
    // for example from the region list to the province list.
    NavHost(
        navController = navController,
        startDestination = SavingsOfferDestination.route,
        modifier = modifier
    ) {
        composable(destination = SavingsOfferDestination) {
            // The web-view callback is wrapped so a null title becomes "Savings"; a click whose
            // label is null therefore opens the web view titled "Savings".
            SavingsOfferComponent(
                viewModel,
                { url, title -> goToChildWebViewFragment(url, title ?: "Savings") },
                goToRegionActivity,
                goToWareHouseActivity,
                tryToAskReview,
                navigateToNativeSearch,
                savingsNavigation,
                goToOffersFragment,
                navigateToPDP,
                regionSettingsViewModel
            )
        }

        // Shares the regionSettingsViewModel instance with the offer list, which is why a change
        // made here reaches displayRegion as collected in SavingsOfferComponent.
        composable(destination = AppSettingsRegionDestination) {
            RegionSettingsScreen(
                navController = navController,
                regionSettingsViewModel = regionSettingsViewModel,
                searchActivityResultLauncher = searchActivityResultLauncher,
                label = "Account",
            )
        }

        // Canada chosen on the region screen opens its province list (RegionSettingsScreen).
        composable(destination = RegionProvinceDestination) {
            RegionProvinceScreen(navController, regionSettingsViewModel)
        }
    }
}

@SuppressLint(
    "StateFlowValueCalledInComposition",
    "CoroutineCreationDuringComposition"
)
        /**
         * Displays the Savings Offer screen.
         *
         * This component is responsible for rendering the savings offers screen in the app.
         * It utilizes the provided callbacks to handle user interactions.
         *
         * @param model The ViewModel managing the state and business logic for the savings offer screen.
         * @param goToChildWebViewFragment Callback to navigate to a child WebView fragment with a given offer link and title.
         * @param goToRegionActivity Callback to navigate to a region activity.
         * @param goToWareHouseActivity Callback to navigate to the warehouse activity with the given offer.
         * @param tryToAskReview Callback to attempt to prompt the user for a review.
         * @param navigateToNativeSearch Callback to navigate to the native search with a given search query.
         */
        @Composable
        private fun SavingsOfferComponent(
            model: SavingsOfferViewModel,
            goToChildWebViewFragment: (navigationItemUrl: String, title: String?) -> Unit,
            goToRegionActivity: () -> Unit,
            goToWareHouseActivity: (warehousePageView: String, navigationItemUrl: String?) -> Unit,
            tryToAskReview: () -> Unit,
            navigateToNativeSearch: (searchQuery: Map<String, String>) -> Unit,
            navigation: SavingsNavigation,
            goToOffersFragment: (navigationItemUrl: String?, title: String?) -> Unit,
            navigateToPDP: (navigationItemUrl: String, title: String?) -> Unit,
            regionSettingsViewModel: RegionSettingsViewModel,
        ) {
            val configuration = LocalConfiguration.current
            val mContext = LocalContext.current
            val scrollState = rememberScrollState()

            // Both flows are collected only while the lifecycle is at least STARTED. The State
            // objects themselves, not their values, are passed down, so child components read the
            // current value when they recompose.
            val selectedRegion =
                regionSettingsViewModel.displayRegion.collectAsStateWithLifecycle()
            val isNetworkAvailable: State<Boolean> = model.isInternetAvailable().collectAsStateWithLifecycle()

            val isLandscape = Configuration.ORIENTATION_LANDSCAPE == configuration.orientation

            // The effect is in composition only while a scroll is in progress. When the scroll
            // stops, the branch drops out, the effect is disposed and onDispose calls
            // tryToAskReview. A review attempt thus follows the end of each scroll, and also
            // happens if the screen leaves composition mid-scroll.
            if (scrollState.isScrollInProgress) {
                DisposableEffect(Unit) {
                    onDispose { tryToAskReview() }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(PalletColor.gray95),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading the value here swaps the whole offer column for the offline view
                // whenever connectivity is reported as lost. The scroll state is remembered above
                // this branch, so it is kept across the swap.
                if (isNetworkAvailable.value) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxSize()
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Box(contentAlignment = Alignment.TopStart) {
                            RegionSettingComponent(
                                context = mContext,
                                region = selectedRegion
                            ) {
                                model.reportRegionSettingsClick()
                                goToRegionActivity()
                            }
                        }
                        // In landscape the gap between the region row and the offers is removed to
                        // save vertical space.
                        Spacer(modifier = Modifier.height(if (isLandscape) 0.dp else 8.dp))
                        Box(contentAlignment = Alignment.TopStart) {
                            // The click lambda gets the item's URL, id, label, position, layout
                            // flag and link flag. With hasLink true and URL "/p/1", the product
                            // page opens with the label, or "" if the label is null. With hasLink
                            // true but URL "", the click falls through to
                            // navigateBasedOnOfferClick, where the empty URL selects the
                            // online-offers page. A null position becomes 0 and a null layout flag
                            // becomes false.
                            ListOfferComponent(
                                model,
                                selectedRegion,
                                navigateToNativeSearch,
                                navigation,
                                goToOffersFragment,
                            ) { navigationItemUrl, navigationItemUserInterface, string, position, isLrpLayout, hasLink ->
                                if (hasLink && !navigationItemUrl.isNullOrEmpty()) {
                                    navigateToPDP(navigationItemUrl, string.orEmpty())
                                } else
                                    navigateBasedOnOfferClick(
                                        model = model,
                                        label = string,
                                        position = position ?: 0,
                                        url = navigationItemUrl,
                                        isLink = isLrpLayout == true,
                                        goToWareHouseActivity = goToWareHouseActivity,
                                        id = navigationItemUserInterface.orEmpty(),
                                        goToChildWebViewFragment = goToChildWebViewFragment
                                    )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                } else {
                    InternetNotAvailable()
                }
            }

        }

/**
 * Reports the offer click and then marks the warehouse savings task complete before any navigation
 * runs. Both calls happen whichever destination is chosen.
 */
private fun navigateBasedOnOfferClick(
    model: SavingsOfferViewModel,
    label: String?,
    position: Int,
    url: String?,
    isLink: Boolean,
    goToWareHouseActivity: (warehousePageView: String, navigationItemUrl: String?) -> Unit,
    id: String,
    goToChildWebViewFragment: (navigationItemUrl: String, title: String?) -> Unit
) {
    val navigationItemUrl = url
    // A null label is reported as "", while the unchanged label, possibly null, is passed on as
    // the web-view title.
    model.reportSavingsOfferClick(label.orEmpty(), position, isLink)
    model.warehouseSavingsTaskCompleted()
    when {
        // A null URL means the offer has no web destination, so the warehouse screen opens with
        // the item id and an empty URL.
        navigationItemUrl == null -> {
            goToWareHouseActivity(id, "")
        }

        // An empty URL, unlike null, opens the web view on the URL the model supplies for online
        // offers, titled with the offer's label.
        navigationItemUrl == "" -> {
            goToChildWebViewFragment(
                model.getNavigationItemUrlFromOnlineOffers(),
                label
            )
        }

        else -> {
            // Any other URL is opened as given in the child web view.
            goToChildWebViewFragment(navigationItemUrl, label)
        }
    }
}
