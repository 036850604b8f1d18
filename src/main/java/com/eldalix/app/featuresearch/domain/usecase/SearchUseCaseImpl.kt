/*
 * Turns search, filter, category and paging requests into flows of SearchItemsContainerComponent
 * results by delegating to GrsSearchUseCase and converting each GRS response. Each fetch method
 * wraps the upstream flow in a channelFlow, collects it with collectLatest, maps each response
 * through toSearchItemsContainerResponse and sends only non-null results, so Loading emissions
 * never reach the caller. Paging state (offset, page number, saved request info) lives in
 * grsUseCase and is only read or cleared here. Mapping a successful response also writes the
 * CHDI/FSA eligibility flag to DataStorePrefManager. Two helpers decide whether a query looks like
 * a product id with stray whitespace and whether a search should open a product details page.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.FacetsItem
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.grs.model.GrsSearchResultDto
import com.eldalix.app.featuresearch.domain.mapper.GrsSearchMapper
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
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

/**
 * Holds no mutable state of its own; everything that changes between calls lives in the injected
 * collaborators.
 */
internal class SearchUseCaseImpl @Inject constructor(
    internal val grsUseCase: GrsSearchUseCase,
    internal val logger: Logger,
    internal val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    internal val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    internal val warehouseConfigHandler: WarehouseConfigHandler,
    internal val localeUtil: LocaleUtil,
    internal val filterUseCase: FilterUseCase,
    internal val grsConfigProvider: GrsConfigProvider,
    internal val searchHistoryProvider: SearchHistoryProvider,
    internal val dataStorePrefManager: DataStorePrefManager,
    internal val searchServiceConfigCache: SearchServiceConfigCache
) : SearchUseCase {

    val TAG: String = SearchUseCaseImpl::class.java.simpleName
    /**
     * Compared exactly against FacetsItem.key in isFsaCdhItem, so a key differing in case or
     * prefix does not count.
     */
    private val ATTR_CHDI_ELIGIBLE: String = "attributes.chdi_eligible"
    private val ATTR_FSA_ELIGIBLE: String = "attributes.fsa_eligible"

    // Stores whether any CHDI/FSA eligibility facet is set and returns that result.
    internal suspend fun isFsaCdhItem(facets: List<FacetsItem?>?): Boolean {
        // A null or empty list returns before the preference write, so the stored flag keeps
        // whatever value an earlier response set.
        if (facets.isNullOrEmpty()) {
            return false
        }
        val eligibleKeys = setOf(ATTR_CHDI_ELIGIBLE, ATTR_FSA_ELIGIBLE)
        // Only the first value of each matching facet is checked, and its maximum is truncated
        // toward zero: a maximum of 1.7 becomes 1 and counts as eligible, while 0.9 becomes 0 and
        // does not; null items are skipped.
        val isEligible = facets.any { item ->
            item?.key in eligibleKeys && item != null &&
                item.values?.firstOrNull()?.interval?.maximum?.let { it.toDouble().toInt() == 1 } == true
        }
        // Written on every non-empty call, including "0", so a later response without eligible
        // facets resets the stored flag.
        dataStorePrefManager.setFsaChdiResponse(if (isEligible) "1" else "0")
        return isEligible
    }

    /**
     * True only when trimming changed the query and what remains is all digits: "12345 " gives
     * true, "12345" gives false because nothing was trimmed, and " ab " gives false; a query of
     * only spaces trims to empty and fails the regex.
     */
    internal fun isProductIdWithTrailingSpace(query: String): Boolean {
        val trimmedQuery = query.trim()
        val isUnchanged = query == trimmedQuery
        val isNumeric = Regex("^\\d+$").matches(trimmedQuery)
        return !isUnchanged && isNumeric
    }

    override fun clearSavedGrsRequestInfo() {
        grsUseCase.clearSavedGrsRequestInfo()
    }

    /**
     * Offset and page number are read straight from grsUseCase, so they reflect whatever request
     * it last tracked.
     */
    override fun getCalculatedOffset(): Int = grsUseCase.getCalculatedOffset()

    override fun getCurrentPageNumber(): Int = grsUseCase.getCurrentPageNumber()

    override suspend fun fetchClpNavigationFiltersResults(
        filterGroupComponentsList: List<FilterGroupComponentModel>,
        categoryHierarchy: String?,
        achChdiFsaChecker: Boolean
    ): Flow<ApiResponse<SearchItemsContainerComponent>> = channelFlow {
        // If getAppliedFilters returns null, the flow completes without emitting anything.
        filterUseCase.getAppliedFilters(filterGroupComponentsList)?.let { appliedFiltersFromFlow ->
            var updatedAppliedFilters: List<String>
            // The category is added only to the request list; the filter model later gets
            // appliedFiltersFromFlow without the category entry.
            if (categoryHierarchy == null) {
                updatedAppliedFilters = appliedFiltersFromFlow
            } else {
                updatedAppliedFilters = addCategoryFilterToAppliesFilters(
                    category = categoryHierarchy,
                    appliedFilterList = appliedFiltersFromFlow
                )
            }
            // collectLatest cancels the suspending conversion of an earlier response when a newer
            // one arrives, including its DataStore write.
            grsUseCase.fetchGrsFiltersSearchResults(updatedAppliedFilters).collectLatest { response ->
                response.toSearchItemsContainerResponse(appliedFiltersFromFlow)?.let { send(it) }
            }
        }
    }

    override suspend fun fetchNavigationFiltersResults(
        filterGroupComponentsList: List<FilterGroupComponentModel>
    ): Flow<ApiResponse<SearchItemsContainerComponent>> = channelFlow {
        // Same as the CLP variant, without the category step; a null filter list again ends the
        // flow empty.
        filterUseCase.getAppliedFilters(filterGroupComponentsList)?.let { appliedFilters ->
            grsUseCase.fetchGrsFiltersSearchResults(appliedFilters).collectLatest { response ->
                response.toSearchItemsContainerResponse(appliedFilters)?.let { send(it) }
            }
        }
    }

    /**
     * Continues from the request state held in grsUseCase; results carry no applied-filter list,
     * so the filter model is built with null.
     */
    override suspend fun fetchMoreGrsSearchResults(): Flow<ApiResponse<SearchItemsContainerComponent>> =
        channelFlow {
            grsUseCase.fetchMoreGrsSearchResults().collectLatest { response ->
                response.toSearchItemsContainerResponse()?.let { send(it) }
            }
        }

    /**
     * Uses the same grsUseCase call and conversion as fetchMoreGrsSearchResults.
     */
    override suspend fun fetchMoreGrsCategorySearchResults(): Flow<ApiResponse<SearchItemsContainerComponent>> =
        channelFlow {
            grsUseCase.fetchMoreGrsSearchResults().collectLatest { response ->
                response.toSearchItemsContainerResponse()?.let { send(it) }
            }
        }

    /**
     * Of this method's parameters, only defaultSelectedOptions, storeLocationId and filters are
     * forwarded, with null for the next two positions and the cached personalization flag last.
     */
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
        // GrsSearchUseCase takes (searchKey, sortQuery, filterList, pageCategories, categoryHierarchy,
        // isPersonalizationEnabled); the interface's parameters are (searchTerm, sortType, ..., appliedFiltersList, ...).
        grsUseCase.fetchGrsSearchResults(
            defaultSelectedOptions,
            storeLocationId,
            filters,
            null,
            null,
            isPersonalizationEnabled()
        ).collectLatest { response ->
            response.toSearchItemsContainerResponse()?.let { send(it) }
        }
    }

    /**
     * Passes null in the first position, categoryFilters fourth and defaultSelectedOptions fifth;
     * the other parameters are not forwarded.
     */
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
        // GrsSearchUseCase has one search call: the category (the interface's categoryId) goes as the hierarchy,
        // its excluded filters as the page categories.
        grsUseCase.fetchGrsSearchResults(
            null,
            storeLocationId,
            filters,
            categoryFilters,
            defaultSelectedOptions,
            isPersonalizationEnabled()
        ).collectLatest { response ->
            response.toSearchItemsContainerResponse()?.let { send(it) }
        }
    }

    override suspend fun mapGrsFiltersToList(filters: Map<String, String>?): List<String> {
        // A null mapping result becomes an empty list, so callers never receive null.
        return filterUseCase.mapGrsFiltersToList(filters) ?: emptyList()
    }

    /**
     * Null when the cache is empty or any link in the chain is missing, and that null is passed on
     * to grsUseCase unchanged.
     */
    private suspend fun isPersonalizationEnabled(): Boolean? =
        searchServiceConfigCache.getCache()?.entry?.requiredRequestParams?.isPersonalizationEnabled

    /**
     * One GRS response as the use case's result: Loading as nothing (null, not sent), Success mapped (with the
     * filter model of the applied filters when given), errors as a Failure.
     */
    private suspend fun Response<GrsResponseDto>.toSearchItemsContainerResponse(
        appliedFilters: List<String>? = null
    ): ApiResponse<SearchItemsContainerComponent>? = when (this) {
        is Response.Loading -> null
        is Response.Success -> {
            // The mapper runs inside with(GrsSearchMapper) because
            // mapToSearchItemsContainerComponent is an extension declared in that object.
            val component = with(GrsSearchMapper) {
                data.mapToSearchItemsContainerComponent(
                    homeRemoteConfigProvider,
                    searchRemoteConfigProvider,
                    localeUtil.getUserLocale(),
                    warehouseConfigHandler,
                    grsConfigProvider
                )
            }
            // Null facets stay null through filterNotNull's safe call, and the filter model
            // request receives null.
            val facets = data.searchResult?.facets
            // The model is copied with the total result count, its selected-filter count is
            // computed, and it is assigned only when non-null; otherwise the component keeps
            // whatever filterComponentModel the mapper set.
            filterUseCase.getFilterComponentModel(facets?.filterNotNull(), appliedFilters)
                ?.copy(numOfResultsFound = data.searchResult?.totalSize)
                ?.also { it.computeSelectedFiltersCount() }
                ?.let { component.filterComponentModel = it }
            // Runs after the filter model step and also persists the flag as a side effect of
            // converting the response.
            component.isFsaCdhItem = isFsaCdhItem(facets)
            ApiResponse.Success(component)
        }
        is Response.Error -> ApiResponse.Failure(buildAPICallException(code, searchErrorMessage(message)))
        is Response.Exception -> ApiResponse.Failure(
            buildAPICallException(
                null,
                searchErrorMessage(e?.message).takeIf { it != "Unknown API error" }
                    ?: "Network timeout or unknown error"
            )
        )
    }

    // Blank messages and raw response-body dumps are replaced by a generic message.
    fun searchErrorMessage(errorMessage: String?): String {
        // A message containing okhttp3.ResponseBody is replaced by the generic text, as is a blank
        // one. In the Exception branch the generic text is itself swapped for the network-timeout
        // message, so a null exception message ends as "Network timeout or unknown error".
        return errorMessage?.takeUnless { it.isBlank() || it.contains("okhttp3.ResponseBody") }
            ?: "Unknown API error"
    }

    fun shouldLoadProductDetailsPageContainer(
        searchResult: GrsSearchResultDto?,
        searchQuery: String
    ): Boolean {
        // Taken outside the size check because the model-number comparison below uses it for any
        // result count.
        val firstResult = searchResult?.results?.firstOrNull()
        // Both id checks apply only when exactly one result with exactly one matching variant came
        // back; comparison ignores case, so "ab12" matches a primaryProductId of "AB12".
        if (searchResult != null && searchResult.totalSize == 1L && firstResult != null &&
            firstResult.matchingVariantCount == 1
        ) {
            val product = firstResult.product
            if (searchQuery.contentEquals(product?.primaryProductId, ignoreCase = true)) {
                return true
            }
            val variants = firstResult.product?.variants
            // Any single variant whose primaryProductId equals the query is enough; null variants
            // compare as unequal.
            if (variants != null &&
                variants.any { searchQuery.contentEquals(it?.primaryProductId, ignoreCase = true) }
            ) {
                return true
            }
        }
        // Checked even when the search returned several results; a missing model text makes
        // contentEquals compare against null and return false.
        val modelNumber = firstResult?.product?.attributes?.model?.text?.firstOrNull()
        return searchQuery.contentEquals(modelNumber, ignoreCase = true)
    }

}
