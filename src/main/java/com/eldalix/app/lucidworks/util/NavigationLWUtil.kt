package com.eldalix.app.lucidworks.util

/**
 * Holds the current category navigation request (category URL, filter, sort and page) of the
 * Lucidworks navigation API and builds its base URL, path, authorization and query string.
 */
interface NavigationLWUtil {

    enum class Environment(val key: String) {
        ENV_PROD("PROD"),
        ENV_DEV("DEV"),
        ENV_QA("QA"),
        ENV_QA_2("QA2"),
        ENV_QA_3("QA3"),
    }

    /** Path of the navigation API, without host or query. */
    val path: String

    /** Index of the first row of the current page. */
    val currentOffset: Int

    /** 1-based number of the current page. */
    val currentPageNumber: Int

    fun getBaseUrl(environment: Environment): String

    fun getAuthorization(environment: Environment): String

    /** Query string (starting with "?") of the current navigation request. */
    suspend fun getNavigationParams(): String

    /** Query string of the current navigation request with [filterQuery] as its filter, from the first page. */
    suspend fun getNavigationFilterResultParams(filterQuery: String?): String

    /** Sets the category, filter and sort of the request; [reset] starts again from the first page. */
    fun updateNavigationParams(query: String, filterQuery: String?, sortQuery: String?, reset: Boolean)

    /** Moves the request for the category [query] on to its next page. */
    fun updateNavigationParamsForLoadMore(query: String)

    fun resetCurrentNavigationParams()
}
