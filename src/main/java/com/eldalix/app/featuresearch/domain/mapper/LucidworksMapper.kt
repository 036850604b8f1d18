/*
 * Turns a search response into the container the search screen shows. Each search item is mapped,
 * then flagged for original price and taxable food display using the delivery state code and
 * remote config. The facets become a filter model whose selected count is computed. A new sort
 * model, the result count and a fusion model with the redirect and breadcrumb complete the
 * container.
 */
package com.eldalix.app.featuresearch.domain.mapper

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.mapper.mapToFilterComponentModel
import com.eldalix.app.sdui.data.mapper.mapToSearchItemComponentModel
import com.eldalix.app.sdui.data.mapper.mapToSearchResultComponentMode
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.FusionDto
import com.eldalix.app.ui.search.model.SearchResponseRootDto

fun SearchResponseRootDto.mapToSearchItemsContainerComponent(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    localeUtil: LocaleUtil,
    warehouseConfighandler: WarehouseConfigHandler,
    lastQuerySearchText: String?,
    isTextSearch: Boolean,
    isFilterEnabled: Boolean,
    deliveryStateCode: String
): SearchItemsContainerComponent {
    val canShowFilter: Boolean
    // For a text search, filters show only when lastQuerySearchText is null or empty. For example,
    // text search with "milk" gives false. For any other search, isFilterEnabled decides.
    if (isTextSearch){
        canShowFilter = lastQuerySearchText.isNullOrEmpty()
    } else{
        canShowFilter = isFilterEnabled
    }
    val searchItems =
        searchResponseDto.searchItemDtos
            .map {
                val searchItemComponentModel =
                    it.mapToSearchItemComponentModel(
                        homeRemoteConfigProvider,
                        searchRemoteConfigProvider,
                        localeUtil.getUserLocale(),
                        warehouseConfighandler
                    )
                // The deliveryStateCode argument goes into the deliveryZipCode parameter of both
                // helpers below, so both flags are checked against the state code.
                searchItemComponentModel.canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider)
                searchItemComponentModel.isTaxableFoodItem = canShowTaxableFood(deliveryStateCode,
                    searchRemoteConfigProvider,
                    it.taxableProvinces)
                searchItemComponentModel
            }

    // Null is passed as the current selections, so unlike mapToUpdatedFilters no earlier filter
    // choices are carried over here.
    val filterModel = facetMap.mapToFilterComponentModel(
        homeRemoteConfigProvider,
        null,
        searchResponseDto.numFound,
        canShowFilter
    )
    filterModel.computeSelectedFiltersCount()

    // The sort model is built with its defaults and is not derived from the response.
    val sortModel = SortComponentModel()
    val searchResultCount = searchResponseDto.mapToSearchResultComponentMode()
    val fusionComponentModel = fusionDto.mapToFusionModel()
    return SearchItemsContainerComponent(
        searchItems = searchItems,
        filterComponentModel = filterModel,
        sortComponentModel = sortModel,
        resultComponentModel = searchResultCount,
        fusionModel = fusionComponentModel,
        isFsaCdhItem = this.isFsaCdhItem,
        isFsaCdhException = this.isFsaCdhException
    )
}

/**
 * Only the first redirect is kept. It is null when the redirect list is null or empty, while the
 * breadcrumb is passed on as is.
 */
fun FusionDto.mapToFusionModel(): FusionModel =
    FusionModel(
        redirect = redirect?.firstOrNull(),
        breadcrumb = breadcrumb
    )

/**
 * Returns true only when price regulation is enabled and the code is in the remote config list of
 * taxable CA provinces. A null code returns false.
 */
private fun canShowOrgPrice(
    deliveryZipCode: String?,
    remoteConfigProvider: SearchRemoteConfigProvider
): Boolean {
    val isCanadaState = if (deliveryZipCode?.let {
            remoteConfigProvider.getTaxableCAProvinceList().contains(it)
        } == true) {
        true
    } else {
        false
    }

    return remoteConfigProvider.isPriceRegulationEnabled() && isCanadaState
}

/**
 * Works like canShowOrgPrice, but the code is checked against the item's own taxableProvinces
 * list. If that list is null, or does not contain the code, the result is false.
 */
private fun canShowTaxableFood(
    deliveryZipCode: String?,
    remoteConfigProvider: SearchRemoteConfigProvider,
    taxableProvinces: List<String>?
): Boolean {
    val isTaxableProvincesState = if (taxableProvinces?.contains(deliveryZipCode) == true) {
        true
    } else {
        false
    }

    return remoteConfigProvider.isPriceRegulationEnabled() && isTaxableProvincesState
}
