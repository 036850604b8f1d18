/*
 * Decides whether a warehouse is in the user's own region by comparing the warehouse address's
 * territory and countryName with the region that LocaleManager reports. Puerto Rico is checked
 * first, then the US, then Canada, where the province stored in GeneralPreferences is used.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail

import androidx.lifecycle.ViewModel
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WarehouseDetailsViewModel @Inject constructor(
    private val localeManager: LocaleManager,
    private val generalPreferences: GeneralPreferences,
) : ViewModel() {
    fun isInSameRegionAndProvince(warehouse: Warehouse): Boolean {
        // A PR user matches only warehouses whose territory is PR, while a US user matches US
        // warehouses outside PR, so the two sets never overlap.
        if (localeManager.userRegionIsPR() && isInSameProvince(warehouse, "PR")) return true
        if (localeManager.userRegionIsUS() && isInUSProvince(warehouse)) return true
        // A user in none of the three regions always gets false.
        return localeManager.userRegionIsCA() && isInSameProvince(warehouse, generalPreferences.getProvince())
    }

    private fun isInUSProvince(warehouse: Warehouse): Boolean {
        // US warehouses outside Puerto Rico
        return isInSameRegion(warehouse, "US") && !isInSameProvince(warehouse, "PR")
    }

    private fun isInSameProvince(warehouse: Warehouse, province: String?): Boolean {
        return warehouse.address.territory == province
    }

    private fun isInSameRegion(warehouse: Warehouse, region: String): Boolean {
        return warehouse.address.countryName == region
    }
}
