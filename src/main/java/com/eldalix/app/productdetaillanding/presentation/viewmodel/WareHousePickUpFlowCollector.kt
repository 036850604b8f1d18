package com.eldalix.app.productdetaillanding.presentation.viewmodel

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType as WareHousePurchaseOptionType

import kotlinx.coroutines.flow.FlowCollector

/**
 * `WareHousePickUpFlowCollector` is a custom implementation of the `FlowCollector` interface
 * that processes values emitted from an upstream flow of type `String`.
 *
 * @property downstream The downstream `FlowCollector` to emit the processed values to.
 */
class WareHousePickUpFlowCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<String?> {

    /**
     * Processes the emitted value from the upstream `Flow`.
     * - If the value matches one of the following (case-sensitive):
     *   - `WareHousePurchaseOptionType.MDO.type`
     *   - `WareHousePurchaseOptionType.BOPIW.type`
     *   - `WareHousePurchaseOptionType.STW.type`
     *   it emits `1`.
     * - For all other values or `null`, it emits `null`.
     *
     * @param value The value emitted by the upstream flow, or `null` if none.
     */
    override suspend fun emit(value: String?) {
        // Any of the three warehouse option type strings yields 1, and the result does not say
        // which one matched. Each comparison is exact and case-sensitive, so any other string,
        // including one cased differently, yields null.
        downstream.emit(
            if (value == WareHousePurchaseOptionType.MDO.type ||
                value == WareHousePurchaseOptionType.BOPIW.type ||
                value == WareHousePurchaseOptionType.STW.type) 1
            else null
        )
    }
}
