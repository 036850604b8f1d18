/*
 * Renders one entry of a lazy list by index. It looks up the screen component at that index,
 * decides whether it is the focused entry, and wraps it in a Box that sends its global position to
 * a remembered callback from categoryLandingPageBoundsBlock, together with per-entry placement
 * state. The entry itself is drawn by SearchItems. Nearly every constructor value is passed to it
 * unchanged, apart from stringsMap, which is read at composition, and the search bar data taken
 * from the scaffold content model.
 */
package com.eldalix.app.categorylanding.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

/**
 * Holds every dependency as a constructor field, so one instance can serve as a lazy list's
 * indexed item content. It keeps no state of its own beyond these references. The MutableState and
 * MutableStateFlow fields are shared objects, so any write made through them is seen by whoever
 * else holds them.
 */
@Suppress("detekt.LongParameterList", "detekt.LongMethod")
internal class CategoryLandingPageComposableItemsIndexedLambda(
    private val items: List<ScreenComponentModel>,
    private val indexForFocus: Ref.ObjectRef<MutableState<Int>>,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val containerBounds: MutableState<Pair<Boolean, Dp?>?>,
    private val isPlacementBeaconFired: MutableState<String>,
    private val warehouseName: String,
    private val isLoginState: State<Boolean?>,
    private val hasValidMemberShip: MutableState<Boolean?>,
    private val featureFlagHandler: FeatureFlagHandler,
    private val bottomNavigationBar: State<Dp?>,
    private val isNavigatedToWebView: MutableState<Boolean?>,
    private val onLocale: () -> Unit,
    private val criteoPageUid: String,
    private val searchTerm: String,
    private val descriptionTextColor: String,
    private val stringsMap: MutableState<Map<String?, Map<String?, String?>?>?>,
    private val data: CategoryLandingScaffoldContentModel,
    private val fsaButtonFocusRequester: MutableState<FocusRequester?>,
    private val onUiClickEventState: MutableStateFlow<Event<UiClickEvents?>?>,
    private val onClickNetworkEventState: MutableStateFlow<Event<NetworkClickEvents?>?>,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val sharedDisclaimerState: DisclaimerSheetState,
    private val favoriteProducts: Map<String?, Boolean?>,
) : @Composable (LazyItemScope.(index: Int) -> Unit) {
    // Called for each index the lazy list composes; the LazyItemScope receiver is not used
    // directly here.
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // List indexing throws IndexOutOfBoundsException if index is outside items, so the list
        // size given to the lazy list must match items.
        val item = items[index]
        // Reading the state's value during composition makes this entry recompose when the focus
        // index changes. For example, with a value of 3 only index 3 gets isFocused = true, and a
        // value of -1 matches no entry.
        val isFocused = index == indexForFocus.element.value
        // Remembered without keys, so this placement holder starts at null and then persists
        // across recompositions of this slot, even if a different item comes to sit at this index.
        val placement = remember { mutableStateOf<ComponentPlacement?>(null) }
        // Reports the item's position on screen for placement beacon tracking
        val onPositioned =
            remember(item, beaconHandler) {
                // Rebuilt only when item or beaconHandler changes. Each build receives the same
                // placement holder, so placement state carries over between rebuilds.
                categoryLandingPageBoundsBlock(
                    placement,
                    containerBounds,
                    item,
                    beaconHandler,
                    isPlacementBeaconFired,
                )
            }
        // The lambda forwards to the current onPositioned, so each layout pass reports this
        // entry's coordinates through the callback for its present item.
        Box(modifier = Modifier.onGloballyPositionedCrashPrevention { onPositioned(it) }) {
            // Passing stringsMap.value rather than the state itself ties recomposition of this
            // entry to map changes. searchBarData is null when the scaffold has no search items
            // container component.
            SearchItems(
                item = item,
                warehouseName = warehouseName,
                isLoginStateState = isLoginState,
                isFocused = isFocused,
                hasValidMemberShip = hasValidMemberShip,
                beaconHandler = beaconHandler,
                FFHandler = featureFlagHandler,
                bottomBarHeightState = bottomNavigationBar,
                isNavigatingFromWebpageState = isNavigatedToWebView,
                onDeepLinkInvoke = onLocale,
                criteoPageUid = criteoPageUid,
                searchTerm = searchTerm,
                descriptionTextColor = descriptionTextColor,
                stringsMap = stringsMap.value,
                searchBarData = data.searchItemsContainerComponent?.filterComponentModel,
                fsaButtonFocusRequester = fsaButtonFocusRequester,
                onUiClickEventState = onUiClickEventState,
                onClickNetworkEventState = onClickNetworkEventState,
                warehouseConfigHandler = warehouseConfigHandler,
                searchRemoteConfigProvider = searchRemoteConfigProvider,
                sharedDisclaimerState = sharedDisclaimerState,
                favoriteStates = favoriteProducts,
            )
        }
    }
}
