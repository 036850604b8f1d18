/*
 * Builds the vertical content of a search results screen as a LazyColumn builder: the class is
 * invoked with a LazyListScope and appends items to it in a fixed top-to-bottom order. The order
 * is an optional announcement banner, a spacer, the top deals carousel, screen-driven and
 * rule-driven top components, an optional fusion card, the result info bar, the product and ad
 * list, a load-more scroll button, and finally the rule and screen bottom components. Every input
 * is captured once in the constructor, so each invocation renders from the same models and shares
 * the same mutable states and event flows with the child composables. Click, network and beacon
 * events from all children go through the shared onUiClickEventState, onClickNetworkEventState and
 * beaconHandler.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * Implements Function1<LazyListScope, Unit> so an instance can be passed directly as a LazyColumn
 * content lambda. The dirty, dirty1 and dirty2 values are forwarded unchanged under other
 * parameter names, and the pairing differs per child. Most children receive dirty as
 * roundToNextMillion and dirty1 as strings. SearchResultInfoBar instead receives dirty as dirty,
 * dirty1 as strings and dirty2 as roundToNextMillion.
 */
@Suppress("LongParameterList")
internal class SearchScreenComponentLazyColumnContent(
    private val announcementBanner: AnnouncementAdComponentModel?,
    private val topDealForYou: ProductMultiItemCarouselComponentModel?,
    private val sduiComponents: ScreenSdUiComponentModel?,
    private val searchRuleComponentModel: ScreenSdUiComponentModel?,
    private val rawSearchResult: SearchScreenComponentModel,
    private val searchItemWithAdsList: List<ScreenComponentModel>?,
    private val searchResultInfo: SearchResultComponentModel?,
    private val bannerHeightState: MutableState<Float>,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val maxHeightRowHandler: MaxHeightRowHandler,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    private val onLocale: () -> Locale,
    private val dirty: Int,
    private val dirty1: Int,
    private val filterComponentModel: FilterComponentModel,
    private val featureFlagHandler: FeatureFlagHandler,
    private val bottomNavigationBar: State<String>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val stringsMap: Map<String, String>,
    private val sortComponentModel: SortComponentModel,
    private val warehouseName: String,
    private val deliveryCode: StateFlow<String>,
    private val searchFilterState: FilterUiState,
    private val headerState: MutableState<ExplorerHeaderState>,
    private val lazyListState: LazyListState,
    private val filterLabel: String,
    private val xOfYResults: String,
    private val dirty2: Int,
    private val boxBoundsState: MutableState<Rect?>,
    private val containerBoundsState: MutableState<Rect?>,
    private val context: Context,
    private val descriptionTextColor: String,
    private val fsaButtonFocusRequester: MutableState<FocusRequester?>,
    private val criteoPageUid: String,
    private val searchTerm: String,
    private val wareHouseConfig: WarehouseConfigHandler,
    private val scrollToIndexState: MutableState<Int>,
    private val scrollToOffsetState: MutableState<Int>,
    private val shouldScrollToPositionState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    // Each branch below adds zero or more items, and their call order is their on-screen order, so
    // moving a block moves it in the list. Null or empty models skip their block instead of adding
    // an empty slot. The only items that are always added are the spacer and the info bar.
    override fun invoke(
        LazyColumn: LazyListScope,
    ) {
        // Top Announcement Banner
        announcementBanner?.let { banner ->
            LazyColumn.item {
                // Receives the MutableState holder itself rather than its current value, so the
                // banner and any other reader of bannerHeightState work with the same state
                // object.
                AnnouncementBanner(
                    heightState = bannerHeightState,
                    announcementBanner = banner,
                    onUiClickEventState = onUiClickEventState
                )
            }
        }

        // Spacer between announcement and top deal
        LazyColumn.item {
            // Added even when there is no announcement banner, so the top deals section always has
            // this gap above it.
            Spacer(modifier = Modifier.height(Spacing.Spacing16))
        }

        // Top Deal For You
        if (!topDealForYou?.products.isNullOrEmpty()) {
            // By this point topDealForYou cannot be null: a null model makes
            // topDealForYou?.products null, isNullOrEmpty() returns true, and the negated check
            // skips the block. An empty product list skips it the same way. This let only unwraps
            // the type.
            topDealForYou?.let { topDeal ->
                LazyColumn.item {
                    // Login and membership are read with .value inside the item's composable
                    // content, so this item gets plain booleans rather than the State objects that
                    // the factories below receive.
                    TopDealsForYou(
                        modifier = Modifier.padding(
                            horizontal = CardDimensions.cardVerticalPadding
                        ),
                        model = topDeal,
                        beaconHandler = beaconHandler,
                        handler = maxHeightRowHandler,
                        isLoginState = isLoginState.value,
                        hasValidMemberShip = hasValidMemberShip.value,
                        onUiClickEventState = onUiClickEventState,
                        onClickNetworkEventState = onClickNetworkEventState,
                        onLocale = onLocale,
                        roundToNextMillion = dirty,
                        strings = dirty1
                    )
                }
            }
        }

        // Search Screen Components
        sduiComponents?.topComponents?.let{topComponents->
            LazyColumn.items(count = topComponents.size) {
                // Each top component gets its own lazy item, and the factory receives both the
                // element and the whole list plus its position. For example, with three
                // components, item 1 gets topComponents[1], componentIndex 1 and the full
                // three-element list.
                SearchScreenComponentsFactory(
                    filterComponentModel = filterComponentModel,
                    topComponents[it],
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    maxHeightRowHandler = maxHeightRowHandler,
                    onUiClickEventState = onUiClickEventState,
                    onClickNetworkEventState = onClickNetworkEventState,
                    beaconHandler = beaconHandler,
                    screenSduiComponent = topComponents,
                    featureFlagHandler = featureFlagHandler,
                    componentIndex = it,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    linkRedirect = {},
                    onLocale = onLocale,
                    roundToNextMillion = dirty,
                    strings = dirty1
                )
            }
        }

        // Rule Result Components SDUI
        searchRuleComponentModel?.topComponents?.forEach { screenSduiComponent->
            screenSduiComponent.sdUiComponentTypes.forEachIndexed{ index, item ->
                LazyColumn.item {
                    // One item is added per entry of every rule component's sdUiComponentTypes,
                    // flattened in order. componentIndex restarts at 0 for each outer entry. Two
                    // entries holding 3 and 2 types give five items with indices 0, 1, 2, 0, 1,
                    // and each item gets its own entry's list as screenSduiComponent.
                    SearchScreenComponentsFactory(
                        filterComponentModel = filterComponentModel,
                        item,
                        isLoginState = isLoginState,
                        hasValidMemberShip = hasValidMemberShip,
                        maxHeightRowHandler = maxHeightRowHandler,
                        onUiClickEventState = onUiClickEventState,
                        onClickNetworkEventState = onClickNetworkEventState,
                        beaconHandler = beaconHandler,
                        screenSduiComponent = screenSduiComponent.sdUiComponentTypes,
                        featureFlagHandler = featureFlagHandler,
                        componentIndex = index,
                        bottomNavigationBar = bottomNavigationBar,
                        isNavigatedToWebView = isNavigatedToWebView,
                        linkRedirect = {},
                        onLocale = onLocale,
                        roundToNextMillion = dirty,
                        strings = dirty1
                    )
                }
            }
        }

        // Fusion Model (floating card)
        rawSearchResult.fusionModel?.let { fusionModel ->
            LazyColumn.item {
                // Added only when the raw search result carries a fusion model, so the section
                // sits between the top components and the info bar.
                FusionSearchView(
                    fusionModel = fusionModel,
                    stringsMap = stringsMap,
                    onLocale = onLocale
                )
            }
        }

        // Search Result Info Bar
        LazyColumn.item {
            // Added even when searchResultInfo is null, in which case the bar is given a null
            // model together with the raw result.
            SearchResultInfoBar(
                searchResultInfo = searchResultInfo,
                rawSearchResult = rawSearchResult,
                sortComponentModel = sortComponentModel,
                warehouseName = warehouseName,
                deliveryCode = deliveryCode,
                searchFilterState = searchFilterState,
                onClickNetworkEventState = onClickNetworkEventState,
                onUiClickEventState = onUiClickEventState,
                onLocale = onLocale,
                headerState = headerState,
                lazyListState = lazyListState,
                filterLabel = filterLabel,
                xOfYResults = xOfYResults,
                dirty = dirty,
                strings = dirty1,
                roundToNextMillion = dirty2
            )
        }

        // Render search items if items exist
        searchItemWithAdsList?.takeIf { it.isNotEmpty() }?.let { itemsWithAdsList ->
            // Try to fire onViewBeacon for first CRITEO_PRODUCT
            itemsWithAdsList.firstOrNull { it is SearchItemComponentModel && it.itemType == ItemType.CRITEO_PRODUCT }.let {
                // The firstOrNull result may be null, and the plain let after it still runs. This
                // type check both filters out null and smart-casts to SearchItemComponentModel.
                if (it is SearchItemComponentModel) {
                    // The triggered flag lives on the model itself. Because of this, invoking this
                    // builder again with the same list does not fire the view beacon a second
                    // time. Only the first CRITEO_PRODUCT in the list is ever considered.
                    if (!it.onViewBeaconTriggered) {
                        // A missing placement beacon still marks the item as triggered, so no
                        // later invocation retries it.
                        it.placementOnViewBeacon?.let { beacon ->
                            beaconHandler.onTriggerCriteoViewBeacon(beacon)
                        }
                        // Set after the beacon call, and it runs while the lazy list is being
                        // built rather than when the item becomes visible on screen.
                        it.onViewBeaconTriggered = true
                    }
                }
            }

            // Render all items in single pass
            LazyColumn.items(
                count = itemsWithAdsList.size,
                key = { index ->
                    val item = itemsWithAdsList[index]
                    when (item) {
                        is SearchItemComponentModel -> "search_item_${item.productId ?: item.hashCode()}"
                        is AdsComponentModel -> {
                            // Keys carry a prefix per kind so that different kinds never share a
                            // key string. For example, a search item with productId 42 gets
                            // "search_item_42". A search item without a productId falls back to
                            // its hashCode, as do all ads, which get a prefix matching their ad
                            // subtype.
                            when (item.adAdsComponentModel) {
                                is CarouselAdsComponentModel -> "carousel_ad_${item.hashCode()}"
                                is MultiProductVideoAdComponentModel -> "video_ad_${item.hashCode()}"
                                is AdSetMultiProductGridComponentModel -> "adset_grid_${item.hashCode()}"
                                else -> "ad_${item.hashCode()}"
                            }
                        }
                        else -> item.hashCode().toString()
                    }
                }
            ) { index ->
                Box(
                    modifier = Modifier.semantics { testTag = "search_results_grid[$index]" }
                ) {
                    // The extension receives the whole list plus the index, rather than the single
                    // element, and picks the row to render itself. The wrapping Box tags each row
                    // for tests by its position, such as "search_results_grid[3]".
                    itemsWithAdsList.SearchItemsFactory(
                        index = index,
                        onUiClickEventState = onUiClickEventState,
                        filterComponentModel = filterComponentModel,
                        isLoginState = isLoginState,
                        hasValidMemberShip = hasValidMemberShip,
                        maxHeightRowHandler = maxHeightRowHandler,
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        onClickNetworkEventState = onClickNetworkEventState,
                        bottomNavigationBar = bottomNavigationBar,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale,
                        roundToNextMillion = dirty,
                        strings = dirty1,
                        boxBounds = boxBoundsState,
                        containerBounds = containerBoundsState,
                        activityContext = context,
                        warehouseName = warehouseName,
                        descriptionTextColor = descriptionTextColor,
                        fsaButtonFocusRequester = fsaButtonFocusRequester,
                        criteoPageUid = criteoPageUid,
                        searchTerm = searchTerm,
                        stringsMap = stringsMap,
                        warehouseConfig = wareHouseConfig
                    )
                }
            }
        }

        // Scroll to criteo items Load More
        if (searchResultInfo != null){
            // Shows the load-more control only while fewer results are loaded than exist. For
            // example, 24 of 120 shows it, while 120 of 120 hides it. A null searchResultInfo
            // hides it as well.
            if (searchResultInfo.currentResultCount < searchResultInfo.maxResultCount) {
                LazyColumn.item {
                    // The three scroll states are handed over as mutable holders, so the button
                    // and the screen share the target index, offset and scroll flag.
                    ScrollButtonContent(
                        lazyState = lazyListState,
                        onClickNetworkEventState = onClickNetworkEventState,
                        rawSearchResult = rawSearchResult,
                        scrollToIndexState = scrollToIndexState,
                        scrollToOffsetState = scrollToOffsetState,
                        shouldScrollToPositionState = shouldScrollToPositionState,
                    )
                }
            }
        }

        // Rule Result Components SDUI
        searchRuleComponentModel?.bottomComponents?.let { bottomComponents ->
            LazyColumn.item { BottomComponentsFactory(bottomComponents, onUiClickEventState) }
        }

        // Rule Result Components SDUI
        searchRuleComponentModel?.bottomComponents?.let { bottomComponents->
            if(bottomComponents.isNotEmpty()){
                // Each rule bottom component gets its own item with its position and the full
                // list, in the same way as the top components above.
                LazyColumn.items(count = bottomComponents.size) {
                    SearchScreenComponentsFactory(
                        filterComponentModel = filterComponentModel,
                        bottomComponents[it],
                        isLoginState = isLoginState,
                        hasValidMemberShip = hasValidMemberShip,
                        maxHeightRowHandler = maxHeightRowHandler,
                        onUiClickEventState = onUiClickEventState,
                        onClickNetworkEventState = onClickNetworkEventState,
                        beaconHandler = beaconHandler,
                        screenSduiComponent = bottomComponents,
                        featureFlagHandler = featureFlagHandler,
                        componentIndex = it,
                        bottomNavigationBar = bottomNavigationBar,
                        isNavigatedToWebView = isNavigatedToWebView,
                        linkRedirect = {},
                        onLocale = onLocale,
                        roundToNextMillion = dirty,
                        strings = dirty1
                    )
                }
            }
        }

        // Bottom Sdui Components
        sduiComponents?.bottomComponents?.let { bottomComponents ->
            if (bottomComponents.isNotEmpty()) {
                // Screen-driven bottom components come last, so they always sit below the
                // rule-driven bottom components.
                LazyColumn.items(count = bottomComponents.size) {
                    SearchScreenComponentsFactory(
                        filterComponentModel = filterComponentModel,
                        bottomComponents[it],
                        isLoginState = isLoginState,
                        hasValidMemberShip = hasValidMemberShip,
                        maxHeightRowHandler = maxHeightRowHandler,
                        onUiClickEventState = onUiClickEventState,
                        onClickNetworkEventState = onClickNetworkEventState,
                        beaconHandler = beaconHandler,
                        screenSduiComponent = bottomComponents,
                        featureFlagHandler = featureFlagHandler,
                        componentIndex = it,
                        bottomNavigationBar = bottomNavigationBar,
                        isNavigatedToWebView = isNavigatedToWebView,
                        linkRedirect = {},
                        onLocale = onLocale,
                        roundToNextMillion = dirty,
                        strings = dirty1
                    )
                }
            }
        }
    }
}
