/*
 * Wraps optional warranty and services content, which stays null when absent.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class WarrantyAndServices(
    val warrantyAndServices: WarrantyAndServicesData? = null
)
