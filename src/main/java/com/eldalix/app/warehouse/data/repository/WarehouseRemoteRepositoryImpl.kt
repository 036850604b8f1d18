/*
 * Fetches warehouse data over the network as cold flows and reads warehouse text snippets out of
 * remote configuration. Each network method picks a ConfigWarehouseUrlItem by key out of the
 * "config_ecom_urls" configuration value. It splits that item's url into a base URL and a final
 * path segment to build a NetworkRequest, runs the request on Dispatchers.IO, and emits
 * Response.Success only for a successful result whose body parses; any other outcome emits
 * nothing. Details and search results pass through caches that record a key next to the stored
 * value. getHomeWarehouseState and getHomeWarehouseServices collect getWarehouseDetails, so they
 * go through that same cache.
 */
package com.eldalix.app.warehouse.data.repository

import android.webkit.URLUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FeaturedService
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.WarehousesResponses
import com.eldalix.app.warehouse.data.cache.WarehouseDetailsCache
import com.eldalix.app.warehouse.data.cache.WarehouseSearchResultCache
import com.eldalix.app.warehouse.data.model.ConfigWarehouseUrlItem
import com.eldalix.app.warehouse.data.model.WHSpecialHoursTitle
import com.eldalix.app.warehouse.util.WarehouseUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Provided as a singleton, so every caller injected from the same component shares this instance
 * and the two cache objects it writes.
 */
