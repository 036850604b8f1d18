package com.eldalix.app.productdetaillanding.presentation.viewmodel

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingAndDeliveryType

import kotlinx.coroutines.flow.FlowCollector

/**
 * `DeliveryFlowCollector` is a custom implementation of the `FlowCollector` interface
 * that processes values emitted from an upstream flow of type `String`.
 *
 * @property downstream The downstream `FlowCollector` to emit the processed values to.
 */
class DeliveryFlowCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<String?> {

    /**
     * Processes the emitted value from the upstream `Flow`.
     * - If the value matches the "Delivery" type (case-sensitive), it emits `1`.
     * - For all other values or `null`, it emits `null`.
     *
     * @param value The value emitted by the upstream flow, or `null` if none.
     */
    override suspend fun emit(value: String?) {
        // Compares exactly and case-sensitively with the Delivery type string. Any other string,
        // including one cased differently, yields null.
        downstream.emit(if (value == ShippingAndDeliveryType.DELIVERY.type) 1 else null)
    }
}
