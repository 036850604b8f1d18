/*
 * Declares the contract for a warehouse filter store: a region-filtered list, a check for any
 * selection, and setting, clearing and reading selected filters.
 */
package com.eldalix.app.warehouse.util.filter

import com.eldalix.app.model.warehouse.FilterModel

interface WarehouseFilterManager {
    fun getWarehouseFilterList(region : String) : ArrayList<FilterModel>
    fun hasCheckedFilter(warehouseFilterResultList: List<FilterModel>): Boolean
    fun setActiveFilters(warehouseFilterResultList: List<FilterModel>)
    fun resetWarehouseFilters(isFromWarehouseSelector: Boolean)
    fun getActiveFilters(): List<FilterModel>
}
