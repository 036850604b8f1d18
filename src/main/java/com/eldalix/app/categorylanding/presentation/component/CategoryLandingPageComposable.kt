/*
 * Renders a category landing page from a server-driven content model as one lazy column: an app
 * header or announcement banner, a title, top components, a search result bar, search items, a
 * load-more row and bottom components. CategoryLandingPageComponent pulls its sub-models out of
 * data, then runs several LaunchedEffects that report scroll direction and orientation through
 * onScrollChanged, push the delivery code into the filter model, redirect or jump to a product
 * page, and restore saved scroll positions. User actions are mostly reported by assigning events
 * to the shared onUiClickEventState and onClickNetworkEventState flows. Each search item records
 * its window bounds so triggerOnViewBeacon can fire view beacons once the item overlaps the screen
 * rectangle. SearchItems and SdUiComponents then pick a renderer for each model by its type.
 */
package com.eldalix.app.categorylanding.presentation.component

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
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
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.categorylanding.R
import com.eldalix.app.categorylanding.util.DirectionalLazyListState
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.mapper.getItemProductAction
import com.eldalix.app.sdui.domain.usecase.SdUiUseCaseImpl
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerBottomSheetWrapperComposable
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.rememberDisclaimerState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.grssearch.GrsSearchResultBar
import com.eldalix.app.sdui.presentation.component.loadMoreCTA.LoadMoreCTA
import com.eldalix.app.sdui.presentation.component.productslider.CriteoShowcaseImageComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.AppHeaderComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.searchresultbar.XOfYSearchResultsComponent
import com.eldalix.app.sdui.presentation.component.searchresultbar.redesign.GrsRedesignedSearchResultBar
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.SearchItem
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.SearchTravelItem
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreCLpClickEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.isNotEmptyComponent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.onClick
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.boldTextStyle
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.sp_18
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Wait in milliseconds before animating back to prevIndexAndOffset; the wait restarts every time a
 * new pair arrives.
 */
private const val DELAY_FOR_RESET_POSITION = 1000L

/**
 * The effects and the disclaimer wrapper run in every case, but the list itself is drawn only when
 * the fusion exit code is not 5 and navigateToPdpDirectly is false. In the other cases the screen
 * relies on the redirect and product-page effects below.
 */
