/*
 * Builds the category landing page as one lazy list: an app header or announcement banner, a title
 * heading, server-driven top components, search results with a result bar, a load-more control and
 * bottom components. SearchItems chooses how each result renders, and triggerOnViewBeacon fires
 * view beacons as results come into the screen bounds. CategoryLandingPageComponent reads
 * everything from the CategoryLandingScaffoldContentModel and hands shared state (login,
 * membership, locale, disclaimer sheet, favourites and the two event flows) down to its children.
 * Children report clicks by writing an event into onUiClickEventState or onClickNetworkEventState.
 * One LazyListState is read by several effects that report elevation, restore the position after
 * load more and return to a position given by the caller.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.ExperimentalFoundationApi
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
import com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl
import com.eldalix.app.nativecategorylanding.R
import com.eldalix.app.nativecategorylanding.util.DirectionalLazyListState
import com.eldalix.app.nativecategorylanding.util.ScrollDirection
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
import com.eldalix.app.sdui.presentation.component.loadMoreCTA.LoadMoreCTA
import com.eldalix.app.sdui.presentation.component.productslider.CriteoShowcaseImageComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.AppHeaderComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.searchresultbar.RedesignedSearchResultBar
import com.eldalix.app.sdui.presentation.component.searchresultbar.SearchResultBar
import com.eldalix.app.sdui.presentation.component.searchresultbar.XOfYSearchResultsComponent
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
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Wait in milliseconds, here one second, before the prevIndexAndOffset effect animates back to the
 * position handed in by the caller.
 */
private const val DELAY_FOR_RESET_POSITION = 1_000L

