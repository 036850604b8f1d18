package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.FacetsItem
import com.eldalix.app.grs.model.GrsSearchResultDto
import com.eldalix.app.grs.usecase.GrsSearchUseCase
import com.eldalix.app.sdui.contentstack.cache.SearchServiceConfigCache
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.model.filterComponent.addCategoryFilterToAppliesFilters
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.SearchHistoryProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

internal class SearchUseCaseImpl @Inject constructor(
    private val grsUseCase: GrsSearchUseCase,
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val localeUtil: LocaleUtil,
    private val filterUseCase: FilterUseCase,
    private val grsConfigProvider: GrsConfigProvider,
    private val searchHistoryProvider: SearchHistoryProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val searchServiceConfigCache: SearchServiceConfigCache
) : SearchUseCase {

    val TAG: String = SearchUseCaseImpl::class.java.simpleName
    private val ATTR_CHDI_ELIGIBLE: String = "attributes.chdi_eligible"
    private val ATTR_FSA_ELIGIBLE: String = "attributes.fsa_eligible"

    // Stores whether any CHDI/FSA eligibility facet is set and returns that result.
    private suspend fun isFsaCdhItem(facets: List<FacetsItem?>?): Boolean {
        if (facets.isNullOrEmpty()) {
            return false
        }
        val eligibleKeys = setOf(ATTR_CHDI_ELIGIBLE, ATTR_FSA_ELIGIBLE)
        // A facet counts only if its key is one of the two eligibility attributes and its first
        // value's interval maximum truncates to 1, so 1.0 and 1.9 both count.
        val isEligible = facets.any { item ->
            item?.key in eligibleKeys && item != null &&
                item.values?.firstOrNull()?.interval?.maximum?.let { it.toDouble().toInt() == 1 } == true
        }
        // The stored flag is rewritten on every non-empty call. A null or empty list returns early
        // and leaves the previous value in place.
        dataStorePrefManager.setFsaChdiResponse(if (isEligible) "1" else "0")
        return isEligible
    }

    /**
     * True only when trimming changed the query and what is left is all digits. "12345 " gives
     * true, "12345" gives false, and a blank query gives false because \d+ needs at least one
     * digit.
     */
    private fun isProductIdWithTrailingSpace(query: String): Boolean {
        val trimmedQuery = query.trim()
        val isUnchanged = query == trimmedQuery
        val isNumeric = Regex("^\\d+$").matches(trimmedQuery)
        return !isUnchanged && isNumeric
    }

    override fun clearSavedGrsRequestInfo() {
        grsUseCase.clearSavedGrsRequestInfo()
    }

    override val calculatedOffset: Int
        get() = grsUseCase.calculatedOffset

    override val currentPageNumber: Int
        get() = grsUseCase.currentPageNumber

    override suspend fun fetchClpNavigationFiltersResults(
        filterGroupComponentsList: List<FilterGroupComponentModel>,
        categoryHierarchy: String?,
        achChdiFsaChecker: Boolean
    ): Flow<ApiResponse<SearchItemsContainerComponent>> = channelFlow {
        // A null from getAppliedFilters ends the flow without emitting anything.
        filterUseCase.getAppliedFilters(filterGroupComponentsList)?.let { appliedFiltersFromFlow ->
            var updatedAppliedFilters: List<String>
            if (categoryHierarchy == null) {
                updatedAppliedFilters = appliedFiltersFromFlow
            } else {
                // If the category filter can't be added (null), the request goes out with the
                // applied filters unchanged.
                updatedAppliedFilters = addCategoryFilterToAppliesFilters(
                    categoryId = categoryHierarchy,
                    filters = appliedFiltersFromFlow
                ) ?: appliedFiltersFromFlow
            }
            // The response is mapped with the filters as the user applied them, not the list with
            // the category filter added. collectLatest cancels a send that is still pending when a
            // newer response arrives.
            grsUseCase.fetchGrsFiltersSearchResults(updatedAppliedFilters).collectLatest { response ->
                send(response.toSearchItemsContainerResponse(appliedFiltersFromFlow))
            }
        }
    }

    override suspend fun fetchNavigationFiltersResults(
        filterGroupComponentsList: List<FilterGroupComponentModel>
    ): Flow<ApiResponse<SearchItemsContainerComponent>> = channelFlow {
        filterUseCase.getAppliedFilters(filterGroupComponentsList)?.let { appliedFilters ->
            grsUseCase.fetchGrsFiltersSearchResults(appliedFilters).collectLatest { response ->
                send(response.toSearchItemsContainerResponse(appliedFilters))
            }
        }
    }

    override suspend fun fetchMoreGrsSearchResults(): Flow<ApiResponse<SearchItemsContainerComponent>> =
        channelFlow {
            grsUseCase.fetchMoreGrsSearchResults().collectLatest { response ->
                send(response.toSearchItemsContainerResponse())
            }
        }

    override suspend fun fetchMoreGrsCategorySearchResults(): Flow<ApiResponse<SearchItemsContainerComponent>> =
        channelFlow {
            grsUseCase.fetchMoreGrsSearchResults().collectLatest { response ->
                send(response.toSearchItemsContainerResponse())
            }
        }

    override suspend fun fetchGrsSearchResults(
        defaultSelectedOptions: String,
        storeLocationId: String?,
        prefetchAll: Boolean,
        isRefinement: Boolean,
        filters: List<String>?,
        isChdiEnabledSubmit: Boolean,
        sortOption: String?
    ): Flow<ApiResponse<SearchItemsContainerComponent>> = channelFlow {
        // These arguments are positional and in a different order from this method's parameters:
        // sortOption comes before isChdiEnabledSubmit, and prefetchAll comes last.
        grsUseCase.fetchGrsSearchResults(
            defaultSelectedOptions,
            storeLocationId,
            filters,
            sortOption,
            isChdiEnabledSubmit,
            prefetchAll
        ).collectLatest { response ->
            send(response.toSearchItemsContainerResponse())
        }
    }

    override suspend fun fetchGrsCategorySearchResults(
        defaultSelectedOptions: String,
        categoryFilters: List<String>?,
        storeLocationId: String?,
        prefetchAll: Boolean,
        filters: List<String>?,
        categoryId: String?,
        category: String,
        isRefinement: Boolean,
        sortOption: String?,
        isChdiEnabledSubmit: Boolean
    ): Flow<ApiResponse<SearchItemsContainerComponent>> = channelFlow {
        // These arguments are positional and in a different order from this method's parameters.
        grsUseCase.fetchGrsCategorySearchResults(
            defaultSelectedOptions,
            categoryFilters,
            storeLocationId,
            filters,
            categoryId,
            category,
            sortOption,
            isChdiEnabledSubmit,
            prefetchAll
        ).collectLatest { response ->
            send(response.toSearchItemsContainerResponse())
        }
    }

    override suspend fun mapGrsFiltersToList(filters: Map<String, String>?): List<String> {
        // A null mapping becomes an empty list, so callers never get null.
        return filterUseCase.mapGrsFiltersToList(filters) ?: emptyList()
    }

    // Blank messages and raw response-body dumps are replaced by a generic message.
    fun searchErrorMessage(errorMessage: String?): String {
        return errorMessage?.takeUnless { it.isBlank() || it.contains("okhttp3.ResponseBody") }
            ?: "Unknown API error"
    }

    fun shouldLoadProductDetailsPageContainer(
        searchResult: GrsSearchResultDto?,
        searchQuery: String
    ): Boolean {
        val firstResult = searchResult?.results?.firstOrNull()
        // A product ID match is tried only when the search returned exactly one result with one
        // matching variant. Both the product ID and the variant IDs are compared ignoring case.
        if (searchResult != null && searchResult.totalSize == 1L && firstResult != null &&
            firstResult.matchingVariantCount == 1
        ) {
            val product = firstResult.product
            if (searchQuery.contentEquals(product?.primaryProductId, ignoreCase = true)) {
                return true
            }
            val variants = firstResult.product?.variants
            if (variants != null &&
                variants.any { searchQuery.contentEquals(it?.primaryProductId, ignoreCase = true) }
            ) {
                return true
            }
        }
        // The model-number check runs whatever the result count, against the first result only. A
        // null result or model gives false.
        val modelNumber = firstResult?.product?.attributes?.model?.text?.firstOrNull()
        return searchQuery.contentEquals(modelNumber, ignoreCase = true)
    }

}