@Suppress("CyclomaticComplexMethod", "MagicNumber", "LongMethod")
@Composable
fun CategoryLandingPageComponent(
    modifier: Modifier = Modifier,
    warehouseName: String,
    deliveryCode: State<String>,
    data: CategoryLandingScaffoldContentModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    searchFilterState: FilterUiState,
    nullableTitle: String?,
    searchTerm: String,
    bottomNavigationBar: State<String?>,
    isLoginState: State<Boolean>,
    hasValidMembershipValue: State<Boolean>,
    isNavigatedToWebView: MutableState<Boolean>,
    isFSABottomSheetVisible: State<Boolean?>,
    shouldRedirectNative: (String) -> Unit,
    onOpenWarehouseDetail: (Map<String, String>) -> Unit,
    onScrollChanged: (isMaterialBottomSheetTriggered: Boolean, showTopBar: Boolean) -> Unit,
    onSearchResultBarButtonClicked: (Int, Int) -> Unit,
    prevIndexAndOffset: Pair<Int, Int>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    warehouseConfigHandler: WarehouseConfigHandler,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    isAppHeaderEnabled: Boolean,
    isRedesignSearchUiEnabled: Boolean,
    setHeaderAndWarehouseSelectorVisibility: () -> Unit,
    categoryTitle:String,
    favoriteProducts: Map<String, Boolean>
) {
    val resultComponentModel = data.searchItemsContainerComponent?.resultComponentModel
    val sortComponentModel = data.searchItemsContainerComponent?.sortComponentModel
    val searchItemWithAdsList = data.searchItemsContainerComponent?.searchItems
    val criteoPageUid = data.criteoPageUid
    val filterComponentModel = data.searchItemsContainerComponent?.filterComponentModel
    val fusionModel = data.searchItemsContainerComponent?.fusionModel
    // Exit code 5 from the fusion model switches to the fallback flow and hides the list. A null
    // fusion model counts as not enabled.
    val isAticMacFlowEnabled = fusionModel != null && fusionModel.exitFusionCode == 5
    // Used only as the key of the redirect effect, so that effect reruns when the fallback flag
    // flips.
    val isPLEnabled = !isAticMacFlowEnabled
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // Shared with every SearchItem. The effect keyed on isFSABottomSheetVisible reads it and
    // requests focus only when it holds a requester.
    val fsaButtonFocusRequester = remember { mutableStateOf<FocusRequester?>(null) }
    // Passed straight through, so later changes to hasValidMembershipValue reach the children.
    val hasValidMembership = hasValidMembershipValue
    // A lambda that reads data.useLocale at call time. Remembering it per data object gives
    // children the same function instance until data changes, so they are not recomposed just for
    // a new lambda.
    val useLocale = remember(data) { { data.useLocale } }
    // Keyed on the labels, so a new data object with different labels refreshes them.
    val labelsMap = remember(data.labelsMap) { mutableStateOf(data.labelsMap) }
    // Screen rectangle in window pixels, used for the overlap test that decides when an item's
    // view beacons fire.
    var boxBounds by remember { mutableStateOf<Rect?>(null) }
    // Set to true by the load-more click. The effect keyed on it then scrolls to scrollToIndex and
    // scrollToOffset and clears it again.
    var shouldScrollToPosition by remember { mutableStateOf(false) }
    var scrollToIndex by remember { mutableStateOf(0) }
    var scrollToOffset by remember { mutableStateOf(0) }
    val lazyListState = rememberLazyListState()
    val directionalLazyListState = rememberDirectionalLazyListState(lazyListState)
    // Last seen scroll offset of the first visible item. The scroll collector compares each new
    // offset with it to tell a downward scroll from an upward one.
    var firstVisibleItemScrollOffset by remember { mutableIntStateOf(0) }
    // Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT. It is updated only by the
    // configuration effect below.
    var orientation by remember { mutableIntStateOf(1) }
    // The display metrics are read again on every recomposition. They are in pixels, the same unit
    // that boundsInWindow reports.
    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val deviceWidth = displayMetrics.widthPixels
    val deviceHeight = displayMetrics.heightPixels
    val announcementBanner = data.announcementBanner
    val appHeaderComponent = data.appHeaderComponent
    // Records how many search items existed when load more was clicked.
    val productCount = remember { mutableStateOf(0) }
    // One requester shared by the result bar and the results count component. Both result-bar
    // click handlers request focus on it.
    val focusRequester = remember { FocusRequester() }
    val disclaimerState = rememberDisclaimerState()

    // Rebuilt on every recomposition from the device size. For example, on a 1080 by 2400 screen
    // an item whose window bounds start at y 2500 does not overlap, so no beacon fires for it yet.
    boxBounds = Rect(0f, 0f, deviceWidth.toFloat(), deviceHeight.toFloat())

    // Restores the scroll position saved before loading more results
    LaunchedEffect(shouldScrollToPosition) {
        // The effect is keyed on this flag, so it runs on each flip. Clearing the flag after the
        // scroll lets the next load-more click set it to true again and trigger another restore;
        // the run caused by the flip back to false does nothing.
        if (shouldScrollToPosition) {
            lazyListState.scrollToItem(scrollToIndex, scrollToOffset)
            shouldScrollToPosition = false
        }
    }

    // Reruns whenever the visibility value changes. A null value is ignored, and a false value
    // also skips the focus request.
    LaunchedEffect(isFSABottomSheetVisible.value) {
        isFSABottomSheetVisible.value?.let { isVisible ->
            val requester = fsaButtonFocusRequester.value
            if (requester != null && isVisible) {
                requester.requestFocus()
            }
        }
    }

    // Runs once per entry into composition. It first sets the header visibility, then collects
    // offset changes until the composable leaves.
    LaunchedEffect(Unit) {
        setHeaderAndWarehouseSelectorVisibility()
        // For each emitted offset, the first argument is true when the offset grew, for example
        // 120 to 180. The offset belongs to the current first visible item, so moving from offset
        // 300 on item 2 to offset 10 on item 3 reports false even while scrolling down. The second
        // argument is true in portrait.
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }.collect { scrollOffset ->
            onScrollChanged(
                scrollOffset > firstVisibleItemScrollOffset,
                orientation == Configuration.ORIENTATION_PORTRAIT
            )
            // Stored after the callback, so the next emission is compared against this value.
            firstVisibleItemScrollOffset = scrollOffset
        }
    }

    // Keyed on the delivery code value, so this reruns whenever the code changes. It writes into
    // the shared filter model.
    LaunchedEffect(deliveryCode.value) {
        // Does nothing when the container has no filter model.
        filterComponentModel?.setDeliveryCode(deliveryCode.value)
    }

    // Snapshot flow over the orientation of the captured configuration, restarted whenever a new
    // configuration object is provided.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect { newOrientation ->
            if (newOrientation != orientation) {
                orientation = newOrientation
                firstVisibleItemScrollOffset = 0
                onScrollChanged(false, true)
            }
        }
    }

    LaunchedEffect(isPLEnabled) {
        // The redirect value is read when the effect starts, on first composition and whenever
        // isPLEnabled flips. A null or empty redirect is skipped.
        val redirect = data.searchItemsContainerComponent?.fusionModel?.redirect
        if (!redirect.isNullOrEmpty()) {
            shouldRedirectNative(redirect)
        }
    }

    LaunchedEffect(data.navigateToPdpDirectly) {
        // When navigateToPdpDirectly is true, only the first item is used, and only if it is a
        // SearchItemComponentModel. A null list, an empty list or any other first item emits
        // nothing.
        if (data.navigateToPdpDirectly) {
            searchItemWithAdsList?.firstOrNull()?.let { firstItem ->
                if (firstItem is SearchItemComponentModel) {
                    // Assigning to the shared flow is how the host learns to open the product
                    // details page. The boolean passed is true here.
                    onUiClickEventState.value = OnLoadProductDetailsWebPageEvent(firstItem, true)
                }
            }
        }
    }

    // Passed to triggerOnViewBeacon as its isPlaConfigEnabled argument and set to true by its
    // callback. Once the first CRITEO_PRODUCT fires its placement beacon, later products skip that
    // beacon.
    var isFirstBeaconFired by remember { mutableStateOf(false) }
    val listState = lazyListState

    // Every new pair waits DELAY_FOR_RESET_POSITION before scrolling. For example, (4, 120)
    // animates to item 4 at offset 120 after one second.
    LaunchedEffect(prevIndexAndOffset) {
        delay(DELAY_FOR_RESET_POSITION)
        // (0, 0) is treated as no saved position and causes no scroll.
        if (prevIndexAndOffset.first != 0 || prevIndexAndOffset.second != 0) {
            listState.animateScrollToItem(
                prevIndexAndOffset.first,
                prevIndexAndOffset.second
            )
        }
    }

    // Placed outside the list condition, so the disclaimer sheet can show even when no list is
    // drawn.
    DisclaimerBottomSheetWrapperComposable(disclaimerState, onUiClickEventState)

    // Controls only the spacer and divider before the bottom components. The bottom items
    // themselves are emitted separately, and an empty list adds none.
    val hasBottomComponent = data.bottomComponents.isNotEmpty()
    // Only render the LazyColumn when the fallback flow is off and data.navigateToPdpDirectly is false
    if (!isAticMacFlowEnabled && !data.navigateToPdpDirectly) {
        // The item order here is the page order. Each if-block adds items only when its data
        // exists.
        LazyColumn(
            modifier = modifier,
            state = listState
        ) {
            // Exactly one branch runs. With the header enabled the banner is never shown, and with
            // the header disabled the header is never shown.
            if (isAppHeaderEnabled) {
                // A null header adds no item, even when the header is enabled.
                appHeaderComponent?.let { header ->
                    item {
                        AppHeaderComponent(
                            header,
                            filterComponentModel,
                            onUiClickEventState,
                            isLoginState,
                            hasValidMembership,
                            beaconHandler,
                            featureFlagHandler,
                            onClickNetworkEventState,
                            bottomNavigationBar,
                            isNavigatedToWebView,
                            useLocale,
                            disclaimerState,
                            favoriteProducts
                        )
                    }
                }
            } else {
                announcementBanner?.let { banner ->
                    item {
                        // Mutates the banner model to mark it as the first scaffold position each
                        // time this item composes, before it is rendered.
                        banner.scaffoldPositionIndex = 0
                        AnnouncementAdComponent(
                            clickHandler = { _, isExternalSite ->
                                onUiClickEventState.value = if (isExternalSite) {
                                    OnAnnouncementExternalSiteAdClickEvent(banner)
                                } else {
                                    OnAnnouncementAdClickEvent(banner)
                                }
                            },
                            model = banner
                        )
                    }
                }
            }
            // A non-empty title is marked as an accessibility heading. An empty title is replaced
            // by a 16dp spacer so the gap below the header stays the same.
            if (categoryTitle.isNotEmpty()) {
                item {
                    Text(
                        text = categoryTitle,
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.home_screen_horizontal_padding_size))
                            .fillMaxWidth()
                            .semantics {
                                heading()
                            },
                        style = boldTextStyle(sp_18)
                    )
                }
            } else {
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
            }
            if (data.topComponents.isNotEmptyComponent()) {
                // One list item per top component. SdUiComponents draws all of that component's
                // type entries inside it.
                items(data.topComponents.size) { index ->
                    SdUiComponents(
                        data.title.orEmpty(),
                        data.topComponents[index].sdUiComponentTypes,
                        data.searchItemsContainerComponent?.filterComponentModel,
                        onUiClickEventState,
                        isLoginState,
                        hasValidMembership,
                        beaconHandler,
                        featureFlagHandler,
                        onClickNetworkEventState,
                        bottomNavigationBar,
                        isNavigatedToWebView,
                        useLocale,
                        disclaimerState,
                        favoriteProducts
                    )
                }
            }

            // The result bar and the search items appear only for a non-empty list. The bar also
            // needs isSearchFilterEnabled to be true, and null counts as false.
            if (searchItemWithAdsList != null && searchItemWithAdsList.isNotEmpty()) {
                if (data.isSearchFilterEnabled == true) {
                    // The classic bar scrolls away with the list and shows the counts itself. The
                    // redesigned bar is pinned and moves the counts into a separate item.
                    if (!isRedesignSearchUiEnabled) {
                        item {
                            // Built from the current delivery code each time this item composes.
                            // Reading deliveryCode.value here also makes the item recompose when
                            // the code changes.
                            val deliveryCodeFlow = MutableStateFlow(deliveryCode.value)
                            val filterModel = data.searchItemsContainerComponent?.filterComponentModel
                            // A missing sort model is replaced by a default instance, so the bar
                            // always gets one.
                            val sortModel = sortComponentModel ?: SortComponentModel()
                            GrsSearchResultBar(
                                resultComponentModel?.currentResultCount ?: 0,
                                resultComponentModel?.maxResultCount ?: 0,
                                warehouseName,
                                deliveryCodeFlow,
                                searchFilterState,
                                onClickNetworkEventState,
                                onUiClickEventState,
                                filterModel,
                                sortModel,
                                useLocale,
                                shouldScrollToResultBar = {},
                                showFilterButton = data.isSearchFilterEnabled ?: false,
                                onClick = {
                                    onSearchResultBarButtonClicked(
                                        listState.firstVisibleItemIndex,
                                        listState.firstVisibleItemScrollOffset
                                    )
                                    CoroutineScope(Dispatchers.Main).launch {
                                        focusRequester.requestFocus()
                                    }
                                }
                            )
                        }
                    } else {
                        // The sticky header stays pinned at the top of the list while the items
                        // below scroll under it.
                        stickyHeader {
                            val deliveryCodeFlow = MutableStateFlow(deliveryCode.value)
                            val filterModel = data.searchItemsContainerComponent?.filterComponentModel
                            val sortModel = sortComponentModel ?: SortComponentModel()
                            GrsRedesignedSearchResultBar(
                                warehouseName,
                                deliveryCodeFlow,
                                searchFilterState,
                                onClickNetworkEventState,
                                onUiClickEventState,
                                filterModel,
                                sortModel,
                                useLocale,
                                shouldScrollToResultBar = {},
                                isFilterEnabled = data.isSearchFilterEnabled ?: false,
                                onSearchResultBarButtonClicked = {
                                    onSearchResultBarButtonClicked(
                                        listState.firstVisibleItemIndex,
                                        listState.firstVisibleItemScrollOffset
                                    )
                                    CoroutineScope(Dispatchers.Main).launch {
                                        focusRequester.requestFocus()
                                    }
                                },
                                filterLabel = stringResource(R.string.sort_filter),
                                resultsFocusRequester = focusRequester
                            )
                        }
                        // The divider and the "X of Y" results count share one list item, placed
                        // below the pinned bar.
                        item {
                            HorizontalDivider(
                                Modifier
                                    .fillMaxWidth()
                                    .height(dp_1),
                                color = PalletColor.gray80
                            )
                            XOfYSearchResultsComponent(
                                resultComponentModel?.currentResultCount ?: 0,
                                resultComponentModel?.maxResultCount ?: 0,
                                @Suppress("UNCHECKED_CAST") (onUiClickEventState as MutableStateFlow<OnUiClickEvent?>),
                                shouldScrollToResultBar = {},
                                resultBarFocusRequester = focusRequester
                            )
                        }
                    }
                }
                searchItemWithAdsList?.let { searchItems ->
                    itemsIndexed(
                        items = searchItems,
                        key = { index, item -> (item as? SearchItemComponentModel)?.getKeyForSearchItemComponent() ?: index }
                    ) { _, item ->
                        var itemBounds by remember { mutableStateOf<Rect?>(null) }
                        Box(
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                itemBounds = coordinates.boundsInWindow()
                                val bounds = itemBounds
                                // Fire the view beacons once the item is inside the screen bounds
                                if (bounds != null && boxBounds?.overlaps(bounds) == true) {
                                    triggerOnViewBeacon(item, beaconHandler, isFirstBeaconFired) {
                                        isFirstBeaconFired = it
                                    }
                                }
                            }
                        ) {
                            SearchItems(
                                item,
                                searchTerm,
                                isLoginState,
                                hasValidMembership.value,
                                hasValidMembership,
                                beaconHandler,
                                featureFlagHandler,
                                bottomNavigationBar,
                                isNavigatedToWebView,
                                useLocale,
                                warehouseName,
                                criteoPageUid.orEmpty(),
                                nullableTitle.orEmpty(),
                                labelsMap.value ?: emptyMap(),
                                data.searchItemsContainerComponent?.filterComponentModel,
                                fsaButtonFocusRequester,
                                onUiClickEventState,
                                onClickNetworkEventState,
                                warehouseConfigHandler,
                                searchRemoteConfigProvider,
                                disclaimerState,
                                favoriteProducts
                            )
                        }
                    }
                }
            }
            // Shows the load-more row only while fewer results are loaded than exist. For example,
            // 24 of 100 shows it, and 100 of 100 or a missing result model hides it.
            if (resultComponentModel?.run { currentResultCount < maxResultCount } == true) {
                item {
                    val loadMoreText = stringResource(R.string.ally_progressbar)
                    // A shared loading flag decides between a spinner and the load-more button.
                    // The spinner carries the progress string as its content description for
                    // accessibility.
                    if (SdUiUseCaseImpl.isLoadMoreProcessingState.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(PalletColor.gray90)
                                .padding(vertical = 25.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .semantics { contentDescription = loadMoreText }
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
                            // Saves the first visible position before the event is emitted, so it
                            // survives the list being refreshed with more items.
                            scrollToIndex = lazyListState.firstVisibleItemIndex
                            scrollToOffset = lazyListState.firstVisibleItemScrollOffset
                            productCount.value = searchItemWithAdsList?.size ?: 0
                            onUiClickEventState.value = OnLoadMoreCLpClickEvent
                            // Set last, after the event is emitted. The effect keyed on this flag
                            // then scrolls back to the saved index and offset.
                            shouldScrollToPosition = true
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
            }
            // A spacer and a divider separate the bottom components only when there are any.
            if (hasBottomComponent) {
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
                item {
                    HorizontalDivider(color = PalletColor.gray80)
                }
            }
            // One list item per bottom component, rendered the same way as the top components.
            items(data.bottomComponents.size) { index ->
                SdUiComponents(
                    data.title.orEmpty(),
                    data.bottomComponents[index].sdUiComponentTypes,
                    data.searchItemsContainerComponent?.filterComponentModel,
                    onUiClickEventState,
                    isLoginState,
                    hasValidMembership,
                    beaconHandler,
                    featureFlagHandler,
                    onClickNetworkEventState,
                    bottomNavigationBar,
                    isNavigatedToWebView,
                    useLocale,
                    disclaimerState,
                    favoriteProducts
                )
            }

            // A trailing 32dp spacer keeps the last item clear of the screen edge.
            item {
                Spacer(modifier = Modifier.height(dp_32))
            }
        }
    }
}

