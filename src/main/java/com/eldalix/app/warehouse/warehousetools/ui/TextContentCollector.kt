/*
 * Collects text content configs and publishes the savings title into the view model on the main
 * dispatcher; a null config sets the title to null.
 */
package com.eldalix.app.warehouse.warehousetools.ui

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TextContentCollector(
    private val model: WarehouseToolsViewModel,
) : FlowCollector<IOHTextContentConfig?> {
    override suspend fun emit(config: IOHTextContentConfig?) {
        withContext(Dispatchers.Main) {
            model._savingsButtonTitle.value = config?.savingsTitle
        }
    }
}
