/*
 * Builds the Compose UI for search results: a message block for corrected-spelling and
 * loose-result outcomes, a list key helper, a pixel-to-dp helper, and the main search screen.
 * SearchScreenComponent unpacks a SearchScreenComponentModel and passes its parts, plus shared
 * scroll and focus state, to SearchScreenContent. Several LaunchedEffects react to state from the
 * list, the configuration and the model. They decide when the header and mini tabs show or hide,
 * restore a saved scroll position, request focus, trigger a redirect or open a product page
 * directly.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.navheader.presentation.theme.gray900
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.util.DirectionalLazyListState
import com.eldalix.app.productlisting.util.isTablet
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * Builds a list key from the item's index, groupId and productId, so the caller must pass a
 * SearchItemComponentModel or the cast throws. The " + " is literal text, so index 3, groupId "g1"
 * and productId "p9" give "3 + g1 + p9".
 */
fun getKeyForSearchItemComponent(screenComponentModel: ScreenComponentModel): String {
    val component = screenComponentModel as SearchItemComponentModel
    return "${component.index} + ${component.groupId} + ${component.productId}"
}


/**
 * Shows a header and supporting text for exitFusionCode 2, using the spelling-corrected and
 * original terms, or for code 3. Any other code, including null, renders nothing. For code 2 the
 * block moves accessibility focus to itself once it is on screen.
 */
