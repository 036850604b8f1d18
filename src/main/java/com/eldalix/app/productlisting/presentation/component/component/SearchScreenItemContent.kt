/*
 * Renders the rows of a lazy search-results list from a list of screen component models, plus a
 * footer that loads more results. Content(index) renders one row. A SearchItemComponentModel gets
 * a gray divider and is then routed by its itemType to a server-driven, travel, Criteo banner or
 * standard search item composable. An SdUiComponentType goes straight to SdUiItemComponent. invoke
 * renders the footer: a spinner while the shared load-more flag on ProductListingUseCaseImpl is
 * set, otherwise a load-more button. The click and network MutableStateFlows, the login and
 * membership states and the beacon handler are passed down unchanged, so child components report
 * events through the same shared flows the screen collects.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.domain.ProductListingUseCaseImpl
import com.eldalix.app.sdui.presentation.component.loadMoreCTA.LoadMoreCTA
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.ui.theme.GRAY_300
import com.eldalix.app.ui.theme.dp_32
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productslider.CriteoShowcaseImageComponent
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.SearchItem
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.SearchTravelItem
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.theme.dp_1

/**
 * Holds every dependency a row needs, so one instance can serve both the footer and each indexed
 * row. items is indexed directly by Content, so any index it receives must be within items'
 * bounds.
 */
