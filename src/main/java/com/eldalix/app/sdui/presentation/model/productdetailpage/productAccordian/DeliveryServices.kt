/*
 * Groups delivery service fields, all nullable with null defaults; only the title is var, so it
 * can be assigned after construction.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class DeliveryServices(
    val shipMode: String? = null,
    val isComplex: Boolean? = null,
    val deliveryClassification: String? = null,
    val services: List<Service>? = null,
    var deliveryServicesTitle: String? = null,
)
