/*
 * Renders a home screen as a pull-to-refresh list of server-driven components, with a
 * service-unavailable panel shown in its place when the service is flagged as down.
 * HomeScreenComponent reads the header, announcement and body models out of the State holders it
 * is given and turns each one into LazyColumn items. A nested-scroll connection turns scroll
 * deltas into toolbar and warehouse-selector visibility calls. On each recomposition it also
 * writes whether the list is at its top into isInboxVisible and honours a scroll-reset request
 * from NativeHomeScrollStateHandler. isScrolledToTop derives that at-top flag, and refresh drives
 * the pull indicator's flag.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.runtime.snapshotFlow
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.NativeHomeScrollStateHandler
import com.eldalix.app.nativehome.presentation.NativeHomeSegmentEntryVisibilityHandler
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerBottomSheetWrapperComposable
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.rememberDisclaimerState
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.ui.nointernet.ServiceNotAvailableComponent
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tag placed on the LazyColumn so UI tests can locate the home list.
 */
const val TEST_TAG_HOME_COMPONENT = "home-component"

/**
 * Chooses between header rows and an announcement with isHeaderEnabled, and between the list and
 * the unavailable panel with isServiceUnavailable. Pull-to-refresh is active only while
 * showTopComponents is true. Coroutine launching during composition is deliberate here, and the
 * lint check for it is suppressed.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenComponent(
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    appStateAnnouncementAd: State<AnnouncementAdComponentModel?>,
    appStateAppHeader: State<ScreenSdUiComponentModel?>,
    appState: State<ScreenSdUiComponentModel?>,
    contentSync: () -> Unit,
    showHideToolbar: (Boolean) -> Unit,
    showTopComponents: Boolean,
    modifier: Modifier? = Modifier,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeComponentBeaconHandler,
    segmentEntryVisibilityHandler: NativeHomeSegmentEntryVisibilityHandler,
    traceFirstComponent: (Boolean) -> Unit,
    isInboxVisible: MutableState<Boolean>,
    scrollState: MutableState<LazyListState>,
    isServiceUnavailable: Boolean = false,
    showWarehouseSelector: (Boolean) -> Unit,
    accessibilityManager: AccessibilityManager,
    isNavigatedToWebView: MutableState<Boolean>,
    onLastTabSelect: () -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    colors: ProductCarouselColors?,
    nativeHomeScrollStateHandler: NativeHomeScrollStateHandler,
    onLocale: () -> Locale,
    state: MutableState<Boolean>? = mutableStateOf(true),
    isHeaderEnabled: Boolean,
    headerText: String?,
    setShowHeader: () -> Unit,
    favoriteProducts: Map<String, Boolean>
) {
    // The State object itself is wrapped, not its value, so reads go through .value.value and
    // follow whatever the caller's State currently holds. Because remember has no key, the State
    // object captured on first composition is kept even if the caller later passes another.
    val appStateMember = remember { mutableStateOf(appState) }
    val appStateAd = remember { mutableStateOf(appStateAnnouncementAd) }
    val appStateHeader = remember { mutableStateOf(appStateAppHeader) }

    // One disclaimer state is shared by the bottom sheet wrapper and by every row item, so any
    // item can drive the same sheet.
    val disclaimerState = rememberDisclaimerState()
    // Remembered, so it survives recomposition and the block below runs once per time this
    // composable enters composition.
    val firstPageRendered = remember { mutableStateOf(false) }

    // Written during composition: the first pass calls traceFirstComponent(true), and every later
    // pass sees true and skips it.
    if (!firstPageRendered.value) {
        firstPageRendered.value = true
        traceFirstComponent.invoke(true)
    }

    // Runs once, after the first composition is committed, so traceFirstComponent(false) always
    // comes after the (true) call made during composition, and only then is setShowHeader invoked.
    LaunchedEffect(Unit) {
        if (firstPageRendered.value) {
            traceFirstComponent.invoke(false)
        }
        setShowHeader.invoke()
    }

    // Feeds both rememberPullRefreshState and the PullRefreshIndicator, so the gesture and the
    // indicator share one flag.
    val refreshing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // On release of a pull, contentSync runs synchronously first, and only then is the coroutine
    // that flips the refreshing flag launched.
    val pullRefreshState =
        rememberPullRefreshState(refreshing.value, {
            contentSync()
            refresh(scope, refreshing)
        })

    // Starts as portrait whatever the real configuration is, and is handed to OrientationCollector
    // together with showHideToolbar.
    val orientation = remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
    val config = LocalConfiguration.current
    // Keyed on the Configuration object, so a new configuration restarts the collection;
    // snapshotFlow emits the orientation value it reads.
    LaunchedEffect(config) {
        snapshotFlow { config.orientation }
            .collect(OrientationCollector(showHideToolbar, orientation))
    }

    // Remembers the last visibility that was reported, so callbacks fire only on a change of
    // direction and not on every scroll frame.
    val showToolbar = remember { mutableStateOf(true) }
    // Created once, so it keeps the showHideToolbar and showWarehouseSelector lambdas from the
    // first composition.
    val nestedScroller = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // A negative consumed.y means the list moved its content up. The -15 px threshold
                // ignores small jitters: a delta of -10 does nothing, while -20 hides the
                // components.
                if (consumed.y < -15) { // scrolling down
                    if (showToolbar.value) {
                        // The argument is true in portrait and false in landscape, based on the
                        // orientation holder.
                        showHideToolbar(orientation.intValue == Configuration.ORIENTATION_PORTRAIT)
                        showWarehouseSelector(false)
                        showToolbar.value = false
                    }
                } else if (consumed.y > 0.0f) { // scrolling up
                    if (!showToolbar.value) {
                        showHideToolbar(true)
                        showWarehouseSelector(true)
                        showToolbar.value = true
                    }
                }
                // Returning zero means this connection consumes nothing, so parents still receive
                // the full remaining scroll.
                return Offset.Zero
            }
        }
    }

    // Written on every recomposition. It is true only when the first item of the list sits flush at
    // its top edge.
    isInboxVisible.value = scrollState.value.isScrolledToTop()

    // The outer value is the caller's State and the inner one is the announcement model, which may
    // be null.
    val appStateAdObject = appStateAd.value.value

    // With no announcement text the list gets a top spacer; with text the padding is zero, so the
    // announcement sits flush at the top.
    val topSpace =
        when (appStateAdObject?.text) {
            null ->
                dimensionResource(id = R.dimen.first_and_last_component_spacer_size)
            else -> dimensionResource(id = R.dimen.zero_dp)
        }

    // Launched on every recomposition. The handler flag is checked each time, and
    // setShouldResetScrollState is called before the scroll. The scroll targets the handler's own
    // scrollState, which may be a different object from the scrollState parameter.
    val coroutineScope = rememberCoroutineScope()
    coroutineScope.launch {
        if (nativeHomeScrollStateHandler.shouldResetScrollState) {
            nativeHomeScrollStateHandler.setShouldResetScrollState()
            nativeHomeScrollStateHandler.scrollState.value.scrollToItem(0)
        }
    }

    MaterialTheme {
        Scaffold {
            // With no UI event state, disclaimer analytics fall back to the click handler's
            // fulfillment-disclaimer report.
            DisclaimerBottomSheetWrapperComposable(
                disclaimerState,
                onUiClickEventState = null,
                reportAnalyticsWhenEventStateUnavailable = {
                    clickHandler.onProductCardFulfillmentDisclaimerAnalytics()
                }
            )
            // The pull gesture is attached only when showTopComponents is true; topSpace padding
            // applies in either case.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .pullRefresh(pullRefreshState, enabled = showTopComponents)
                    .padding(top = topSpace),
                contentAlignment = Alignment.TopStart
            ) {
                // Set to true in the list builder when an announcement is emitted and passed to
                // the nested rows. No code here sets it back to false.
                val showAnnouncement = remember { mutableStateOf(false) }

                // This block and the one below use opposite conditions, so exactly one of the list
                // or the unavailable panel is visible.
                AnimatedVisibility(!isServiceUnavailable) {
                    // contentPadding uses the Scaffold's inner padding passed in as it.
                    LazyColumn(
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .testTag(TEST_TAG_HOME_COMPONENT)
                            .nestedScroll(nestedScroller),
                        state = scrollState.value,
                        contentPadding = it,
                        // Setting empty space between top announcement and LOV
                        verticalArrangement =
                        Arrangement.spacedBy(
                            space =
                            dimensionResource(
                                id = R.dimen.announcement_ad_bottom_margin_size
                            )
                        )
                    ) {
                        // Each top component adds one item per entry in its sdUiComponentTypes:
                        // one with three types adds three items. The factory returns an item
                        // lambda that is invoked with the list scope and the item index. A null
                        // key falls back to position-based keys.
                        if (isHeaderEnabled) {
                            appStateHeader.value.value?.topComponents?.forEach { topComponent ->
                                items(
                                    count = topComponent.sdUiComponentTypes.size,
                                    key = null,
                                    contentType = HomeScreenRowItemType(
                                        topComponent.sdUiComponentTypes
                                    ),
                                    itemContent = { HomeScreenRowItemContent(
                                        items = topComponent.sdUiComponentTypes,
                                        bottomNavigationBar = bottomNavigationBar,
                                        isNavigatedToWebView = isNavigatedToWebView,
                                        topComponents = topComponent,
                                        clickHandler = clickHandler,
                                        beaconHandler = beaconHandler,
                                        segmentEntryVisibilityHandler = segmentEntryVisibilityHandler,
                                        accessibilityManager = accessibilityManager,
                                        featureFlagHandler = featureFlagHandler,
                                        isLoginState = isLoginState,
                                        hasValidMembership = hasValidMembership,
                                        productCarouselColors = colors,
                                        scrollState = scrollState,
                                        onLocale = onLocale,
                                        canPlayVideo = state,
                                        currentTab = headerText,
                                        disclaimerState = disclaimerState,
                                        favoriteProducts = favoriteProducts
                                    )(this, it) }
                                )
                            }
                        } else {
                            // The announcement appears only in non-header mode, and only when its
                            // text is not null; it becomes a single item.
                            appStateAd.value.value?.text?.let { announcementAd ->
                                showAnnouncement.value = true
                                item {
                                    // Mutates the shared model during item composition to record
                                    // that it sits at position 0.
                                    appStateAd.value.value?.apply {
                                        scaffoldPositionIndex = 0
                                    }
                                    AnnouncementAdComponent(
                                        modifier = Modifier,
                                        model =
                                        appStateAd.value.value,
                                        clickHandler = { _, _ ->
                                            appStateAnnouncementAd.value?.let {
                                                clickHandler.onNativeHomeUIComponentClicked(
                                                    SDUIComponentTypeEnum.AnnouncementAd,
                                                    it
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                        // When the body model is null, the list holds only the header or
                        // announcement and the final tab-select item.
                        val appStateMemberObject = appStateMember.value.value

                        if (appStateMemberObject != null) {
                            // Row models become one list item per component type. Every other
                            // model becomes a single item that lays out all of its types side by
                            // side.
                            appStateMemberObject.homeComponents.forEachIndexed { index, screenSdUiComponentItemModel ->
                                if (screenSdUiComponentItemModel.isRowComponentModel) {
                                    // A fresh list per row model, shared by all the items that row
                                    // produces.
                                    val rowComponentList = mutableListOf<HtmlMarkdownComponentModel>()
                                    items(
                                        screenSdUiComponentItemModel.sdUiComponentTypes.size,
                                        null,
                                        HomeScreenNestedRowItemType(screenSdUiComponentItemModel.sdUiComponentTypes),
                                        { HomeScreenNestedRowItemContent(
                                            screenSdUiComponentItemModel.sdUiComponentTypes,
                                            isLoginState,
                                            hasValidMembership,
                                            screenSdUiComponentItemModel.sdUiComponentTypes.filterIsInstance<HtmlMarkdownComponentModel>().count { listOf(
                                                AdType.ONE_FOURTH_AD, AdType.SQUARE_VARIANT).contains(
                                                it.adType.mapToAdType()) },
                                            screenSdUiComponentItemModel,
                                            clickHandler,
                                            beaconHandler,
                                            segmentEntryVisibilityHandler,
                                            rowComponentList,
                                            accessibilityManager,
                                            featureFlagHandler,
                                            bottomNavigationBar,
                                            isNavigatedToWebView,
                                            colors,
                                            scrollState,
                                            appStateMemberObject,
                                            index,
                                            onLocale,
                                            state,
                                            headerText,
                                            disclaimerState,
                                            favoriteProducts,
                                            showAnnouncement
                                        )(this, it) }
                                    )
                                } else {
                                    // The weights follow selectLayoutRatio. "2/1" with three
                                    // columns gives 2, 1 and 1, and a null ratio gives 1 to every
                                    // column. A part that isn't a number makes toFloat throw a
                                    // NumberFormatException.
                                    item {
                                        Row(
                                            modifier =
                                            Modifier
                                                .fillMaxWidth()
                                                .testTag("split-component"),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            // Each column gets the ratio at its own position in
                                            // selectLayoutRatio; a column past its last part gets 1.
                                            screenSdUiComponentItemModel.sdUiComponentTypes.forEachIndexed { columnIndex, sdUiComponentType ->
                                                ColumnComponent(
                                                    component = sdUiComponentType,
                                                    weight =
                                                    screenSdUiComponentItemModel.selectLayoutRatio
                                                        ?.split("/")?.getOrNull(columnIndex)?.toFloat() ?: 1f,
                                                    clickHandler = clickHandler,
                                                    beaconHandler = beaconHandler,
                                                    accessibilityManager = accessibilityManager,
                                                    featureFlagHandler = featureFlagHandler,
                                                    bottomNavigationBar = bottomNavigationBar,
                                                    isNavigatedToWebView = isNavigatedToWebView,
                                                    onLocale = onLocale
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Always the last item, whatever content sits above it, so onLastTabSelect
                        // is wired in every state of the list.
                        item {
                            OnTabSelectThen(onLastTabSelect)
                        }
                    }
                }

                AnimatedVisibility(isServiceUnavailable) {
                    Column(
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(it),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The retry callback is left empty, so this panel triggers no action.
                        ServiceNotAvailableComponent(isOnboarding = false, fontFamily = LocalCostcoTypography.current.fontFamily) {
                        }
                    }
                }
                // Drawn over the list at the top centre and driven by the same refreshing flag as
                // the gesture.
                PullRefreshIndicator(
                    refreshing.value,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * derivedStateOf is remembered per list state, so callers recompose only when the boolean flips,
 * not on every offset change. Index 0 with an offset of 12 gives false; index 0 with an offset of
 * 0 gives true.
 */
@Composable
fun LazyListState.isScrolledToTop(): Boolean {
    return remember(this) { derivedStateOf { firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0 } }.value
}

/**
 * Launched in the composable's scope, so it is cancelled when the screen leaves composition.
 */
private fun refresh(
    scope: CoroutineScope,
    refreshing: MutableState<Boolean>
) = scope.launch {
    // There is no suspension between the two writes, so the flag is false again before the
    // coroutine finishes.
    refreshing.value = true
    refreshing.value = false
}
