package com.eldalix.app.warehouse.warehousedetails.presentation.component

import com.eldalix.app.model.warehouse.Service

/**
 * Checks on a warehouse service used by the service details sheet.
 */
object ServiceExtensionUtil {

    // Service codes whose orders and appointments go through the cart.
    private val CART_SERVICE_CODES = setOf("pharmacy", "optical", "hearing", "auto", "photo")

    /**
     * True when the service's code is one of the cart services, ignoring case; a null service or
     * code gives false.
     */
    fun isCartServiceEligible(service: Service?): Boolean =
        service?.code?.lowercase()?.let { it in CART_SERVICE_CODES } ?: false
}
