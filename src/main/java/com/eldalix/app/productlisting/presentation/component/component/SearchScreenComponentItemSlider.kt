/*
 * Wraps one product carousel model as lazy-list item content that needs no index and hands all
 * drawing to ProductSlider. The handlers, login and membership states and both event flows given
 * at construction are forwarded unchanged. Clicks and network events raised inside the carousel
 * therefore reach the same MutableStateFlows that the caller collects.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

@Suppress("detekt:LongParameterList") // suppress long parameter list of functions
internal class SearchScreenComponentItemSlider(
    private val item: ProductMultiItemCarouselComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler,
    private val maxHeightRowHandler: MaxHeightRowHandler,
    private val isLoginState: State<Boolean>?,
    private val hasValidMemberShip: State<Boolean>?,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent?>,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent?>,
    private val onLocale: () -> Locale,
) : @Composable LazyItemScope.() -> Unit {
    @Suppress("detekt:NestedBlockDepth")
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The LazyItemScope receiver is not used. The border impression flag is fixed to true for
        // every carousel drawn through this class, and callers cannot turn it off.
        ProductSlider(
            item = item,
            beaconHandler = beaconHandler,
            maxHeightRowHandler = maxHeightRowHandler,
            isLoginState = isLoginState,
            hasValidMemberShip = hasValidMemberShip,
            onUiClickEventState = onUiClickEventState,
            onClickNetworkEventState = onClickNetworkEventState,
            shouldInvokeBorderImpressionBeacon = true,
            onLocale = onLocale,
        )
    }
}
