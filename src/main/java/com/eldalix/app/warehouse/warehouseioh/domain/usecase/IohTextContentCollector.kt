/*
 * Collector that writes each config it receives into a shared MutableStateFlow, so readers of that
 * flow see the latest collected config.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class IohTextContentCollector(
    private val textContentFlow: MutableStateFlow<IOHTextContentConfig>
) : FlowCollector<IOHTextContentConfig> {
    override suspend fun emit(value: IOHTextContentConfig) {
        // StateFlow skips values equal to the current one, so repeats do not notify observers
        // again.
        textContentFlow.value = value
    }
}
