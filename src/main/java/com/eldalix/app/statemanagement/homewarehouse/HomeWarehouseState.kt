/*
 * Immutable record of the chosen home warehouse ID, replaced by a copy in the reducer.
 */
package com.eldalix.app.statemanagement.homewarehouse

import com.eldalix.app.core.statemanagement.state.State

data class HomeWarehouseState(val warehouseID: Int) : State
