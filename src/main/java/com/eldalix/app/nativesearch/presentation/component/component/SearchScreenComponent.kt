/*
 * Renders a search results screen in Compose from one SearchScreenComponentModel, and reports the
 * clicks it handles itself by writing events into the shared onUiClickEventState and
 * onClickNetworkEventState flows. SearchScreenComponent first starts effects that redirect, jump
 * straight to a product page, restore saved scroll positions, move accessibility focus and report
 * scroll changes through onScrollChanged. It then draws nothing, an empty-results screen, or one
 * LazyColumn. That LazyColumn stacks a header area, top components, a result bar, the result rows,
 * a load-more row and bottom components in a fixed order. One remembered LazyListState is shared
 * by the load-more restore, the result-bar callbacks and rememberDirectionalLazyListState.
 */
package com.eldalix.app.nativesearch.presentation.component.component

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.domain.NativeSearchUseCaseImpl
import com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult.EmptySearchResultsScreenComponent
import com.eldalix.app.nativesearch.util.DirectionalLazyListState
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerBottomSheetWrapperComposable
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.rememberDisclaimerState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.loadMoreCTA.LoadMoreCTA
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.component.sduicomponent.AppHeaderComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.searchresultbar.RedesignedSearchResultBar
import com.eldalix.app.sdui.presentation.component.searchresultbar.SearchResultBar
import com.eldalix.app.sdui.presentation.component.searchresultbar.XOfYSearchResultsComponent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreClicked
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_108
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Draws the search screen for rawSearchResult. Most parameters are passed through unchanged to
 * child components. rawSearchResult decides what is drawn. headerState is passed only to the
 * non-redesigned SearchResultBar. prevIndexAndOffset is read once, after the start delay.
 * showHeaderFlag, isFusionHeaderShown and isRedesignedSearchBarEnabled each switch between
 * alternative rows of the list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchScreenComponent(
    warehouseName: String,
    deliveryCode: StateFlow<String>,
    rawSearchResult: SearchScreenComponentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    searchFilterState: FilterUiState,
    onScrollChanged: (Boolean, Boolean) -> Unit,
    onClickWarehouseLocation: () -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    headerTitleSuffix: String?,
    onLocale: () -> Locale,
    isFSABottomSheetVisible: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    stringsMap: Map<String, String>,
    searchTerm: String,
    headerTitle: String,
    shouldRedirectClp: (String?) -> Unit,
    onOpenWarehouseDetail: (Map<String?, String?>?) -> Unit,
    onLocaleChange: () -> Unit,
    headerState: MutableState<ExplorerHeaderState>,
    wareHouseConfig: WarehouseConfigHandler,
    onLastTabSelectThen: () -> Unit,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    canPlayVideo: MutableState<Boolean>,
    searchEnabled: String? = null,
    headerSubtitle: String? = null,
    prevIndexAndOffset: Pair<Int, Int>,
    onSearchResultBarButtonClicked: (Int, Int) -> Unit,
    isFusionHeaderShown: Boolean,
    isSearchBarVisible: Boolean,
    showHeaderFlag: Boolean = true,
    isRedesignedSearchBarEnabled: Boolean,
    setShowHeader: () -> Unit,
    favoriteProducts: Map<String, Boolean>
) {
    // context is used to reach WindowManager for the screen size and is also handed to every
    // result row.
    val context = LocalContext.current
    // Read inside the result-bar click callback, so it reflects whether TalkBack is on at the
    // moment of the click.
    val isTalkBackActive by collectIsTalkBackActiveAsState()
    // Handed to XOfYSearchResultsComponent and focused after a redesigned result-bar click, so a
    // screen reader moves to the result count.
    val searchRequester = remember { FocusRequester() }

    // criteoPageUid is passed as-is to every result row.
    val criteoPageUid = rawSearchResult.criteoPageUid
    val searchItemComponentList = rawSearchResult.searchItemComponentList
    val searchResultComponentModel = rawSearchResult.searchResultComponentModel
    val announcementBanner = rawSearchResult.announcementBanner
    val appHeaderComponent = rawSearchResult.appHeaderComponent
    val filterComponentModel = rawSearchResult.filterComponentModel
    val sortComponentModel = rawSearchResult.sortComponentModel
    val searchRuleComponentModel = rawSearchResult.searchRuleComponentModel
    val fusionModel = rawSearchResult.fusionModel
    // True only when fusionModel is non-null and its exitFusionCode equals 5. A null fusionModel
    // gives false, so results are shown.
    val exitFusionCode = fusionModel?.exitFusionCode == 5
    // When false, the screen composes nothing at all, but the redirect effect below still runs.
    val showSearchResult = !exitFusionCode
    val recentlyViewedItems =  rawSearchResult.recentlyViewedItems
    val topDealsForYouItems = rawSearchResult.topDealsForYouItems

    // This single state drives the list, the load-more position restore, the delayed restore of
    // prevIndexAndOffset and the scroll-to-top callbacks.
    val lazyListState = rememberLazyListState()
    // Wraps lazyListState so the scroll effects can read isScrollingUp.
    val directionalLazyListState = rememberDirectionalLazyListState(lazyListState)
    // Last orientation seen by the orientation effect. Starting at 1 means a first reading of any
    // other value counts as a change and fires onScrollChanged.
    var orientation by remember { mutableIntStateOf(1) }
    // Last scroll offset reported to onScrollChanged. The orientation effect also reads it to tell
    // whether the first visible item is partly scrolled.
    var firstVisibleItemScrollOffset by remember { mutableIntStateOf(0) }
    val configuration = LocalConfiguration.current
    // Holds a FocusRequester that a result row may set. It stays null until one does, and the
    // bottom-sheet effect then skips focusing.
    val fsaButtonFocusRequester = remember { mutableStateOf<FocusRequester?>(null) }

    val screenSdUiComponentModel = rawSearchResult.screenSdUiComponentModel
    // The load-more click sets this to true together with scrollToIndex and scrollToOffset, and
    // the restore effect clears it.
    var shouldScrollToPosition by remember { mutableStateOf(false) }
    var scrollToIndex by remember { mutableStateOf(0) }
    var scrollToOffset by remember { mutableStateOf(0) }

    // Alias of lazyListState. Both names refer to the same object, so scrolling through either one
    // moves the same list.
    val listState = lazyListState
    // One disclaimer sheet state is shared by the sheet wrapper and every child that receives
    // disclaimerSheetState, so any of them can open the same sheet.
    val disclaimerSheetState = rememberDisclaimerState()

    // Remembers the last model that was actually displayed with top components. The SideEffect
    // below writes it after composition.
    var previousScreenSdUiComponentModel by
        remember { mutableStateOf<ScreenSdUiComponentModel?>(null) }

    // Falls back to the last model that had top components
    val displayScreenSdUiComponentModel = remember(screenSdUiComponentModel) {
        // True only if at least one top component has a non-empty sdUiComponentTypes list. A null
        // model or a null topComponents list gives false.
        val hasTopComponents = screenSdUiComponentModel?.topComponents?.any { component ->
            component.sdUiComponentTypes.isNotEmpty()
        } == true
        // Example: model A with top components shows A; a later model B without any shows A again;
        // a later model C with some shows C. If the very first model has none, previous is still
        // null and no top rows are drawn.
        if (hasTopComponents) screenSdUiComponentModel else previousScreenSdUiComponentModel
    }

    // Runs after every successful composition. Because it is not inside the remember block, the
    // fallback reads the stored value only when screenSdUiComponentModel changes.
    SideEffect {
        // The equality check stores only a model that is being displayed as itself. A model shown
        // through the fallback is never stored.
        if (displayScreenSdUiComponentModel != null && displayScreenSdUiComponentModel == screenSdUiComponentModel) {
            previousScreenSdUiComponentModel = screenSdUiComponentModel
        }
    }

    // Restores the list position after "load more"
    LaunchedEffect(shouldScrollToPosition) {
        // The effect restarts each time the flag changes. Only the true run scrolls, so the false
        // it writes back relaunches the effect as a no-op.
        if (shouldScrollToPosition) {
            // scrollToItem jumps without animation to the index and pixel offset saved at the
            // moment load more was clicked.
            lazyListState.scrollToItem(scrollToIndex, scrollToOffset)
            shouldScrollToPosition = false
        }
    }

    // Keyed on the visibility value, so focus is requested each time the bottom sheet becomes
    // visible, and only if a row has supplied a requester.
    LaunchedEffect(isFSABottomSheetVisible.value) {
        val fsaFocusRequester = fsaButtonFocusRequester.value
        if (fsaFocusRequester != null && isFSABottomSheetVisible.value) {
            fsaFocusRequester.requestFocus()
        }
    }

    // Show latest header
    LaunchedEffect(Unit) {
        // setShowHeader is called once when this composable enters composition, before scroll
        // tracking starts.
        setShowHeader()
        // snapshotFlow emits the first offset at once and afterwards only values that differ from
        // the one before, so each emission reflects a scroll movement or the initial value.
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }.collect { scrollOffset ->
            onScrollChanged(directionalLazyListState.isScrollingUp, scrollOffset != firstVisibleItemScrollOffset)
            // Stored after the callback, so the next comparison uses this offset.
            firstVisibleItemScrollOffset = scrollOffset
        }
    }

    // Restarts whenever LocalConfiguration supplies a new Configuration. Each run reads that
    // configuration's orientation and compares it with the stored one.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect { newOrientation ->
            if (newOrientation != orientation) {
                orientation = newOrientation
                // Example: the stored value is 1 and a new configuration reports 2. The stored
                // value becomes 2, and onScrollChanged receives true as its second argument if the
                // first visible item is scrolled by any pixels.
                onScrollChanged(directionalLazyListState.isScrollingUp, firstVisibleItemScrollOffset != 0)
            }
        }
    }

    // Load the redirectUrl from fusion apiResponse
    LaunchedEffect(showSearchResult) {
        // Runs on first composition and whenever showSearchResult flips, passing the redirect
        // value, which may be null, to the caller.
        shouldRedirectClp(rawSearchResult.fusionModel?.redirect)
    }

    // Keyed on the flag, so it acts once per change. When the flag is true, the list itself is not
    // drawn (see the check before the Scaffold).
    LaunchedEffect(rawSearchResult.navigateToPdpDirectly) {
        if (rawSearchResult.navigateToPdpDirectly) {
            // Only the first list entry is considered. If the list is null or empty, or its first
            // entry is not a SearchItemComponentModel, no event is posted and the screen stays
            // blank.
            searchItemComponentList?.firstOrNull()?.let { item ->
                if(item is SearchItemComponentModel) {
                    onUiClickEventState.value = OnLoadProductDetailsWebPageEvent(item, true)
                }
            }
        }
    }

    // Keyed on the primary locale, so onLocaleChange runs on first composition and again whenever
    // that locale changes.
    LaunchedEffect(configuration.locales[0]) {
        onLocaleChange()
    }

    // Runs once per entry into composition. The one-second wait lets the list fill in before the
    // saved position is restored.
    LaunchedEffect(Unit) {
        delay(1000)
        // A saved position of (0, 0) means the top of the list, so no scroll is needed. Any other
        // pair animates to that index and pixel offset.
        if (prevIndexAndOffset.first != 0 || prevIndexAndOffset.second != 0) {
            listState.animateScrollToItem(
                prevIndexAndOffset.first,
                prevIndexAndOffset.second
            )
        }
    }

    // All result rows share this one value. Each row reports its bounds through onItemRectChanged
    // and receives whatever was last reported.
    var searchItemRect by remember { mutableStateOf<Rect?>(null) }
    var screenRect by remember { mutableStateOf<Rect?>(null) }

    // Recomputed on every composition from the default display's metrics and passed to each row as
    // the full-screen rectangle with its origin at (0, 0).
    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val widthPixels = displayMetrics.widthPixels
    val heightPixels = displayMetrics.heightPixels
    // Rect compares by value, so writing an equal rectangle again does not invalidate readers of
    // screenRect.
    screenRect = Rect(0f, 0f, widthPixels.toFloat(), heightPixels.toFloat())
    val currentOrientation = LocalConfiguration.current.orientation

    // Both conditions must hold. If fusion exit code 5 applies or a direct product-page jump is
    // pending, this composable emits no UI.
    if (showSearchResult && !rawSearchResult.navigateToPdpDirectly)
        // The Scaffold's innerPadding is applied to the LazyColumn. The disclaimer sheet wrapper
        // sits beside the content so the shared sheet state can open it from any row.
        Scaffold { innerPadding ->
            DisclaimerBottomSheetWrapperComposable(
                disclaimerSheetState,
                onUiClickEventState
            )

            // Only a non-null empty list reaches the empty screen. A null list, or an empty list
            // with exitFusionCode 3, takes the LazyColumn path, where the result rows are skipped.
            if (searchItemComponentList?.isEmpty() == true &&
                rawSearchResult.fusionModel?.exitFusionCode != 3
            ) {
                // The empty screen gets the unfiltered screenSdUiComponentModel, not the fallback
                // used by the list.
                EmptySearchResultsScreenComponent(
                    onClickWarehouseLocation,
                    announcementBanner,
                    recentlyViewedItems,
                    beaconHandler,
                    isLoginState,
                    onUiClickEventState,
                    onClickNetworkEventState,
                    stringsMap,
                    onLocale,
                    appHeaderComponent,
                    featureFlagHandler,
                    bottomNavigationBar,
                    isNavigatedToWebView,
                    isFusionHeaderShown,
                    hasValidMemberShip,
                    screenSdUiComponentModel,
                    favoriteProducts
                )
            } else {
                // Written by the announcement banner's layout callback with its measured height in
                // pixels.
                var bannerHeight by remember { mutableStateOf(0f) }
                // isTraversalGroup makes accessibility services visit the list's children as one
                // group. The bottom padding of dp_108 is added on top of the Scaffold padding.
                LazyColumn(
                    modifier = Modifier
                        .semantics { isTraversalGroup = true }
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(bottom = dp_108),
                    state = listState
                ) {
                    // With the fusion header, the app header row replaces both the announcement
                    // banner and its spacer. Without the fusion header, the spacer row is always
                    // added, even when there is no banner.
                    if (isFusionHeaderShown) {
                        appHeaderComponent?.let { header ->
                            item {
                                AppHeaderComponent(
                                    header,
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
                        announcementBanner?.let { banner ->
                            item {
                                val modifier = Modifier.onGloballyPositionedCrashPrevention {
                                    bannerHeight = it.size.height.toFloat()
                                }
                                // Sets the banner's scaffoldPositionIndex to 0 each time this row
                                // composes, before AnnouncementAdComponent reads the model.
                                banner.scaffoldPositionIndex = 0
                                // The second callback argument selects which click event is
                                // posted, and both kinds carry the same banner model.
                                AnnouncementAdComponent(modifier, banner) { _, isExternalSite ->
                                    onUiClickEventState.value = if (isExternalSite) {
                                        OnAnnouncementExternalSiteAdClickEvent(banner)
                                    } else {
                                        OnAnnouncementAdClickEvent(banner)
                                    }
                                }
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.height(dp_16))
                        }
                    }

                    // The title and its spacer share one lazy item, so they scroll in and out
                    // together.
                    if (showHeaderFlag) {
                        item {
                            Text(
                                text = headerTitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dp_16),
                                color = Color.Black,
                                fontSize = sp_18,
                                fontWeight = PalletFontWeight.bold
                            )
                            Spacer(modifier = Modifier.height(dp_15))
                        }
                    }

                    // The non-empty check already implies a non-null value. The explicit null
                    // check lets the compiler treat topDealsForYouItems as non-null inside the
                    // block.
                    if (!topDealsForYouItems?.products.isNullOrEmpty() && topDealsForYouItems != null) {
                        item {
                            // The favourites map is copied into a new mutable map on each
                            // composition of this row before it is handed to the slider.
                            ProductSlider(
                                topDealsForYouItems,
                                beaconHandler,
                                isLoginState,
                                hasValidMemberShip,
                                onUiClickEventState,
                                onClickNetworkEventState,
                                true,
                                false,
                                onLocale,
                                canPlayVideo,
                                false,
                                featureFlagHandler,
                                disclaimerSheetState,
                                favoriteProducts.toMutableMap()
                            )
                        }
                    }

                    // Uses the fallback model, so top rows stay on screen while a newer model
                    // without top components is shown. Each top component becomes one lazy item,
                    // and all its types are drawn inside that item.
                    displayScreenSdUiComponentModel?.topComponents?.let { topComponents ->
                        items(topComponents.size) { index ->
                            val sdUiComponentTypes = topComponents[index].sdUiComponentTypes
                            // mapIndexed is used only to loop. Each type is drawn together with
                            // the type after it, and the last type gets null as its successor.
                            sdUiComponentTypes.mapIndexed { typeIndex, type ->
                                SdUiItemComponent(
                                    Modifier.padding(bottom = dp_16),
                                    null,
                                    type,
                                    sdUiComponentTypes.getOrNull(typeIndex + 1),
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
                                    false,
                                    false,
                                    null,
                                    canPlayVideo,
                                    false,
                                    null,
                                    null,
                                    disclaimerSheetState,
                                    favoriteProducts
                                )
                            }
                        }
                    }

                    // Unlike the screen's top components, each type here becomes its own lazy
                    // item. Example: two components with 3 and 1 types give 4 items.
                    searchRuleComponentModel?.topComponents?.let { topComponents ->
                        topComponents.forEach { component ->
                            val sdUiComponentTypes = component.sdUiComponentTypes
                            sdUiComponentTypes.mapIndexed { typeIndex, type ->
                                item {
                                    SdUiItemComponent(
                                        Modifier.padding(bottom = dp_16),
                                        null,
                                        type,
                                        sdUiComponentTypes.getOrNull(typeIndex + 1),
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
                                        false,
                                        false,
                                        null,
                                        canPlayVideo,
                                        false,
                                        null,
                                        null,
                                        disclaimerSheetState,
                                        favoriteProducts
                                    )
                                }
                            }
                        }
                    }

                    // The error message row is added whenever fusionModel is non-null. The divider
                    // under it appears only with the classic result bar, because the redesigned
                    // branch adds its own divider.
                    rawSearchResult.fusionModel?.let { fusion ->
                        item {
                            Column {
                                // onLocale is invoked here, so the message uses the locale current
                                // at this composition.
                                SearchResultsErrorMessageComponent(fusion, stringsMap, onLocale())
                                if (!isRedesignedSearchBarEnabled) {
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(dp_1),
                                        color = PalletColor.gray80
                                    )
                                }
                            }
                        }
                    }

                    if (isRedesignedSearchBarEnabled) {
                        // stickyHeader keeps the redesigned bar pinned to the top of the list once
                        // its position scrolls past.
                        stickyHeader {
                            RedesignedSearchResultBar(
                                warehouseName,
                                deliveryCode,
                                searchFilterState,
                                onClickNetworkEventState,
                                onUiClickEventState,
                                rawSearchResult.filterComponentModel,
                                sortComponentModel ?: SortComponentModel(),
                                onLocale,
                                {
                                    // The first visible index and pixel offset are reported before
                                    // anything else, so the caller receives the position at the
                                    // moment of the click.
                                    onSearchResultBarButtonClicked(
                                        listState.firstVisibleItemIndex,
                                        listState.firstVisibleItemScrollOffset
                                    )
                                    // Focus is requested from a new coroutine on the main
                                    // dispatcher, outside the composition scope, and only while
                                    // TalkBack is active.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        if (isTalkBackActive) {
                                            searchRequester.requestFocus()
                                        }
                                    }
                                },
                                searchEnabled
                            )
                        }
                        item {
                            HorizontalDivider(color = PalletColor.gray80)
                        }
                        item {
                            // Both counts fall back to 0 when searchResultComponentModel is null.
                            // The event flow is cast to its nullable element type to fit the
                            // callee's parameter.
                            XOfYSearchResultsComponent(
                                searchResultComponentModel?.currentResultCount ?: 0,
                                searchResultComponentModel?.maxResultCount ?: 0,
                                @Suppress("UNCHECKED_CAST") (onUiClickEventState as MutableStateFlow<OnUiClickEvent?>),
                                null,
                                {
                                    // This callback and the classic bar's callback both animate
                                    // the shared list back to its first item.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        lazyListState.animateScrollToItem(0)
                                    }
                                },
                                searchRequester
                            )
                        }
                    } else {
                        // Without the redesign, the bar is an ordinary item, so it scrolls away
                        // with the content instead of staying pinned.
                        item {
                            SearchResultBar(
                                searchResultComponentModel?.currentResultCount ?: 0,
                                searchResultComponentModel?.maxResultCount ?: 0,
                                warehouseName,
                                deliveryCode,
                                searchFilterState,
                                onClickNetworkEventState,
                                onUiClickEventState,
                                rawSearchResult.filterComponentModel,
                                sortComponentModel ?: SortComponentModel(),
                                onLocale,
                                headerState,
                                {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        lazyListState.animateScrollToItem(0)
                                    }
                                },
                                true,
                                {},
                                searchEnabled,
                                headerSubtitle
                            )
                        }
                        item {
                            HorizontalDivider(color = PalletColor.gray80)
                        }
                    }

                    // Result rows, their top spacer and the sponsored view beacon are all skipped
                    // when the list is null or empty.
                    if (!searchItemComponentList.isNullOrEmpty()) {
                        if (!isRedesignedSearchBarEnabled) {
                            item {
                                Spacer(modifier = Modifier.height(dp_16))
                            }
                        }

                        // The view beacon of the first sponsored product is sent only once
                        val criteoItem = searchItemComponentList.firstOrNull { item ->
                            item is SearchItemComponentModel && item.itemType == ItemType.CRITEO_PRODUCT
                        } as? SearchItemComponentModel
                        // The flag lives on the item model itself, so it survives recomposition
                        // and list rebuilds as long as the same model instance is kept. The flag
                        // is set even when the item has no beacon.
                        criteoItem?.let { item ->
                            if (!item.onViewBeaconTriggered) {
                                item.placementOnViewBeacon?.let { beacon ->
                                    beaconHandler.onTriggerCriteoViewBeacon(beacon)
                                }
                                item.onViewBeaconTriggered = true
                            }
                        }

                        // LazyColumn requires keys to be unique within the list, and a duplicate
                        // keyForSearchItemComponent throws IllegalArgumentException. Stable keys
                        // keep each row's remembered state when load more appends items; other
                        // items use their index. All rows share one searchItemRect, so the last
                        // rect reported by any row is what every row receives.
                        itemsIndexed(
                            items = searchItemComponentList,
                            key = { index, item -> (item as? SearchItemComponentModel)?.getKeyForSearchItemComponent() ?: index }
                        ) { index, item ->
                            SearchItemWithAdsComponent(
                                index = index,
                                item = item,
                                searchItemWithAdsList = searchItemComponentList,
                                onUiClickEventState = onUiClickEventState,
                                beaconHandler = beaconHandler,
                                context = context,
                                filterComponentModel = filterComponentModel,
                                isLoginState = isLoginState,
                                hasValidMemberShip = hasValidMemberShip,
                                featureFlagHandler = featureFlagHandler,
                                onClickNetworkEventState = onClickNetworkEventState,
                                bottomNavigationBar = bottomNavigationBar,
                                isNavigatedToWebView = isNavigatedToWebView,
                                onLocale = onLocale,
                                canPlayVideo = canPlayVideo,
                                disclaimerSheetState = disclaimerSheetState,
                                favoriteProducts = favoriteProducts,
                                searchRemoteConfigProvider = searchRemoteConfigProvider,
                                itemRect = searchItemRect,
                                onItemRectChanged = { searchItemRect = it },
                                screenRect = screenRect,
                                warehouseName = warehouseName,
                                headerTitleSuffix = headerTitleSuffix,
                                fsaButtonFocusRequester = fsaButtonFocusRequester,
                                criteoPageUid = criteoPageUid,
                                searchTerm = searchTerm,
                                stringsMap = stringsMap,
                                wareHouseConfig = wareHouseConfig
                            )
                        }
                    }

                    // Example: 24 of 100 results shows this row; 100 of 100 hides it. A null model
                    // never shows it.
                    if (searchResultComponentModel != null &&
                        searchResultComponentModel.currentResultCount < searchResultComponentModel.maxResultCount
                    ) {
                        item {
                            // The accessibility label is resolved before the branch, and only the
                            // spinner's semantics use it.
                            val progressDescription = stringResource(R.string.ally_progressbar)
                            // Reads a shared flag on NativeSearchUseCaseImpl to choose between the
                            // spinner and the load-more button.
                            if (NativeSearchUseCaseImpl.isLoadMoreProcessingState.value) {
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
                                // Saves the current position before posting the network event,
                                // then raises the flag so the restore effect scrolls back to that
                                // saved position.
                                LoadMoreCTA {
                                    scrollToIndex = lazyListState.firstVisibleItemIndex
                                    scrollToOffset = lazyListState.firstVisibleItemScrollOffset
                                    onClickNetworkEventState.value = OnLoadMoreClicked(rawSearchResult)
                                    shouldScrollToPosition = true
                                }
                            }
                        }
                    }

                    // Only markdown types are drawn here, all in black. Every link click posts a
                    // marketing event carrying the clicked link.
                    searchRuleComponentModel?.bottomComponents?.let { bottomComponents ->
                        item {
                            // Every markdown type from every bottom component is drawn inside this
                            // single lazy item, each in its own padded Column.
                            bottomComponents.forEach { component ->
                                component.sdUiComponentTypes.forEach { type ->
                                    if (type is MarkdownTextComponentModel) {
                                        Column(modifier = Modifier.padding(dp_16)) {
                                            MarkdownTextComponent(
                                                text = type.text,
                                                textColor = Color.Black,
                                                linkColor = Color.Black,
                                                boldColor = Color.Black,
                                                italicColor = Color.Black,
                                                onMarkdownTextComponentClicked = {},
                                                onLinkClicked = { _, uri ->
                                                    onUiClickEventState.value =
                                                        OnMarketingLinkClickEvent(uri.toString())
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // These bottom components are composed again as SdUiItemComponent rows, one
                    // lazy item per component, skipping the markdown types the item above already
                    // draws. A component with a null or empty type list, or with only markdown
                    // types, yields an empty item.
                    searchRuleComponentModel?.bottomComponents?.let { bottomComponents ->
                        items(bottomComponents.size) { index ->
                            val sdUiComponentTypes = bottomComponents.getOrNull(index)?.sdUiComponentTypes
                            if (!sdUiComponentTypes.isNullOrEmpty()) {
                                // return@mapIndexed skips only the current markdown type; later
                                // types in the same component are still drawn.
                                sdUiComponentTypes.mapIndexed { typeIndex, type ->
                                    if (type is MarkdownTextComponentModel) return@mapIndexed
                                    SdUiItemComponent(
                                        Modifier.padding(bottom = dp_16),
                                        null,
                                        type,
                                        sdUiComponentTypes.getOrNull(typeIndex + 1),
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
                                        false,
                                        false,
                                        null,
                                        canPlayVideo,
                                        false,
                                        null,
                                        null,
                                        disclaimerSheetState,
                                        favoriteProducts
                                    )
                                }
                            }
                        }
                    }

                    // Reads screenSdUiComponentModel directly, without the fallback used for top
                    // components. A null or empty list adds no items, and each component becomes
                    // one item.
                    screenSdUiComponentModel?.bottomComponents
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { bottomComponents ->
                            itemsIndexed(bottomComponents) { _, component ->
                                val sdUiComponentTypes = component.sdUiComponentTypes
                                // Same successor rule as the rows above: each type is drawn with
                                // the type after it, and the last one gets null.
                                sdUiComponentTypes.mapIndexed { typeIndex, type ->
                                    SdUiItemComponent(
                                        Modifier.padding(bottom = dp_16),
                                        null,
                                        type,
                                        sdUiComponentTypes.getOrNull(typeIndex + 1),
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
                                        false,
                                        false,
                                        null,
                                        canPlayVideo,
                                        false,
                                        null,
                                        null,
                                        disclaimerSheetState
                                    )
                                }
                            }
                        }

                    // As the last lazy item, this is composed only once the list is scrolled far
                    // enough to reach the end, or when the whole list fits on screen.
                    item {
                        OnTabSelectThen(onLastTabSelectThen)
                    }
                }
            }
        }
}

/**
 * remember has no key, so the wrapper is built once for the first LazyListState passed in. Any
 * different state passed later would be ignored. Here the same remembered state is always passed.
 */
@Composable
fun rememberDirectionalLazyListState(lazyListState: LazyListState): DirectionalLazyListState {
    return remember { DirectionalLazyListState(lazyListState) }
}
