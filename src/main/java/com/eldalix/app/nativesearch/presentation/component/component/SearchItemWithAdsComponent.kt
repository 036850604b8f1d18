package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One row of the search results, drawn as the first commit's item content draws it
 * ([SearchScreenComponentItemContent]): a product tile through SearchItem, a Criteo banner through
 * its showcase image, an SDUI component through SdUiItemComponent. The rect arguments are the
 * results list's own state, handed to the row as the bounds its view beacon reads.
 */
@Composable
internal fun LazyItemScope.SearchItemWithAdsComponent(
    index: Int,
    item: Any?,
    searchItemWithAdsList: List<Any?>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    context: Context,
    filterComponentModel: FilterComponentModel?,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    bottomNavigationBar: State<String?>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
    canPlayVideo: MutableState<Boolean>,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    itemRect: Rect?,
    onItemRectChanged: (Rect?) -> Unit,
    screenRect: Rect?,
    warehouseName: String,
    headerTitleSuffix: String?,
    fsaButtonFocusRequester: MutableState<FocusRequester?>,
    criteoPageUid: String,
    searchTerm: String,
    stringsMap: Map<String, String>,
    wareHouseConfig: WarehouseConfigHandler,
) {
    val boxBounds = object : MutableState<Rect?> by mutableStateOf(itemRect) {
        override var value: Rect? = itemRect
            set(rect) { field = rect; onItemRectChanged(rect) }
    }
    SearchScreenComponentItemContent(
        searchItemWithAdsList as List<ScreenComponentModel>, onUiClickEventState, beaconHandler, context,
        filterComponentModel, isLoginState, hasValidMemberShip, featureFlagHandler, onClickNetworkEventState,
        bottomNavigationBar, isNavigatedToWebView, onLocale, canPlayVideo, disclaimerSheetState, favoriteProducts,
        searchRemoteConfigProvider, boxBounds, mutableStateOf(screenRect), warehouseName, headerTitleSuffix,
        fsaButtonFocusRequester, criteoPageUid, searchTerm, stringsMap, wareHouseConfig,
    )(this, index)
}
