/*
 * Builds and runs the network calls for product search, type-ahead suggestions, the root category
 * mega menu and sub-categories, and returns each result as a Flow of Response. Every fetch method
 * reads a base URL and path from GrsConfigProvider, asks NetworkClient for a request, attaches a
 * header map built from the user locale and client credentials from the config, runs executeApi on
 * Dispatchers.IO and passes the results into a channelFlow through a collector or
 * sendSearchResult. Sub-category calls first resolve distribution centers from the warehouse
 * number. Header maps are rebuilt on every call, so a locale change takes effect on the next
 * request.
 */
package com.eldalix.app.grs.repo

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.model.network.GrsSearchRequest
import com.eldalix.app.core.model.network.SubDepartmentRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.grs.client.GrsClientInfo
import com.eldalix.app.grs.client.GrsRequestInfo
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.CategoryMegaMenuDto
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.grs.model.SubCategoryDto
import com.eldalix.app.grs.model.TypeAheadSuggestionDto
import com.eldalix.app.grs.usecase.getGrsRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Each collector is built with this repository instance and the channel's producer scope, so any
 * member the collectors read from the repository must be at least internal, as jsonParser is here.
 */
internal class GrsRepositoryImpl @Inject constructor(
    private val localeUtil: LocaleUtil,
    private val networkClient: NetworkClient,
    private val grsConfigProvider: GrsConfigProvider,
    internal val jsonParser: JsonParser,
    private val cookieUtil: CookieUtil,
    private val requestQueryUtil: RequestQueryUtil
) : GrsRepository {

    /**
     * Product search headers: the user locale is sent as a BCP 47 tag (for example "en-US"), and
     * the client id, identifier and secret come from the product search config.
     */
    private fun getDefaultSearchNavigationHeader() = mapOf(
        HEADER_USER_AGENT to USER_AGENT,
        HEADER_LOCALE to localeUtil.getUserLocale().toLanguageTag(),
        HEADER_SEARCH_RESULT_PROVIDER to grsConfigProvider.getProductSearchSearchResultProvider(),
        HEADER_CLIENT_ID to grsConfigProvider.getProductSearchClientId(),
        HEADER_CLIENT_IDENTIFIER to grsConfigProvider.getProductSearchClientIdentifier(),
        HEADER_CLIENT_SECRET to grsConfigProvider.getProductSearchClientSecret()
    )

    /**
     * Same header names as product search, and it still uses the product search result provider,
     * but the client id, identifier and secret come from the type-ahead config.
     */
    private fun getDefaultSearchTypeaheadNavigationHeader() = mapOf(
        HEADER_USER_AGENT to USER_AGENT,
        HEADER_LOCALE to localeUtil.getUserLocale().toLanguageTag(),
        HEADER_SEARCH_RESULT_PROVIDER to grsConfigProvider.getProductSearchSearchResultProvider(),
        HEADER_CLIENT_ID to grsConfigProvider.getTypeAheadClientId(),
        HEADER_CLIENT_IDENTIFIER to grsConfigProvider.getTypeAheadClientIdentifier(),
        HEADER_CLIENT_SECRET to grsConfigProvider.getTypeAheadClientSecret()
    )

    /**
     * Root category headers send no search result provider and no client secret; the root API key
     * is sent under the Catalog-Apim-Internal-API-Key header instead.
     */
    private fun getDefaultShopRootNavigationHeader() = mapOf(
        HEADER_USER_AGENT to USER_AGENT,
        HEADER_LOCALE to localeUtil.getUserLocale().toLanguageTag(),
        HEADER_CLIENT_ID to grsConfigProvider.getRootCategoryClientId(),
        HEADER_CLIENT_IDENTIFIER to grsConfigProvider.getRootClientIdentifier(),
        CATALOG_APIM_INTERNAL_API_KEY to grsConfigProvider.getRootCategoryApiKey()
    )

    /**
     * Sub-category headers take the result provider and all three credentials from the
     * sub-category config.
     */
    private fun getDefaultSubCategoryNavigationHeader() = mapOf(
        HEADER_USER_AGENT to USER_AGENT,
        HEADER_LOCALE to localeUtil.getUserLocale().toLanguageTag(),
        HEADER_SEARCH_RESULT_PROVIDER to grsConfigProvider.getSubCategorySearchResultProvider(),
        HEADER_CLIENT_ID to grsConfigProvider.getSubCategoryClientId(),
        HEADER_CLIENT_IDENTIFIER to grsConfigProvider.getSubCategoryClientIdentifier(),
        HEADER_CLIENT_SECRET to grsConfigProvider.getSubCategoryClientSecret()
    )

    override suspend fun fetchGrsCategorySearchResults(
        grsClientInfo: GrsClientInfo,
        visitorId: String?
    ): Flow<Response<GrsResponseDto>> =
        channelFlow<Response<GrsResponseDto>> {
            // The whole request is built inside the channelFlow block, so nothing is created or
            // sent until the returned flow is collected.
            grsConfigProvider.getProductSearchApiUrl().let { searchApiUrl ->
                val path = grsConfigProvider.getProductSearchApiPath()
                val environmentInfo =
                    EnvironmentInfo(baseUrl = searchApiUrl)
                val endpointInfo =
                    EndpointInfo(path = path, methods = listOf(POST_REQUEST))

                // The GSON converter type is passed positionally here, while fetchGrsSearchResults
                // passes it by name and again to executeApi.
                val request = networkClient.createRequest(
                    environmentInfo = environmentInfo,
                    endpointInfo = endpointInfo,
                    NetworkRequest.ConverterType.GSON
                )
                val headers = getDefaultSearchNavigationHeader()
                // The visitor id from the request info is replaced only when a non-null visitorId
                // is passed; with null, the request keeps whatever getGrsRequest set.
                var searchRequest = grsClientInfo.grsRequestInfo.getGrsRequest()
                visitorId?.let {
                    searchRequest = searchRequest.copy(visitorId = it)
                }
                // flowOn moves the upstream network work to Dispatchers.IO, and collect hands each
                // emission to the collector in order.
                request.executeApi(
                    request = searchRequest,
                    headers = headers
                ).flowOn(Dispatchers.IO).collect(GrsCategorySearchResultsCollector(this@GrsRepositoryImpl, this))
            }
        }

    override suspend fun fetchGrsSearchResults(
        info: GrsRequestInfo?,
        visitorId: String?
    ): Flow<Response<GrsResponseDto>> = channelFlow<Response<GrsResponseDto>> {
        grsConfigProvider.getProductSearchApiUrl().let { searchApiUrl ->
            val searchMode = info?.searchMode.equals("typeahead", true)
            // Example: with an API path of "/search", type-ahead mode gives
            // "/search?searchType=typeahead" and any other mode gives "/search".
            val path = if (searchMode) {
                grsConfigProvider.getProductSearchApiPath() + "?searchType=typeahead"
            } else {
                grsConfigProvider.getProductSearchApiPath()
            }
            val environmentInfo =
                EnvironmentInfo(baseUrl = searchApiUrl)
            val endpointInfo =
                EndpointInfo(path = path, methods = listOf(POST_REQUEST))

            val request = networkClient.createRequest(
                environmentInfo = environmentInfo,
                endpointInfo = endpointInfo,
                type = NetworkRequest.ConverterType.GSON
            )
            val headers = getDefaultSearchNavigationHeader()
            // With a null info, searchRequest stays null, the safe-call copy is skipped, and
            // executeApi is called with a null request body.
            var searchRequest = info?.getGrsRequest()
            visitorId?.let {
                searchRequest = searchRequest?.copy(visitorId = it)
            }
            request.executeApi(
                request = searchRequest,
                headers = headers,
                converterType = NetworkRequest.ConverterType.GSON
            ).flowOn(Dispatchers.IO).collectLatest { sendSearchResult(this, it) }
        }
    }

    override suspend fun fetchTypeAheadSuggestions(
        searchKey: String, visitorId: String
    ): Flow<Response<TypeAheadSuggestionDto>> =
        channelFlow<Response<TypeAheadSuggestionDto>> {
            // Type-ahead is a GET with no body; the search key and visitor id reach the server
            // only through the path that the config builds from them.
            grsConfigProvider.getTypeAheadApiUrl().let { typeAheadApiUrl ->
                val search = grsConfigProvider.getTypeAheadSearchApiPath(searchKey, visitorId)
                val request = networkClient.createRequest(
                    environmentInfo = EnvironmentInfo(baseUrl = typeAheadApiUrl),
                    endpointInfo = EndpointInfo(path = search, methods = listOf(GET_REQUEST))
                )
                request.executeApi(
                    headers = getDefaultSearchTypeaheadNavigationHeader()
                ).flowOn(Dispatchers.IO).collect(TypeAheadSuggestionCollector(this@GrsRepositoryImpl, this))
            }
        }

    override suspend fun getCategoryMegaMenus(
        visitorId: String?
    ): Flow<Response<CategoryMegaMenuDto>> = channelFlow<Response<CategoryMegaMenuDto>> {
        grsConfigProvider.getRootCategoryApiUrl().let { rootCategoryApiUrl ->
            val visitorIdParam = visitorId?.let { "&visitorId=$it" }.orEmpty()
            // The final path looks like rootPath + "?clientId=X&locale=en-US&visitorId=abc", with
            // the client id repeated both in the query and in the header.
            val request = networkClient.createRequest(
                environmentInfo = EnvironmentInfo(baseUrl = rootCategoryApiUrl),
                endpointInfo = EndpointInfo(
                    path = grsConfigProvider.getRootCategoryPath() +
                            "?clientId=${grsConfigProvider.getRootCategoryClientId()}" +
                            "&locale=${localeUtil.getUserLocale().toLanguageTag()}$visitorIdParam",
                    methods = listOf(GET_REQUEST)
                )
            )
            request.executeApi(
                headers = getDefaultShopRootNavigationHeader()
            ).flowOn(Dispatchers.IO).collect(CategoryMegaMenuCollector(this@GrsRepositoryImpl, this))
        }
    }

    @VisibleForTesting
    internal suspend fun getDeliveryLocation(): List<String> {
        // Two steps in sequence: the warehouse number is read first, then used to look up the list
        // of distribution center ids.
        return requestQueryUtil.getWarehouseNumber().let { warehouseNumber ->
            requestQueryUtil.getDistributionCentersListWithWarehouseNumber(warehouseNumber)
        }
    }

    override suspend fun getSubCategories(
        categoryId: String,
        visitorId: String?
    ): Flow<Response<SubCategoryDto>> =
        channelFlow<Response<SubCategoryDto>> {
            // The category id is appended directly to the configured path, so a path of
            // "/categories/" and id "123" give "/categories/123".
            grsConfigProvider.getSubCategoryApiUrl().let { subCategoryApiUrl ->
                val request = networkClient.createRequest(
                    environmentInfo = EnvironmentInfo(baseUrl = subCategoryApiUrl),
                    endpointInfo = EndpointInfo(
                        path = grsConfigProvider.getSubCategoryPath() + categoryId,
                        methods = listOf(POST_REQUEST)
                    )
                )
                val headers = getDefaultSubCategoryNavigationHeader()
                // This suspends for the warehouse and distribution center lookup before any
                // sub-category request is sent.
                val subDepartmentRequest = getSubDepartmentRequest(visitorId)
                request.executeApi(
                    request = subDepartmentRequest,
                    headers = headers,
                    converterType = NetworkRequest.ConverterType.GSON
                ).flowOn(Dispatchers.IO).collect(SubCategoryCollector(this@GrsRepositoryImpl, this))
            }
        }

    /**
     * The body is the visitor id, which may be null, together with the distribution centers for
     * the user's warehouse.
     */
    @VisibleForTesting
    internal suspend fun getSubDepartmentRequest(visitorId: String?): SubDepartmentRequest {
        val distributionCenterList = getDeliveryLocation()
        return SubDepartmentRequest(visitorId, distributionCenterList)
    }

    companion object {
        private const val TAG = "GrsRepositoryImpl"
        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_LOCALE = "locale"
        private const val HEADER_SEARCH_RESULT_PROVIDER = "searchResultProvider"
        private const val HEADER_CLIENT_ID = "client_id"
        private const val HEADER_CLIENT_IDENTIFIER = "client-identifier"
        private const val HEADER_CLIENT_SECRET = "client-secret"
        private const val X_FUSION_INCLUDE_FSA_CHDI = "x-fusion-includesfsachdi"
        private const val X_FUSION_EXIT_CODE = "x-fusion-exitcode"
        /**
         * These method names are placed in EndpointInfo.methods to pick the HTTP verb for each
         * endpoint.
         */
        private const val POST_REQUEST = "POST"
        private const val GET_REQUEST = "GET"
        private const val CATALOG_APIM_INTERNAL_API_KEY = "Catalog-Apim-Internal-API-Key"
        private const val USER_AGENT = "device/Android"
    }
}
