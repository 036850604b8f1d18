/*
 * Renders the product listing screen from a ProductLandingScaffoldContentModel. An empty search
 * item list shows EmptySearchResultsScreenComponent; otherwise one LazyColumn holds, in order, the
 * app header or announcement banner, the deals slider, server-driven top components, a result bar,
 * the search items, a Load More control and the bottom components. User actions are not handled
 * here: they are written as events into onUiClickEventState or onClickNetworkEventState for a
 * caller to collect. One LazyListState is shared by scroll-direction reporting, the delayed
 * restore of prevIndexAndOffset, the Load More restore and the result bars' scroll-to-top. When
 * exitFusionCode is 5 or navigateToPdpDirectly is set, nothing is drawn and only the side effects
 * run.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.domain.ProductListingUseCaseImpl
import com.eldalix.app.productlisting.presentation.component.component.emptysearchresult.EmptySearchResultsScreenComponent
import com.eldalix.app.productlisting.util.DirectionalLazyListState
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerBottomSheetWrapperComposable
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.rememberDisclaimerState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.grssearch.GrsSearchResultBar
import com.eldalix.app.sdui.presentation.component.loadMoreCTA.LoadMoreCTA
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.component.sduicomponent.AppHeaderComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.searchresultbar.XOfYSearchResultsComponent
import com.eldalix.app.sdui.presentation.component.searchresultbar.redesign.GrsRedesignedSearchResultBar
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnPLPLoadMoreClicked
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_108
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Most parameters are passed straight through to child components. deliveryCode is only forwarded
 * to the result bars. prevIndexAndOffset is read once, by the delayed effect below.
 * onScrollChanged always receives (isScrollingDown, isScrollingUp) in that order.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductLandingScreenComponent(
    warehouseName: String,
    deliveryCode: StateFlow<String>,
    rawSearchResult: ProductLandingScaffoldContentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    searchFilterState: FilterUiState,
    onScrollChanged: (Boolean, Boolean) -> Unit,
    onClickWarehouseLocation: () -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    membershipNumber: String?,
    onLocale: () -> Locale,
    isFSABottomSheetVisible: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    stringsMap: Map<String, String>,
    searchTerm: String,
    shouldRedirectClp: (redirectValue: String?) -> Unit,
    onLocaleChange: () -> Unit,
    headerState: MutableState<ExplorerHeaderState>,
    wareHouseConfig: WarehouseConfigHandler,
    headerTitle: String? = null,
    headerSubtitle: String? = null,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    prevIndexAndOffset: Pair<Int, Int>,
    onSearchResultBarButtonClicked: (Int, Int) -> Unit,
    showAppHeader: Boolean,
    useStickyHeader: Boolean,
    setHeaderAndWarehouseSelectorVisibility: () -> Unit,
    favoriteProducts: Map<String, Boolean>
) {
// These values are read again from rawSearchResult on every recomposition. Most are nullable, and
// a null value simply leaves out the list item that would show it.
val criteoPageUid = rawSearchResult.criteoPageUid
val searchItemsContainer = rawSearchResult.searchItemsContainerComponent
val searchItems = searchItemsContainer?.searchItems
val resultComponentModel = searchItemsContainer?.resultComponentModel
val searchUiComponents = rawSearchResult.productLandingSduiComponentModel
val announcementBanner = searchUiComponents?.announcementBanner
val appHeaderBanner = searchUiComponents?.appHeaderComponent
val filterComponentModel = searchItemsContainer?.filterComponentModel
val sortComponentModel = searchItemsContainer?.sortComponentModel
val resultBarModel = searchUiComponents?.searchRuleComponentModel

val fusion = searchItemsContainer?.fusionModel
// The check is true only when a fusion model exists and its exitFusionCode equals 5. With no
// fusion model it is false, so showSRP defaults to true.
val isExitFusionFromApi = fusion?.exitFusionCode == 5
val showSRP = isExitFusionFromApi.not()
val recentlyViewedItems = rawSearchResult.recentlyViewedItems
val topDealsForYouItems = rawSearchResult.topDealsForYouItems

// The directional wrapper is remembered once around lazyListState. It supplies the isScrollingDown
// and isScrollingUp flags that both scroll collectors forward to onScrollChanged.
val lazyListState = rememberLazyListState()
val directionalLazyListState = rememberDirectionalLazyListState(lazyListState)

// orientation starts at 1 and is overwritten by the configuration collector.
// firstVisibleItemScrollOffset mirrors the list's offset so that collector can tell whether the
// list rests at the start of its first visible item.
var orientation by remember { mutableIntStateOf(1) }
var firstVisibleItemScrollOffset by remember { mutableIntStateOf(0) }
val configuration = LocalConfiguration.current
// This is held as state so ProductLandingItemsIndexedContent can store a FocusRequester in it. It
// stays null until then, and the FSA effect below skips focusing while it is null.
val fsaButtonFocusRequester = remember { mutableStateOf<FocusRequester?>(null) }
val productScreenContent = rawSearchResult.productLandingSduiComponentModel
// These three carry the Load More restore. The LoadMoreCTA click stores the index and offset, then
// sets shouldScrollToPosition, which restarts the effect keyed on it.
var shouldScrollToPosition by remember { mutableStateOf(false) }
var scrollToIndex by remember { mutableStateOf(0) }
var scrollToOffset by remember { mutableStateOf(0) }

// This is the state attached to the LazyColumn below; it is the same lazyListState that drives
// direction tracking, Load More restore and scroll-to-top.
val listState = lazyListState
// One requester is shared by the sticky result bar and XOfYSearchResultsComponent. The sticky
// bar's button moves focus to it.
val loadMoreCTAFocusRequester = remember { FocusRequester() }

// A single disclaimer state is passed to every child that can open the sheet. The wrapper inside
// the Scaffold draws that sheet from the same state.
val disclaimerSheetState: DisclaimerSheetState = rememberDisclaimerState()

// Restores the scroll position saved before more results were loaded
LaunchedEffect(shouldScrollToPosition) {
if (shouldScrollToPosition) {
lazyListState.scrollToItem(
scrollToIndex,
scrollToOffset
)
// Resetting the flag restarts the effect, which then does nothing. If the flag stayed true, a
// later Load More click setting it to true again would not change the key, and no scroll would
// run.
shouldScrollToPosition = false
}
}

// This is keyed on the sheet's visibility. Focus moves to the FSA button only when visibility
// changes to true and a requester has already been stored.
LaunchedEffect(isFSABottomSheetVisible.value) {
val isVisible = isFSABottomSheetVisible.value
val focusRequester = fsaButtonFocusRequester.value
if (focusRequester != null && isVisible) {
focusRequester.requestFocus()
}
}

// This runs once per composition. It first calls setHeaderAndWarehouseSelectorVisibility, then
// reports the scroll direction on every change of the first item's offset. collect does not
// return, so nothing placed after it in this block would run.
LaunchedEffect(Unit) {
setHeaderAndWarehouseSelectorVisibility()
snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
.collect { newOffset ->
onScrollChanged(directionalLazyListState.isScrollingDown, directionalLazyListState.isScrollingUp)
firstVisibleItemScrollOffset = newOffset
}
}

// This restarts whenever the Configuration object changes. At offset 0, for example after rotating
// while at the top, it reports (false, false) so the caller sees no scrolling; otherwise it
// reports the current direction again.
LaunchedEffect(configuration) {
snapshotFlow { configuration.orientation }
.collect { newOrientation ->
orientation = newOrientation
if (firstVisibleItemScrollOffset == 0) {
onScrollChanged(false, false)
} else {
onScrollChanged(
directionalLazyListState.isScrollingDown, directionalLazyListState.isScrollingUp
)
}
}
}

// This runs on first composition and again whenever showSRP flips. shouldRedirectClp receives the
// fusion model's redirect value, or null when there is no fusion model.
LaunchedEffect(showSRP) {
val fusionModel = rawSearchResult.searchItemsContainerComponent?.fusionModel
shouldRedirectClp(fusionModel?.redirect)
}

// When navigateToPdpDirectly is true, the first search item is sent as a product details event,
// but only if it is a SearchItemComponentModel. The screen body is not drawn in this case, because
// of the condition further down.
LaunchedEffect(rawSearchResult.navigateToPdpDirectly) {
if (rawSearchResult.navigateToPdpDirectly) {
val singleProduct = searchItems?.firstOrNull()
if (singleProduct is SearchItemComponentModel) {
onUiClickEventState.value =
OnLoadProductDetailsWebPageEvent(
item = singleProduct
)
}
}
}

// This is keyed on the primary locale only. onLocaleChange therefore fires on first composition
// and each time the first configured locale changes.
LaunchedEffect(configuration.locales[0]) {
onLocaleChange()
}

LaunchedEffect(Unit) {
// After 1000 ms the list animates back to the saved position. The pair (0, 0) is skipped because
// the list already starts there. For example, (12, 40) scrolls to item 12, offset 40 pixels into
// it.
delay(1000)
if (prevIndexAndOffset.first != 0 || prevIndexAndOffset.second != 0) {
listState.animateScrollToItem(prevIndexAndOffset.first, prevIndexAndOffset.second)
}
}

val context = LocalContext.current
// grsSearchResultBar is never assigned in this function. Both Rect states are handed to
// ProductLandingItemsIndexedContent as mutable state.
val grsSearchResultBar = remember { mutableStateOf<Rect?>(null) }
val screenBounds = remember { mutableStateOf<Rect?>(null) }

// This is recomputed on every recomposition. The display size in pixels from WindowManager becomes
// a Rect anchored at the origin; for example, 1080 by 2400 gives Rect(0, 0, 1080, 2400).
val displayMetrics = DisplayMetrics()
val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
windowManager.defaultDisplay.getMetrics(displayMetrics)
val screenWidth = displayMetrics.widthPixels
val screenHeight = displayMetrics.heightPixels
screenBounds.value = Rect(
0f, 0f, screenWidth.toFloat(), screenHeight.toFloat()
)
val screenOrientation = LocalConfiguration.current.orientation

// The whole Scaffold is skipped for the fusion exit case or for direct navigation to product
// details. The effects above still run in both cases.
if (!isExitFusionFromApi && !rawSearchResult.navigateToPdpDirectly) {
MaterialTheme {
Scaffold { padding ->
DisclaimerBottomSheetWrapperComposable(
state = disclaimerSheetState,
onUiClickEventState = onUiClickEventState,
)
// Only an empty, non-null list takes the empty-results branch. A null searchItems falls through to
// the LazyColumn, which then shows headers and bottom content but no result bar or items.
if (searchItems?.isEmpty() == true) {
EmptySearchResultsScreenComponent(
onClickWarehouseLocation = onClickWarehouseLocation,
productCarousel = recentlyViewedItems,
beaconHandler = beaconHandler,
isLoginState = isLoginState,
hasValidMembership = hasValidMemberShip,
onUiClickEventState = onUiClickEventState,
onClickNetworkEventState = onClickNetworkEventState,
stringsMap = stringsMap,
onLocale = onLocale,
announcementAd = announcementBanner,
screenComponent = appHeaderBanner,
featureFlagHandler = featureFlagHandler,
bottomNavigationBar = bottomNavigationBar,
isNavigatedToWebView = isNavigatedToWebView,
showAppHeader = showAppHeader,
productLanding = rawSearchResult.productLandingSduiComponentModel,
favoriteProducts = favoriteProducts
)
} else {
var adBannerHeight by remember { mutableStateOf(0f) }

// The order in which items are added below is the order they appear on screen. The dp_108 bottom
// padding is applied after the Scaffold's own padding. isTraversalGroup groups the list's children
// for accessibility traversal.
LazyColumn(
modifier = Modifier
.semantics {
isTraversalGroup = true
}
.fillMaxSize()
.padding(padding)
.padding(bottom = dp_108),
state = listState
) {
// With showAppHeader on, the app header takes the first slot and the announcement banner is never
// shown. With it off, only the banner can show. Either one is skipped when its model is null.
if (showAppHeader) {
if (appHeaderBanner != null) {
item {
AppHeaderComponent(
appHeaderBanner,
filterComponentModel,
onUiClickEventState,
isLoginState,
hasValidMemberShip,
beaconHandler,
featureFlagHandler,
onClickNetworkEventState,
bottomNavigationBar,
isNavigatedToWebView,
onLocale,
disclaimerSheetState,
favoriteProducts
)
}
}
} else {
if (announcementBanner != null) {
item {
val announcementModifier = Modifier
.onGloballyPositionedCrashPrevention {
// This records the banner's measured height in pixels each time its layout position is reported.
adBannerHeight = it.size.height.toFloat()
}
// This writes the position index onto the shared banner model on every composition of this item,
// before the banner is drawn.
announcementBanner.scaffoldPositionIndex = 0
AnnouncementAdComponent(
modifier = announcementModifier,
model = announcementBanner,
clickHandler = { _, externalLinkEvent ->
onUiClickEventState.value =
if (externalLinkEvent) {
OnAnnouncementExternalSiteAdClickEvent(
announcement = announcementBanner
)
} else {
OnAnnouncementAdClickEvent(
announcement = announcementBanner
)
}
}
)
Spacer(
modifier = Modifier.height(dp_15),
)
}
}
}

// The slider shows only when the deals model exists and holds at least one product. The explicit
// null check lets the compiler smart-cast the model for ProductSlider.
if (!topDealsForYouItems?.products.isNullOrEmpty() && topDealsForYouItems != null) {
item {
ProductSlider(
topDealsForYouItems,
beaconHandler,
isLoginState,
hasValidMemberShip,
onUiClickEventState,
onClickNetworkEventState,
onLocale = onLocale,
featureFlagHandler = featureFlagHandler,
disclaimerSheetState = disclaimerSheetState,
favoriteProducts = favoriteProducts.toMutableMap()
)
}
}

// Each component of each top group becomes its own lazy item. nextComponent is the following
// component in the same group, or null for the last one.
resultBarModel?.topComponents?.forEach { model ->
model.sdUiComponentTypes.forEachIndexed { index, sduiComponent ->
item {
SdUiItemComponent(
modifier = Modifier.padding(bottom = dp_16),
component = sduiComponent,
nextComponent = model.sdUiComponentTypes.getOrNull(index + 1),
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
disclaimerSheetState = disclaimerSheetState,
favoriteProducts = favoriteProducts
)
}
}
}

// Unlike the block above, each page-level top group is a single lazy item that draws all of its
// components in sequence.
productScreenContent?.topComponents?.let { topComponents ->
items(topComponents.size) { index ->
if (topComponents.size > 0) {
val sdUiComponentTypes = topComponents[index].sdUiComponentTypes
sdUiComponentTypes.forEachIndexed { i, sduiComponent ->
SdUiItemComponent(
modifier = Modifier.padding(bottom = dp_16),
component = sduiComponent,
nextComponent = sdUiComponentTypes.getOrNull(i + 1),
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
disclaimerSheetState = disclaimerSheetState,
favoriteProducts = favoriteProducts
)
}
}
}
}

// This message item is added whenever a fusion model exists. onLocale is called once, when the
// item is composed.
rawSearchResult.searchItemsContainerComponent?.fusionModel?.let { fusionModel ->
item {
PlpResultsErrorMessageComponent(
fusionModel = fusionModel,
stringsMap = stringsMap,
locale = onLocale(),
searchKey = searchTerm
)
}
}

// With the sticky header in use, this spacer is placed after the header instead of here.
if (!useStickyHeader) {
item {
Spacer(modifier = Modifier.height(dp_16))
}
}

// The result bar, the divider and the search items appear only for a non-empty list.
if (!searchItems.isNullOrEmpty()) {
if (useStickyHeader) {
// stickyHeader keeps this bar pinned at the top of the list while the items below it scroll.
stickyHeader {
// The header, like the non-sticky bar, receives deliveryCode itself, so it follows changes.
val accessibilityHeaderContent = stringResource(R.string.sort_filter)
GrsRedesignedSearchResultBar(
wareHouseName = warehouseName,
deliveryCode = deliveryCode,
searchFilterState = searchFilterState,
onClickNetworkEventState = onClickNetworkEventState,
onUiClickEventState = onUiClickEventState,
model = rawSearchResult.searchItemsContainerComponent?.filterComponentModel,
sortComponentModel = sortComponentModel
?: SortComponentModel(),
locale = onLocale,
shouldScrollToResultBar = {
CoroutineScope(Dispatchers.Main).launch {
// Scrolls lazyListState, which is also listState.
lazyListState.animateScrollToItem(0)
}
},
isFilterEnabled = true,
onSearchResultBarButtonClicked = {
onSearchResultBarButtonClicked(
listState.firstVisibleItemIndex,
listState.firstVisibleItemScrollOffset
)
CoroutineScope(Dispatchers.Main).launch {
// The caller has already received the current first visible index and offset. Focus then moves to
// the requester that XOfYSearchResultsComponent also uses.
loadMoreCTAFocusRequester.requestFocus()
}
},
filterLabel = accessibilityHeaderContent,
resultsCount = resultComponentModel?.maxResultCount,
resultsFocusRequester = loadMoreCTAFocusRequester
)
}
item {
Spacer(modifier = Modifier.height(dp_16))
}
} else {
item {
// The non-sticky bar shows a current count out of a total. A missing result model gives 0 of 0.
GrsSearchResultBar(
count = resultComponentModel?.currentResultCount
?: 0,
total = resultComponentModel?.maxResultCount ?: 0,
wareHouseName = warehouseName,
deliveryCode = deliveryCode,
searchFilterState = searchFilterState,
onClickNetworkEventState = onClickNetworkEventState,
onUiClickEventState = onUiClickEventState,
filterComponentModel = rawSearchResult.searchItemsContainerComponent?.filterComponentModel,
sortComponentModel = sortComponentModel
?: SortComponentModel(),
locale = onLocale,
headerState = headerState,
shouldScrollToResultBar = {
CoroutineScope(Dispatchers.Main).launch {
lazyListState.animateScrollToItem(0)
}
},
showFilterButton = true
)
}
}

item {
HorizontalDivider(
modifier = Modifier.fillMaxWidth().height(dp_1),
color = PalletColor.gray80
)
// This uses the same 0 fallbacks as the bar above. Its scroll-to-result-bar callback is empty.
XOfYSearchResultsComponent(
resultComponentModel?.currentResultCount ?: 0,
resultComponentModel?.maxResultCount ?: 0,
onUiClickEventState as MutableStateFlow<OnUiClickEvent?>,
shouldScrollToResultBar = {},
resultBarFocusRequester = loadMoreCTAFocusRequester
)
}

// This runs when the list content is built, not when the item scrolls into view. The first item
// with the checked ItemType fires its placement view beacon. onViewBeaconTriggered on the model
// prevents repeats on later rebuilds, and it is set even when the placement is null.
val firstCriteoItem = searchItems.firstOrNull {
it is SearchItemComponentModel && it.itemType == ItemType.CRITEO_PRODUCT
} as? SearchItemComponentModel
firstCriteoItem?.let { item ->
if (item.onViewBeaconTriggered.not()) {
item.placementOnViewBeacon?.let { placement ->
beaconHandler.onTriggerCriteoViewBeacon(
placement
)
}
item.onViewBeaconTriggered = true
}
}

// A SearchItemComponentModel is keyed by its own key and any other entry by its index. Keys must
// be unique, because LazyColumn rejects duplicate keys.
itemsIndexed(items = searchItems, key = { index, it ->
(it as? SearchItemComponentModel)?.getKeyForSearchItemComponent() ?: index
}) { index, searchItem ->
if (searchItem is SearchItemComponentModel) {
// ProductLandingItemsIndexedContent returns a function. That function is invoked with this
// LazyItemScope and the index, and it draws the product row.
ProductLandingItemsIndexedContent(
searchItems, useStickyHeader, onUiClickEventState, beaconHandler, context, filterComponentModel, isLoginState,
hasValidMemberShip, featureFlagHandler, onClickNetworkEventState, bottomNavigationBar, isNavigatedToWebView, onLocale,
disclaimerSheetState, favoriteProducts, searchRemoteConfigProvider, grsSearchResultBar, screenBounds, warehouseName,
membershipNumber, fsaButtonFocusRequester, criteoPageUid, searchTerm, stringsMap, wareHouseConfig,
)(this, index)
} else if (searchItem is SdUiComponentType) {
// Server-driven entries mixed into the results are drawn like top components. nextComponent is the
// next result only when that result is also an SdUiComponentType. Entries of any other type draw
// nothing.
SdUiItemComponent(
modifier = Modifier.padding(bottom = dp_16),
component = searchItem,
nextComponent = searchItems.getOrNull(index + 1) as? SdUiComponentType,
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
disclaimerSheetState = disclaimerSheetState,
favoriteProducts = favoriteProducts
)
}
}
}

// The Load More row exists while the current count is below the maximum. For example, 24 of 100
// shows it, while 100 of 100 or a missing result model removes it.
if (resultComponentModel != null && resultComponentModel.currentResultCount < resultComponentModel.maxResultCount) {
item {
val progressDescription = stringResource(R.string.ally_progressbar)
// This reads a global state held on the use case. While it is true, a centered spinner with an
// accessibility description replaces the button.
if (ProductListingUseCaseImpl.isLoadMoreProcessingState.value) {
Box(
modifier = Modifier
.fillMaxWidth(1f)
.background(PalletColor.gray90)
.padding(vertical = 25.dp)
) {
Box(
modifier = Modifier
.semantics { contentDescription = progressDescription }
.size(dp_32)
.align(Alignment.Center)
) {
CircularProgressIndicator(
modifier = Modifier.size(dp_32),
color = PalletColor.costcoBlue
)
}
}
} else {
LoadMoreCTA {
// The position is saved before the load event is sent. Setting the flag afterwards restarts the
// restore effect, which scrolls to these saved values.
scrollToIndex = lazyListState.firstVisibleItemIndex
scrollToOffset = lazyListState.firstVisibleItemScrollOffset
onClickNetworkEventState.value =
OnPLPLoadMoreClicked(
searchScreenComponentModel = rawSearchResult
)
shouldScrollToPosition = true
}
}
}
}

// The markdown entries of every bottom group are drawn inside one lazy item, each in its own
// padded Column. Clicking a link sends a marketing link event with the URI as a string.
resultBarModel?.bottomComponents?.let { bottomComponents ->
item {
bottomComponents.forEach { component ->
component.sdUiComponentTypes.forEach {
// Only markdown entries are drawn in this item, in black. The same list is also passed to
// SdUiItemComponent in the block below, which skips them.
if (it is MarkdownTextComponentModel) {
Column(modifier = Modifier.padding(dp_16)) {
MarkdownTextComponent(
text = it.text,
textColor = Color.Black,
linkColor = Color.Black,
onMarkdownTextComponentClicked = {},
onLinkClicked = { _, uri -> onUiClickEventState.value =
OnMarketingLinkClickEvent(uri.toString()) },
)
}
}
}
}
}
}

// One lazy item per bottom group, skipping the markdown types the item above already draws. Groups
// that are null or empty, or hold only markdown types, draw nothing.
resultBarModel?.bottomComponents?.let { bottomComponents ->
if (bottomComponents.isNotEmpty()) {
items(bottomComponents.size) { index ->
val sdUiComponentTypes = bottomComponents.getOrNull(index)?.sdUiComponentTypes
if (sdUiComponentTypes != null && sdUiComponentTypes.isNotEmpty()) {
sdUiComponentTypes.forEachIndexed { i, sduiComponent ->
if (sduiComponent is MarkdownTextComponentModel) return@forEachIndexed
SdUiItemComponent(
modifier = Modifier.padding(bottom = dp_16),
component = sduiComponent,
nextComponent = sdUiComponentTypes.getOrNull(i + 1),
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
disclaimerSheetState = disclaimerSheetState,
favoriteProducts = favoriteProducts
)
}
}
}
}
}

// Page-level bottom components come last, one lazy item per group. Markdown entries are included
// here, since this list is separate from the result bar model.
productScreenContent?.bottomComponents?.let { bottomComponents ->
items(bottomComponents.size) { index ->
if (bottomComponents.size > 0) {
val sdUiComponentTypes = bottomComponents[index].sdUiComponentTypes
sdUiComponentTypes.forEachIndexed { i, sduiComponent ->
SdUiItemComponent(
modifier = Modifier.padding(bottom = dp_16),
component = sduiComponent,
nextComponent = sdUiComponentTypes.getOrNull(i + 1),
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
disclaimerSheetState = disclaimerSheetState,
favoriteProducts = favoriteProducts
)
}
}
}
}
}
}
}
}
}
}

/**
 * This remembers one DirectionalLazyListState per call site. Because remember has no key, the
 * wrapper keeps using the first LazyListState it was given.
 */
@Composable
fun rememberDirectionalLazyListState(
lazyListState: LazyListState
): DirectionalLazyListState = remember { DirectionalLazyListState(lazyListState) }
