package com.eldalix.app.grs.usecase

import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.Flow

/**
 * The fetch methods are Kotlin suspend functions. Each returns the Flow, or the coroutine
 * suspension marker, through Object.
 */
interface GrsSearchUseCase {

    val deliveryLocation: String

    fun clearSavedGrsRequestInfo()

    suspend fun fetchGrsFiltersSearchResults(appliedFilters: List<String>): Flow<Response<GrsResponseDto>>

    suspend fun fetchGrsSearchResults(
        searchKey: String?,
        sortQuery: String?,
        filterList: List<String>?,
        pageCategories: List<String>?,
        categoryHierarchy: String?,
        isPersonalizationEnabled: Boolean?
    ): Flow<Response<GrsResponseDto>>

    suspend fun fetchMoreGrsSearchResults(): Flow<Response<GrsResponseDto>>

    fun getAppliedFilters(): List<String>?

    fun getCalculatedOffset(): Int

    fun getCurrentPageNumber(): Int
}
