/*
 * Renders one entry of a lazy list from server-driven screen data. The list index picks an entry
 * of bottomComponents, and each component type in that entry is drawn by SdUiItemComponent,
 * followed by a fixed spacer. The class is itself the item-content lambda, so an instance goes
 * where a LazyItemScope.(Int) -> Unit is expected, and Compose calls invoke with the item scope
 * and index. Every constructor value is handed unchanged to each SdUiItemComponent call. This
 * carries click events, login and membership state, and navigation flags from the caller to each
 * component.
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

internal class SearchScreenBottomItems11(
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
): @Composable
    LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, itemIndex: Int) {
        // itemIndex must be a valid index into bottomComponents, otherwise the list access throws
        // IndexOutOfBoundsException.
        val sdUiComponentTypes =
          bottomComponents[itemIndex].sdUiComponentTypes
        if (sdUiComponentTypes.isNotEmpty()) {
          // Each component is told which type follows it: for types [A, B, C] the calls receive
          // next B, C and then null, since getOrNull returns null past the end.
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
            // The dp_15 gap follows every component, including the last one, so an entry with
            // three types emits three spacers.
            Spacer(modifier = Modifier.height(dp_15))
          }
        }
    }
}
