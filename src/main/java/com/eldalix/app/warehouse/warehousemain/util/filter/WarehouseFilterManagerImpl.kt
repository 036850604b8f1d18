/*
 * Holds the fixed set of warehouse filter options, the region-specific subset shown to the user,
 * and their selection flags. The full list is built once at construction. getWarehouseFilterList
 * picks the visible items for a region and a business-center flag, then stores that subset as the
 * active list and returns it. The other methods read, clear or copy selection flags on the active
 * list, which stays empty until getWarehouseFilterList runs. Both lists hold the same FilterModel
 * objects, so a selection made through one shows in the other.
 */
package com.eldalix.app.warehouse.warehousemain.util.filter

import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.warehouse.R
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the warehouse filter items and the subset that is active for the current region.
 */
@Singleton
class WarehouseFilterManagerImpl @Inject constructor(): WarehouseFilterManager {
    /**
     * Holds the eleven options in a fixed order, and setActiveFilters depends on that order.
     */
    private val mWarehouseFilters: ArrayList<FilterModel> = ArrayList()
    private var activeFilterList: ArrayList<FilterModel> = ArrayList()
    /**
     * Read once at construction: the key is "CB" only when the default locale equals
     * Locale.CANADA, so fr_CA or en_US gives "BD".
     */
    private val businessCenterFilter =  if (Locale.getDefault() != Locale.US && Locale.getDefault() == Locale.CANADA) {
        BusinessCenters.CANADA_BUSINESS_CENTER
    } else {
        BusinessCenters.US_BUSINESS_CENTER
    }

    init {
        initializeFilterList()
    }

    /**
     * Only the exact string "CA" gives (isCA=true, isUS=false); "", "ca" or "US" all give (false,
     * true), so any other region is handled as US.
     */
    private fun getCurrentRegion(region: String): Pair<Boolean, Boolean>{
        var isCA = false
        var isUS = true
        if (region.isNotEmpty() && region == "CA") {
            isCA = true
            isUS = false
        }

        return Pair(isCA, isUS)
    }

    private fun initializeFilterList() {
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_Gas,
            mutableStateOf(false), "service", FilterKeys.GAS))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_Diesel,
            mutableStateOf(false), "service", FilterKeys.DIESEL))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_Tires,
            mutableStateOf(false), "service", FilterKeys.AUTO))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_FoodCourt,
            mutableStateOf(false), "service", FilterKeys.FOOD_COURT))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_Optical,
            mutableStateOf(false), "service", FilterKeys.OPTICAL))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_Pharmacy,
            mutableStateOf(false), "service", FilterKeys.PHARMACY))
        // This item's key depends on the locale and its group is "region"; every other item is in
        // the "service" group.
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_BusinessCenter,
            mutableStateOf(false), "region", businessCenterFilter))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_HearingAids,
            mutableStateOf(false), "service", FilterKeys.HEARING_AIDS))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_CarWash,
            mutableStateOf(false), "service", FilterKeys.CAR_WASH))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_Propane,
            mutableStateOf(false), "service", FilterKeys.PROPANE))
        mWarehouseFilters.add(FilterModel(
            R.string.WarehouseFilter_Filters_OilChange,
            mutableStateOf(false), "service", FilterKeys.OIL_CHANGE))
    }

    /**
     * Filters at call time, so the result reflects selections made after getWarehouseFilterList.
     */
    override fun getActiveFilters(): List<FilterModel> {
        return activeFilterList.filter { it.isSelected.value }
    }

    override fun getWarehouseFilterList(region: String,
                                        currentHasBusinessCenter: Boolean
    ): ArrayList<FilterModel> {
        val (isCA, isUS) = getCurrentRegion(region)
        val filteredList = ArrayList<FilterModel>()

        // Example: region "CA" with the flag false keeps ten items and drops car wash, while
        // region "US" with the flag true keeps nine and drops the business center and oil change.
        mWarehouseFilters.forEach { item ->
            when (item.key) {
                // Matches the business-center key, whether "BD" or "CB". The caller passes its
                // disable-business-center flag here, so true hides the item.
                FilterKeys.BD, BusinessCenters.CANADA_BUSINESS_CENTER -> {
                    if (!currentHasBusinessCenter) {
                        filteredList.add(item)
                    } else {
                        // The hidden option gets a new, unselected state, so it comes back
                        // unselected if a later call shows it again.
                        item.isSelected = mutableStateOf(false)
                    }
                }
                FilterKeys.OIL_CHANGE -> {
                    if (isCA) {
                        filteredList.add(item)
                    } else {
                        item.isSelected = mutableStateOf(false)
                    }
                }
                FilterKeys.CAR_WASH -> {
                    if (isUS) {
                        filteredList.add(item)
                    } else {
                        item.isSelected = mutableStateOf(false)
                    }
                }
                else -> {
                    filteredList.add(item)
                }
            }
        }

        // Replaces the active list, so the later get, reset and set calls work on this subset.
        activeFilterList = filteredList
        return filteredList
    }

    override fun hasCheckedFilter(warehouseFilterResultList: List<FilterModel>): Boolean {
        if (warehouseFilterResultList.isEmpty()) return false
        // Returns at the first selected item; a list with no selected items gives false.
        warehouseFilterResultList.forEach { filterItem ->
            if (filterItem.isSelected.value) {
                return true
            }
        }
        return false
    }

    override fun resetWarehouseFilters(handleDisabledDependency: Boolean) {
        // Clears only the current subset; hidden items were already reset when the subset was
        // built.
        activeFilterList.forEach {
            it.isSelected.value = false
        }
    }

    override fun setActiveFilters(warehouseFilterResultList: List<FilterModel>) {
        // Copies flags by position, so the input must follow the active list's order and be no
        // longer than it, or the indexing throws IndexOutOfBoundsException.
        for (i in warehouseFilterResultList.indices) {
            activeFilterList[i].isSelected.value = warehouseFilterResultList[i].isSelected.value
        }
    }

    /**
     * BD equals US_BUSINESS_CENTER, so either constant matches the US business-center item.
     */
    object FilterKeys {
        const val GAS = "gas"
        const val DIESEL = "diesel"
        const val AUTO = "auto"
        const val FOOD_COURT = "food"
        const val OPTICAL = "optical"
        const val PHARMACY = "pharmacy"
        const val BD = "BD"
        const val HEARING_AIDS = "hearing"
        const val CAR_WASH = "carwash"
        const val PROPANE = "propane"
        const val OIL_CHANGE = "oil"
    }

    object BusinessCenters {
        const val US_BUSINESS_CENTER = "BD"
        const val CANADA_BUSINESS_CENTER = "CB"
    }
}
