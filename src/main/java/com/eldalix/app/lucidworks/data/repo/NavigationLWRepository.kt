package com.eldalix.app.lucidworks.data.repo

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.Flow

interface NavigationLWRepository {

    val currentOffset: Int

    val currentPageNumber: Int

    suspend fun fetchMoreNavigationResults(encodedUrl: String): Flow<Response<SearchResponseRootDto>>

    suspend fun fetchNavigationFilters(filterQuery: String?): Flow<Response<SearchResponseRootDto>>

    suspend fun fetchNavigationResult(
        encodedUrl: String,
        filterQuery: String?,
        sortQuery: String?,
        isNewSearch: Boolean
    ): Flow<Response<SearchResponseRootDto>>

    suspend fun getFullNavigationSearchApi(): String

    fun resetCurrentNavigationParams()
}
