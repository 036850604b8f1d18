package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.dp_16
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One row of the search results: a product tile or an ad placement, drawn through the SDUI item
 * component with the next row as its neighbour (as the product listing draws its rows). Rows that
 * are not SDUI components draw nothing. The page, rect and focus arguments are the results list's
 * own state, passed for the row's placement on screen.
 */
@Composable
internal fun SearchItemWithAdsComponent(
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
    if (item !is SdUiComponentType) return
    SdUiItemComponent(
        modifier = Modifier.padding(bottom = dp_16),
        component = item,
        nextComponent = searchItemWithAdsList.getOrNull(index + 1) as? SdUiComponentType,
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
        isSearchResult = true,
        disclaimerSheetState = disclaimerSheetState,
        favoriteProducts = favoriteProducts,
    )
}
