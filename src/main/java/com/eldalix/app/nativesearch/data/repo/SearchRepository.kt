package com.eldalix.app.nativesearch.data.repo

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.Flow

interface SearchRepository {

    /**
     * A null return means no request flow, and callers must handle it. page defaults to 0, the
     * start of the results.
     */
    suspend fun fetchSearchResult(
        searchKey: String?,
        filterQuery: String?,
        page: Int = 0,
        sortQuery: String?,
        categoryUrl: String?,
        shouldAddToSearchHistory: Boolean,
        categoryHierarchy: String?
    ): Flow<Response<SearchResponseRootDto>>?

    val currentOffset: Int

    val currentPageNumber: Int

    suspend fun fetchFilters(filter: String): Flow<Response<SearchResponseRootDto>>?

    suspend fun loadMoreSearchResults(): Flow<Response<SearchResponseRootDto>>?

    fun resetCurrentSearchParams()
}
