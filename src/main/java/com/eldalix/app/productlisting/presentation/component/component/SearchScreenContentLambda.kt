/*
 * Chooses, at composition time, between an empty-results screen and a scrolling list of search
 * results, based on the result list and the fusion exit code. The class stores every screen input
 * once at construction, and each call to invoke with the caller's padding reads those stored
 * values. The empty branch gets only the navigation, click-event, login, membership, beacon,
 * row-height and string inputs it needs. The list branch forwards nearly every stored value,
 * including the shared LazyListState and the scroll-target states, into a LazyColumn. The mutable
 * states passed in belong to the caller, and this class only hands them on.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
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
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.isPhone
import com.eldalix.app.ui.theme.DP_56
import com.eldalix.app.ui.theme.dp_0
import androidx.compose.foundation.layout.PaddingValues
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Plain values such as the result list, strings and models are fixed for the life of an instance,
 * so new data needs a new instance. Inputs wrapped in State, MutableState or StateFlow can change
 * without one, and composables that read them recompose.
 */
internal class SearchScreenContentLambda(
    private val searchItemWithAdsList: List<ScreenComponentModel>?,
    private val rawSearchResult: SearchScreenComponentModel,
    private val onClickWarehouseLocation: () -> Unit,
    private val recentlyViewed: ProductMultiItemCarouselComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val maxHeightRowHandler: MaxHeightRowHandler,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    private val stringsMap: Map<String, String>,
    private val onLocale: () -> Locale,
    private val isPortrait: Boolean,
    private val lazyListState: LazyListState,
    private val announcementBanner: AnnouncementAdComponentModel?,
    private val topDealForYou: ProductMultiItemCarouselComponentModel?,
    private val sduiComponents: ScreenSdUiComponentModel?,
    private val searchRuleComponentModel: ScreenSdUiComponentModel?,
    private val searchResultInfo: SearchResultComponentModel?,
    private val filterComponentModel: FilterComponentModel?,
    private val featureFlagHandler: FeatureFlagHandler?,
    private val bottomNavigationBar: State<String?>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val sortComponentModel: SortComponentModel?,
    private val warehouseName: String?,
    private val deliveryCode: StateFlow<String?>,
    private val searchFilterState: FilterUiState?,
    private val headerState: MutableState<ExplorerHeaderState?>,
    private val filterLabel: String?,
    private val xOfYResults: String?,
    private val boxBounds: MutableState<Rect?>,
    private val containerBounds: MutableState<Rect?>,
    private val context: Context?,
    private val descriptionTextColor: String?,
    private val fsaButtonFocusRequester: MutableState<FocusRequester?>,
    private val criteoPageUid: String?,
    private val searchTerm: String?,
    private val wareHouseConfig: WarehouseConfigHandler?,
    private val scrollToIndex: MutableState<Int?>,
    private val scrollToOffset: MutableState<Int?>,
    private val shouldScrollToPosition: MutableState<Boolean?>
) {
    // The opt-in is needed because testTagsAsResourceId is an experimental Compose UI API. Making
    // this an operator invoke lets an instance be passed or called wherever a composable taking
    // PaddingValues is expected.
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(values: PaddingValues) {
        // The local copy shadows the property, so every read below in this call uses the same
        // reference.
        val searchItemWithAdsList = searchItemWithAdsList
        // fusionModel may be null, and the condition below treats null the same as any exit code
        // other than 3.
        val fusionResultDetails = rawSearchResult.fusionModel
        // An empty result list shows the empty screen, unless fusion exited with code 3
        val condition =
            searchItemWithAdsList?.isEmpty() == true && (fusionResultDetails == null || fusionResultDetails.exitFusionCode != 3)

        // For example, an empty list with a null fusion model shows the empty screen. An empty
        // list with exitFusionCode 3 goes to the list branch. A null list also goes to the list
        // branch, because null?.isEmpty() == true is false, and SearchScreenItems then receives
        // null.
        if (condition) {
            // None of the filter, sort, header, bounds or scroll-target states reach this branch,
            // so they are left as they are while the empty screen is shown.
            EmptySearchResultsScreenComponent(
                onClickWarehouseLocation = onClickWarehouseLocation,
                recentlyViewed = recentlyViewed,
                beaconHandler = beaconHandler,
                maxHeightRowHandler = maxHeightRowHandler,
                isLoginState = isLoginState,
                hasValidMemberShip = hasValidMemberShip,
                onUiClickEventState = onUiClickEventState,
                onClickNetworkEventState = onClickNetworkEventState,
                stringsMap = stringsMap,
                onLocale = onLocale
            )
        } else {
            // This value is remembered only inside the list branch. If the empty screen replaces
            // the list and the list later returns, the remembered value is dropped and starts
            // again at 0f.
            val scrollOffset = remember { mutableStateOf(0f) }
            // The semantics block sets a content description and turns on testTagsAsResourceId for
            // this subtree, which lets UI automation tools see test tags as resource ids. The two
            // padding calls add up: the caller's inner padding comes first. On a phone in
            // portrait, DP_56 is then added on top of the bottom inset, and otherwise dp_0 adds
            // nothing.
            val searchScreenContentModifier = Modifier
                .semantics { this.contentDescription = "Search_Screen_Content_Tag"; this.testTagsAsResourceId = true }
                .fillMaxSize()
                .padding(values)
                .padding(bottom = if (isPortrait && isPhone()) DP_56 else dp_0)
            // The same lazyListState drives this column and is also passed to SearchScreenItems as
            // listState. Code there that scrolls or reads the position therefore acts on the
            // visible list.
            LazyColumn(
                modifier = searchScreenContentModifier,
                state = lazyListState
            ) {
                // This call runs inside the LazyColumn content block, which is not composable and
                // is re-run to declare the list's items. The trailing comma after the last
                // argument is allowed in Kotlin.
                SearchScreenItems(
                    searchItemWithAdsList = searchItemWithAdsList,
                    announcementBanner = announcementBanner,
                    rawSearchResult = rawSearchResult,
                    topDealForYou = topDealForYou,
                    sduiComponents = sduiComponents,
                    searchRuleComponentModel = searchRuleComponentModel,
                    searchResultInfo = searchResultInfo,
                    scrollOffset = scrollOffset,
                    onUiClickEventState = onUiClickEventState,
                    beaconHandler = beaconHandler,
                    maxHeightRowHandler = maxHeightRowHandler,
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    onClickNetworkEventState = onClickNetworkEventState,
                    onLocale = onLocale,
                    filterComponentModel = filterComponentModel,
                    featureFlagHandler = featureFlagHandler,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    stringsMap = stringsMap,
                    sortComponentModel = sortComponentModel,
                    warehouseName = warehouseName,
                    deliveryCode = deliveryCode,
                    searchFilterState = searchFilterState,
                    headerState = headerState,
                    listState = lazyListState,
                    filterLabel = filterLabel,
                    xOfYResults = xOfYResults,
                    boxBounds = boxBounds,
                    containerBounds = containerBounds,
                    context = context,
                    descriptionTextColor = descriptionTextColor,
                    fsaButtonFocusRequester = fsaButtonFocusRequester,
                    criteoPageUid = criteoPageUid,
                    searchTerm = searchTerm,
                    wareHouseConfig = wareHouseConfig,
                    scrollToIndex = scrollToIndex,
                    scrollToOffset = scrollToOffset,
                    shouldScrollToPosition = shouldScrollToPosition,
                )
            }
        }
    }

}
