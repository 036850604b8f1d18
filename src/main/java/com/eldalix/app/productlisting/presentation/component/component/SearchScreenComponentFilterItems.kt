/*
 * Renders one row of a lazy list whose row is a screen component entry holding several
 * server-driven components. The class is itself a composable function on LazyItemScope that takes
 * the row index, the same shape as the item content that LazyListScope.items(count) expects. It
 * looks up the entry for that index and draws each of its inner components in order through
 * SdUiItemComponent, then a fixed spacer. The state flows, handlers and locale provider given at
 * construction are forwarded by reference, so every rendered component shares them.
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

@Suppress("detekt:LongParameterList") // suppress long parameter list of functions
internal class SearchScreenComponentFilterItems(
    private val topComponents: List<ScreenSdUiComponentItemModel>,
    private val filterComponentModel: FilterComponentModel,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent?>,
    private val isLoginState: State<Boolean>?,
    private val hasValidMemberShip: State<Boolean>?,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val featureFlagHandler: FeatureFlagHandler,
    private val maxHeightRowHandler: MaxHeightRowHandler,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent?>,
    private val bottomNavigationBar: State<String?>,
    private val isNavigatedToWebView: MutableState<Boolean?>,
    private val onLocale: () -> Locale,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The row index must lie within topComponents; an index outside it throws
        // IndexOutOfBoundsException instead of rendering nothing.
        val component = topComponents[index]
        // `with` makes getOrNull below resolve on this entry's inner component list, not on
        // topComponents.
        with(component.sdUiComponentTypes) {
            // This lambda's index shadows the row index and counts positions inside the inner
            // list, so nextItem for the third of three components is getOrNull(3), which is null.
            forEachIndexed { index, item ->
                SdUiItemComponent(
                    item = item,
                    nextItem = getOrNull(index + 1),
                    filterComponentModel = filterComponentModel,
                    onUiClickEventState = onUiClickEventState,
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    beaconHandler = beaconHandler,
                    featureFlagHandler = featureFlagHandler,
                    maxHeightRowHandler = maxHeightRowHandler,
                    onClickNetworkEventState = onClickNetworkEventState,
                    bottomNavigationBar = bottomNavigationBar,
                    isNavigatedToWebView = isNavigatedToWebView,
                    onLocale = onLocale,
                )
                // The spacer is emitted after every component, including the last, so an entry
                // with n components adds n spacers of dp_15.
                Spacer(modifier = Modifier.height(height = dp_15))
            }
        }
    }
}
