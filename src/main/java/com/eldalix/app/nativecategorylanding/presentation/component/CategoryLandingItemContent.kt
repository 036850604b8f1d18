/*
 * Renders one row of a lazy category-landing list by index. The class captures the page's shared
 * state when it is built. Each call of invoke looks up the item and decides whether it takes the
 * restored focus. It then wraps the SearchItems content in a Box whose positioning callback feeds
 * a remembered BeaconPlacementListener. That listener also gets the page-wide containerBounds and
 * isPlacementBeaconFired states, so placement tracking is shared across rows through them.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

/**
 * Keeps the constructor arguments so invoke can act as a lazy-list item builder. None of the
 * MutableState values is written here; they are only read or passed on.
 */
class CategoryLandingItemContent(
    private val items: List<ScreenComponentModel>,
    private val indexForFocus: Ref.ObjectRef<MutableState<Int>>,
    private val beaconHandler: NativeCategoryLandingHelperImpl.ClpComponentBeaconHandlerImpl,
    private val entries: List<*>,
    private val containerBounds: MutableState<Pair<Int, Int>>,
    private val isPlacementBeaconFired: MutableState<Boolean>,
    private val stringsMap: MutableState<SnapshotStateMap<String, EGDSLocalizedText>>,
    private val data: CategoryLandingScaffoldContentModel,
    private val warehouseName: String,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: MutableState<Boolean>,
    private val featureFlagHandler: FeatureFlagHandler,
    private val bottomNavigationBar: State<Boolean>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val onLocale: () -> Unit,
    private val criteoPageUid: String,
    private val searchTerm: String,
    private val descriptionTextColor: String,
    private val fsaButtonFocusRequester: MutableState<FocusRequester>,
    private val onUiClickEventState: MutableStateFlow<UiEvent>,
    private val onClickNetworkEventState: MutableStateFlow<NetworkEvent>,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val disclaimerState: DisclaimerSheetState,
    private val favoriteProducts: Map<String, IGCProductListModel>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be in 0 until items.size, or items[index] throws IndexOutOfBoundsException.
        val item = items[index]
        // The first item never takes the restored focus
        val isFocused = index == indexForFocus.element.value && index != 0
        // Starts as null the first time this row slot is composed and has no key, so it survives
        // recompositions and is shared with every listener built below.
        val bounds = remember { mutableStateOf<Pair<Int, Int>?>(null) }
        // Keyed on item and beaconHandler, so a new listener is built only when either changes,
        // for example when the same slot now shows a different component. Otherwise the instance
        // is reused, and it keeps writing to the same bounds state.
        val placementListener = remember(item, beaconHandler) {
            BeaconPlacementListener(
                bounds = bounds,
                containerBounds = containerBounds,
                item = item,
                beaconHandlerImpl = beaconHandler,
                isPlacementBeaconFired = isPlacementBeaconFired
            )
        }
        // Each coordinates value this callback receives is forwarded to the listener. That gives
        // the listener the Box's position every time the callback fires.
        val modifier = Modifier.onGloballyPositionedCrashPrevention { coordinates ->
            placementListener(coordinates)
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
        ) {
            // stringsMap.value is read during composition, so swapping in a new map recomposes
            // this row. The filter model is null whenever data has no
            // searchItemsContainerComponent.
            SearchItems(
                item,
                index,
                warehouseName,
                isLoginState,
                isFocused,
                hasValidMemberShip,
                beaconHandler,
                featureFlagHandler,
                bottomNavigationBar,
                isNavigatedToWebView,
                onLocale,
                criteoPageUid,
                searchTerm,
                descriptionTextColor,
                stringsMap.value,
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
        // Only a page whose entries list holds exactly one element gets this dp_1 light-gray bar,
        // emitted after the Box. With entries.size 1 it is drawn; with 0 or 2 it is not.
        if (entries.size == 1) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_1)
                    .background(Color.LightGray)
            )
        }
    }
}
