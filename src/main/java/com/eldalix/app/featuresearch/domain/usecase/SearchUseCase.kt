/*
 * Declares the search contract: keyword searches, category searches, filter-driven refreshes and
 * paging. Every fetch returns a nullable Flow of ApiResponse wrapping a
 * SearchItemsContainerComponent. The fetchMore methods take no arguments, so any paging they do
 * has to rely on state the implementation keeps from an earlier fetch. The same holds for the page
 * number and offset getters. clearSavedGrsRequestInfo is the member that acts on that saved state.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.flow.Flow

interface SearchUseCase {
    /**
     * Same signature as FilterUseCase.mapGrsFiltersToList: it accepts a null map and may return
     * null.
     */
    suspend fun mapGrsFiltersToList(appliedFiltersMap: Map<String, String>?): List<String>?

    suspend fun fetchNavigationFiltersResults(filterGroups: List<FilterGroupComponentModel>): Flow<ApiResponse<SearchItemsContainerComponent>>?

    suspend fun fetchGrsSearchResults(
        searchTerm: String,
        sortType: String?,
        preview: Boolean = false,
        preLoad: Boolean = false,
        appliedFiltersList: List<String>?,
        isLoggedIn: Boolean,
        storeId: String?
    ): Flow<ApiResponse<SearchItemsContainerComponent>>?

    suspend fun fetchMoreGrsSearchResults(): Flow<ApiResponse<SearchItemsContainerComponent>>?
    suspend fun fetchGrsCategorySearchResults(
        categoryId: String,
        excludeFilters: List<String>?,
        sortType: String?,
        preview: Boolean = false,
        appliedFiltersList: List<String>? = null,
        storeId: String?,
        refinement: String,
        isLoggedIn: Boolean,
        startFrom: String? = null,
        preLoad: Boolean
    ): Flow<ApiResponse<SearchItemsContainerComponent>>?

    suspend fun fetchMoreGrsCategorySearchResults(): Flow<ApiResponse<SearchItemsContainerComponent>>?
    suspend fun fetchClpNavigationFiltersResults(
        filterGroups: List<FilterGroupComponentModel>,
        categoryId: String? = null,
        ignorePrefilters: Boolean = false
    ): Flow<ApiResponse<SearchItemsContainerComponent>>?

    fun getCurrentPageNumber(): Int
    /**
     * Plain, non-suspend reads that return a non-null Int, unlike the nullable results of the
     * suspend fetch methods.
     */
    fun getCalculatedOffset(): Int
    /**
     * Not suspend, so code outside a coroutine can call it.
     */
    fun clearSavedGrsRequestInfo()
}
