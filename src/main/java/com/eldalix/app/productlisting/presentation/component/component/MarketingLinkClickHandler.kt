/*
 * Turns a tapped marketing link into a click event and publishes it through the shared click-event
 * state flow.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.net.Uri
import com.eldalix.app.sdui.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import kotlinx.coroutines.flow.MutableStateFlow

private class MarketingLinkClickHandler(
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) : (Uri) -> Unit {
    override fun invoke(marketingLink: Uri) {
        // The Uri is stored in its string form, and each click replaces whatever event the flow
        // held before.
        onUiClickEventState.value = OnMarketingLinkClickEvent(marketingLink.toString())
    }
}
