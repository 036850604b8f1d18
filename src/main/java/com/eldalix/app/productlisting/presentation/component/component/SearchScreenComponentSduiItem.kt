/*
 * Renders a single server-driven component as one lazy-list item. It receives the full component
 * list and this item's position, so SdUiItemComponent can be given the component that follows it.
 * SearchScreenComponentFilterItems loops over a group inside one item, while this class produces
 * one list item per component. Both classes draw the same spacer after each component. All state
 * and handlers are shared by reference with the caller.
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
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.ui.theme.dp_15
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * nextItem is taken from index, not from sdUiComponentType. The caller must therefore pass the
 * position at which sdUiComponentType sits in sduiComponents, or the wrong successor is supplied.
 */
@Suppress("detekt:LongParameterList") // suppress long parameter list of functions
internal class SearchScreenComponentSduiItem(
    private val sduiComponents: List<SdUiComponentType>,
    private val index: Int,
    private val sdUiComponentType: SdUiComponentType,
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
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // getOrNull avoids an out-of-range read on the last position. With four components, index
        // 1 gets element 2 as nextItem and index 3 gets null.
        SdUiItemComponent(
            item = sdUiComponentType,
            nextItem = sduiComponents.getOrNull(index + 1),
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
        // Every item ends with this dp_15 spacer, including the last one in the list.
        Spacer(modifier = Modifier.height(height = dp_15))
    }
}
