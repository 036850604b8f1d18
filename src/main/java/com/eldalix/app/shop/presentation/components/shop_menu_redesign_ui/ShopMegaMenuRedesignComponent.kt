/*
 * Builds the redesigned shop menu: a scrolling column of server-driven components above and below
 * a department list with a list/grid toggle in its header. A disclaimer bottom sheet is composed
 * first, and its state is shared with the top components. The column is built only when the
 * featured-services state is Ready; any other state leaves only the sheet wrapper on screen. All
 * server-driven items share one feature-flag handler and two remembered mutable states that they
 * read and write.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerBottomSheetWrapperComposable
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.rememberDisclaimerState
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.shop.domain.usecase.UiState
import com.eldalix.app.shop.presentation.ShopMenuBeaconHandlerImpl
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24

@Composable
internal fun ShopMegaMenuRedesignComponent(
    viewModel: ShopViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel,
    isGridView: Boolean,
    allDepartmentList: List<Department>,
    favoriteProducts: Map<String, Boolean>
) {
    // The remembered sheet state is the link between the sheet wrapper below and the top
    // components that open it.
    val disclaimerState = rememberDisclaimerState()
    // This is composed outside the Ready check, so the sheet exists even while the featured
    // services are still loading. With no click-event state given, the fallback lambda reports the
    // fulfillment info icon click instead.
    DisclaimerBottomSheetWrapperComposable(
        state = disclaimerState,
        onUiClickEventState = null,
        reportAnalyticsWhenEventStateUnavailable = {
            viewModel.reportFulfillmentInfoIconClick()
        }
    )
    val state by viewModel.featuredServicesUiState.collectAsState()
    // For any state other than Ready, the column is skipped entirely.
    if (state is UiState.Ready) {
        // The casts are needed because the delegated state property cannot be smart-cast after the
        // type check.
        val topComponents = (state as UiState.Ready).featuredServices.topComponents
        val bottomComponents = (state as UiState.Ready).featuredServices.bottomComponents
        // This is rebuilt on each recomposition of this branch and is shared by every top and
        // bottom item.
        val featureFlagHandler = ShopViewModel.FeatureFlagHandlerImpl(viewModel)
        // These two states are remembered inside the Ready branch. If the state leaves Ready and
        // later returns, they restart at false and empty. Every item gets the same instances, so a
        // write from one item is seen by all of them.
        val showExploreAll = remember { mutableStateOf(false) }
        val modalLabel = remember { mutableStateOf("") }
        LazyColumn {
            // When there are no top components, a single placeholder takes the place of the spacer
            // and the top items.
            if (topComponents.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
                // The list is indexed by position, so indices always fall between zero and size
                // minus one. For example, three components yield indices 0, 1 and 2.
                items(topComponents.size) { index ->
                    val component = topComponents[index]
                    // Each item gets a fresh beacon handler and its own login-state collection. It
                    // also gets a membership check that uses the current context.
                    SdUiItemComponent(
                        beaconHandler = ShopMenuBeaconHandlerImpl(),
                        component = component,
                        onUiClickEventState = viewModel.onUiClickEventState,
                        isLoginState = viewModel.loggedInFlow.collectAsState(),
                        hasValidMembership = viewModel.hasValidMembership(LocalContext.current),
                        onClickNetworkEventState = viewModel.onClickNetworkEventState,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = showExploreAll,
                        bottomNavigationBar = modalLabel,
                        onLocale = { viewModel.currentLocale },
                        disclaimerSheetState = disclaimerState,
                        favoriteProducts = favoriteProducts
                    )
                }
            } else {
                item {
                    NoShopContentTopComponent()
                }
            }

            // The department list is always a single item that sits between the top and bottom
            // sections, whatever those sections contain.
            item {
                // The header is passed as a slot, so the department component decides where it
                // appears. The current grid flag is passed both to the toggle and to the list.
                AllDepartmentListRedesignComponent(
                    list = allDepartmentList,
                    viewModel = viewModel,
                    navController = navController,
                    shopNavigationEventListener = shopNavigationEventListener,
                    subDepartmentViewModel = subDepartmentViewModel,
                    renderShopByCategoryHeader = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The title looks up a strings-map entry and calls toString on the
                            // result. If the key is missing, the null result renders as the
                            // literal text null.
                            Text(
                                text = viewModel.stringsMap["shop_by_category"].toString(),
                                modifier =
                                    Modifier
                                        .semantics {
                                            // Marks the title as a heading, so accessibility
                                            // services can navigate to it.
                                            heading()
                                        }
                                        .weight(weight = 1f),
                                style = TextStyle(
                                    color = PalletColor.gray20,
                                    fontSize = sp_18,
                                    fontWeight = PalletFontWeight.bold,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = sp_24,
                                    textAlign = TextAlign.Start
                                )
                            )
                            // The weighted title takes all the remaining width, so this row only
                            // wraps the toggle at the end.
                            Row(
                                modifier =
                                    Modifier
                                        .wrapContentWidth(
                                            align = Alignment.End
                                        ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This composable holds no toggle state of its own. The displayed
                                // mode comes from isGridView, which the caller supplies.
                                ListGridSegmentedButton(isGridView, viewModel) { isChecked ->
                                    viewModel.reportToggleSelectionEvent(
                                        "GridView", if (isChecked) "On" else "Off"
                                    )
                                    // The analytics event is sent before the new state is saved.
                                    // For example, checking the toggle reports GridView On and
                                    // then saves true.
                                    viewModel.saveToggleState(isChecked)
                                }
                            }
                        }
                    },
                    isGridView = isGridView
                )
            }

            // Unlike the top section, an empty bottom list renders nothing in its place.
            if (bottomComponents.isNotEmpty()) {
                items(bottomComponents.size) { index ->
                    val component = bottomComponents[index]
                    // Bottom items add 16 of bottom padding each to space them apart.
                    SdUiItemComponent(
                        modifier = Modifier.padding(bottom = dp_16),
                        beaconHandler = ShopMenuBeaconHandlerImpl(),
                        component = component,
                        onUiClickEventState = viewModel.onUiClickEventState,
                        isLoginState = viewModel.loggedInFlow.collectAsState(),
                        hasValidMembership = viewModel.hasValidMembership(LocalContext.current),
                        onClickNetworkEventState = viewModel.onClickNetworkEventState,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = showExploreAll,
                        bottomNavigationBar = modalLabel,
                        onLocale = { viewModel.currentLocale },
                        favoriteProducts = favoriteProducts
                    )
                }
            }
        }
    }
}
