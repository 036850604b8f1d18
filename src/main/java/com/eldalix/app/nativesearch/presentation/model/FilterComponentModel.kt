package com.eldalix.app.nativesearch.presentation.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.eldalix.app.nativesearch.SearchScreenComponentsType
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.StringResourceProvider

/**
 * Analytics read filterGroupComponentModel, while the delivery and warehouse label setters only
 * update tempFilterGroupComponentModel.
 */
data class FilterComponentModel(
    var selectedFilterCount: MutableState<Int> = mutableIntStateOf(0),
    var filterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var tempFilterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var numOfResultsFound: Long? = null,
    var defaultNumOfResultsFound: Long? = null,
    var syncWithDefaultFilters: Boolean = true
) : SearchScreenComponentsType() {
    var criteoFilterDelimiter: String? = null
    var criteoFilterParameters: CriteoFilterParameters? = null

    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        val shopByList = mutableListOf<String>()
        filterGroupComponentModel?.forEach { filterGroupComponentModel ->
            filterGroupComponentModel.filterItemComponentModel?.forEach { filterItemComponentModel ->
                if (filterItemComponentModel.isSelected) {
                    var facetKey = filterGroupComponentModel.groupLabel
                    if (facetKey != null) {
                        // Location groups are reported under a single "Location" key
                        facetKey = when {
                            // Substring checks are used because the setters append a value, e.g.
                            // "Delivery Location: ABC".
                            !facetKey.contains("Delivery Location") &&
                                !facetKey.contains("My Warehouse") -> facetKey
                            else -> "Location"
                        }
                    } else {
                        // Unlabelled groups get an empty key unless the item is the out-of-stock
                        // toggle, giving "Shop By  | label results".
                        val itemFacetID = filterItemComponentModel.label.orEmpty()
                        facetKey = when {
                            itemFacetID.contains("Show Out of Stock Items") -> "Location"
                            else -> ""
                        }
                    }

                    // Example: group "Brand" with item "Acme" gives "Shop By Brand | Acme
                    // results".
                    shopByList += "Shop By $facetKey | ${filterItemComponentModel.label} results"
                }
            }
        }

        // Entries follow group-then-item order, and any entry equal to the final string is passed
        // as last.
        shopByList.forEach { shopBy ->
            analyticsBuilder.appendFilter(shopBy, shopByList.last() == shopBy)
        }

        return analyticsBuilder.build()
    }

    /**
     * Keeps the "Delivery Location:" prefix so later calls still find the group, and a null or
     * empty code leaves the label unchanged.
     */
    fun setDeliveryCode(deliveryCode: String?) {
        val deliveryModel = tempFilterGroupComponentModel?.find { group ->
            group.groupLabel?.startsWith("Delivery Location:") == true
        }
        deliveryModel?.let {
            if (!deliveryCode.isNullOrEmpty()) {
                it.groupLabel = "Delivery Location: $deliveryCode"
            }
        }
    }

    fun setWarehouseName(wareHouseName: String?) {
        val warehouseModel = tempFilterGroupComponentModel?.find { group ->
            group.groupLabel?.startsWith("My Warehouse:") == true
        }
        warehouseModel?.let {
            if (!wareHouseName.isNullOrEmpty()) {
                it.groupLabel = "My Warehouse: $wareHouseName"
            }
        }
    }
}
