/*
 * Decides whether a warehouse may take orders, and checks whether it is in a remodel list. Both
 * ordering entry points pull the same four list and flag fields from their config and pass them to
 * one private rule. String lists of warehouse numbers are parsed to Int, and any entry that does
 * not parse is dropped without error.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation

object WarehouseOrderingUtil {
    /**
     * The checks run in a fixed order of precedence. First, a false orderEnabled blocks the order.
     * Next, enableAll allows any warehouse not on the exclusion list. Then, the inclusion list
     * allows the warehouse. Last, a territory match allows it. For example, warehouse 5 with
     * inclusion ["5"] and exclusion ["5"] returns true, because inclusion is checked before
     * exclusion.
     */
    private fun isOrderingAllowedInternal(
        orderEnabled: Boolean,
        warehouseNumber: Int?,
        geoId: String?,
        warehouseFormat: String?,
        warehouseListExt: List<String>,
        excludeWarehouseList: List<String>,
        territoryList: List<String>,
        enableAll: Boolean,
    ): Boolean {
        if (!orderEnabled) {
            return false
        }

        // For example, ["12", " 7", "x"] becomes [12], because the space and the letter make
        // toIntOrNull return null.
        val intWarehouseListExt = warehouseListExt.mapNotNull { it.toIntOrNull() }
        val excludeWarehouseListInt = excludeWarehouseList.mapNotNull { it.toIntOrNull() }

        if (enableAll) {
            // A null warehouseNumber is never in an Int list, so under enableAll it is allowed.
            return warehouseNumber !in excludeWarehouseListInt
        }

        if (warehouseNumber in intWarehouseListExt) {
            return true
        }

        // A null format passes this check. The format codes are compared exactly and with case,
        // while geoId is matched ignoring case.
        if (warehouseFormat != EXCLUDEDHSBD.SHOWROOM
                    && warehouseFormat != EXCLUDEDHSBD.BUSINESS_CENTER) {
            // Only process territory logic if territoryList is not empty
            if (territoryList.isNotEmpty() &&
                geoId != null &&
                territoryList.any { it.equals(geoId, ignoreCase = true) }
            ) {
                // Allow unless warehouse is -1 or in excludeWarehouseListInt
                if (warehouseNumber != -1 && warehouseNumber !in excludeWarehouseListInt) {
                    return true
                }
            }
        }

        return false
    }

    fun isCakeOrderingAllowed(
        orderEnabled: Boolean,
        config: CakeOrderConfiguration,
        warehouseNumber: Int?,
        geoId: String?,
        warehouseFormat: String?,
    ): Boolean {
        return isOrderingAllowedInternal(orderEnabled,
            warehouseNumber,
            geoId,
            warehouseFormat,
            config.warehouseListExt,
            config.excludeWarehouseList,
            config.territoryList,
            config.enableAll)
    }

    /**
     * The territory list comes from warehouseTerritory here, not from a field named territoryList.
     */
    fun isWarehouseAllowedForOrdering(
        orderEnabled: Boolean,
        config: WarehouseOrderLocation,
        warehouseNumber: Int?,
        geoId: String?,
        warehouseFormat: String?,
    ): Boolean {
        return isOrderingAllowedInternal(orderEnabled,
            warehouseNumber,
            geoId,
            warehouseFormat,
            config.warehouseListExt,
            config.excludeWarehouseList,
            config.warehouseTerritory,
            config.enableAll)
    }

    /**
     * Returns false for a null number. List entries that cannot be parsed as an Int never match.
     */
    fun isWarehouseRemodel(warehouseNumber: Int?, config: WarehouseOrderLocation): Boolean {
        val remodelList = config.warehouseRemodelList.mapNotNull { it.toIntOrNull() }
        return warehouseNumber != null && warehouseNumber in remodelList
    }

    object EXCLUDEDHSBD {
        const val SHOWROOM = "HS"
        const val BUSINESS_CENTER = "BD"
    }
}
