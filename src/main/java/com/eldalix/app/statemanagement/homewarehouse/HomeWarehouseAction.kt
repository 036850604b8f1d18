/*
 * Actions for the home warehouse, routed to the reducer registered under this sealed class's
 * simple name.
 */
package com.eldalix.app.statemanagement.homewarehouse

import com.eldalix.app.core.statemanagement.action.Action
import com.google.type.LatLng

sealed class HomeWarehouseAction : Action {
    data class HomeWarehouseChange(val warehouseID: Int) : HomeWarehouseAction()

    data class HomeWarehouseCoordinatesChange(val currentLocation: LatLng) : HomeWarehouseAction()
}
