/*
 * Holds the mutable state for a warranty, delivery and services accordion component, with warranty
 * entries kept as plain strings.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.WarrantyDeliveryServiceAccordionComponentType

/**
 * Delivery data sits in two separate fields, a list and a single entry.
 */
data class WarrantyDeliveryServiceModel(
    var rowIndex: Int = -1,
    var warrantyAndServicesData: List<String>? = null,
    var deliveryServices: List<DeliveryServices>? = null,
    var newDeliveryServices: DeliveryServices? = null,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
) : WarrantyDeliveryServiceAccordionComponentType() {
    /**
     * Ignores the builder and returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