/**
 * remember has no key, so the wrapper keeps the first LazyListState passed in for as long as it
 * stays in composition.
 */
@Composable
fun rememberDirectionalLazyListState(
    lazyListState: LazyListState
): DirectionalLazyListState {
    return remember {
        DirectionalLazyListState(lazyListState)
    }
}

/**
 * Fires view beacons for one item and does nothing for items that are not
 * SearchItemComponentModel. CRITEO_BANNER and CRITEO_PRODUCT items fire onViewBeaconUrl once,
 * guarded by onViewBeaconTriggered on the beacon model. CRITEO_PRODUCT items also fire
 * placementOnViewBeacon while isPlaConfigEnabled is false and then report true through the
 * callback.
 */
internal fun triggerOnViewBeacon(
    item: ScreenComponentModel?,
    beaconHandler: NativeComponentBeaconHandler,
    isPlaConfigEnabled: Boolean,
    onFirstBeaconFired: (Boolean) -> Unit
) {
    val searchItemComponentModel = item as? SearchItemComponentModel

    // A failed safe cast gives a null itemType, which matches neither type, so non-search items
    // skip both blocks.
    val isCriteoBanner = searchItemComponentModel?.itemType == ItemType.CRITEO_BANNER
    val isCriteoProduct = searchItemComponentModel?.itemType == ItemType.CRITEO_PRODUCT

    // Fire the view beacon once for Criteo banners and products
    if (isCriteoBanner || isCriteoProduct) {
        // This cast cannot fail, because one of the two type checks above matched.
        val model = searchItemComponentModel as SearchItemComponentModel
        val beaconModel = model.beconModel
        beaconModel?.let { beacon ->
            if (!beacon.onViewBeaconTriggered) {
                beacon.onViewBeaconUrl?.let { url ->
                    beaconHandler.onTriggerCriteoViewBeacon(url)
                    beacon.onViewBeaconTriggered = true
                }
            }
        }
    }

    // Fire the placement view beacon for Criteo products when the PLA config is off
    val isCriteoProductScriptRemove = item is SearchItemComponentModel && item.itemType == ItemType.CRITEO_PRODUCT
    if (isCriteoProductScriptRemove) {
        val model = item as SearchItemComponentModel
        if (model != null && !isPlaConfigEnabled) {
            model.placementOnViewBeacon?.let { viewBeacon ->
                beaconHandler.onTriggerCriteoViewBeacon(viewBeacon)
            }
            // Reported even when placementOnViewBeacon is null, so the caller's flag still becomes
            // true and later products skip this block.
            onFirstBeaconFired(true)
        }
    }
}