/*
 * onUiClickEventState --> Its used where we want to trigger some action and don't need any response.
 * onClickNetworkEventState --> Its used where we need some network response and trigger activity after that.
 * */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryLandingPageComponent(
    modifier: Modifier = Modifier,
    warehouseName: String,
    deliveryCode: State<String>,
    data: CategoryLandingScaffoldContentModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeCategoryLandingHelperImpl.ClpComponentBeaconHandlerImpl,
    featureFlagHandler: FeatureFlagHandler,
    searchFilterState: FilterUiState,
    resultBarTitle: String?,
    searchTerm: String,
    bottomNavigationBar: State<String>,
    isLoginState: State<Boolean>,
    hasValidMembershipValue: State<Boolean>,
    isNavigatedToWebView: MutableState<Boolean>,
    isFSABottomSheetVisible: State<Boolean>,
    shouldRedirectNative: (String) -> Unit,
    onOpenWarehouseDetail: (Map<String, String>) -> Unit,
    onScrollChanged: (shouldShowNavElevation: Boolean, isTopBarVisible: Boolean) -> Unit,
    onSearchResultBarButtonClicked: (firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) -> Unit,
    prevIndexAndOffset: Pair<Int, Int>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    warehouseConfigHandler: WarehouseConfigHandler,
    onLastTabSelect: () -> Unit,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    isTopBarVisible: Boolean,
    isHeaderVisible: Boolean,
    setShowHeader: () -> Unit,
    categoryTitle: String,
    favoriteProducts: Map<String, Boolean>,
) {
    // These all read through the nullable container, so when searchItemsContainerComponent is null
    // every value here is null and the result bar, results and load-more sections are skipped
    // further down.
    val resultComponentModel = data.searchItemsContainerComponent?.resultComponentModel
    val sortComponentModel = data.searchItemsContainerComponent?.sortComponentModel
    val searchItems = data.searchItemsContainerComponent?.searchItems
    val criteoPageUid = data.criteoPageUid
    val filterComponentModel = data.searchItemsContainerComponent?.filterComponentModel
    val fusionModel = data.searchItemsContainerComponent?.fusionModel
    // An exit code of exactly 5 sets shouldShowFSAContent to false, which hides the whole
    // LazyColumn below. Only the disclaimer sheet wrapper is still composed in that case.
    val isExitCodeEqualsFive = fusionModel?.exitFusionCode == 5
    val shouldShowFSAContent = !isExitCodeEqualsFive

    val context: Context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Starts as null and is handed to each SearchItem through SearchItems. The effect that watches
    // isFSABottomSheetVisible requests focus on whatever requester is stored here, and does
    // nothing while it is still null.
    val fsaFocusRequester = remember { mutableStateOf<FocusRequester?>(null) }

    // The membership state is passed straight through, so later changes to
    // hasValidMembershipValue reach the children.
    val hasValidMembership = hasValidMembershipValue

    // Remembered per data, so children get the same lambda instance while the data object is
    // unchanged. The locale is read from data only when the lambda is called.
    val useLocale = remember(data) { { data.useLocale } }

    // Keyed on the labels, so a later data with different labels replaces the old ones.
    val labelsMap = remember(data.labelsMap) {
        mutableStateOf(data.labelsMap)
    }

    // Set to the full display rectangle on every recomposition further down. Each result compares
    // its window bounds against it to decide whether it is on screen.
    var screenRectBounds by remember {
        mutableStateOf<Rect?>(null)
    }

    // Saving first visible item index and scroll offset to restore the position after loading more items.
    var shouldScrollToPosition by remember {
        mutableStateOf(false)
    }

    // scrollToIndex and scrollToOffset are written by the load-more click before
    // shouldScrollToPosition is set, so the scroll effect always reads the position saved for that
    // click.
    var scrollToIndex by remember {
        mutableStateOf(0)
    }

    var scrollToOffset by remember {
        mutableStateOf(0)
    }

    // Scroll direction and the load-more restore read this state. The LazyColumn below is given
    // this same state as listState.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = 0
    )

    // The wrapper is read by the scroll-offset and orientation effects to tell whether the list is
    // moving up, which they pass on as isTopBarVisible.
    val directionalLazyListState = rememberDirectionalLazyListState(lazyListState)

    // Holds the offset from the previous scroll emission, so each new offset can be compared with
    // it to decide whether the nav bar should show elevation.
    var firstVisibleItemScrollOffset by remember {
        mutableIntStateOf(0)
    }

    // Starts as portrait and is overwritten by the configuration effect, whose snapshotFlow emits
    // the current orientation as soon as it starts collecting.
    var orientation by remember {
        mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT)
    }

    // Display metrics are read again on every recomposition. Width and height are in pixels,
    // matching the window coordinates that boundsInWindow gives each item.
    val displayMetrics = DisplayMetrics().also {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(it)
    }

    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels

    val bannerData = data.announcementBanner
    val appHeaderData = data.appHeaderComponent

    // The number of results at the moment of the last load-more click. The result at that index,
    // which is the first newly loaded one, is told to request focus. At the start it is 0, so the
    // first result gets that flag.
    val countResultsShown = remember { mutableStateOf(0) }
    // Shared between the redesigned result bar, which requests focus with it when TalkBack is on,
    // and the X-of-Y results component, which is given it to attach.
    val focusRequester = remember { FocusRequester() }
    val isTalkBackIsOn by collectIsTalkBackActiveAsState()
    // One disclaimer sheet state is shared by the wrapper below and by every header, component and
    // result that can open the sheet.
    val disclaimerState = rememberDisclaimerState()
    screenRectBounds = Rect(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())

    // Runs when the load-more click flips the flag to true: it jumps to the saved index and
    // offset, then clears the flag. Clearing it is what lets the next click change the key from
    // false to true and run this again.
    LaunchedEffect(key1 = shouldScrollToPosition) {
        if (shouldScrollToPosition) {
            lazyListState.scrollToItem(
                index = scrollToIndex,
                scrollOffset = scrollToOffset
            )
            shouldScrollToPosition = false
        }
    }

    // Each time the bottom sheet becomes visible, focus moves to the requester a SearchItem put
    // into fsaFocusRequester. A change back to false does nothing.
    LaunchedEffect(key1 = isFSABottomSheetVisible.value) {
        if (isFSABottomSheetVisible.value) {
            fsaFocusRequester.value?.requestFocus()
        }
    }

    // Runs once for the life of this composable. It first asks for the header to be shown, then
    // watches the first item's scroll offset for as long as the composable stays.
    LaunchedEffect(Unit) {
        setShowHeader.invoke()
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }.collect { scrollOffset ->
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Only in portrait: elevation is reported when the offset grew since the last
                // emission, so 40 then 60 gives true and 60 then 10 gives false. When the first
                // visible item changes the offset can drop, and false is reported. The stored
                // offset is updated in both orientations.
                onScrollChanged(
                    scrollOffset > firstVisibleItemScrollOffset,
                    directionalLazyListState.scrollDirection == ScrollDirection.Up
                )
            }
            firstVisibleItemScrollOffset = scrollOffset
        }
    }

    // Keyed on the delivery code value, so this reruns whenever the code changes. It writes into
    // the shared filter model.
    LaunchedEffect(deliveryCode.value) {
        filterComponentModel?.setDeliveryCode(deliveryCode.value)
    }

    // Restarts whenever a new Configuration object arrives. On each orientation value, including
    // the first one, it clears the stored offset and reports no elevation, so the next scroll
    // compares against 0.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect { newOrientation ->
            orientation = newOrientation
            firstVisibleItemScrollOffset = 0
            onScrollChanged(false, directionalLazyListState.scrollDirection == ScrollDirection.Up)
        }
    }

    // Keyed on shouldShowFSAContent, so it runs on first composition and again only when that flag
    // flips. A non-empty redirect string is passed to shouldRedirectNative, and an empty or null
    // one is ignored.
    LaunchedEffect(key1 = shouldShowFSAContent) {
        data.searchItemsContainerComponent?.fusionModel?.redirect?.run {
            if (this.isNotEmpty()) {
                shouldRedirectNative.invoke(this)
            }
        }
    }

    // When the data asks to open the product page directly, the first result is turned into a
    // product-details event, but only if it is a SearchItemComponentModel. The list itself is also
    // not composed in that case.
    LaunchedEffect(key1 = data.navigateToPdpDirectly) {
        if (data.navigateToPdpDirectly) {
            searchItems?.firstOrNull()?.let { firstItem ->
                if (firstItem is SearchItemComponentModel) {
                    onUiClickEventState.value = OnLoadProductDetailsWebPageEvent(firstItem, true)
                }
            }
        }
    }

    // One page-wide flag shared by all results. The first CRITEO_PRODUCT result that reaches the
    // screen fires its placement beacon and sets it, so later ones skip only that placement
    // beacon.
    var isPlacementBeaconTriggered by remember { mutableStateOf(false) }

    val listState = lazyListState

    // Restarts on every new pair, which cancels a pending delay. After one second it animates to
    // the given item and offset, for example (3, 120) scrolls to item 3 at 120 px. The pair (0, 0)
    // is treated as nothing to restore.
    LaunchedEffect(key1 = prevIndexAndOffset) {
        delay(timeMillis = DELAY_FOR_RESET_POSITION)
        prevIndexAndOffset.run {
            if (this.first != 0 || this.second != 0) {
                listState.animateScrollToItem(index = this.first, scrollOffset = this.second)
            }
        }
    }

    // Composed outside the LazyColumn, so the disclaimer sheet is available even when the list is
    // hidden.
    DisclaimerBottomSheetWrapperComposable(
        disclaimerState,
        onUiClickEventState
    )

    // The list appears only when the exit code is not 5 and the page is not jumping straight to a
    // product page.
    if (shouldShowFSAContent && !data.navigateToPdpDirectly) {
        LazyColumn(
            modifier = modifier,
            state = listState
        ) {
            // Exactly one of the two fills the top slot: the app header when the top bar is
            // visible, otherwise the announcement banner. Either one is skipped if its data is
            // null.
            if (isTopBarVisible) {
                appHeaderData?.let { appHeader ->
                    item {
                        AppHeaderComponent(
                            appHeader,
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
                // Announcement banner
                bannerData?.let {
                    item {
                        // Marks the banner model as sitting at position 0 each time this item
                        // composes. The banner always fills the first slot when it is shown.
                        it.scaffoldPositionIndex = 0
                        AnnouncementAdComponent(
                            model = it,
                            clickHandler = { _, isExternal ->
                                onUiClickEventState.value = if (isExternal) {
                                    OnAnnouncementExternalSiteAdClickEvent(it)
                                } else {
                                    OnAnnouncementAdClickEvent(it)
                                }
                            }
                        )
                    }
                }
            }

            // Category title
            item {
                // Marked as a heading so accessibility services can jump to the category title.
                Text(
                    text = categoryTitle,
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.home_screen_horizontal_padding_size))
                        .fillMaxWidth()
                        .semantics { heading() },
                    style = boldTextStyle(textSize = sp_18),
                )
            }

            // Top components
            if (data.topComponents.isNotEmptyComponent()) {
                // One lazy item per top component entry. Each entry can hold several server-driven
                // component types, which SdUiComponents renders in order.
                items(count = data.topComponents.size) { index ->
                    val items = data.topComponents[index]
                    SdUiComponents(
                        categoryLabel = data.title,
                        sdUiComponents = items.sdUiComponentTypes,
                        filterComponentModel = data.searchItemsContainerComponent?.filterComponentModel,
                        onUiClickEventState = onUiClickEventState,
                        isLoginState = isLoginState,
                        hasValidMembership = hasValidMembership,
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        onClickNetworkEventState = onClickNetworkEventState,
                        bottomNavigationBar = bottomNavigationBar,
                        isNavigatedToWebView = isNavigatedToWebView,
                        useLocale = useLocale,
                        disclaimerSheetState = disclaimerState,
                        favoriteItem = favoriteProducts
                    )
                }
            }

            // The result bar, counts and result rows are added only when there is at least one
            // search item. The load-more section further down does not depend on this check.
            if (!searchItems.isNullOrEmpty()) {

                item {
                    OnTabSelectThen {

                    }
                }

                // Without the visible header, the plain result bar scrolls with the list and is
                // followed by a spacer. With it, the redesigned bar is pinned as a sticky header
                // and the X-of-Y count follows as a normal item.
                if (!isHeaderVisible) {
                    item {
                        // Both counts fall back to 0 when there is no result model. A new flow
                        // holding the delivery code read at this moment is built each time the
                        // item composes, so the bar gets that value and not the State itself.
                        SearchResultBar(
                            resultComponentModel?.currentResultCount ?: 0,
                            resultComponentModel?.maxResultCount ?: 0,
                            warehouseName,
                            MutableStateFlow(deliveryCode.value),
                            searchFilterState,
                            onClickNetworkEventState,
                            onUiClickEventState,
                            data.searchItemsContainerComponent?.filterComponentModel,
                            sortComponentModel ?: SortComponentModel(),
                            useLocale,
                            onFilterOrSortClick = {},
                            showFilter = data.isSearchFilterEnabled ?: false,
                            shouldScrollToResultBar = {
                                onSearchResultBarButtonClicked(
                                    listState.firstVisibleItemIndex,
                                    listState.firstVisibleItemScrollOffset
                                )
                            }
                        )
                    }
                    // Spacing of 16 dp between the plain result bar and the first result.
                    item {
                        Spacer(modifier = Modifier.height(dp_16))
                    }
                } else {
                    // As a sticky header, this bar stays pinned at the top while the results
                    // scroll beneath it.
                    stickyHeader {
                        RedesignedSearchResultBar(
                            warehouseName,
                            MutableStateFlow(deliveryCode.value),
                            searchFilterState,
                            onClickNetworkEventState,
                            onUiClickEventState,
                            data.searchItemsContainerComponent?.filterComponentModel,
                            sortComponentModel ?: SortComponentModel(),
                            useLocale,
                            {
                                // Hands the caller the current first visible index and offset, so
                                // the caller can pass them back later through prevIndexAndOffset.
                                onSearchResultBarButtonClicked(
                                    listState.firstVisibleItemIndex,
                                    listState.firstVisibleItemScrollOffset
                                )
                                // Focus is requested from a coroutine and not while composing.
                                // With TalkBack on, focus moves to the X-of-Y component that holds
                                // focusRequester.
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (isTalkBackIsOn) {
                                        focusRequester.requestFocus()
                                    }
                                }
                            }
                        )
                    }
                    item {
                        // The same focusRequester used by the sticky bar is attached here, which
                        // is where TalkBack focus lands after the bar's button is used.
                        XOfYSearchResultsComponent(
                            first = resultComponentModel?.currentResultCount ?: 0,
                            total = resultComponentModel?.maxResultCount ?: 0,
                            onUiClickEventState = onUiClickEventState as MutableStateFlow<OnUiClickEvent?>,
                            shouldScrollToResultBar = {},
                            resultBarFocusRequester = focusRequester
                        )
                    }
                }

                // Search items use their own key and other items use their index. Duplicate keys
                // make LazyColumn throw.
                itemsIndexed(
                    items = searchItems,
                    key = { index, item -> (item as? SearchItemComponentModel)?.getKeyForSearchItemComponent() ?: index }
                ) { index, item ->
                    var itemBounds by remember { mutableStateOf<Rect?>(null) }
                    // Fire the view beacons once the item is inside the screen bounds.
                    LaunchedEffect(itemBounds) {
                        // Keyed on itemBounds, so the check reruns every time the row's window
                        // position changes. For example, on a 2200 px tall screen a row whose top
                        // is at 2400 does not overlap, and after scrolling so that its top is at
                        // 2000 it does. Repeats are held back by the flags inside
                        // triggerOnViewBeacon.
                        val bounds = itemBounds
                        val visibleBounds = screenRectBounds
                        if (bounds != null && visibleBounds != null && bounds.overlaps(visibleBounds)) {
                            triggerOnViewBeacon(
                                itemModel = item,
                                beaconHandler = beaconHandler,
                                isScrolling = isPlacementBeaconTriggered,
                                setScrolling = { isPlacementBeaconTriggered = it }
                            )
                        }
                    }
                    // Updates itemBounds whenever the row is placed or moved, which drives the
                    // visibility effect above.
                    Box(modifier = Modifier.onGloballyPositioned { itemBounds = it.boundsInWindow() }) {
                        // shouldRequestFocus is true only for the row whose index equals the
                        // result count saved at the last load-more click. With 20 results before
                        // the click, index 20 gets it.
                        SearchItems(
                            itemModel = item,
                            index = index,
                            warehouseName = warehouseName,
                            isLoginState = isLoginState,
                            shouldRequestFocus = index == countResultsShown.value,
                            hasValidMembership = hasValidMembership,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            bottomNavigationBar = bottomNavigationBar,
                            isNavigatedToWebView = isNavigatedToWebView,
                            useLocale = useLocale,
                            criteoPageUid = criteoPageUid,
                            searchTerm = searchTerm,
                            resultBarTitle = resultBarTitle,
                            labelsMap = labelsMap.value,
                            filterComponentModel = data.searchItemsContainerComponent?.filterComponentModel,
                            fsaButtonFocusRequester = fsaFocusRequester,
                            onUiClickEventState = onUiClickEventState,
                            onClickNetworkEventState = onClickNetworkEventState,
                            warehouseConfigHandler = warehouseConfigHandler,
                            searchRemoteConfigProvider = searchRemoteConfigProvider,
                            disclaimerSheetState = disclaimerState,
                            favoriteItem = favoriteProducts
                        )
                    }
                }
            }

            // Shown while fewer results are loaded than the total: 24 of 100 shows it, and 100 of
            // 100 hides it along with the spacer after it.
            if (resultComponentModel != null && resultComponentModel.currentResultCount < resultComponentModel.maxResultCount) {
                item {
                    // Read before the branch so the spinner has its accessibility description
                    // while it is visible.
                    val progressBarDescription = stringResource(R.string.ally_progressbar)
                    // While the shared load-more processing state is true, a centred 32 dp spinner
                    // replaces the button, so it cannot be pressed again in the meantime.
                    if (SdUiUseCaseImpl.isLoadMoreProcessingState.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(PalletColor.gray90)
                                .padding(vertical = 25.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .semantics { contentDescription = progressBarDescription }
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
                        // The order matters: the position and result count are saved first, then
                        // the load-more event is emitted, and setting shouldScrollToPosition last
                        // starts the scroll effect with the saved values.
                        LoadMoreCTA {
                            scrollToIndex = lazyListState.firstVisibleItemIndex
                            scrollToOffset = lazyListState.firstVisibleItemScrollOffset
                            countResultsShown.value = searchItems?.size ?: 0
                            onUiClickEventState.value = OnLoadMoreCLpClickEvent
                            shouldScrollToPosition = true
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
            }
            // Spacing before the bottom components is added only when there are any. With results
            // shown there is a 32 dp and a 16 dp spacer, 48 dp in all; without results there is
            // only the 16 dp one.
            if (data.bottomComponents.size > 0) {
                if (!searchItems.isNullOrEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(dp_32))
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
            }

            // With an empty bottom list this adds no items. Each entry is rendered like the top
            // components.
            items(count = data.bottomComponents.size) { index ->
                val items = data.bottomComponents[index]
                SdUiComponents(
                    categoryLabel = data.title,
                    sdUiComponents = items.sdUiComponentTypes,
                    filterComponentModel = data.searchItemsContainerComponent?.filterComponentModel,
                    onUiClickEventState = onUiClickEventState,
                    isLoginState = isLoginState,
                    hasValidMembership = hasValidMembership,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    onClickNetworkEventState = onClickNetworkEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    useLocale = useLocale,
                    disclaimerSheetState = disclaimerState,
                    favoriteItem = favoriteProducts
                )
            }

            // Used for triggering a callback when a user navigates back to the App from other Apps.
            item { OnTabSelectThen { /*Do nothing when we navigate back to CLP from external website*/ } }

            // Used for triggering a callback when a user navigates back to the App from other Apps.
            item {
                // The last item in the list, holding the callback given by the caller.
                OnTabSelectThen(onLastTabSelect)
            }
        }
    }
}

/**
 * Renders one entry's component types in order, each with 16 dp bottom padding. The following
 * component is passed along as nextComponent, and getOrNull makes it null for the last one.
 */
@Composable
private fun SdUiComponents(
    categoryLabel: String?,
    sdUiComponents: List<SdUiComponentType>,
    filterComponentModel: FilterComponentModel?,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    useLocale: () -> Locale,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteItem: Map<String, Boolean>

) {
    sdUiComponents.forEachIndexed { index: Int, componentType: SdUiComponentType ->
        val nextComponent = sdUiComponents.getOrNull(index + 1)
        val spacingModifier =
            Modifier.padding(bottom = dp_16)

        SdUiItemComponent(
            modifier = spacingModifier,
            component = componentType,
            nextComponent = nextComponent,
            filterModel = filterComponentModel,
            onUiClickEventState = onUiClickEventState,
            isLoginState = isLoginState,
            hasValidMembership = hasValidMembership,
            beaconHandler = beaconHandler,
            featureFlagHandler = featureFlagHandler,
            onClickNetworkEventState = onClickNetworkEventState,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
            onLocale = useLocale,
            disclaimerSheetState = disclaimerSheetState,
            favoriteProducts = favoriteItem,
        )
    }
}

/**
 * Chooses how one result renders from its model type and then its itemType. Models that are
 * neither SearchItemComponentModel nor SdUiComponentType render nothing.
 */
@Composable
internal fun SearchItems(
    itemModel: ScreenComponentModel,
    index: Int,
    warehouseName: String,
    isLoginState: State<Boolean>,
    shouldRequestFocus: Boolean,
    hasValidMembership: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    useLocale: () -> Locale,
    criteoPageUid: String?,
    searchTerm: String,
    resultBarTitle: String?,
    labelsMap: Map<String, String>,
    filterComponentModel: FilterComponentModel?,
    fsaButtonFocusRequester: MutableState<FocusRequester?>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    warehouseConfigHandler: WarehouseConfigHandler,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteItem: Map<String, Boolean>,
) {
    when (itemModel) {
        is SearchItemComponentModel -> {
            // A 1 dp light grey divider goes above every SearchItemComponentModel result except
            // the one at index 0.
            if (index != 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dp_1)
                        .background(Color.LightGray)
                )
            }
            // remember has no key, so this keeps the itemModel seen at this position's first
            // composition. derivedStateOf recomputes the action whenever the login or membership
            // state read inside it changes.
            val productAction by remember {
                derivedStateOf {
                    // The first argument is true only when the delivery status label is the exact
                    // resource id of the available label.
                    itemModel.getItemProductAction(
                        itemModel.deliveryStatus.statusLabel == R.string.available_label,
                        isLoginState.value,
                        hasValidMembership.value,
                        searchRemoteConfigProvider
                    )
                }
            }

            // SDUI, TRAVEL and CRITEO_BANNER have their own branches. Every other itemType,
            // including CRITEO_PRODUCT, falls through to the standard SearchItem row.
            when (itemModel.itemType) {
                ItemType.SDUI -> {
                    // An SDUI result with no nested component model renders nothing, apart from
                    // its divider.
                    val sduiComponentModel = itemModel.sduiComponentModel
                    sduiComponentModel?.let { model ->
                        SdUiItemComponent(
                            component = model,
                            filterModel = filterComponentModel,
                            onUiClickEventState = onUiClickEventState,
                            isLoginState = isLoginState,
                            hasValidMembership = hasValidMembership,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            onClickNetworkEventState = onClickNetworkEventState,
                            bottomNavigationBar = bottomNavigationBar,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocale = useLocale,
                            isSearchResult = true,
                            disclaimerSheetState = disclaimerSheetState,
                            favoriteProducts = favoriteItem,
                        )
                    }
                }

                ItemType.TRAVEL -> {
                    SearchTravelItem(
                        itemModel,
                        productAction,
                        onUiClickEventState
                    )
                }

                ItemType.CRITEO_BANNER -> {
                    // The banner renders only when it has an image model. A click goes through the
                    // item's own onClick with the beacon handler, not through productAction.
                    itemModel.criteoImageComponentModel?.let {
                        CriteoShowcaseImageComponent(
                            it,
                            {
                                itemModel.onClick(onUiClickEventState, beaconHandler)
                            },
                        )
                    }
                }

                else -> {
                    Box {
                        // This row gets the page-wide FSA focus requester holder, the labels and
                        // the save-to-list feature flag. A null criteoPageUid is passed on as an
                        // empty string.
                        SearchItem(
                            warehouseName,
                            itemModel,
                            onClickNetworkEventState,
                            onUiClickEventState,
                            isLoginState,
                            shouldRequestFocus,
                            hasValidMembership,
                            productAction,
                            beaconHandler,
                            resultBarTitle,
                            useLocale,
                            (fsaButtonFocusRequester as MutableState<FocusRequester>),
                            criteoPageUid.orEmpty(),
                            searchTerm,
                            labelsMap,
                            warehouseConfigHandler,
                            disclaimerSheetState,
                            favoriteItem,
                            featureFlagHandler.isProductCarouselSaveToListEnabled()
                        )
                    }
                }
            }
        }

        is SdUiComponentType -> {
            // A plain server-driven component among the results renders without a divider and with
            // no next component, so it has nothing to look ahead to.
            SdUiItemComponent(
                component = itemModel,
                nextComponent = null,
                filterModel = filterComponentModel,
                onUiClickEventState = onUiClickEventState,
                isLoginState = isLoginState,
                hasValidMembership = hasValidMembership,
                beaconHandler = beaconHandler,
                featureFlagHandler = featureFlagHandler,
                onClickNetworkEventState = onClickNetworkEventState,
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = useLocale,
                disclaimerSheetState = disclaimerSheetState,
                favoriteProducts = favoriteItem,
            )
        }
    }

}


/**
 * Creates a directional lazy column state that tracks the scrolling direction.
 *
 * @param lazyListState The initial lazy column state to wrap
 * @return A DirectionalLazyColumnState that wraps the provided state
 */
@Composable
fun rememberDirectionalLazyListState(lazyListState: LazyListState): DirectionalLazyListState {
    // remember has no key, so the wrapper stays bound to the LazyListState passed on the first
    // composition, even if a different one is passed later.
    return remember { DirectionalLazyListState(lazyListState = lazyListState) }
}

/*
* Trigger OnViewBeacon for onViewBeaconUrl , placementOnViewBeacon
* */
internal fun triggerOnViewBeacon(
    itemModel: ScreenComponentModel,
    beaconHandler: NativeComponentBeaconHandler,
    isScrolling: Boolean,
    setScrolling: (Boolean) -> Unit
) {
    // Sends up to two beacons for one result that has just come on screen. Anything that is not a
    // SearchItemComponentModel gives a null model, so neither branch runs.
    val model = itemModel as? SearchItemComponentModel
    val itemType = model?.itemType
    // The per-item view beacon is for CRITEO_BANNER and CRITEO_PRODUCT results only.
    if (itemType == ItemType.CRITEO_BANNER || itemType == ItemType.CRITEO_PRODUCT) {
        val beconModel = model?.beconModel
        // Comparing with false also skips the case where beconModel is null. The flag lives on the
        // model, so a given model fires its view beacon at most once.
        if (beconModel?.onViewBeaconTriggered == false) {
            // The triggered flag is set only when a URL exists, so a model without onViewBeaconUrl
            // stays untriggered and is checked again on its next visibility change.
            beconModel.onViewBeaconUrl?.let { url ->
                beaconHandler.onTriggerCriteoViewBeacon(url)
                beconModel.onViewBeaconTriggered = true
            }
        }
    }

    // The placement beacon is guarded by the page-wide flag passed in as isScrolling, not by
    // anything on the model.
    if (model?.itemType == ItemType.CRITEO_PRODUCT) {
        if (isScrolling.not()) {
            model.placementOnViewBeacon?.let {
                beaconHandler.onTriggerCriteoViewBeacon(it)
            }
            // The shared flag is set even when placementOnViewBeacon is null. For example, if the
            // first product result to show has no placement URL, no placement beacon fires for any
            // later product result.
            setScrolling.invoke(true)
        }
    }
}
