/*
 * Wraps a coupon card in the swipe-menu layout, passing the modifier, model, click-event flow,
 * coupon configuration and tablet flag unchanged to SwipeMenuItem.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun CouponCardProduct(
    modifier: Modifier = Modifier,
    couponCard: CouponCardModel,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    configuration: NativeCouponConfiguration? = null,
    isTablet: Boolean? = false
) {
    // The second argument is an empty lambda, so this wrapper supplies no action of its own for
    // that slot.
    SwipeMenuItem(
        modifier,
        {},
        couponCard,
        flow,
        configuration,
        isTablet
    )
}
