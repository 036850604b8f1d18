/*
 * Declares the search data contract, in which first-page fetches, paging and filter lookups all
 * emit Response-wrapped SearchResponseRootDto values through a Flow.
 */
package com.eldalix.app.productlisting.data.repo

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.Flow

interface ProductListingRepository {
    suspend fun fetchSearchResult(
        query: String?,
        category: String?,
        offset: Int = 0
        , sortOder: String? , filter: String?, isRefresh: Boolean
    ): Flow<Response<SearchResponseRootDto>>

    /**
     * Takes no query, so the paging state has to be kept by the implementation between calls.
     */
    suspend fun loadMoreSearchResults(): Flow<Response<SearchResponseRootDto>>

    suspend fun fetchFilters(categoryId: String): Flow<Response<SearchResponseRootDto>>?

    fun resetCurrentSearchParams()
}
