/*
 * Collects text content configuration from a flow and stores each value, including null, on the
 * view model.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TextContentCollector(
    private val viewModel: SearchInventoryViewModel,
) : FlowCollector<IOHTextContentConfig?> {

    override suspend fun emit(value: IOHTextContentConfig?) {
        // The write is switched to the main dispatcher, whatever dispatcher the flow emits on.
        withContext(Dispatchers.Main) {
            viewModel._iohTextContent.value = value
        }
    }
}
