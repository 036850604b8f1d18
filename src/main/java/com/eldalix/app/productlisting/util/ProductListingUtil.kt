package com.eldalix.app.productlisting.util

import com.eldalix.app.productlisting.data.model.ConfigSearchUrlItem

interface ProductListingUtil {

    enum class Environment(val key: String) {
        ENV_PROD("PROD"),
        ENV_DEV("DEV"),
        ENV_QA("QA"),
        ENV_QA_2("QA2"),
        ENV_QA_3("QA3"),
    }

    val categoryUrlString: String?

    val searchString: String?

    fun getBaseUrl(environment: Environment): String

    fun getAuthorization(environment: Environment): String

    // Path of either the search API or the category (navigation) API.
    fun getPath(isCategory: Boolean): String

    suspend fun getSearchResultParams(): String

    suspend fun getFilterResultParams(filterKey: String): String

    fun getSearchConfigObject(category: String?, searchText: String): ConfigSearchUrlItem

    fun updateCurrentSearchParams(
        searchKey: String?,
        filterQuery: String?,
        sortQuery: String?,
        categoryUrl: String?,
    )

    fun updateSearchParamsForLoadMore()

    fun resetCurrentSearchParams()
}
