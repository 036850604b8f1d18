package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.flow.Flow

interface NavigationLucidworksUseCase {

    val currentPageNumber: Int

    val currentOffset: Int

    suspend fun fetchNavigationResults(
        categoryUrl: String,
        filterQuery: String?,
        sortQuery: String?,
        isCrosslinkSearch: Boolean,
        isNewSearch: Boolean
    ): Flow<ApiResponse<SearchItemsContainerComponent>>

    suspend fun fetchMoreNavigationResults(
        categoryUrl: String
    ): Flow<ApiResponse<SearchItemsContainerComponent>>

    suspend fun fetchNavigationFiltersResults(
        list: List<FilterGroupComponentModel>
    ): Flow<ApiResponse<FilterComponentModel>>

    suspend fun getFullNavigationSearchApi(): String

    fun resetCurrentNavigationParams()
}
