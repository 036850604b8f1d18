/*
 * Draws the server-driven components of one lazy list row the same way SearchScreenBottomItems11
 * does. Compose calls invoke with the row's scope and index, and the index selects an entry of
 * bottomComponents. Every component type in that entry becomes an SdUiItemComponent call with a
 * dp_15 spacer after it. The instance is the row content itself, being a composable
 * LazyItemScope.(Int) -> Unit. The two MutableStateFlow values and the State and MutableState
 * values are only passed on to SdUiItemComponent, so this class keeps no state beyond its
 * constructor values.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.ui.theme.dp_15
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

internal class SearchScreenBottomItems12(
    private val bottomComponents: List<ScreenSdUiComponentItemModel>,
    private val filterComponentModel: FilterComponentModel,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val featureFlagHandler: FeatureFlagHandler,
    private val maxHeightRowHandler: MaxHeightRowHandler,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    private val bottomNavigationBar: State<String>,
    private val isNavigatedToWebView: MutableState<Boolean>,
    private val onLocale: () -> Locale,
) : @Composable
    LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, itemIndex: Int) {
        // An index outside bottomComponents throws IndexOutOfBoundsException, so the caller's item
        // count must not exceed this list's size.
        val sdUiComponentTypes =
          bottomComponents[itemIndex].sdUiComponentTypes
        // An entry whose type list is empty draws nothing, not even a spacer.
        if (sdUiComponentTypes.isNotEmpty()) {
            // The component after the current one is looked up by position: for two types [A, B],
            // A gets B as its next and B gets null.
            sdUiComponentTypes.forEachIndexed { index, sdUiComponentType ->
                val nextSdUiComponentType = sdUiComponentTypes.getOrNull(index + 1)
                SdUiItemComponent(
                    sdUiComponentType = sdUiComponentType,
                    nextSdUiComponentType = nextSdUiComponentType,
                    filterComponentModel = filterComponentModel,
                    onUiClickEvent = onUiClickEventState,
                    isLogin = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    maxHeightRowHandler = maxHeightRowHandler,
                    onClickNetworkEvent = onClickNetworkEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                )
                Spacer(modifier = Modifier.height(dp_15))
            }
        }
    }
}