/**
 * Renders every type entry of one component in order, each with 16dp bottom padding. Each entry
 * also receives the one after it as its next component, with null for the last. For example, [A,
 * B, C] gives (A, B), (B, C), (C, null), which lets a renderer adapt to its neighbour.
 */
@Suppress("LONG_PARAMETER_LIST")
@Composable
private fun SdUiComponents(
    title: String,
    sdUiComponentTypes: List<SdUiComponentType>,
    filterModel: FilterComponentModel?,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    useLocale: () -> Locale,
    disclaimerState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    sdUiComponentTypes.mapIndexed { index, sdUiComponentType ->
        SdUiItemComponent(
            Modifier.padding(bottom = dp_16),
            title,
            sdUiComponentType,
            sdUiComponentTypes.getOrNull(index + 1),
            filterModel,
            onUiClickEventState,
            isLoginState,
            hasValidMembership,
            beaconHandler,
            featureFlagHandler,
            onClickNetworkEventState,
            bottomNavigationBar,
            isNavigatedToWebView,
            useLocale,
            disclaimerSheetState = disclaimerState,
            favoriteProducts = favoriteProducts
        )
    }
}

/**
 * Chooses a renderer by model type. A SearchItemComponentModel gets a 1dp light gray divider and
 * then a renderer chosen by its itemType. An SdUiComponentType is drawn directly. A null or any
 * other model draws nothing.
 */
