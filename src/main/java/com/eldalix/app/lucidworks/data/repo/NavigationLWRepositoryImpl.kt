package com.eldalix.app.lucidworks.data.repo

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.lucidworks.R
import com.eldalix.app.lucidworks.util.NavigationLWUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.storage.datastore.DataStorePrefManager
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
 * Repository implementation for fetching Navigation Result data from Lucidworks backend.
 *
 * Responsible for performing Navigation Result API calls,
 * building request parameters, exit code mapping, and returning results through Kotlin [Flow].
 */
@Singleton
class NavigationLWRepositoryImpl
/**
 * As a singleton, every caller shares this navigationLWUtil instance. currentOffset and
 * currentPageNumber therefore reflect the most recent parameter update from any caller.
 */
@Inject constructor(
    private val navigationLWUtil: NavigationLWUtil,
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    private val logger: Logger,
) : NavigationLWRepository {

    // This is rebuilt for every request, so Accept-Language follows the default locale and
    // Authorization is fetched at call time.
    private fun getDefaultNavigationHeader(): Map<String, String> = mapOf(
        "User-Agent" to "device/Android",
        "Accept-Language" to Locale.getDefault().toLanguageTag(),
        "Authorization" to navigationLWUtil.getAuthorization(NavigationLWUtil.Environment.ENV_PROD)
    )

    /**
     * Retrieves the response exit code from the headers.
     *
     * This method fetches the exit code by looking up the [X_FUSION_EXIT_CODE] header in the provided map.
     * If the header is found and can be parsed as an integer, the integer value is returned; otherwise,
     * the method returns -1 to indicate an invalid or missing exit code.
     *
     * @param headers A map that contains header names mapped to their respective values.
     * @return The exit code as an integer if found and valid; otherwise, it returns -1.
     */
    private fun getExitCode(headers: Map<String, List<String>>): Int {
        // Only the first value of the header is used. For example, ["3", "5"] gives 3. A missing
        // header, an empty list or a non-integer value gives -1.
        return headers[X_FUSION_EXIT_CODE]?.firstOrNull()?.toIntOrNull() ?: -1
    }

    /*
    * get Filter API
    * */
    private fun getFiltersApiResult(filterQuery: String?): Flow<Response<SearchResponseRootDto>> = flow {

        // Requests always target the production environment.
        val baseURL = navigationLWUtil.getBaseUrl(NavigationLWUtil.Environment.ENV_PROD)
        val queryMap = navigationLWUtil.getNavigationFilterResultParams(filterQuery)
        val path = navigationLWUtil.path

        logger.debug(TAG, " getFiltersApiResult: baseURL " + baseURL)
        logger.debug(TAG, " getFiltersApiResult: queryMap " + queryMap)
        logger.debug(TAG, " getFiltersApiResult: path " + path)
        logger.debug(TAG, " getFiltersApiResult: newFilterQuery " + filterQuery)

        val flow =
            networkClient.createRequest(
                EnvironmentInfo(baseUrl = baseURL),
                EndpointInfo(
                    path = navigationLWUtil.path + queryMap,
                    methods = listOf("GET")
                )
            ).executeApi(
                headers = getDefaultNavigationHeader()
            ).flowOn(Dispatchers.IO)

        // flowOn moves only the network upstream to Dispatchers.IO. Emitting from inside collect
        // stays in this flow's own context, as the flow builder requires. Results that are neither
        // Success nor Error are dropped.
        flow.collect { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // Catching here keeps a mapping or storage failure from ending the flow. Such
                    // a failure is emitted as Response.Exception instead.
                    val dto = try {
                        mapToSearchResultRootDto(result)
                    } catch (e: NetworkException) {
                        emit(Response.Exception(e))
                        null
                    } catch (e: Exception) {
                        emit(Response.Exception(e))
                        null
                    }
                    if (dto != null) emit(Response.Success(dto))
                }

                is NetworkResult.Error -> {
                    emit(Response.Error(result.code, result.msg))
                }

                else -> {}
            }
        }
    }


    /*
    * Navigation API
    * */
    private fun getNavigationLucidWorksApiResult(): Flow<Response<SearchResponseRootDto>> = flow {

        val baseURL = navigationLWUtil.getBaseUrl(NavigationLWUtil.Environment.ENV_PROD)
        val queryMap = navigationLWUtil.getNavigationParams()
        val path = navigationLWUtil.path

        logger.debug(TAG, " getNavigationLucidWorksApiResult: baseURL " + baseURL)
        logger.debug(TAG, " getNavigationLucidWorksApiResult: queryMap " + queryMap)
        logger.debug(TAG, " getNavigationLucidWorksApiResult: path " + path)

        val flow =
            networkClient.createRequest(
                EnvironmentInfo(baseUrl = baseURL),
                EndpointInfo(
                    path = path + queryMap,
                    methods = listOf("GET")
                )
            ).executeApi(
                headers = getDefaultNavigationHeader()
            ).flowOn(Dispatchers.IO)

        // flowOn moves only the network upstream to Dispatchers.IO. Emitting from inside collect
        // stays in this flow's own context. Results that are neither Success nor Error are
        // dropped.
        flow.collect { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A mapping or storage failure is emitted as Response.Exception instead of
                    // ending the flow.
                    val dto = try {
                        mapToSearchResultRootDto(result)
                    } catch (e: NetworkException) {
                        emit(Response.Exception(e))
                        null
                    } catch (e: Exception) {
                        emit(Response.Exception(e))
                        null
                    }
                    if (dto != null) emit(Response.Success(dto))
                }

                is NetworkResult.Error -> {
                    emit(Response.Error(result.code, result.msg))
                }

                else -> {}
            }
        }
    }


    /**
     * Reads the FSA/CHDI item flag of the FusionDto.
     *
     * This function parses the value of the [FusionDto.xFusionFSACHDI] field and returns:
     * - the parsed integer if the field holds a number,
     * - `-1` if the field is missing or doesn't hold a valid number.
     *
     * @param fusionDto The [FusionDto] object to check.
     * @return Integer indicating the FSA/CHDI item status.
     */
    private fun isFsaCdhItem(fusionDto: FusionDto): Int {
        return fusionDto.xFusionFSACHDI?.toIntOrNull() ?: -1
    }

    /**
     * Reads the FSA/CHDI exception flag of the FusionDto.
     *
     * This function parses the value of the [FusionDto.xFusionFSACHDIException] field and returns:
     * - the parsed integer if the field holds a number,
     * - `-1` if the field is missing or doesn't hold a valid number.
     *
     * @param fusionDto The [FusionDto] object to check.
     * @return Integer indicating the FSA/CHDI exception status.
     */
    private fun isFsaCdhException(fusionDto: FusionDto): Int {
        return fusionDto.xFusionFSACHDIException?.toIntOrNull() ?: -1
    }


    /**
     * Maps an exit code (integer) to a corresponding string response type.
     *
     * This function translates an exit code into a string resource describing the type of search result:
     * - Exit code `1` maps to `expected_search_results`
     * - Exit code `2` maps to `corrected_search_results`
     * - Exit code `3` maps to `semantic_search_results`
     * - Exit code `4` maps to `loosened_search_results`
     * - Exit code `5` maps to `redirected_search_results`
     * - Exit code `6` maps to `zero_search_results`
     * - Any other exit code maps to `na`
     *
     * @param exitCode The exit code to be mapped.
     * @return The corresponding string representing the response type.
     */
    private fun mapExitCodeToString(exitCode: Int): String {
        // Anything outside 1 to 6, including the -1 used for a missing header, maps to the na
        // string.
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
     * Parses the response and updates the FSA/CHDI flags and the exit code.
     *
     * This function processes the response headers from the success result to extract the exit code,
     * parses the body into a [SearchResponseRootDto], and sets the flags indicating whether
     * the FSA/CHDI item or exception values equal 1.
     * It also stores the mapped exit code and the FSA/CHDI values in the data store.
     *
     * @param success The network result containing the response data with headers and body.
     * @return A [SearchResponseRootDto] containing the parsed data from the response body.
     */
    internal suspend fun mapToSearchResultRootDto(
        success: NetworkResult.Success<RetrofitResponse>?
    ): SearchResponseRootDto {
        val headers: Map<String, List<String>> = success?.data?.headers ?: emptyMap()
        // The exit code label is stored before the body is parsed, so the data store is updated
        // even when parsing later throws.
        updateExitCode(headers)

        val body = success?.data?.body
        // With no success result or no body, this is the text "null". Any parse failure propagates
        // to the caller, which turns it into Response.Exception.
        val jsonString = body.toString()
        val searchResultRootDto =
            jsonParser.encodeToObject(jsonString, SearchResponseRootDto::class) as SearchResponseRootDto
        // This is -1 when the exit-code header is missing or not an integer.
        searchResultRootDto.fusionExitCode = getExitCode(headers)
        // These are true only when the value parses to exactly 1. A missing value, text that isn't
        // a number, 0, or any other number all give false.
        searchResultRootDto.isFsaCdhItem = isFsaCdhItem(searchResultRootDto.fusionDto) == 1
        searchResultRootDto.isFsaCdhException = isFsaCdhException(searchResultRootDto.fusionDto) == 1

        // The data store gets the parsed integers as text, not the booleans set above. A missing
        // or non-numeric value is stored as "-1".
        updateFusionFlag(searchResultRootDto.fusionDto)

        return searchResultRootDto
    }

    private suspend fun updateExitCode(headers: Map<String, List<String>>) {
        // The stored value is the string resource label, not the numeric code.
        val exitCode = mapExitCodeToString(getExitCode(headers))
        dataStorePrefManager.setResponseHeaderType(exitCode)
    }

    private suspend fun updateFusionFlag(fusionDto: FusionDto) {
        val fsaCdhData = isFsaCdhItem(fusionDto)
        val fsaCdhExceptionData = isFsaCdhException(fusionDto)

        dataStorePrefManager.setFsaChdiResponse(fsaCdhData.toString())
        dataStorePrefManager.setFsaChdiExceptionResponse(fsaCdhExceptionData.toString())
    }

    /**
     * Fetches the navigation result from the LucidWorks API by updating the navigation parameters for loading more results.
     *
     * @param query The value passed on to update the navigation parameters for loading more results.
     * @return A [Flow] of [Response<SearchResponseRootDto>] representing the API response.
     */
    override suspend fun fetchMoreNavigationResults(encodedUrl: String): Flow<Response<SearchResponseRootDto>> {
        // The returned flow is cold and reads getNavigationParams only when collected. It uses
        // whatever parameters are current at collection time, not necessarily those set here.
        navigationLWUtil.updateNavigationParamsForLoadMore(encodedUrl)
        return getNavigationLucidWorksApiResult()
    }

    /**
     * Fetches the navigation filters from the LucidWorks API using the given filter query.
     *
     * @param filterQuery The filter query to fetch results for.
     * @return A [Flow] of [Response<SearchResponseRootDto>] representing the API response.
     */
    override suspend fun fetchNavigationFilters(filterQuery: String?): Flow<Response<SearchResponseRootDto>> {
        return getFiltersApiResult(filterQuery)
    }

    /**
     * Fetches the navigation result from the LucidWorks API by updating the navigation parameters.
     *
     * @param query The search query to fetch navigation results for.
     * @param filterQuery The optional filter query.
     * @param sortQuery The optional sort query.
     * @param reset A boolean passed on when updating the navigation parameters.
     * @return A [Flow] of [Response<SearchResponseRootDto>] representing the API response, which can either be a success
     * containing a [SearchResponseRootDto] or an error response.
     */
    override suspend fun fetchNavigationResult(
        encodedUrl: String,
        filterQuery : String?,
        sortQuery: String?,
        isNewSearch: Boolean
    ): Flow<Response<SearchResponseRootDto>> {
        // The parameters are updated before the flow is built. They are read again only when the
        // flow is collected, so a later update before collection changes the request.
        navigationLWUtil.updateNavigationParams(encodedUrl, filterQuery, sortQuery, isNewSearch)
        return getNavigationLucidWorksApiResult()
    }

    // This reads navigationLWUtil.currentOffset at the time of access.
    override val currentOffset: Int
        get() = navigationLWUtil.currentOffset

    override val currentPageNumber: Int
        get() = navigationLWUtil.currentPageNumber

    override suspend fun getFullNavigationSearchApi(): String {
        val baseUrl = navigationLWUtil.getBaseUrl(NavigationLWUtil.Environment.ENV_PROD)
        val navigationParams = navigationLWUtil.getNavigationParams()
        // This matches the URL the navigation request uses, as long as the navigation parameters
        // are not changed in between.
        return baseUrl + navigationLWUtil.path + navigationParams
    }

    // The reset is delegated to navigationLWUtil. The next navigation request reads the reset
    // parameters when its flow is collected.
    override fun resetCurrentNavigationParams() {
        navigationLWUtil.resetCurrentNavigationParams()
    }

    companion object {
        private const val TAG = "NavigationLWRepositoryImpl"
        private const val USER_AGENT = "device/Android"

        // Header keys for Fusion-related headers
        private const val X_FUSION_EXIT_CODE = "x-fusion-exitcode"
        private const val X_FUSION_INCLUDE_FSA_CHDI = "x-fusion-includesfsachdi"
        private const val X_FUSION_FSA_CHDI_EXCEPTION = "x-fusion-fsachdi-exception"
    }
}