@Singleton
class WarehouseRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val warehouseDetailsCache: WarehouseDetailsCache,
    private val warehouseSearchResultCache: WarehouseSearchResultCache,
    private val networkClient: NetworkClient,
    internal val jsonParser: JsonParser,
    private val warehouseFeatureUtil: WarehouseUtil,
    private val gson: Gson,
    private val logger: Logger
) : WarehouseRepository {

    /**
     * Nothing is cached here; every collection reads configuration again and makes a fresh locator
     * request.
     */
    override fun getLocatorPins(
        latLng: LatLng?,
        isForPharmacy: Boolean
    ): Flow<Response<List<WarehouseModel>>> {
        return flow {
            // The configuration lookup runs inside the flow builder, so it happens at collection
            // time rather than when the flow is created, and it picks up configuration changes
            // between collections.
            val warehouseConfigurationItem: ConfigWarehouseUrlItem =
                fetchConfigurationUrlItems("warehouseLocatorV1")

            // The same config item is passed for both parameters, so it supplies the query
            // parameters and also the URL that is split into base and path.
            getLocatorPinRequest(
                warehouseConfigurationItem,
                isForPharmacy,
                latLng,
                warehouseConfigurationItem
            )
                .executeApi(
                    headers = mapOf(
                        "User-Agent" to "device/Android",
                        "Accept-Language" to Locale.getDefault().toLanguageTag()
                    )
                )
                .flowOn(Dispatchers.IO)
                .collect { result: NetworkResult<RetrofitResponse?> ->
                    if (result is NetworkResult.Success) {
                        // If parsing gives a null list, the flow completes without emitting
                        // anything.
                        getWarehouses(result)?.let { warehouses: List<WarehouseModel> ->
                            emit(Response.Success(warehouses))
                        }
                    }
                }
        }
    }

    override fun getWarehouseDetails(warehouseId: Int): Flow<Response<WarehouseModel>> {
        return flow {
            // On a key hit no request is made, and only the cached model is emitted. If getCache
            // returns null despite a matching key, the flow completes empty.
            if (warehouseDetailsCache.isCachedKey(warehouseId)) {
                warehouseDetailsCache.getCache()?.let {
                    emit(Response.Success(it))
                }
            } else {
                // This branch runs only on a cache miss, which is the only point where
                // configuration is read for details.
                val warehouseConfigurationItem: ConfigWarehouseUrlItem =
                    fetchConfigurationUrlItems(BaseconfigurationParams.WAREHOUSE_DETAILS)

                createWarehouseDetailsRequest(warehouseConfigurationItem, warehouseId)
                    .let { (path: Map<String, String?>, request: NetworkRequest) ->
                        request
                            .executeApi(
                                headers = mapOf("User-Agent" to "device/Android")
                            )
                            .flowOn(Dispatchers.IO)
                            .collect { result: NetworkResult<RetrofitResponse?> ->
                                if (result is NetworkResult.Success) {
                                    // A null data or body produces no emission. The body is turned
                                    // into text before parsing.
                                    result.data?.body?.let {
                                        val warehouseResponse =
                                            jsonParser.encodeToObject<WarehouseModel>(
                                                it.toString(),
                                                WarehouseModel::class
                                            )

                                        // Only a parsed model is cached, under its key, and
                                        // emitted. A failed request or a body that does not parse
                                        // leaves both the key and the cached model unchanged.
                                        if (warehouseResponse != null) {
                                            // The key is set before the model. After this point,
                                            // isCachedKey(warehouseId) is true for the model
                                            // stored on the next line.
                                            warehouseDetailsCache.setCacheKey(warehouseId)
                                            warehouseDetailsCache.setCache(warehouseResponse)
                                            emit(Response.Success(warehouseResponse))
                                        }
                                    }
                                }
                            }
                    }
            }
        }
    }

    /**
     * The filter list is not part of the cache key. A call with the same location and flag but
     * different filters is therefore answered from the cached list.
     */
    override fun getWarehouseSearchResultList(
        latLng: LatLng,
        warehouseFilterResultList: List<FilterModel?>?,
        includeComingSoonWH: Boolean
    ): Flow<Response<List<WarehouseModel>?>> {
        return flow {
            // The key is recorded with the list of a successful search. A later call with the same
            // location and flag takes the cache branch instead of fetching again.
            if (!warehouseSearchResultCache.isCachedKey(latLng, includeComingSoonWH)) {
                val warehouseConfigurationItem: ConfigWarehouseUrlItem =
                    fetchConfigurationUrlItems("warehouseLocatorV1")

                createWarehouseSearchRequest(
                    warehouseConfigurationItem,
                    latLng,
                    warehouseFilterResultList,
                    warehouseConfigurationItem,
                    includeComingSoonWH
                )
                    .executeApi(
                        headers = mapOf(
                            "User-Agent" to "device/Android",
                            "Accept-Language" to Locale.getDefault().toLanguageTag()
                        )
                    )
                    .flowOn(Dispatchers.IO)
                    .collect { result: NetworkResult<RetrofitResponse?> ->
                        if (result is NetworkResult.Success) {
                            // The key and the list are both stored before the emit, so the cache
                            // is filled even if the collector stops right after receiving the
                            // value.
                            getWarehouses(result)?.let { warehouses: List<WarehouseModel> ->
                                warehouseSearchResultCache.setCacheKey(latLng, includeComingSoonWH)
                                warehouseSearchResultCache.setCache(warehouses)
                                emit(Response.Success(warehouses))
                            }
                        }
                    }
            } else {
                // A key hit with a null cached list completes the flow with no emission.
                warehouseSearchResultCache.getCache()?.let {
                    emit(value = Response.Success(it))
                }
            }
        }
    }

    /**
     * Nothing is cached here. The response is gated on country and on per-country activation flags
     * in the "gasPrices" config item.
     */
    override fun getGasPriceOfWarehouse(
        warehouseId: Int,
        country: String?
    ): Flow<Response<FuelPrices>> {
        return flow {
            val warehouseConfigurationItem: ConfigWarehouseUrlItem =
                fetchConfigurationUrlItems("gasPrices")

            // Locale.US.country is "US". A null country ends the flow, "US" needs active_US to be
            // true, and every other value, such as "CA" or "MX", needs active_CA to be true. For
            // example, country "CA" with active_CA null ends with no request.
            when (country) {
                null -> return@flow

                Locale.US.country -> if (warehouseConfigurationItem.active_US != true) {
                    return@flow
                }

                else -> if (warehouseConfigurationItem.active_CA != true) {
                    return@flow
                }
            }

            val gasPricesGetResponse = createWarehouseGasPriceRequest(warehouseConfigurationItem)

            // The request is skipped when its base URI text is not a valid URL. One case is a
            // config item with no url, where the safe call followed by toString() gives the text
            // "null".
            if (!URLUtil.isValidUrl(gasPricesGetResponse.baseUri.toString())) {
                return@flow
            }

            // The warehouse id travels as the "warehouseid" query parameter, because
            // createWarehouseGasPriceRequest puts only the url's last segment in the path.
            gasPricesGetResponse
                .executeApi(
                    queryParams = mapOf(Pair("warehouseid", warehouseId.toString())),
                    headers = mapOf(
                        "User-Agent" to "device/Android",
                        "Accept-Language" to Locale.getDefault().toLanguageTag()
                    )
                )
                .flowOn(Dispatchers.IO)
                .collect { result: NetworkResult<RetrofitResponse?> ->
                    if (result is NetworkResult.Success) {
                        result.data?.body?.let { body ->
                            val fuelPrices = jsonParser.encodeToObject(body.toString(), FuelPrices::class)
                            fuelPrices?.let { emit(Response.Success(fuelPrices)) }
                        }
                    }
                }
        }
    }

    /**
     * Each title getter passes a configuration key that holds a JSON list, plus the title to match
     * in that list. It returns the matching description, or an empty string when there is no match
     * or the value fails to parse.
     */
    override fun getSeeWarehouseSpecialHoursTitle(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_special_hours",
            "warehouse_special_hours_title"
        )
    }

    /**
     * Reads the same "warehouse_special_hours" list as the special-hours title but selects a
     * different entry by title.
     */
    override fun getUpcomingWarehouseClosureText(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_special_hours",
            "upcoming_holidays_title"
        )
    }

    /**
     * Uses the "warehouse_opens_on" list, which is shared with
     * getUpcomingWarehouseMoreDetailsTitle.
     */
    override fun getUpcomingWarehouseOpensTitle(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_opens_on",
            "warehouse_open_on_title"
        )
    }

    override fun getUpcomingWarehouseMoreDetailsTitle(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_opens_on",
            "more_details_title"
        )
    }

    override fun getEmergencyWithSpecialHoursTitle(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_special_hours",
            "emergency_closure_title_with_special_hrs"
        )
    }

    override fun getEmergencyWithoutSpecialHoursTitle(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_special_hours",
            "emergency_closure_title_without_special_hrs"
        )
    }

    override fun getUpcomingEmergencyTitle(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "warehouse_special_hours",
            "upcoming_emergency_closure"
        )
    }

    /**
     * Uses a fixed endpoint instead of configuration and has no cache, so each collection makes a
     * new request.
     */
    override fun getColchesterSpecialGasHours(): Flow<Response<HourSet>> {
        return flow {
            val colchesterRequest = createColchesterGasHoursRequest()

            colchesterRequest.executeApi(
                headers = mapOf("User-Agent" to "device/Android")
            )
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    if (result is NetworkResult.Success) {
                        result.data?.body?.let { body ->
                            val hourSet = jsonParser.encodeToObject(
                                body.toString(),
                                HourSet::class
                            )
                            hourSet?.let { emit(Response.Success(it)) }
                        }
                    }
                }
        }
    }

    /**
     * Uses the same lookup helper even though this text is a delivery code message rather than an
     * hours title.
     */
    override fun getDeliveryCodeStatusAvailableMessage(): String {
        return getWarehouseSpecialHoursAndUpcomingHolidayTitle(
            "delivery_code_status_message",
            "delivery_code_available"
        )
    }

    /**
     * Emits exactly once. When "ancillary_departments" is missing, it emits an empty list rather
     * than nothing.
     */
    override fun fetchFeaturedServices(): Flow<List<FeaturedService>> {
        return flow {
            val ancillaryDepartmentsConfig: String? = configuration.getValue(
                "ancillary_departments", String::class.java
            )

            val featuredServices: List<FeaturedService> = ancillaryDepartmentsConfig?.let {
                warehouseFeatureUtil.fetchFeatureServices(it)
            } ?: emptyList()

            // Drops entries named "separator" and sorts the rest by name. For example, names B,
            // separator, A come out as A, B.
            val filteredList: List<FeaturedService> = featuredServices.filter { service ->
                service.name != "separator"
            }.sortedBy { service -> service.name }

            emit(filteredList)
        }
    }

    /**
     * Suspends until the details flow completes and keeps the state from the last successful
     * emission. It returns an empty string when there is no success or the address or state is
     * null.
     */
    override suspend fun getHomeWarehouseState(warehouseNumber: Int): String {
        var warehouseState = ""

        getWarehouseDetails(warehouseNumber)
            .collectLatest { response ->
                if (response is Response.Success) {
                    // A success without a state leaves the earlier value in place, so an earlier
                    // state is not cleared.
                    response.data?.address?.state?.let { state ->
                        warehouseState = state
                    }
                }
            }

        return warehouseState
    }

    /**
     * Suspends until the details flow completes and returns the services from the last successful
     * emission, or an empty list when none arrives.
     */
    override suspend fun getHomeWarehouseServices(warehouseNumber: Int): List<Service> {
        var services = emptyList<Service>()

        getWarehouseDetails(warehouseNumber).collectLatest { response ->
            if (response is Response.Success) {
                // Unlike the state lookup, a success with null data or null services resets the
                // result to an empty list.
                services = response.data?.services ?: emptyList()
            }
        }

        return services
    }

    /**
     * Reads the whole "config_ecom_urls" JSON text on every call. Picking the entry for the key,
     * and handling a null text, are left to WarehouseUtil.getWarehouseConfigObject.
     */
    private fun fetchConfigurationUrlItems(key: String): ConfigWarehouseUrlItem {
        val configurationJsonResponse: String? =
            configuration.getValue("config_ecom_urls", String::class.java)
        return warehouseFeatureUtil.getWarehouseConfigObject(configurationJsonResponse, key)
    }

    // Parses the warehouse list out of a successful locator response body.
    private fun getWarehouses(result: NetworkResult.Success<RetrofitResponse?>?) =
        (jsonParser.encodeToObject(
            result?.data?.body.toString(),
            WarehousesResponses::class
        ) as WarehousesResponses).warehouses

    private fun getLocatorPinRequest(
        warehouseConfigurationItem: ConfigWarehouseUrlItem,
        isForPharmacy: Boolean,
        usersLocation: LatLng?,
        warehouseRequestObject: ConfigWarehouseUrlItem
    ): NetworkRequest {
        // The query parameters depend on the pharmacy flag and the optional user location. They
        // are appended to the path as text instead of being passed as separate parameters.
        val locatorPinsQueryParams = warehouseFeatureUtil.buildGetLocatorPinsQueryParams(
            configUrlItem = warehouseConfigurationItem,
            isForPharmacy = isForPharmacy,
            usersLocation = usersLocation
        )

        val baseURL = warehouseRequestObject.url
        val environmentInfo = EnvironmentInfo(
            baseUrl = baseURL?.subSequence(0, baseURL.lastIndexOf("/") + 1).toString(),
            headers = mapOf("Content-Type" to "")
        )

        val endpointInfo = EndpointInfo(
            path = baseURL?.substring(baseURL.lastIndexOf("/") + 1, baseURL.length)
                .toString() + ".json" + locatorPinsQueryParams,
            methodTypes = listOf("GET")
        )

        return networkClient.createRequest(
            environmentInfo,
            endpointInfo
        )
    }

    /**
     * Returns the query map built from the config item together with the request. The path is the
     * url's last segment, then "/", the id and ".json"; for example, "…/warehouses" with id 12
     * gives "warehouses/12.json".
     */
    private fun createWarehouseDetailsRequest(
        warehouseConfigurationItem: ConfigWarehouseUrlItem,
        warehouseId: Int
    ): Pair<Map<String, String?>, NetworkRequest> {
        val warehouseDetailsPathQuery: Map<String, String?> =
            warehouseFeatureUtil.getQueryParamToGetWarehouseDetails(warehouseConfigurationItem)

        // The base URL keeps everything up to and including the last slash, so it always ends with
        // "/" when the url contains one.
        val baseURL = warehouseConfigurationItem.url
        val environmentInfo = EnvironmentInfo(
            baseUrl = baseURL?.subSequence(0, baseURL.lastIndexOf("/") + 1).toString(),
            headers = mapOf("Content-Type" to "")
        )

        val endpointInfo = EndpointInfo(
            path = baseURL?.subSequence(baseURL.lastIndexOf("/") + 1, baseURL.length)
                .toString() + "/" + warehouseId + ".json",
            methodTypes = listOf("GET")
        )

        val request = networkClient.createRequest(
            environmentInfo,
            endpointInfo
        )

        return Pair(warehouseDetailsPathQuery, request)
    }

    /**
     * Built the same way as the locator request, but with search query parameters that also cover
     * the filters and the coming-soon flag.
     */
    private fun createWarehouseSearchRequest(
        warehouseConfigurationItem: ConfigWarehouseUrlItem,
        usersLocation: LatLng?,
        warehouseFilterResultList: List<FilterModel?>?,
        warehouseRequestObject: ConfigWarehouseUrlItem,
        includeComingSoonWH: Boolean
    ): NetworkRequest {
        // The same config item is passed again below as the source of the URL, so the parameters
        // and the endpoint come from one configuration entry.
        val searchLocationsQueryParams = warehouseFeatureUtil.getQueryParamForSearch(
            configUrlItem = warehouseConfigurationItem,
            usersLocation = usersLocation,
            warehouseFilterResultList = warehouseFilterResultList,
            includeComingSoonWH = includeComingSoonWH
        )

        val baseURL = warehouseRequestObject.url
        val environmentInfo = EnvironmentInfo(
            baseUrl = baseURL?.subSequence(0, baseURL.lastIndexOf("/") + 1).toString(),
            headers = mapOf("Content-Type" to "")
        )

        val endpointInfo = EndpointInfo(
            path = baseURL?.subSequence(baseURL.lastIndexOf("/") + 1, baseURL.length)
                .toString() + ".json" + searchLocationsQueryParams,
            methodTypes = listOf("GET")
        )

        return networkClient.createRequest(
            environmentInfo,
            endpointInfo
        )
    }

    /**
     * The path is the url's last segment only, with no ".json" suffix and no query text. The
     * warehouse id is added later, when the request is executed.
     */
    private fun createWarehouseGasPriceRequest(warehouseConfigurationItem: ConfigWarehouseUrlItem): NetworkRequest {
        val baseURL = warehouseConfigurationItem.url

        val environmentInfo = EnvironmentInfo(
            baseUrl = baseURL?.subSequence(0, baseURL.lastIndexOf("/") + 1).toString(),
            headers = mapOf("Content-Type" to "")
        )

        val endpointInfo = EndpointInfo(
            path = baseURL?.subSequence(baseURL.lastIndexOf("/") + 1, baseURL.length)
                .toString(),
            methodTypes = listOf("GET")
        )

        return networkClient.createRequest(environmentInfo, endpointInfo)
    }

    /**
     * Shared by every title getter: it parses the configuration value as a list of
     * WHSpecialHoursTitle and returns the description of the first entry whose title matches.
     */
    private fun getWarehouseSpecialHoursAndUpcomingHolidayTitle(
        configKey: String,
        title: String
    ): String {
        val configValue: String? = configuration.getValue(
            configKey, String::class.java
        )
        // A TypeToken is needed because a plain List class would lose its element type at runtime,
        // and Gson would then not build WHSpecialHoursTitle objects.
        val type = object : TypeToken<List<WHSpecialHoursTitle>>() {}.type

        // A missing config value makes Gson return null. Assigning that null to the non-null list
        // type throws, so a missing value ends up logged here and returns an empty string, just
        // like malformed JSON.
        return try {
            val specialHoursAndUpcomingHolidayTitles: List<WHSpecialHoursTitle> =
                gson.fromJson(configValue, type)
            // When titles repeat, only the first match counts. A matching entry with a null
            // description also gives an empty string.
            val specialHoursAndHolidays = specialHoursAndUpcomingHolidayTitles.firstOrNull {
                it.title == title
            }
            specialHoursAndHolidays?.description ?: ""
        } catch (e: Exception) {
            logger.error(this::class.java.name, e.message ?: "", e)
            ""
        }
    }

    /**
     * The base URL and file name are fixed here instead of coming from configuration.
     */
    private fun createColchesterGasHoursRequest(): NetworkRequest {
        val baseURL = "https://content.example/live/resource/"

        val environmentInfo = EnvironmentInfo(
            baseUrl = baseURL
        )

        val endpointInfo = EndpointInfo(
            path = "gas-hours-314.json",
            methodTypes = listOf("GET")
        )

        return networkClient.createRequest(environmentInfo, endpointInfo)
    }
}
