/*
 * Looks up warehouse service configs by service code or returns them all; either result may be
 * null.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHServiceItemConfig

interface IOHServicesConfigProvider {
    fun getServiceConfig(serviceCode: String): IOHServiceItemConfig?
    fun getAllServiceConfigs(): List<IOHServiceItemConfig>?
}
