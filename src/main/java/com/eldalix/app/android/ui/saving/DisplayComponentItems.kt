/*
 * Fills a lazy list with one server-driven item for each display component, in list order. Each
 * item gets a focus requester for its position and a keyboard focus indicator. It is rendered with
 * its successor and with click, beacon, feature-flag and coupon-text hooks taken from the
 * fragment.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.util.focusableWithKeyboardIndicator
import java.util.Locale

internal class DisplayComponentItems(
    private val displayComponents: List<SdUiComponentType>,
    private val createFocusRequester: @Composable (Int) -> FocusRequester,
    private val fragment: OfferFragment
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // Item positions equal indexes into displayComponents, the same indexes the pill
            // handler scrolls to and stores as the category index.
            items(displayComponents.size) { index ->
                val component = displayComponents[index]
                // createFocusRequester is composable, so it is called here inside the item
                // content, once per composed item, with that item's index.
                val modifier = Modifier
                    .focusRequester(createFocusRequester(index))
                    .focusableWithKeyboardIndicator()
                // The following entry (index + 1); null for the last item.
                val followingComponent = displayComponents.getOrNull(index + 1)
                // Login, membership, bottom-bar and web-view flags are new state objects with
                // fixed values on every composition, and the locale is always Locale.US, so every
                // item renders as logged in with a valid membership.
                SdUiItemComponent(
                    modifier = modifier,
                    component = component,
                    nextComponent = followingComponent,
                    onUiClickEventState = fragment.onUiClickEventState,
                    isLoginState = mutableStateOf(true),
                    hasValidMembership = mutableStateOf(true),
                    beaconHandler = fragment.BeaconHelperImp(),
                    featureFlagHandler = fragment.FeatureFlagHandlerImpl(),
                    onClickNetworkEventState = fragment.onUiClickNetworkEvent,
                    bottomNavigationBar = mutableStateOf(""),
                    isNavigatedToWebView = mutableStateOf(false),
                    onLocale = { Locale.US },
                    couponConfiguration = fragment.savingsViewModel.getNativeCouponText()
                )
            }
        }
    }
}
