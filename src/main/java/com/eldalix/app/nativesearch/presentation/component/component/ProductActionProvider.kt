/*
 * Computes the item's current ProductAction on each call by passing availability, sign-in and
 * membership state, plus remote config, to getItemProductAction.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.runtime.State
import com.eldalix.app.nativesearch.R
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.data.mapper.getItemProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

internal class ProductActionProvider(
    private val item: ScreenComponentModel,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
) : () -> ProductAction {
    override operator fun invoke(): ProductAction {
        // Throws ClassCastException unless the item is a SearchItemComponentModel.
        val searchItemComponentModel = (item as SearchItemComponentModel)
        // Availability is true only when statusLabel equals the available_label resource id. The
        // State values are read on each call, so a change to login or membership shows up on the
        // next invocation.
        return searchItemComponentModel.getItemProductAction(
            searchItemComponentModel.deliveryStatus.statusLabel == R.string.available_label,
            isSignedIn = isLoginState.value,
            hasMemberAccess = hasValidMemberShip.value,
            searchRemoteConfigProvider = searchRemoteConfigProvider
        )
    }
}
