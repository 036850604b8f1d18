package com.eldalix.app.productdetaillanding.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * `WareHousePickUpFlow` is a custom implementation of the `Flow` interface that transforms an upstream `Flow`
 * by collecting its values and delegating the transformation process to a `WareHousePickUpFlowCollector`.
 *
 * @property upstream The upstream `Flow<String?>` that emits values to be processed.
 */
class WareHousePickUpFlow(private val upstream: Flow<String?>) : Flow<Int?> {

    /**
     * Overrides the `collect` function of the `Flow` interface to start collecting from the upstream flow.
     * Each value emitted by the upstream is processed by a `WareHousePickUpFlowCollector`.
     *
     * @param collector The downstream `FlowCollector` that receives the processed values.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // This flow is cold, so nothing is read until collection starts. Each collection gets a
        // fresh stateless collector, so every upstream value is mapped one for one, in order.
        upstream.collect(WareHousePickUpFlowCollector(collector))
    }
}