class SearchScreenItemContent(
    private val items: List<ScreenComponentModel>,
    private val onUiClickEventState: MutableStateFlow<UiClickEvents?>,
    private val filterComponentModel: FilterComponentModel,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val featureFlagHandler: FeatureFlagHandler,
    private val maxHeightRowHandler: MaxHeightRowHandler,
    private val onClickNetworkEventState: MutableStateFlow<ApiCallerEvents?>,
    private val bottomNavigationBar: State<@Composable (() -> Unit)?>,
    private val isNavigatedToWebView: MutableState<Boolean?>,
    private val onLocale: () -> Unit,
    private val boxBounds: MutableState<Rect?>,
    private val containerBounds: MutableState<Rect?>,
    private val context: Context,
    private val warehouseName: String,
    private val descriptionTextColor: String,
    private val fsaButtonFocusRequester: MutableState<FocusRequester?>,
    private val criteoPageUid: String,
    private val searchTerm: String,
    private val stringsMap: Map<String, String?>,
    private val wareHouseConfig: WarehouseConfigHandler?
) {
    /**
     * Footer composable for the lazy list, called as an extension on LazyItemScope so it can be
     * placed with item { } inside the list.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The string is resolved here in composition because stringResource is composable and
        // cannot be called inside the non-composable semantics block below.
        val progressbar = stringResource(R.string.ally_progressbar)
        // The flag is read through the class name, so it is shared by every screen using
        // ProductListingUseCaseImpl rather than held per instance; while it is true the button is
        // replaced by a spinner so the user cannot trigger a second fetch.
        if (ProductListingUseCaseImpl.isLoadMoreProcessingState.value) {
            //loadmore button clicked
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GRAY_300)
                    .padding(
                        vertical = 25.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The inner box carries the accessibility description and fixes the spinner to
                // dp_32, centered inside the full-width gray strip with 25dp of vertical padding.
                Box(
                    modifier = Modifier.semantics { contentDescription = progressbar }
                        .size(
                            dp_32
                        ).align(
                            Alignment.Center
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // No progress value is passed, so the indicator is indeterminate and spins
                    // until the flag above is cleared and the footer recomposes.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(
                                dp_32
                            )
                        ,
                        color = COLOR_PRIMARY
                    )
                }
            }
        } else {
            // The lambda runs only when the button is clicked; it does nothing during composition.
            LoadMoreCTA({
                // Hands the list state, the raw search result, the network event flow and the
                // scroll position values to the fetch, so the list can be restored to a position
                // after more results arrive.
                fetchMoreSearchResults(
                    lazyListState = lazyListState,
                    rawSearchResult = rawSearchResult,
                    onClickNetworkEventState = onClickNetworkEventState,
                    scrollToIndex = scrollToIndex,
                    shouldScrollToPosition = shouldScrollToPosition,
                    scrollToOffset = scrollToOffset
                )
            })
        }
    }

    /**
     * Renders the row at index. Items that are neither SearchItemComponentModel nor
     * SdUiComponentType fall through the when and render nothing.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        when (val item = items[index]) {
            is SearchItemComponentModel -> {
                // One dp light-gray separator drawn above every search item row, whatever its
                // itemType, including SDUI rows whose model turns out to be null.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dp_1)
                        .background(Color.LightGray)
                )
                // Keyed on item, so the cached calculation is kept across recompositions of the
                // same row and rebuilt when the row shows a different item.
                val productAction = remember(item) {
                    // derivedStateOf re-runs the calculation only when snapshot state read inside
                    // it changes, and readers recompose only when the result changes.
                    derivedStateOf {
                        // Receives the State objects themselves rather than their values, so the
                        // calculation itself chooses which login and membership values it reads.
                        ProductActionCalculation(item, isLoginState, hasValidMemberShip)
                    }
                }
                // Every branch except SDUI consumes productAction.value; the CRITEO_BANNER branch
                // neither reads it nor passes it on.
                when (item.itemType) {

                    // A search item can wrap a server-driven component; it is drawn full width
                    // here, unlike the direct SdUiComponentType rows below.
                    ItemType.SDUI -> {
                        // If the item carries no SDUI model, only the divider is drawn for this
                        // row.
                        item.sduiComponentModel?.let { model ->
                            SdUiItemComponent(
                                sduiComponentModel = model,
                                filterComponentModel = filterComponentModel,
                                onUiClickEventState = onUiClickEventState,
                                isLoginState = isLoginState,
                                beaconHandler = beaconHandler,
                                featureFlagHandler = featureFlagHandler,
                                maxHeightRowHandler = maxHeightRowHandler,
                                hasValidMemberShip = hasValidMemberShip,
                                onClickNetworkEventState = onClickNetworkEventState,
                                bottomNavigationBar = bottomNavigationBar,
                                isNavigatedToWebView = isNavigatedToWebView,
                                onLocale = onLocale,
                                isFullWidth = true,
                            )
                        }
                    }

                    // Travel items get a lighter composable that takes only the model, the product
                    // action and the click flow.
                    ItemType.TRAVEL -> {
                        SearchTravelItem(
                            searchItemComponentModel = item,
                            productAction = productAction.value,
                            onUiClickEventState = onUiClickEventState
                        )
                    }

                    // Banner placement is reported through BoundsPositionedCallback, which
                    // receives the shared boxBounds and containerBounds states along with the item
                    // and beacon handler.
                    ItemType.CRITEO_BANNER -> {
                        // The positioning callback sits on the wrapper box, so it runs on layout
                        // even when the banner image model is null and the box is empty.
                        Box(
                            modifier = Modifier
                                .onGloballyPositioned(
                                    BoundsPositionedCallback(
                                        boxBounds = boxBounds,
                                        containerBounds = containerBounds,
                                        boxModel = item,
                                        beaconHandler = beaconHandler
                                    )
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The banner image is drawn only when the item carries a Criteo image
                            // model.
                            item.criteoImageComponentModel?.let {
                                // CriteoClickAction is passed as the impression listener and
                                // receives the item, the click flow and the beacon handler.
                                CriteoShowcaseImageComponent(
                                    item =it,
                                    impressionListener = CriteoClickAction(
                                        item = item,
                                        onUiClickEventState = onUiClickEventState,
                                        beaconHandler = beaconHandler
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        // Catch-all for every other itemType value; ContextPositionedCallback
                        // receives the Android context, the item and the beacon handler when the
                        // row is laid out.
                        Box(
                            modifier = Modifier
                                .onGloballyPositioned(
                                    ContextPositionedCallback(context, item, beaconHandler)
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Standard product row; the unnamed false is given in its declared
                            // position among the named arguments, and productAction.value supplies
                            // the cached calculation.
                            SearchItem(
                                warehouseName = warehouseName,
                                item = item,
                                onClickNetworkEventState = onClickNetworkEventState,
                                onUiClickEventState = onUiClickEventState,
                                isLoginState = isLoginState,
                                false,
                                hasValidMemberShip = hasValidMemberShip,
                                productAction = productAction.value,
                                beaconHandler = beaconHandler,
                                descriptionTextColor = descriptionTextColor,
                                onLocale = onLocale,
                                fsaButtonFocusRequester = fsaButtonFocusRequester,
                                criteoPageUid = criteoPageUid,
                                searchTerm = searchTerm,
                                stringsMap = stringsMap,
                                wareHouseConfig = wareHouseConfig
                            )
                        }

                    }
                }
            }

            is SdUiComponentType -> {
                // Top-level SDUI components use the same parameters as the SDUI branch above but
                // omit isFullWidth, so SdUiItemComponent falls back to its default width.
                SdUiItemComponent(
                    sduiComponentModel = item,
                    filterComponentModel = filterComponentModel,
                    onUiClickEventState = onUiClickEventState,
                    isLoginState = isLoginState,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    maxHeightRowHandler = maxHeightRowHandler,
                    hasValidMemberShip = hasValidMemberShip,
                    onClickNetworkEventState = onClickNetworkEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                )
            }
        }
    }
}
