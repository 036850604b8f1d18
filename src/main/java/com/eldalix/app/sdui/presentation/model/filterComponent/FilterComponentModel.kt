package com.eldalix.app.sdui.presentation.model.filterComponent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FilterComponentType
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

data class FilterComponentModel(
    var selectedFilterCount: MutableState<Int> = mutableIntStateOf(0),
    var filterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var tempFilterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var numOfResultsFound: Long? = null,
    var defaultNumOfResultsFound: Long? = null,
    var syncWithDefaultFilters: Boolean = true,
    var searchRemoteConfigProvider: SearchRemoteConfigProvider? = null,
) : FilterComponentType() {
    var criteoFilterDelimiter: String? = null
    /**
     * Only the first group labelled with this prefix in tempFilterGroupComponentModel is
     * relabelled. Keeping the prefix lets later calls find it again. A null or empty code leaves
     * the label unchanged.
     */
    fun setDeliveryCode(deliveryCode: String?) {
        val group = tempFilterGroupComponentModel?.firstOrNull {
            it.groupLabel?.startsWith("Delivery Location:") == true
        }
        if (group != null && !deliveryCode.isNullOrEmpty()) {
            group.groupLabel = "Delivery Location: $deliveryCode"
        }
    }

    /**
     * Same rule as setDeliveryCode, for the "My Warehouse:" group.
     */
    fun setWarehouseName(warehouseName: String?) {
        val group = tempFilterGroupComponentModel?.firstOrNull {
            it.groupLabel?.startsWith("My Warehouse:") == true
        }
        if (group != null && !warehouseName.isNullOrEmpty()) {
            group.groupLabel = "My Warehouse: $warehouseName"
        }
    }

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        val selectedAnalyticsFilters: ArrayList<String> = ArrayList()
        filterGroupComponentModel?.forEach { groupComponentModel ->
            groupComponentModel.filterItemComponentModel?.forEach { filterItemComponentModel ->
                if (filterItemComponentModel.isSelected) {
                    val label = when {
                        groupComponentModel.groupLabel?.contains("Delivery Location") == true -> "Location"
                        groupComponentModel.groupLabel?.contains("My Warehouse") == true -> "Location"
                        groupComponentModel.groupLabel != null -> groupComponentModel.groupLabel ?: ""
                        // Reached only when groupLabel is null, because the previous branch takes
                        // any non-null label.
                        filterItemComponentModel.label?.contains("Show Out of Stock Items") == true -> "Location"
                        else -> ""
                    }
                    // A group "Brand" with a selected item "Red" gives "Shop By Brand | Red
                    // results".
                    selectedAnalyticsFilters.add("Shop By $label | ${filterItemComponentModel.label} results")
                }
            }
        }

        // Compared by value, so an earlier entry equal to the last one is also passed true.
        val lastFilter = selectedAnalyticsFilters.lastOrNull()
        selectedAnalyticsFilters.forEach { rawFilter ->
            analyticsBuilder.appendFilter(rawFilter, rawFilter == lastFilter)
        }
        return analyticsBuilder.build()
    }
}
