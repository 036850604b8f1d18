/*
 * Builds a category search request and forwards every search response into the producer's channel.
 * On a new search it first drops saved request info and applied filters. It then merges the
 * category into the filter list and reads the personalization flag from the cached service config.
 * Finally it collects the results flow and hands each response, with the merged filter list, to
 * handleGrsResponse.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.presentation.model.filterComponent.addCategoryFilterToAppliesFilters
import com.eldalix.app.sdui.presentation.model.filterComponent.clearAllFilters
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * A null query is sent as an empty search key, both to the request and to the handler, so history
 * and the direct-page check treat it as no key.
 */
internal suspend fun ProducerScope<ApiResponse<SearchItemsContainerComponent>>.collectCategorySearchResults(
    impl: SearchUseCaseImpl,
    isNewSearch: Boolean,
    entryId: String,
    categoryHierarchy: String?,
    categoryUrl: String?,
    appliedFilterList: List<String>?,
    query: String?,
    sortQuery: String?,
    entryTitle: List<String>?,
    isFSAExceptionFromContentStack: Boolean
) {
    // This reset runs before the category filter is merged, so filters from an earlier search are
    // not carried into the new request.
    if (isNewSearch) {
        impl.grsUseCase.clearSavedGrsRequestInfo()
        clearAllFilters()
    }
    // The category URL is trimmed to a bare path, for example "/women/shoes.html" becomes
    // "women/shoes". A null hierarchy becomes "" and a null filter list becomes empty.
    val filtersWithCategory = addCategoryFilterToAppliesFilters(
        categoryEntryId = entryId,
        category = categoryHierarchy.orEmpty(),
        categoryEntryUri = categoryUrl?.removePrefix("/")?.removeSuffix(".html"),
        appliedFilterList = appliedFilterList ?: emptyList(),
    )
    val searchServiceConfig = impl.searchServiceConfigCache.getCache()
    // This is null when the cache is empty or any step of the chain is missing, and the request
    // then receives null.
    val isPersonalizationEnabled = searchServiceConfig?.entry?.requiredRequestParams?.isPersonalizationEnabled

    // Upstream errors are rethrown as they are, and they end this producer.
    impl.grsUseCase.fetchGrsSearchResults(
        searchKey = query ?: "",
        sortQuery = sortQuery,
        filterList = filtersWithCategory,
        pageCategories = entryTitle,
        categoryHierarchy = categoryHierarchy,
        isPersonalizationEnabled = isPersonalizationEnabled
    ).catch { throw it }
        .collectLatest { response ->
            handleGrsResponse(
                impl = impl,
                isNewSearch = isNewSearch,
                searchKey = query.orEmpty(),
                appliedFilterList = filtersWithCategory,
                isFSAExceptionFromContentStack = isFSAExceptionFromContentStack,
                response = response,
            )
        }
}