@Composable
@Suppress("LONG_PARAMETER_LIST", "LongMethod")
internal fun SearchItems(
    item: ScreenComponentModel?,
    searchTerm: String,
    isLoginState: State<Boolean>,
    hasValidMembership: Boolean,
    hasValidMembershipState: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    useLocale: () -> Locale,
    productCardListType: String,
    bannerProductCardListType: String,
    productRecommendationCategoryName: String,
    productRecommendationItemNumbers: Map<String, String>,
    filterComponentModel: FilterComponentModel?,
    fsaButtonFocusRequester: MutableState<FocusRequester?>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    warehouseConfigHandler: WarehouseConfigHandler,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {

    if (item is SearchItemComponentModel) {
        // A string resource id. Comparing it with deliveryStatus.statusLabel tells
        // getItemProductAction whether the item is available.
        val availableLabel = R.string.available_label
        // To Display Horizontal Delimiter if SearchItem should be displayed
        Box(Modifier
            .fillMaxWidth()
            .height(dp_1)
            .background(Color.LightGray))
        // derivedStateOf recomputes the product action only when the login or membership state
        // values it reads change. It is computed for every itemType, including those that do not
        // use it.
        val updateProductAction by remember {
            derivedStateOf {
                item.getItemProductAction(
                    item.deliveryStatus.statusLabel == availableLabel,
                    isLoginState.value,
                    hasValidMembershipState.value,
                    searchRemoteConfigProvider
                )
            }
        }
        when (item.itemType) {
            ItemType.SDUI -> {
                // An SDUI item with no embedded component model draws nothing after the divider.
                // Otherwise the model is rendered in search-result mode.
                val sdUiComponentModel = item.sduiComponentModel
                sdUiComponentModel?.let {
                    SdUiItemComponent(
                        component = it,
                        filterModel = filterComponentModel,
                        onUiClickEventState = onUiClickEventState,
                        isLoginState = isLoginState,
                        hasValidMembership = hasValidMembershipState,
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        onClickNetworkEventState = onClickNetworkEventState,
                        bottomNavigationBar = bottomNavigationBar,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = useLocale,
                        isSearchResult = true,
                        disclaimerSheetState = disclaimerSheetState,
                        favoriteProducts = favoriteProducts
                    )
                }

            }

            // Travel items get their own card, driven by the derived product action.
            ItemType.TRAVEL -> SearchTravelItem(
                item,
                updateProductAction,
                onUiClickEventState
            )
            ItemType.CRITEO_BANNER -> {
                // The banner draws only when an image model is present. A click goes through
                // item.onClick with the beacon handler, so the click event and any click beacon
                // come from the same model.
                val itemDetailsUrl = item.criteoImageComponentModel
                itemDetailsUrl?.let { criteoImageComponentModel ->
                    CriteoShowcaseImageComponent(
                        criteoImageComponentModel,
                        {
                            item.onClick(
                                onUiClickEventState,
                                beaconHandler
                            )
                        }
                    )
                }
            }
            else -> {
                // Covers every other itemType, including CRITEO_PRODUCT, with the standard product
                // card. The save-to-list flag is read from the feature flag handler on each
                // composition.
                Box(modifier = Modifier) {

                    SearchItem(
                        searchTerm,
                        item,
                        onClickNetworkEventState,
                        onUiClickEventState,
                        isLoginState,
                        hasValidMembership,
                        hasValidMembershipState,
                        updateProductAction,
                        beaconHandler,
                        productRecommendationCategoryName,
                        useLocale,
                        @Suppress("UNCHECKED_CAST") (fsaButtonFocusRequester as MutableState<FocusRequester>),
                        productCardListType,
                        bannerProductCardListType,
                        productRecommendationItemNumbers,
                        warehouseConfigHandler,
                        disclaimerSheetState,
                        favoriteProducts,
                        featureFlagHandler.isProductCarouselSaveToListEnabled()
                    )
                }
            }
        }
    } else if (item is SdUiComponentType) {
        // No neighbouring component is known for a single search item, so nextComponent is null.
        SdUiItemComponent(
            component = item,
            nextComponent = null,
            filterModel = filterComponentModel,
            onUiClickEventState = onUiClickEventState,
            isLoginState = isLoginState,
            hasValidMembership = hasValidMembershipState,
            beaconHandler = beaconHandler,
            featureFlagHandler = featureFlagHandler,
            onClickNetworkEventState = onClickNetworkEventState,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
            onLocale = useLocale,
            disclaimerSheetState = disclaimerSheetState,
            favoriteProducts = favoriteProducts
        )
    }
}
