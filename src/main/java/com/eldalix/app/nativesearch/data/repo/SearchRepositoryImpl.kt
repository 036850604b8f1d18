/*
 * Fetches search and filter results from the production search endpoint as flows of Response
 * values and records side data from each successful response. fetchSearchResult and
 * loadMoreSearchResults first update the query state held in nativeSearchUtil. getSearchResult
 * then builds the URL from that state, runs the request on Dispatchers.IO and maps each network
 * result. fetchFilters does the same with filter parameters. On success, mapToSearchResultRootDto
 * parses the body, stores the exit-code label and per-search-string flags through
 * DataStorePrefManager, and may add the search string to history.
 */
package com.eldalix.app.nativesearch.data.repo

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.util.NativeSearchUtil
import com.eldalix.app.storage.datastore.DataStorePrefManager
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
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.annotations.VisibleForTesting

@Singleton
class SearchRepositoryImpl @Inject constructor(
    private val nativeSearchUtil: NativeSearchUtil,
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val searchHistoryProvider: SearchHistoryProvider,
    private val stringResourceProvider: StringResourceProvider
) : SearchRepository {

    companion object {
        private const val TAG = "SearchRepositoryImpl"
        /**
         * Response header whose first value is read as the numeric exit code.
         */
        private const val X_FUSION_EXIT_CODE = "x-fusion-exitcode"
        private const val USER_AGENT = "device/Android"
    }

    /**
     * The receiver map is not read; only the flag and nativeSearchUtil.searchString matter. The
     * current search string is written to both history stores, and nothing happens when the flag
     * is false or searchString is null.
     */
    private fun Map<String, List<String>>.addHistory(shouldAddToSearchHistory: Boolean) {
        if (shouldAddToSearchHistory) {
            nativeSearchUtil.searchString?.let {
                searchHistoryProvider.addToHistory(it, null)
                searchHistoryProvider.addToHistoryUsingSearchHistoryDb(it, null)
            }
        }
    }

    private fun Map<String, List<String>>.getExitCode(): Int {
        // Only the first header value counts: ["3"] gives 3, while a missing header or a
        // non-numeric value such as "abc" gives -1.
        return this[X_FUSION_EXIT_CODE]?.firstOrNull()?.toIntOrNull() ?: -1
    }

    /**
     * Built again on every call, so the language tag follows the current default Locale and
     * authorization is always requested for the production environment.
     */
    private fun getSearchHeaders() = mapOf(
        "User-Agent" to USER_AGENT,
        "Accept-Language" to Locale.getDefault().toLanguageTag(),
        "Authorization" to nativeSearchUtil.getAuthorization(NativeSearchUtil.Environment.ENV_PROD)
    )

    /**
     * The flow is cold, so the URL and query are read from nativeSearchUtil only when it is
     * collected; any state change between the return and collection alters the request.
     */
    private suspend fun getSearchResult(shouldAddToSearchHistory: Boolean): Flow<Response<SearchResponseRootDto>> = flow {
        val isCategoryUrl = !nativeSearchUtil.categoryUrlString.isNullOrEmpty()
        val baseUrl = nativeSearchUtil.getBaseUrl(NativeSearchUtil.Environment.ENV_PROD)
        val path = nativeSearchUtil.getPath(isCategoryUrl)
        val queryMap = nativeSearchUtil.getSearchResultParams()

        logger.debug(TAG, "Search Result-> baseURL: $baseUrl")
        logger.debug(TAG, "Search Result-> path: $path")
        logger.debug(TAG, "Search Result-> queryMap: $queryMap")
        val environment = EnvironmentInfo(baseUrl = baseUrl)
        // The query part is appended directly onto the path, and the endpoint is limited to GET.
        val endpoint = EndpointInfo(path = path + queryMap, methods = listOf("GET"))
        val flow = networkClient.createRequest(environment, endpoint)
            .executeApi(headers = getSearchHeaders())
            .flowOn(Dispatchers.IO)

        flow.collect { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    // Mapping or parsing failures are emitted as Response.Exception instead of
                    // ending the flow, so collectors see every outcome as a value.
                    try {
                        val searchResultRootDto =
                            mapToSearchResultRootDto(networkResult, shouldAddToSearchHistory)
                        emit(Response.Success(searchResultRootDto))
                    } catch (e: NetworkException) {
                        emit(Response.Exception(e))
                    } catch (e: Exception) {
                        emit(Response.Exception(e))
                    }
                }

                is NetworkResult.Error -> {
                    // Carries queryMap so the collector can tell which query the server rejected.
                    emit(Response.Error(networkResult.code, networkResult.msg, queryMap))
                }

                is NetworkResult.Exception -> {
                    emit(Response.Exception(networkResult.e, queryMap))
                }

                else -> {
                    //no op
                }
            }
        }
    }

    // Numeric value of the FSA/CHDI exception fusion header, -1 if absent or not a number
    private fun FusionDto.isFsaCdhException(): Int {
        val isFsaCdhiInt = this.xFusionFSACHDIException?.toIntOrNull()
        return isFsaCdhiInt ?: -1
    }

    // Numeric value of the FSA/CHDI fusion header, -1 if absent or not a number
    private fun FusionDto.isFsaCdhItem(): Int {
        val isFsaCdhiInt = this.xFusionFSACHDI?.toIntOrNull()
        return isFsaCdhiInt ?: -1
    }

    /**
     * Exit codes 1 to 6 each select their own label; anything else, including the -1 used for a
     * missing header, maps to the na string.
     */
    private fun mapExitCodeToString(headerValue: Int): String {
        return when (headerValue) {
            1 -> stringResourceProvider.getString(R.string.expected_search_results)
            2 -> stringResourceProvider.getString(R.string.corrected_search_results)
            3 -> stringResourceProvider.getString(R.string.semantic_search_results)
            4 -> stringResourceProvider.getString(R.string.loosened_search_results)
            5 -> stringResourceProvider.getString(R.string.redirected_search_results)
            6 -> stringResourceProvider.getString(R.string.zero_search_results)
            else -> stringResourceProvider.getString(R.string.na)
        }
    }

    @Throws(NetworkException::class)
    internal suspend fun mapToSearchResultRootDto(
        networkResult: NetworkResult.Success<RetrofitResponse>?,
        shouldAddToSearchHistory: Boolean
    ): SearchResponseRootDto {
        // A null result or missing headers fall back to an empty map, which leads to exit code -1
        // and the na label being stored.
        val headers = networkResult?.data?.headers ?: emptyMap()
        // Runs before the body is parsed, so the label is saved even when parsing later throws.
        headers.updateExitCode()
        logger.debug(TAG, "getSearchResult ${networkResult?.data?.body.toString()}")
        // The body is turned into a string and parsed as SearchResponseRootDto; the cast fails
        // with an exception if the parser returns another type, and getSearchResult or
        // fetchFilters turns that exception into Response.Exception.
        return (jsonParser
            .encodeToObject(
                networkResult?.data?.body.toString(),
                SearchResponseRootDto::class
            ) as SearchResponseRootDto)
            .apply {
                fusionExitCode = headers.getExitCode()
                // A flag is true only when its header value is exactly 1; "0", a missing header
                // and a non-numeric value all give false.
                isFsaCdhItem = fusionDto.isFsaCdhItem() == 1
                isFsaCdhException = fusionDto.isFsaCdhException() == 1
                // numFound is read from the raw JSON body rather than the parsed DTO, and 0 is
                // used when response or numFound is absent.
                val noSearchResult =
                    networkResult?.data?.body?.jsonObject?.get("response")?.jsonObject?.get("numFound")
                        ?.jsonPrimitive?.int ?: 0
                // Example: numFound 12 with xFusionFSACHDI "0" adds the search string to history,
                // while numFound 12 with "1", or numFound 0, adds nothing.
                if (noSearchResult != 0 && !isFsaCdhItem) {
                    headers.addHistory(shouldAddToSearchHistory)
                }
                // Stores the raw header numbers, not the booleans set just above, so -1 is saved
                // when a header is missing.
                fusionDto.updateFusionFlag()
            }
    }

    /**
     * Exposes the internal mapper to tests unchanged.
     */
    @VisibleForTesting
    suspend fun test_mapToSearchResultRootDto(
        networkResult: NetworkResult.Success<RetrofitResponse>?,
        shouldAddToSearchHistory: Boolean
    ): SearchResponseRootDto = mapToSearchResultRootDto(networkResult, shouldAddToSearchHistory)

    /**
     * Persists the readable label for the exit code, not the number itself.
     */
    private suspend fun Map<String, List<String>>.updateExitCode() {
        val headerValue = mapExitCodeToString(getExitCode())
        dataStorePrefManager.setResponseHeaderType(headerValue)
    }

    private suspend fun FusionDto.updateFusionFlag() {
        val isFsaCdhItem = this.isFsaCdhItem()
        val isFsaCdhException = this.isFsaCdhException()
        // Nothing is stored without a current search string, because the keys are built from it.
        val searchString = nativeSearchUtil.searchString ?: return
        // Example: search string "shoes" and header "1" store "1" under the key
        // "shoesresponseFsaChdType".
        dataStorePrefManager.setStringValue("${searchString}responseFsaChdType", "$isFsaCdhItem")
        dataStorePrefManager.setStringValue(
            "${searchString}responseFsaChdExceptionType", "$isFsaCdhException"
        )
    }

    /**
     * Filter refreshes always pass true, so a non-empty, non-FSA/CHDI result is added to history.
     * Results other than Success, Error and Exception emit nothing.
     */
    override suspend fun fetchFilters(newFilterQuery: String): Flow<Response<SearchResponseRootDto>> =
        flow {
            val isCategoryUrl = !nativeSearchUtil.categoryUrlString.isNullOrEmpty()
            val baseUrl = nativeSearchUtil.getBaseUrl(NativeSearchUtil.Environment.ENV_PROD)
            val path = nativeSearchUtil.getPath(isCategoryUrl)
            // Unlike getSearchResult, the query comes from newFilterQuery instead of the stored
            // search parameters.
            val queryMap = nativeSearchUtil.getFilterResultParams(newFilterQuery)

            logger.debug(TAG, "filterRefresh-> newFilterQuery: $newFilterQuery")
            logger.debug(TAG, "filterRefresh-> baseURL: $baseUrl")
            logger.debug(TAG, "filterRefresh-> path: $path")
            logger.debug(TAG, "filterRefresh-> queryMap: $queryMap")

            val environment = EnvironmentInfo(baseUrl = baseUrl)
            val endpoint = EndpointInfo(path = path + queryMap, methods = listOf("GET"))

            val flow = networkClient
                .createRequest(environment, endpoint)
                .executeApi(headers = getSearchHeaders())
                .flowOn(Dispatchers.IO)

            flow.collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {
                        try {
                            val searchResultRootDto =
                                mapToSearchResultRootDto(networkResult, true)
                            emit(Response.Success(searchResultRootDto))
                        } catch (e: NetworkException) {
                            emit(Response.Exception(e))
                        } catch (e: Exception) {
                            emit(Response.Exception(e))
                        }
                    }

                    is NetworkResult.Error -> {
                        // This error response carries only the code and message, without queryMap.
                        emit(Response.Error(networkResult.code, networkResult.msg))
                    }

                    is NetworkResult.Exception -> {
                        emit(Response.Exception(networkResult.e, queryMap))
                    }

                    else -> {
                        //no op
                    }
                }
            }
        }

    /**
     * Saves the new parameters into nativeSearchUtil before returning the cold flow, so
     * getSearchResult reads them when the flow is collected.
     */
    override suspend fun fetchSearchResult(
        searchKey: String?,
        filterQuery: String?,
        page: Int,
        sortQuery: String?,
        categoryUrl: String?,
        shouldAddToSearchHistory: Boolean,
        categoryHierarchy: String?
    ): Flow<Response<SearchResponseRootDto>> {
        logger.debug(TAG, "searchKey-> $searchKey")
        logger.debug(TAG, "filterQuery-> $filterQuery")
        logger.debug(TAG, "sortQuery-> $sortQuery")
        logger.debug(TAG, "categoryUrl-> $categoryUrl")
        logger.debug(TAG, "categoryHierarchy-> $categoryHierarchy")
        nativeSearchUtil.updateCurrentSearchParams(
            searchKey, filterQuery, sortQuery, categoryUrl, categoryHierarchy
        )
        return getSearchResult(shouldAddToSearchHistory)
    }

    /**
     * Both paging values are read live from nativeSearchUtil, so they change after each load-more
     * update.
     */
    override val currentOffset: Int get() = nativeSearchUtil.currentOffset

    override val currentPageNumber: Int get() = nativeSearchUtil.currentPageNumber

    /**
     * Advances the stored parameters to the next page before building the flow, and paged loads
     * never add to search history.
     */
    override suspend fun loadMoreSearchResults(): Flow<Response<SearchResponseRootDto>> {
        nativeSearchUtil.updateSearchParamsForLoadMore()
        return getSearchResult(shouldAddToSearchHistory = false)
    }

    /**
     * Clears the query state in nativeSearchUtil that later requests build their URL from.
     */
    override fun resetCurrentSearchParams() {
        nativeSearchUtil.resetCurrentSearchParams()
    }
}
