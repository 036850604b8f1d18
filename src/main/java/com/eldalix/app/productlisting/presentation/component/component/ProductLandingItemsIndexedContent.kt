/*
 * Renders one row of a product search or landing list by picking a composable for the item at a
 * given index. The class holds every dependency that rows need, so one instance can be invoked for
 * each index of a lazy list with the same shared state. Search items are split by their item type
 * into SDUI, travel, Criteo banner and standard product rows, and all but SDUI rows get a
 * layout-position callback that feeds visibility beacons. Top-level SDUI components go straight to
 * the shared SDUI renderer, and any other model type draws nothing.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productslider.CriteoShowcaseImageComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.SearchItem
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.SearchTravelItem
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Constructor values are fixed for the instance's lifetime, while the State, MutableState and
 * MutableStateFlow values are shared with the caller. Rows read them on recomposition and write
 * click events, web-view navigation and layout bounds back through them.
 */
internal class ProductLandingItemsIndexedContent(
    private val items: List<ScreenComponentModel>,
    private val isRedesignedSearchResultBarEnabled: Boolean,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val context: Context,
    private val filterComponentModel: FilterComponentModel?,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val featureFlagHandler: FeatureFlagHandler,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    private val bottomNavigationBar: State<String?>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val onLocale: () -> Locale,
    private val disclaimerState: DisclaimerSheetState,
    private val favoriteProducts: Map<String, Boolean>,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val boxBounds: MutableState<Rect?>,
    private val containerBounds: MutableState<Rect?>,
    private val warehouseName: String,
    private val descriptionTextColor: String?,
    private val fsaButtonFocusRequester: MutableState<FocusRequester?>,
    private val criteoPageUid: String,
    private val searchTerm: String,
    private val stringsMap: Map<String, String>,
    private val wareHouseConfig: WarehouseConfigHandler,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        // Smart-casts the model once so each branch gets the concrete type. A model that matches
        // neither branch leaves the row empty.
        when (val componentModel = items[i]) {
            is SearchItemComponentModel -> {
                // Skip divider line for index 0 when new search bar is enabled
                if (!(i == 0 && isRedesignedSearchResultBarEnabled)) {
                    // Draws a full-width, 1dp light gray divider above the row. With the
                    // redesigned bar enabled, index 0 is drawn with no divider and index 1 is
                    // still drawn with one. With the bar disabled, every search item, index 0
                    // included, gets a divider.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(dp_1)
                                .background(color = Color.LightGray),
                    )
                }
                // Keyed on the row's item, so a new item gets its own action; derivedStateOf also
                // recomputes when the State values it reads change, such as login or membership.
                // Only the TRAVEL and default branches read productAction.
                val productAction by remember(componentModel) {
                    derivedStateOf {
                        // Builds a provider from the item, login state, membership state and
                        // remote config, then invokes it at once. The provider object is discarded
                        // and only its result is kept as the row's product action.
                        ProductActionProvider(
                            item = componentModel,
                            isLoginState = isLoginState,
                            hasValidMemberShip = hasValidMemberShip,
                            searchRemoteConfigProvider = searchRemoteConfigProvider,
                        )()
                    }
                }
                // Each item type reuses the same divider and productAction set up above. Only
                // CRITEO_BANNER and the default branch wrap their content in a position-tracked
                // Box.
                when (componentModel.itemType) {
                    ItemType.SDUI -> {
                        // If the search item carries no SDUI model, this branch draws nothing
                        // after the divider. Unlike the top-level SDUI branch, it marks the
                        // component as a search result.
                        componentModel.sduiComponentModel?.let { searchSdUiComponentType ->
                            SdUiItemComponent(
                                component = searchSdUiComponentType,
                                filterModel = filterComponentModel,
                                onUiClickEventState = onUiClickEventState,
                                isLoginState = isLoginState,
                                hasValidMembership = hasValidMemberShip,
                                beaconHandler = beaconHandler,
                                featureFlagHandler = featureFlagHandler,
                                onClickNetworkEventState = onClickNetworkEventState,
                                bottomNavigationBar = bottomNavigationBar,
                                isNavigatedToWebView = isNavigatedToWebView,
                                onLocale = onLocale,
                                isSearchResult = true,
                                disclaimerSheetState = disclaimerState,
                                favoriteProducts = favoriteProducts,
                            )
                        }
                    }

                    // Travel rows get the derived product action and the click-event flow, with no
                    // visibility callback.
                    ItemType.TRAVEL -> {
                        SearchTravelItem(
                            item = componentModel,
                            productAction = productAction,
                            onUiClickEventState = onUiClickEventState,
                        )
                    }

                    ItemType.CRITEO_BANNER -> {
                        // Layout position callback for Criteo banners
                        val criteoBoxCallback =
                            remember(componentModel, beaconHandler) {
                                // Remembered on the item and beacon handler, so recomposition
                                // reuses one callback until either changes. The handler is given
                                // the shared boxBounds and containerBounds holders, which every
                                // banner row in this list uses.
                                CriteoViewBeaconVisibilityHandler(
                                    boxBoundsDelegate = boxBounds,
                                    containerBoundsDelegate = containerBounds,
                                    item = componentModel,
                                    beaconHandler = beaconHandler,
                                )
                            }

                        // The callback is attached to this Box, so it receives the banner's layout
                        // coordinates each time the Box is positioned. It receives them through
                        // the crash-prevention wrapper, not through onGloballyPositioned directly.
                        Box(
                            modifier = Modifier.onGloballyPositionedCrashPrevention(codeBlock = criteoBoxCallback),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // When the banner has no image model, the Box is still laid out and
                            // tracked but stays empty.
                            componentModel.criteoImageComponentModel?.let { criteoImageComponentModel ->
                                val criteoClickHandler =
                                    remember(componentModel, onUiClickEventState, beaconHandler) {
                                        // Remembered on the item, event flow and beacon handler,
                                        // so the image gets a stable click handler across
                                        // recompositions.
                                        ItemClickAction(
                                            item = componentModel,
                                            onUiClickEventState = onUiClickEventState,
                                            beaconHandler = beaconHandler,
                                        )
                                    }

                                CriteoShowcaseImageComponent(
                                    model = criteoImageComponentModel,
                                    clickHandler = criteoClickHandler,
                                )
                            }
                        }
                    }

                    else -> {
                        // Layout position callback for search items
                        val searchItemCallback =
                            remember(context, componentModel, beaconHandler) {
                                // Standard product rows use a separate visibility handler that
                                // takes the Android context and no bounds holders. It is
                                // remembered on context, item and beacon handler.
                                CriteoItemVisibilityBeaconHandler(
                                    context = context,
                                    item = componentModel,
                                    beaconHandler = beaconHandler,
                                )
                            }

                        Box(
                            modifier = Modifier.onGloballyPositionedCrashPrevention(codeBlock = searchItemCallback),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Focus is never requested for these rows, because isFocusRequested is
                            // hardcoded false. The product action comes from the derived state
                            // above, so login or membership changes redraw the row. wrapWidth is
                            // read from the feature flag on every composition of the row.
                            SearchItem(
                                warehouseName = warehouseName,
                                item = componentModel,
                                onClickNetworkEventState = onClickNetworkEventState,
                                onUiClickEventState = onUiClickEventState,
                                isLoginState = isLoginState,
                                isFocusRequested = false,
                                hasValidMemberShip = hasValidMemberShip,
                                productAction = productAction,
                                beaconHandler = beaconHandler,
                                subtitle = descriptionTextColor,
                                onLocale = onLocale,
                                fsaButtonFocusRequester = fsaButtonFocusRequester as MutableState<FocusRequester>,
                                pageUid = criteoPageUid,
                                searchTerm = searchTerm,
                                stringsMap = stringsMap,
                                wareHouseConfig = wareHouseConfig,
                                disclaimerSheetState = disclaimerState,
                                favoriteProducts = favoriteProducts,
                                wrapWidth =
                                    featureFlagHandler.isProductCarouselSaveToListEnabled(),
                            )
                        }
                    }
                }
            }

            is SdUiComponentType -> {
                // Top-level SDUI components, such as those placed between search results, use the
                // same renderer as the nested SDUI case. Here isSearchResult is left out, so the
                // renderer's default applies.
                SdUiItemComponent(
                    component = componentModel,
                    filterModel = filterComponentModel,
                    onUiClickEventState = onUiClickEventState,
                    isLoginState = isLoginState,
                    hasValidMembership = hasValidMemberShip,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    onClickNetworkEventState = onClickNetworkEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                    disclaimerSheetState = disclaimerState,
                    favoriteProducts = favoriteProducts,
                )
            }
        }
    }
}
