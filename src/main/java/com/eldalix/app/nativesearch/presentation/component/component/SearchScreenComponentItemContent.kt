/*
 * Renders one row of a lazy search results list, choosing what to draw from the runtime type of
 * the entry at a given index. The class holds every dependency a row needs, so the list only has
 * to call its invoke operator with the item scope and the index. Search item entries get a
 * separator and a cached product action derived from login, membership and remote config state.
 * They are then drawn as an SDUI, travel, Criteo banner or default product composable, and banner
 * and default rows also attach a layout observer that reports to the beacon handler. Plain SDUI
 * entries skip all of that and are drawn directly.
 */
package com.eldalix.app.nativesearch.presentation.component.component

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
 * Content of each `itemsIndexed` entry in `SearchScreenComponent`.
 * A [SearchItemComponentModel] gets a divider (except the first entry) and is
 * drawn per [ItemType] (SDUI, travel, Criteo banner, default product);
 * an [SdUiComponentType] is drawn directly as an SDUI item.
 */
internal class SearchScreenComponentItemContent(
    private val items: List<ScreenComponentModel>,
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
    private val canPlayVideo: MutableState<Boolean>,
    private val sharedDisclaimerState: DisclaimerSheetState,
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
    /**
     * Runs inside a lazy list item block, so the composables below recompose when any State they
     * read changes, such as login or membership.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must lie within items or the lookup throws; the lazy list takes its index range
        // from this same list.
        val item = items[index]

        // Entries that are neither a search item nor an SDUI component fail both checks and draw
        // nothing.
        if (item is SearchItemComponentModel) {
            // The separator depends only on position, not on the type of the previous entry. For
            // items [SDUI banner, product, product], index 0 draws no line while indexes 1 and 2
            // each draw one, so a product right after an SDUI entry still gets a separator.
            if (index != 0) {
                // A full-width, one-unit-high light gray strip serves as the divider drawn above
                // the row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dp_1)
                        .background(Color.LightGray),
                )
            }

            // Keyed on the item and its inputs so a different item at this slot gets a fresh
            // derived state. derivedStateOf reruns the calculation only when a
            // State it read last time changes, such as login or membership.
            val productAction = remember(item, isLoginState, hasValidMemberShip, searchRemoteConfigProvider) {
                // ProductActionProvider is passed in as the calculation itself, so whichever State
                // objects it reads while computing become the dependencies that derivedStateOf
                // tracks.
                derivedStateOf(
                    ProductActionProvider(
                        item, isLoginState, hasValidMemberShip, searchRemoteConfigProvider
                    )
                )
            }

            // Only the travel and default branches read productAction.value, so the derived
            // calculation runs only for those rows.
            when (item.itemType) {
                ItemType.SDUI -> {
                    // When the SDUI model is null, the row shows only its divider (if index is not
                    // 0) and no content.
                    item.sduiComponentModel?.let {
                        // isSearchResult is set to true here, unlike the direct SDUI path at the
                        // bottom, to mark this component as sitting inside search results.
                        SdUiItemComponent(
                            component = it,
                            filterModel = filterComponentModel,
                            onUiClickEventState = onUiClickEventState,
                            onClickNetworkEventState = onClickNetworkEventState,
                            onLocale = onLocale,
                            isSearchResult = true,
                            isLoginState = isLoginState,
                            hasValidMembership = hasValidMemberShip,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            bottomNavigationBar = bottomNavigationBar,
                            isNavigatedToWebView = isNavigatedToWebView,
                            disclaimerSheetState = sharedDisclaimerState,
                            favoriteProducts = favoriteProducts,
                        )
                    }
                }

                // Travel rows receive the current product action value and only the UI click flow,
                // not the network event flow or the beacon handler.
                ItemType.TRAVEL -> {
                    SearchTravelItem(
                        item = item,
                        productAction = productAction.value,
                        onUiClickEventState = onUiClickEventState,
                    )
                }

                ItemType.CRITEO_BANNER -> {
                    // The observer survives recompositions and is rebuilt only when the item or
                    // the beacon handler changes, so each banner keeps a single listener for its
                    // layout callbacks.
                    val boxBoundsListener = remember(item, beaconHandler) {
                        ItemVisibilityObserver(boxBounds, containerBounds, item, beaconHandler)
                    }

                    // The observer is attached to this wrapper box, so it still receives layout
                    // callbacks for the banner slot even when the image model is null and nothing
                    // is drawn inside.
                    Box(
                        modifier = Modifier.onGloballyPositionedCrashPrevention(
                            codeBlock = boxBoundsListener,
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        item.criteoImageComponentModel?.let {
                            // Remembering the click handler keeps the same instance across
                            // recompositions instead of building a new one on every pass, and it
                            // is rebuilt only when the item, click flow or beacon handler changes.
                            val criteoClick = remember(item, onUiClickEventState, beaconHandler) {
                                ProductClickAction(item, onUiClickEventState, beaconHandler)
                            }
                            CriteoShowcaseImageComponent(
                                model = it,
                                clickHandler = criteoClick,
                            )
                        }
                    }
                }

                else -> {
                    // Keyed on context as well as item and beacon handler, so a different context
                    // or a different item creates a fresh viewability observer.
                    val contextBoundsListener = remember(context, item, beaconHandler) {
                        ViewableItemObserver(context, item, beaconHandler)
                    }
                    Box(
                        modifier = Modifier.onGloballyPositionedCrashPrevention(
                            codeBlock = contextBoundsListener,
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The flag is read again on every composition of the row, and its value
                        // decides wrapWidth for the product composable.
                        val productCarouselSaveToListEnabled =
                            featureFlagHandler.isProductCarouselSaveToListEnabled()
                        // Focus is never requested for rows drawn here, and every default row
                        // receives the same fsaButtonFocusRequester holder from this instance.
                        SearchItem(
                            warehouseName = warehouseName,
                            item = item,
                            onClickNetworkEventState = onClickNetworkEventState,
                            onUiClickEventState = onUiClickEventState,
                            isLoginState = isLoginState,
                            isFocusRequested = false,
                            hasValidMemberShip = hasValidMemberShip,
                            productAction = productAction.value,
                            beaconHandler = beaconHandler,
                            subtitle = descriptionTextColor,
                            onLocale = onLocale,
                            fsaButtonFocusRequester = fsaButtonFocusRequester as MutableState<FocusRequester>,
                            pageUid = criteoPageUid,
                            searchTerm = searchTerm,
                            stringsMap = stringsMap,
                            wareHouseConfig = wareHouseConfig,
                            disclaimerSheetState = sharedDisclaimerState,
                            favoriteProducts = favoriteProducts,
                            wrapWidth = productCarouselSaveToListEnabled,
                        )
                    }
                }
            }
        } else if (item is SdUiComponentType) {
            // Top-level SDUI entries get no divider and no product action, and nextComponent is
            // passed as null, so no following component is supplied to this one.
            SdUiItemComponent(
                component = item,
                nextComponent = null,
                filterModel = filterComponentModel,
                onUiClickEventState = onUiClickEventState,
                onClickNetworkEventState = onClickNetworkEventState,
                onLocale = onLocale,
                isLoginState = isLoginState,
                hasValidMembership = hasValidMemberShip,
                beaconHandler = beaconHandler,
                featureFlagHandler = featureFlagHandler,
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
                disclaimerSheetState = sharedDisclaimerState,
                favoriteProducts = favoriteProducts,
            )
        }
    }
}
