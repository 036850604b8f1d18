/*
 * Supplies the action for a search item's product button. It is worked out again on each call from
 * the item, the current login and membership state values, and remote config.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.runtime.State
import com.eldalix.app.productlisting.R
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.data.mapper.getItemProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

class ProductActionProvider(
    private val item: ScreenComponentModel,
    private val isLoginState: State<Boolean>,
    private val hasValidMemberShip: State<Boolean>,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider
) : () -> ProductAction? {
    /**
     * Availability is true only when the delivery status label is the available_label string
     * resource. The cast requires a SearchItemComponentModel.
     */
    override fun invoke() = (item as SearchItemComponentModel).getItemProductAction(
        item.deliveryStatus.statusLabel == R.string.available_label,
        isLoginState.value,
        hasValidMemberShip.value,
        searchRemoteConfigProvider
    )
}
