/*
 * Collects scroll signals and reacts only to true values. On true it tells the view model not to
 * hide the top bar when the scroll position is 0, and to hide it otherwise.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.ScrollState
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TopBarScrollCollector(
    private val scrollState: ScrollState,
    private val inventory: SearchInventoryViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (scrollState.value == 0) inventory.hideTopBarOnScroll(false)
            else inventory.hideTopBarOnScroll(true)
        }
    }
}
