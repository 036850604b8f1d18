package com.eldalix.app.productdetaillanding.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [FlowCollector] implementation that transforms the collected [Boolean] values
 * into nullable [Int] values before passing them to a downstream [FlowCollector].
 *
 * This collector maps `true` values to `1` and `false` values to `null` before emission.
 *
 * @param downstream The downstream [FlowCollector] to which the transformed values will be emitted.
 */
class BuyInWarehouseFlowCollector(private val downstream: FlowCollector<Int?>) :
    FlowCollector<Boolean?> {
    /**
     * Emits the transformed value to the downstream collector.
     *
     * @param value The [Boolean] value to be transformed and emitted. The transformation is:
     * - `true` -> `1`
     * - `false` -> `null`
     */
    override suspend fun emit(value: Boolean?) {
        // Only true yields 1, while both false and null yield null, so downstream cannot tell them
        // apart.
        downstream.emit(if (value == true) 1 else null)
    }
}