@Composable
fun SearchResultsErrorMessageComponent(
    fusionModel: FusionModel,
    stringsMap: Map<String, String>,
    locale: Locale,
) {
    val context = LocalContext.current
    // Set from onGloballyPositioned on every layout pass; it is the key for the focus effect
    // above.
    val containerVisibility = remember { mutableStateOf(false) }
    val containerFocusRequester = remember { FocusRequester() }
    // move focus to the message once it becomes visible on screen
    LaunchedEffect(containerVisibility.value) {
        if (containerVisibility.value) {
            // If visibility turns false during this wait, the key change cancels the coroutine, so
            // focus is never requested.
            delay(500)
            containerFocusRequester.requestFocus()
        }
    }

    // Tablets get a 24sp header on a 32sp line height; other devices get 16sp on 24sp.
    val headerTextStyle = if (isTablet()) {
        TextStyle(
            color = gray900,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            fontSize = sp_24,
            lineHeight = 32.sp,
        )
    } else {
        TextStyle(
            color = gray900,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            fontSize = sp_16,
            lineHeight = sp_24,
        )
    }

    // Supporting text is 16sp on 24sp for tablets and 12sp on 18sp otherwise, in a lighter colour
    // and regular weight.
    val textStyle = if (isTablet()) {
        TextStyle(
            color = LightGray,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            fontSize = sp_16,
            lineHeight = sp_24,
        )
    } else {
        TextStyle(
            color = LightGray,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            fontSize = sp_12,
            lineHeight = sp_18,
        )
    }

    // Only codes 2 and 3 have branches, so other values fall through with no UI.
    when (fusionModel.exitFusionCode) {
        2 -> {
            // A null corrected term becomes an empty string, so the header still renders, with
            // empty quotes around nothing.
            val text = fusionModel.searchSpellingCorrected ?: ""
            // A missing key yields the text "null", because toString on a null String? returns
            // that. Example: template "Results for " and term "chair" in English give Results for
            // "chair".
            val formattedHeaderText =
                stringsMap["search_spelling_corrected_text"].toString().appendSearchTerm(
                    text,
                    locale,
                )
            // The supporting line quotes the term as originally typed, using the same locale rule
            // as the header.
            val formattedText =
                stringsMap["search_spelling_corrected_supporting_text"].toString().appendSearchTerm(
                    fusionModel.searchSpellingOriginal ?: "",
                    locale,
                )

            // Modifier order matters here. Visibility tracking feeds the focus effect, and the
            // semantics node carries the combined description. The focusRequester sits before
            // focusable so requestFocus targets this container.
            Column(
                modifier =
                Modifier
                    .padding(vertical = dp_12, horizontal = dp_16)
                    .onGloballyPositioned { layoutCoordinates ->
                        val isVisible = isViewVisible(context, layoutCoordinates)
                        // Compose state only changes when the Boolean differs, so repeated layouts
                        // with the same result do not restart the focus effect.
                        containerVisibility.value = isVisible
                    }.semantics(mergeDescendants = false) {
                        // Joins both lines so a screen reader announces the full message when the
                        // container takes focus.
                        contentDescription = "$formattedHeaderText $formattedText"
                    }.focusRequester(containerFocusRequester)
                    .focusable(true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = formattedHeaderText,
                    style = headerTextStyle,
                    modifier = Modifier.semantics {},
                )
                Text(text = formattedText, style = textStyle, modifier = Modifier.semantics {})
            }
        }

        3 -> //loose result failure
        {
            // Unlike code 2, this block has no visibility tracking or focus request, so focus does
            // not move to it automatically.
            Column(
                modifier = Modifier.padding(
                    vertical = dp_12,
                    horizontal = dp_16,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(stringsMap["loosed_error_results_text"].toString(), style = headerTextStyle)
                Text(
                    text = stringsMap["loosed_error_results_supporting_text"].toString(),
                    style = textStyle,
                )
            }
        }
    }
}

// Wraps the search term in locale-specific quotation marks and appends it.
private fun String.appendSearchTerm(searchTerm: String, locale: Locale): String =
    if (locale == Locale.CANADA_FRENCH) {
        // Only an exact fr_CA match gets guillemets with inner spaces and a closing period.
        // "Résultats pour " plus "chaise" gives Résultats pour « chaise ». Other French locales
        // such as fr_FR use the straight-quote branch.
        this + "« $searchTerm »."
    } else {
        // No period is added here, unlike the French Canadian form.
        this + "\"$searchTerm\""
    }

/**
 * Converts raw pixels to dp with the current composition density. It must be called from a
 * composable because it reads LocalDensity; at density 2.0, 300 px gives 150 dp.
 */
@Composable
fun toDp(px: Float): Dp {
    val density = LocalDensity.current
    return with(density) { px.toDp() }
}

/**
 * Renders the search results screen and runs its side effects. It returns no UI when the fusion
 * code is 5 or when the model asks to open the first product page directly. Scroll direction is
 * tracked in pixels, so hiding the header needs only a short scroll down and showing it again
 * needs a long scroll up.
 */
@Composable
fun SearchScreenComponent(
    warehouseName: String,
    deliveryCode: StateFlow<String>,
    rawSearchResult: SearchScreenComponentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    searchFilterState: FilterUiState,
    onScrollChanged: (
        showHeader: Boolean,
        showMiniTabs: Boolean?,
    ) -> Unit,
    onClickWarehouseLocation: () -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    descriptionTextColor: String?,
    maxHeightRowHandler: MaxHeightRowHandler,
    onLocale: () -> Locale,
    isFSABottomSheetVisible: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    stringsMap: Map<String, String>,
    searchTerm: String,
    shouldRedirectClp: (String?) -> Unit,
    onOpenWarehouseDetail: (Map<String, String>) -> Unit,
    onLocaleChange: () -> Unit,
    headerState: MutableState<ExplorerHeaderState>,
    wareHouseConfig: WarehouseConfigHandler,
    filterLabel: String? = null,
    xOfYResults: String?  = null,
) {
    val criteoPageUid = rawSearchResult.criteoPageUid
    val searchItemComponentList = rawSearchResult.searchItemComponentList
    val searchResultComponentModel = rawSearchResult.searchResultComponentModel
    val announcementBanner = rawSearchResult.announcementBanner
    val filterComponentModel = rawSearchResult.filterComponentModel
    val sortComponentModel = rawSearchResult.sortComponentModel
    val searchRuleComponentModel = rawSearchResult.searchRuleComponentModel
    // A null fusionModel makes the comparison null != 5, which is true, so the results still show.
    val showSearchComponent = rawSearchResult.fusionModel?.exitFusionCode != 5 //Search Failure
    val recentlyViewedItems = rawSearchResult.recentlyViewedItems
    val topDealsForYouItems = rawSearchResult.topDealsForYouItems
    val productListLazyColumnState = rememberLazyListState()
    // Wraps the list state to hold the previous offset, previous first visible index and
    // end-of-screen check used by the scroll collector.
    val directionalLazyListState = rememberDirectionalLazyListState(productListLazyColumnState)
    // Holds the current direction: 1 for down, -1 for up and 0 after a threshold fired or a
    // portrait reset. It starts at 1, so the first downward movement accumulates at once.
    val prevScrollDiffDirection = remember { mutableIntStateOf(1) }
    // Pixels accumulated in the current direction while the first visible item stays the same.
    val scrollDiff = remember { mutableIntStateOf(0) }
    val config = LocalConfiguration.current
    // Stays null until SearchScreenContent stores a requester in it; the safe call below then does
    // nothing.
    val currentAliasFocusRequester = remember { mutableStateOf<FocusRequester?>(null) }
    val sduiComponentModel = rawSearchResult.screenSdUiComponentModel
    // scroll to the saved position when requested.
    val lastIndex = remember { mutableStateOf(false) }
    // Filled in by SearchScreenContent as lastScrollIndex together with offset below, before it
    // sets the restore flag.
    val index = remember { mutableStateOf(0) }
    val offset = remember { mutableStateOf(0) }
    // Setting the flag true scrolls to the saved index and offset. Resetting it to false lets a
    // later true change the key and fire the effect again.
    LaunchedEffect(lastIndex.value) {
        if (lastIndex.value) {
            productListLazyColumnState.scrollToItem(
                index.value,
                offset.value,
            )
            lastIndex.value = false
        }
    }
    // Each time the bottom sheet becomes visible, focus goes to whichever requester the content
    // last stored.
    LaunchedEffect(isFSABottomSheetVisible.value) {
        if (isFSABottomSheetVisible.value) {
            currentAliasFocusRequester.value?.requestFocus()
        }
    }

    // snapshotFlow only emits when the offset inside the first visible item changes, and the when
    // below takes the first matching branch.
    LaunchedEffect(Unit) {
        snapshotFlow { productListLazyColumnState.firstVisibleItemScrollOffset }.collect { offset ->
            val delta = offset - directionalLazyListState.prevScrollOffset.intValue
            when {
                // check if user has reached the end of the page,
                // if so then don't alter the state of header and mini-tabs
                directionalLazyListState.isEndOfScreen(offset) -> Unit
                // on scroll up:
                // check if there is a change in direction,
                // if so reset the scrollDiff and update the direction value
                delta < 0 && prevScrollDiffDirection.intValue >= 0 -> {
                    scrollDiff.intValue = 0
                    prevScrollDiffDirection.intValue = -1
                }
                // on scroll down:
                // check if there is a change in direction, and
                // if so reset the scrollDiff and update the direction value
                delta > 0 && prevScrollDiffDirection.intValue <= 0 -> {
                    scrollDiff.intValue = 0
                    prevScrollDiffDirection.intValue = 1
                }
                // On scroll up: check accumulating differences.
                // When scrollDiff > 1500, update header and nav tabs visibility.
                prevScrollDiffDirection.intValue < 0 && directionalLazyListState.prevFirstVisibleIndex.intValue == productListLazyColumnState.firstVisibleItemIndex -> {
                    // Delta is negative when scrolling up, so subtracting it grows scrollDiff;
                    // three moves of -600 reach 1800 and show the header.
                    scrollDiff.intValue -= delta
                    if (scrollDiff.intValue > 1500) {
                        onScrollChanged(true, true)
                        // Setting direction to 0 means further scrolling the same way first hits
                        // the reset branch, so the threshold must be crossed again before the
                        // callback fires again.
                        prevScrollDiffDirection.intValue = 0
                        scrollDiff.intValue = 0
                    }
                }
                // On scroll down: check accumulating differences.
                // When scrollDiff > 50, update header and nav tabs visibility
                prevScrollDiffDirection.intValue > 0 && directionalLazyListState.prevFirstVisibleIndex.intValue == productListLazyColumnState.firstVisibleItemIndex -> {
                    // Example with direction 1 and one item: offsets 100, 130, 160 add 30 then 60.
                    // 60 passes 50, so header and mini tabs hide.
                    scrollDiff.intValue += delta
                    if (scrollDiff.intValue > 50) {
                        onScrollChanged(false, false)
                        prevScrollDiffDirection.intValue = 0
                        scrollDiff.intValue = 0
                    }
                }
            }
            // This is written after every emission, whichever branch ran, so the index checks
            // above compare against the first visible index seen at the previous emission.
            directionalLazyListState.prevFirstVisibleIndex.intValue = productListLazyColumnState.firstVisibleItemIndex
            // Saved after every emission so the next delta is measured from this offset.
            directionalLazyListState.prevScrollOffset.intValue = offset
        }
    }
    // The effect restarts whenever the Configuration instance changes, and this flow emits that
    // captured configuration once per launch. Orientations other than landscape and portrait do
    // nothing.
    LaunchedEffect(config) {
        snapshotFlow { config }.collect { config ->
            // reset static header when orientation changed to LANDSCAPE:
            when (config.orientation) {
                // reset scroll header and mini-tab paddings when orientation changes to landscape:
                Configuration.ORIENTATION_LANDSCAPE -> onScrollChanged(true, null)
                // ensure that header and mini-tabs are in visible state when orientation changes to portrait:
                Configuration.ORIENTATION_PORTRAIT -> {
                    // reset scroll diff value:
                    prevScrollDiffDirection.intValue = 0
                    // Clears the scroll trackers so the first emission after rotation starts a
                    // fresh count instead of using offsets from the old layout.
                    scrollDiff.intValue = 0
                    directionalLazyListState.prevFirstVisibleIndex.intValue = 0
                    directionalLazyListState.prevScrollOffset.intValue = 0
                    // only make visible if user has scrolled down atleast once (true -> user has started scrolling)
                    if (directionalLazyListState.hasStartedScrolling) {
                        // Shows header and mini tabs only if scrolling had begun, then clears the
                        // flag so the next rotation does not show them again without new
                        // scrolling.
                        onScrollChanged(true, true)
                    }
                    directionalLazyListState.hasStartedScrolling = false
                }
            }
        }
    }
    LaunchedEffect(key1 = showSearchComponent) {
        // Runs on first composition and whenever showSearchComponent flips, passing the redirect
        // value even when it is null.
        shouldRedirectClp(rawSearchResult.fusionModel?.redirect)
    }

    // when requested, open the first search item's product page directly
    LaunchedEffect(rawSearchResult.navigateToPdpDirectly) {
        if (rawSearchResult.navigateToPdpDirectly) {
            // Only the first list item is checked; if it is not a SearchItemComponentModel, no
            // event is sent.
            val searchItem = searchItemComponentList?.firstOrNull()
            if (searchItem != null && searchItem is SearchItemComponentModel) {
                // Setting the StateFlow value has no effect if an equal event is already stored,
                // since StateFlow skips equal values.
                onUiClickEventState.value = OnLoadProductDetailsWebPageEvent(searchItem, true)
            }
        }
    }

    // Uses the first locale in the configuration list; onLocaleChange runs on first composition
    // and on each change.
    val currentLocale = config.locales[0]
    LaunchedEffect(currentLocale) {
        onLocaleChange()
    }
    val context = LocalContext.current
    // Passed down to the content still null; this function never sets it.
    val boxBounds = remember { mutableStateOf<Rect?>(null) }
    val viewPortRect = remember { mutableStateOf<Rect?>(null) }

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    // Reads the full display size in pixels, so a 1080 by 2400 display gives Rect(0, 0, 1080,
    // 2400).
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    val right = width.toFloat()
    val height = displayMetrics.heightPixels
    val bottom = height.toFloat()
    // Reassigned on every recomposition, with its origin at the top-left.
    viewPortRect.value = Rect(0f, 0f, right, bottom)

    // Any orientation that is not portrait, including undefined, counts as not portrait here.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // The effects above still run when this is false; only the content is left out.
    if (showSearchComponent && !rawSearchResult.navigateToPdpDirectly) {
        MaterialTheme {
            Scaffold { innerPadding ->
                SearchScreenContent(
                    searchItemComponentList = searchItemComponentList,
                    rawSearchResult = rawSearchResult,
                    onClickWarehouseLocation = onClickWarehouseLocation,
                    recentlyViewedItems = recentlyViewedItems,
                    beaconHandler = beaconHandler,
                    maxHeightRowHandler = maxHeightRowHandler,
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    onUiClickEvent = onUiClickEventState,
                    onClickNetworkEventState = onClickNetworkEventState,
                    stringsMap = stringsMap,
                    onLocale = onLocale,
                    isPortrait = isPortrait,
                    listState = productListLazyColumnState,
                    announcementBanner = announcementBanner,
                    topDealsForYouItems = topDealsForYouItems,
                    screenSdUiComponentModel = sduiComponentModel,
                    searchRuleComponentModel = searchRuleComponentModel,
                    searchResultComponentModel = searchResultComponentModel,
                    filterComponentModel = filterComponentModel,
                    featureFlagHandler = featureFlagHandler,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToPDP = isNavigatedToWebView,
                    sortComponentModel = sortComponentModel,
                    warehouseName = warehouseName,
                    deliveryCode = deliveryCode,
                    searchFilterState = searchFilterState,
                    headerState = headerState,
                    filterLabel = filterLabel,
                    xOfYResults = xOfYResults,
                    boxBounds = boxBounds,
                    viewPortRect = viewPortRect,
                    context = context,
                    descriptionTextColor = descriptionTextColor,
                    currentAliasFocusRequester = currentAliasFocusRequester,
                    criteoPageUid = criteoPageUid,
                    searchTerm = searchTerm,
                    warehouseConfig = wareHouseConfig,
                    lastScrollIndex = index,
                    lastScrollOffSet = offset,
                    shouldRestoreScroll = lastIndex,
                )
            }
        }
    }
}
