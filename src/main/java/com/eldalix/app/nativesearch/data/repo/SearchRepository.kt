package com.eldalix.app.nativesearch.data.repo

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.Flow

interface SearchRepository {

    /**
     * A null return means no request flow, and callers must handle it. offset defaults to 0, the
     * start of the results.
     */
    suspend fun fetchSearchResult(
        query: String?,
        hierarchyId: String?,
        offset: Int = 0,
        filter: String?,
        sort: String?,
        loadMoreProductsOnly: Boolean,
        pageType: String?
    ): Flow<Response<SearchResponseRootDto>>?

    val currentOffset: Int

    val currentPageNumber: Int

    suspend fun fetchFilters(filter: String): Flow<Response<SearchResponseRootDto>>?

    suspend fun loadMoreSearchResults(): Flow<Response<SearchResponseRootDto>>?

    fun resetCurrentSearchParams()
}
