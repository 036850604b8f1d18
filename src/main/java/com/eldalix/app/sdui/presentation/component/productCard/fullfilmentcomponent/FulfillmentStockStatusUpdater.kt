/*
 * Picks the stock-status label and text color for a product card's fulfillment area from
 * details.stockStatus and the caller's flags. The label and color functions branch independently,
 * so they only agree when given the same isOnline and showNotSoldOnline values.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails

@Composable
fun updateStockStatus(
    details: WarehouseAndDeliveryZipcodeDetails,
    isOnline: Boolean,
    hasWarehouse: Boolean,
    isWarehouseAvailable: Boolean,
    isDeliveryOnly: Boolean,
    showNotSoldOnline: Boolean? = false
): String {
    val stockStatus = details.stockStatus

    return when {
        isOnline -> {
            when {
                // Online takes precedence over any warehouse flag, and a NOTSOLD status here is
                // shown as the not-sold-online label rather than its own.
                stockStatus == PdpStockStatus.NOTSOLD -> PdpStockStatus.NOT_SOLD_ONLINE.defaultLabel
                // A null showNotSoldOnline fails the == true test, so it behaves like false.
                showNotSoldOnline == true -> PdpStockStatus.NOT_SOLD_ONLINE.defaultLabel
                else -> stockStatus.displayLabel
            }
        }

        // Reached only when isOnline is false.
        hasWarehouse -> {
            if (isWarehouseAvailable && !isDeliveryOnly) {
                if (stockStatus == PdpStockStatus.NOTSOLD) {
                    PdpStockStatus.NOT_SOLD_IN_WAREHOUSE.defaultLabel
                } else {
                    stockStatus.defaultLabel
                }
            } else {
                // Whenever the warehouse is unavailable or the item is delivery-only, the stock
                // status itself is ignored.
                PdpStockStatus.API_FAILURE_WIO.defaultLabel
            }
        }

        else -> stockStatus.defaultLabel
    }
}

@Composable
fun updateStockStatusColor(
    details: WarehouseAndDeliveryZipcodeDetails,
    isOnline: Boolean,
    showNotSoldOnline: Boolean? = false
): Color {
    val stockStatus = details.stockStatus
    return when {
        // This check runs first, so an offline NOTSOLD always gets the warehouse not-sold color
        // whatever showNotSoldOnline is.
        stockStatus == PdpStockStatus.NOTSOLD && !isOnline -> colorResource(PdpStockStatus.NOT_SOLD_IN_WAREHOUSE.color)
        isOnline && showNotSoldOnline == true -> colorResource(PdpStockStatus.NOT_SOLD_ONLINE.color)
        else -> colorResource(stockStatus.color)
    }
}
