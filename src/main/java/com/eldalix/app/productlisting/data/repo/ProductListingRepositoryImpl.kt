/*
 * Fetches product search and category results, and filter refreshes, from a remote endpoint, and
 * exposes each outcome as a cold Flow of Response. The current search parameters live in
 * ProductListingUtil, so callers update them first and the request built on collection reads them.
 * Successful responses are parsed into SearchResponseRootDto. Before parsing, the search string
 * may be added to history and the exit-code label saved to DataStorePref. After parsing, the
 * fusion flags are copied onto the DTO and saved under keys prefixed with the search string.
 */
package com.eldalix.app.productlisting.data.repo

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.util.ProductListingUtil
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.search.SearchHistoryProvider
import com.eldalix.app.ui.search.model.FusionDto
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import com.eldalix.app.ui.util.StringResourceProvider
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no request state of its own; every call reads and writes the shared parameters in the
 * injected ProductListingUtil.
 */
@Singleton
class ProductListingRepositoryImpl @Inject constructor(
    private val productListingUtil: ProductListingUtil,
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val logger: Logger,
    private val dataStorePref: DataStorePref,
    private val searchHistoryProvider: SearchHistoryProvider,
    private val stringResourceProvider: StringResourceProvider,
) : ProductListingRepository {
    companion object {
        private const val TAG = "SearchRepositoryImpl"
        private const val USER_AGENT = "device/Android"
        /**
         * The response header whose first value is parsed as the exit code; the map lookup uses
         * this exact key.
         */
        private const val X_FUSION_EXIT_CODE = "x-fusion-exitcode"
    }

    override fun resetCurrentSearchParams() {
        productListingUtil.resetCurrentSearchParams()
    }

    /**
     * Only stores the new parameters and returns a cold flow. No request is sent until the flow is
     * collected, and it then uses whatever parameters ProductListingUtil holds at that moment.
     */
    override suspend fun fetchSearchResult(
        searchKey: String?,
        categoryUrl: String?,
        index: Int,
        sortQuery: String?,
        filterQuery: String?,
        shouldAddToSearchHistory: Boolean,
    ): Flow<Response<SearchResponseRootDto>> {
        logger.debug(TAG, "---REPO = fetchSearchResult---")

        logger.debug(TAG, "searchKey-> $searchKey")
        logger.debug(TAG, "filterQuery-> $filterQuery")
        logger.debug(TAG, "sortQuery-> $sortQuery")
        logger.debug(TAG, "categoryUrl-> $categoryUrl")

        // This must run before getSearchResult's flow is collected, because the URL, path and
        // query are all read from ProductListingUtil.
        productListingUtil.updateCurrentSearchParams(
            searchKey, filterQuery, sortQuery, categoryUrl,
        )

        return getSearchResult(shouldAddToSearchHistory)
    }

    /**
     * This method is responsible for fetching next set of search result and exposing the updated result in the form of Flow.
     * @return Flow of Response containing SearchResultRootDto.
     * */
    override suspend fun loadMoreSearchResults(): Flow<Response<SearchResponseRootDto>> {
        // History is never written when loading more pages, so a search string is added at most
        // once per fetch.
        productListingUtil.updateSearchParamsForLoadMore()
        return getSearchResult(false)
    }

    /**
     * Builds the same kind of GET request as getSearchResult, but the query comes from
     * getFilterResultParams. Successful responses always ask for a history entry.
     * NetworkResult.Exception falls into the else branch, so a failed call ends the flow without
     * emitting anything.
     */
    override suspend fun fetchFilters(newFilterQuery: String): Flow<Response<SearchResponseRootDto>> = flow {
        // A non-null category URL selects the category path instead of the search path.
        val isNotSearch = productListingUtil.categoryUrlString != null
        val baseUrl = productListingUtil.getBaseUrl(ProductListingUtil.Environment.ENV_PROD)
        val basePath = productListingUtil.getPath(isNotSearch)
        val queryParams = productListingUtil.getFilterResultParams(newFilterQuery)

        logger.debug(TAG, "filterRefresh-> newFilterQuery: $newFilterQuery")
        logger.debug(TAG, "filterRefresh-> baseURL: $baseUrl")
        logger.debug(TAG, "filterRefresh-> path: $basePath")
        logger.debug(TAG, "filterRefresh-> queryMap: $queryParams")

        // The query string is appended straight onto the path, so path is something like basePath
        // followed by the encoded query.
        networkClient.createRequest(
            environmentInfo = EnvironmentInfo(baseUrl = baseUrl),
            endpointInfo = EndpointInfo(
                path = basePath + queryParams,
                methods = listOf("GET"),
            ),
        ).executeApi(headers = getSearchHeaders())
            .flowOn(Dispatchers.IO)
            .collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        // Failures while parsing or saving become Response.Exception instead of
                        // breaking the flow; both catch branches emit the same wrapper.
                        try {
                            val searchResultRootDto = mapToSearchResultRootDto(response, true)
                            emit(Response.Success(searchResultRootDto))
                        } catch (e: NetworkException) {
                            emit(Response.Exception(e))
                        } catch (e: Exception) {
                            emit(Response.Exception(e))
                        }
                    }
                    is NetworkResult.Error -> emit(Response.Error(response.code, response.msg))
                    else -> Unit
                }
            }
    }

    /**
     * Side effects run before parsing, so history and the exit-code label are saved even when
     * decoding then throws. A null response yields empty headers, and its body becomes the text
     * "null".
     */
    @Throws(NetworkException::class)
    suspend fun mapToSearchResultRootDto(
        successResponse: NetworkResult.Success<RetrofitResponse>?,
        shouldAddToSearchHistory: Boolean,
    ): SearchResponseRootDto {
        // With no headers, the exit code resolves to -1 and the stored label becomes the na
        // string.
        val headers = successResponse?.data?.headers ?: emptyMap()
        addHistory(headers, shouldAddToSearchHistory)
        updateExitCode(headers)

        val responseBody = successResponse?.data?.body.toString()
        logger.debug(TAG, "getSearchResult $responseBody")

        // Each flag is true only when its value parses to 1. A missing or non-numeric value gives
        // -1, which reads as false.
        return (jsonParser.encodeToObject(responseBody, SearchResponseRootDto::class) as SearchResponseRootDto).also {
            it.fusionExitCode = getExitCode(headers)
            it.isFsaCdhItem = isFsaCdhItem(it.fusionDto) == 1
            it.isFsaCdhException = isFsaCdhException(it.fusionDto) == 1
            updateFusionFlag(it.fusionDto)
        }
    }

    /**
     * Writes to both history stores, but only when asked and when a search string is set;
     * otherwise it does nothing.
     */
    private fun addHistory(
        headers: Map<String, List<String>>,
        shouldAddToSearchHistory: Boolean,
    ) {
        if (shouldAddToSearchHistory) {
            productListingUtil.searchString?.let { searchString ->
                searchHistoryProvider.addToHistory(searchString, null)
                searchHistoryProvider.addToHistoryUsingSearchHistoryDb(
                    searchString,
                    null,
                )
            }
        }
    }

    /**
     * Only the first header value is used. For example, "3" gives 3, while a missing header or
     * "abc" gives -1.
     */
    private fun getExitCode(headers: Map<String, List<String>>): Int {
        return headers[X_FUSION_EXIT_CODE]?.firstOrNull()?.toIntOrNull() ?: -1
    }

    /**
     * Returns -1 when the field is null or not an integer.
     */
    private fun isFsaCdhException(fusionDto: FusionDto): Int {
        return fusionDto.xFusionFSACHDIException?.toIntOrNull() ?: -1
    }

    private fun isFsaCdhItem(fusionDto: FusionDto): Int {
        return fusionDto.xFusionFSACHDI?.toIntOrNull() ?: -1
    }

    /**
     * Rebuilt for each request, so Accept-Language follows the current default locale, for example
     * "en-US".
     */
    private fun getSearchHeaders(): Map<String, String> {
        return mapOf(
            "User-Agent" to USER_AGENT,
            "Accept-Language" to Locale.getDefault().toLanguageTag(),
            "Authorization" to productListingUtil.getAuthorization(ProductListingUtil.Environment.ENV_PROD),
        )
    }

    /**
     * Runs the request on Dispatchers.IO and maps each NetworkResult to a Response. Unlike
     * fetchFilters, it handles NetworkResult.Exception, and its error responses carry the query
     * string used.
     */
    private fun getSearchResult(shouldAddToSearchHistory: Boolean): Flow<Response<SearchResponseRootDto>> = flow {
        val categoryFlag = productListingUtil.categoryUrlString != null
        val baseUrl = productListingUtil.getBaseUrl(ProductListingUtil.Environment.ENV_PROD)
        val basePath = productListingUtil.getPath(categoryFlag)
        val queryParams = productListingUtil.getSearchResultParams()

        logger.debug(TAG, "Search Result-> baseURL: $baseUrl")
        logger.debug(TAG, "Search Result-> path: $basePath")
        logger.debug(TAG, "Search Result-> queryMap: $queryParams")

        networkClient.createRequest(
            environmentInfo = EnvironmentInfo(baseUrl = baseUrl),
            endpointInfo = EndpointInfo(
                path = basePath + queryParams,
                methods = listOf("GET"),
            ),
        ).executeApi(headers = getSearchHeaders())
            .flowOn(Dispatchers.IO)
            .collect { response ->

                when (response) {
                    is NetworkResult.Success -> {
                        try {
                            val searchResultRootDto = mapToSearchResultRootDto(response, shouldAddToSearchHistory)
                            emit(Response.Success(searchResultRootDto))
                        } catch (e: NetworkException) {
                            emit(Response.Exception(e))
                        } catch (e: Exception) {
                            emit(Response.Exception(e))
                        }
                    }
                    is NetworkResult.Error -> emit(Response.Error(response.code, response.msg, queryParams))
                    is NetworkResult.Exception -> emit(Response.Exception(response.e, queryParams))
                }
            }
    }

    /**
     * Saves a localized label, not the number, under the single key responseHeaderType,
     * overwriting the previous response's value.
     */
    private suspend fun updateExitCode(headers: Map<String, List<String>>) {
        val code = mapExitCodeToString(getExitCode(headers))
        dataStorePref.setValue("responseHeaderType", code)
    }

    /**
     * For example, 2 maps to the corrected results string. Any code outside 1 to 6, including -1
     * for a missing header, maps to na.
     */
    private fun mapExitCodeToString(exitCode: Int): String {
        return when (exitCode) {
            1 -> stringResourceProvider.getString(R.string.expected_search_results)
            2 -> stringResourceProvider.getString(R.string.corrected_search_results)
            3 -> stringResourceProvider.getString(R.string.semantic_search_results)
            4 -> stringResourceProvider.getString(R.string.loosened_search_results)
            5 -> stringResourceProvider.getString(R.string.redirected_search_results)
            6 -> stringResourceProvider.getString(R.string.zero_search_results)
            else -> stringResourceProvider.getString(R.string.na)
        }
    }

    /**
     * Saves both flags as strings under keys that start with the search string. For the search
     * "shoes" the keys are shoesresponseFsaChdType and shoesresponseFsaChdExceptionType, with
     * values such as "1" or "-1". Nothing is saved when the search string is null.
     */
    private suspend fun updateFusionFlag(it: FusionDto) {
        val fsaCdhItem = isFsaCdhItem(it)
        val fsaCdhException = isFsaCdhException(it)
        productListingUtil.searchString?.let { it1 -> dataStorePref.setValue("${it1}responseFsaChdType", fsaCdhItem.toString()) }
        productListingUtil.searchString?.let { it1 ->
            dataStorePref.setValue(
                "${it1}responseFsaChdExceptionType",
                fsaCdhException.toString(),
            )
        }
    }
}
