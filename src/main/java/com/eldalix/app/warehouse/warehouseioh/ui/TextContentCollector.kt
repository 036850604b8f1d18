/*
 * Collects text content config from a flow and stores each value in the view model's text content
 * field, switching to the main dispatcher for every write.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class TextContentCollector(
    private val viewModel: SearchInventoryViewModel
) : FlowCollector<IOHTextContentConfig> {
    override suspend fun emit(value: IOHTextContentConfig) {
        withContext(Dispatchers.Main) {
            viewModel._iohTextContent.value = value
        }
    }
}
