package com.eldalix.app.productdetaillanding.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [Flow] implementation that transforms the emitted [Boolean] values from an upstream flow
 * into nullable [Int] values using [BuyInWarehouseFlowCollector].
 *
 * This class represents a flow of items where `true` values are converted to `1` and `false` values
 * are converted to `null`.
 *
 *
 * @param upstream The upstream [Flow] of [Boolean] values that this flow collects from and transforms.
 */
class BuyInWarehouseFlow(
    private val upstream: Flow<Boolean?>
) : Flow<Int?> {
    /**
     * Collects the transformed items from the upstream flow and emits them to the [collector].
     *
     * @param collector The [FlowCollector] to which the transformed items are emitted.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // This flow is cold, so nothing is read until collection starts. Each collection gets a
        // new stateless collector, so every upstream value is mapped once, in order.
        upstream.collect(
            BuyInWarehouseFlowCollector(collector)
        )
    }
}
