/*
 * Holds one fixed catalogue of warehouse filters, built at construction, and hands out a
 * region-dependent subset that becomes the active list. getWarehouseFilterList must run first,
 * because it picks the items to show and stores that same list, whose items are the catalogue's
 * own objects. setActiveFilters copies selections into that list by position,
 * resetWarehouseFilters clears them, and getActiveFilters and hasCheckedFilter read the selected
 * ones. As a singleton, the catalogue and its selections outlive any single screen.
 */
package com.eldalix.app.warehouse.util.filter

import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.warehouse.R
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WarehouseFilterManagerImpl @Inject constructor() : WarehouseFilterManager {

    object FilterKeys {
        const val GAS = "gas"
        const val DIESEL = "diesel"
        const val AUTO = "auto"
        const val FOOD_COURT = "food"
        const val OPTICAL = "optical"
        const val PHARMACY = "pharmacy"
        const val HEARING_AIDS = "hearing"
        const val PROPANE = "propane"
        const val CAR_WASH = "carwash"
        const val OIL_CHANGE = "oil"
    }

    object BusinessCenters {
        const val US_BUSINESS_CENTER = "BD"
        const val CANADA_BUSINESS_CENTER = "CB"
    }

    /**
     * Full catalogue in display order; init fills it once and nothing removes items, so every list
     * handed out reuses these same objects.
     */
    private val mWarehouseFilters = arrayListOf<FilterModel>()
    /**
     * Empty until getWarehouseFilterList runs, so before then getActiveFilters returns nothing and
     * setActiveFilters has nothing to index.
     */
    private var activeFilterList = arrayListOf<FilterModel>()
    /**
     * Read once when the singleton is built; the US locale and every locale other than Canada give
     * the US key, and a later locale change does not alter it.
     */
    private val businessCenterFilter = if (Locale.getDefault() == Locale.US) {
        BusinessCenters.US_BUSINESS_CENTER
    } else if (Locale.getDefault() == Locale.CANADA) {
        BusinessCenters.CANADA_BUSINESS_CENTER
    } else {
        BusinessCenters.US_BUSINESS_CENTER
    }

    /**
     * Returns (isCarwash, isPropane), which are always opposite: "CA" gives (true, false), and any
     * other code, empty included, gives (false, true).
     */
    private fun getCurrentRegion(regionCode: String): Pair<Boolean, Boolean> {
        val isCarwash: Boolean
        val isPropane: Boolean

        if (regionCode.isNotEmpty() && regionCode == "CA") {
            isCarwash = true
            isPropane = false
        } else {
            isPropane = true
            isCarwash = false
        }
        return Pair(isCarwash, isPropane)
    }

    init {
        initializeFilterList()
    }

    private fun initializeFilterList() {
        mWarehouseFilters.add(
            FilterModel(R.string.WarehouseFilter_Filters_Gas, mutableStateOf(false), "service", FilterKeys.GAS)
        )
        mWarehouseFilters.add(
            FilterModel(R.string.WarehouseFilter_Filters_Diesel, mutableStateOf(false), "service", FilterKeys.DIESEL)
        )
        mWarehouseFilters.add(
            FilterModel(R.string.WarehouseFilter_Filters_Tires, mutableStateOf(false), "service", FilterKeys.AUTO)
        )
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_FoodCourt,
                mutableStateOf(false),
                "service",
                FilterKeys.FOOD_COURT
            )
        )
        mWarehouseFilters.add(
            FilterModel(R.string.WarehouseFilter_Filters_Optical, mutableStateOf(false), "service", FilterKeys.OPTICAL)
        )
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_Pharmacy,
                mutableStateOf(false),
                "service",
                FilterKeys.PHARMACY
            )
        )
        // The only entry in the "region" category; its key is the locale-chosen business-center
        // code rather than a FilterKeys value.
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_BusinessCenter,
                mutableStateOf(false),
                "region",
                businessCenterFilter
            )
        )
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_HearingAids,
                mutableStateOf(false),
                "service",
                FilterKeys.HEARING_AIDS
            )
        )
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_CarWash,
                mutableStateOf(false),
                "service",
                FilterKeys.CAR_WASH
            )
        )
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_Propane,
                mutableStateOf(false),
                "service",
                FilterKeys.PROPANE
            )
        )
        mWarehouseFilters.add(
            FilterModel(
                R.string.WarehouseFilter_Filters_OilChange,
                mutableStateOf(false),
                "service",
                FilterKeys.OIL_CHANGE
            )
        )
    }

    override fun getActiveFilters(): List<FilterModel> {
        return activeFilterList.filter { it.isSelected.value }
    }

    /**
     * Keeps catalogue order; with "CA" the oil-change item is kept and car wash is dropped, with
     * any other code the reverse, and the other nine items always pass.
     */
    override fun getWarehouseFilterList(region: String): ArrayList<FilterModel> {
        val filterList: ArrayList<FilterModel> = arrayListOf()
        val (showCarwashFilter, showPropaneFilter) = getCurrentRegion(region)
        for (item in mWarehouseFilters) {
            when (item.key) {
                FilterKeys.OIL_CHANGE -> {
                    if (showCarwashFilter) {
                        filterList.add(item)
                    } else {
                        // A dropped item gets a fresh unselected state object instead of having
                        // its old one cleared, so anything still holding the previous state does
                        // not see this change.
                        item.isSelected = mutableStateOf(false)
                    }
                }
                FilterKeys.CAR_WASH -> {
                    if (showPropaneFilter) {
                        filterList.add(item)
                    } else {
                        item.isSelected = mutableStateOf(false)
                    }
                }
                else -> filterList.add(item)
            }
        }
        activeFilterList = filterList
        return filterList
    }

    /**
     * Returns true at the first selected item, and false for an empty list.
     */
    override fun hasCheckedFilter(warehouseFilterResultList: List<FilterModel>): Boolean {
        for (filter in warehouseFilterResultList) {
            if (filter.isSelected.value) {
                return true
            }
        }
        return false
    }

    override fun setActiveFilters(warehouseFilterResultList: List<FilterModel>) {
        // Items are matched by position, so the argument should follow the order of the list last
        // returned by getWarehouseFilterList; only isSelected values are copied, never the items.
        for (i in warehouseFilterResultList.indices) {
            activeFilterList[i].isSelected.value = warehouseFilterResultList[i].isSelected.value
        }
    }

    /**
     * Each item's state holder is cleared in place, so a screen observing it sees the reset.
     */
    override fun resetWarehouseFilters(isFromWarehouseSelector: Boolean) {
        // Only items in the last returned list are cleared; items left out for the region were
        // already given an unselected state when that list was built.
        for (filter in activeFilterList) {
            filter.isSelected.value = false
        }
    }
}
