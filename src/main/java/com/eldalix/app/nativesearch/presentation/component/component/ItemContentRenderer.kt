/*
 * Renders one entry of a lazy list. The entry at the given index is cast to a screen component
 * model, and each of its components is drawn in order by SdUiItemComponent with 16 dp bottom
 * padding. The constructor holds the list, the state holders, the flows and the handlers, and
 * every component drawn gets that same set. As a result, clicks, network events, login and
 * membership state all pass through one set of objects. Each component is also given the component
 * after it, or null if it is the last one.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.ui.theme.dp_16
import kotlinx.coroutines.flow.MutableStateFlow

class ItemContentRenderer(
    private val items: List<Any?>,
    private val filterComponentModel: FilterComponentModel?,
    private val onUiClickEventState: MutableStateFlow<SdUiEvent?>,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val beaconHandler: NativeComponentBeaconHandler?,
    private val featureFlagHandler: FeatureFlagHandler?,
    private val onClickNetworkEventState: MutableStateFlow<NetworkClickEvent?>,
    private val bottomNavigationBar: State<BottomNavigationBarModel?>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val onLocale: () -> Unit,
    private val canPlayVideo: MutableState<Boolean>,
    private val sharedDisclaimerState: DisclaimerSheetState
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws if the entry at this index is null or of another type, so a rendered
        // index must hold a ScreenSdUiComponentItemModel. itemScope is not read here.
        with(items[index] as ScreenSdUiComponentItemModel) {
            // A null component list is treated as empty, so nothing is drawn for that entry.
            with(sdUiComponentTypes.orEmpty()) {
                if (isNotEmpty()) {
                    // The lambda's index shadows the outer one, so getOrNull(index + 1) reads the
                    // next component of this entry. For components [A, B], A gets B and B gets
                    // null.
                    foldIndexed(0) { index, _, component ->
                        SdUiItemComponent(
                            modifier =
                            Modifier.padding(bottom = dp_16),
                            uiComponent = component,
                            nextUiComponent = getOrNull(index + 1),
                            filterComponentModel = filterComponentModel,
                            onUiClickEvent = onUiClickEventState,
                            isLogIn = isLoginState,
                            hasValidMemberShip = hasValidMemberShip,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            onClickNetworkEvent = onClickNetworkEventState,
                            bottomNavigationBarModel = bottomNavigationBar,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocaleChanged = onLocale,
                            canPlayVideo = canPlayVideo,
                            sharedDisclaimerState = sharedDisclaimerState
                        )
                        // The accumulator only counts the components; the final value is
                        // discarded.
                        index + 1
                    }
                }
            }
        }
    }
}
