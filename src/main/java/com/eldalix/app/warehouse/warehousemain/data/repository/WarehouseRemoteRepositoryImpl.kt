/*
 * Loads warehouse data over the network (search results, locator pins, single-warehouse details,
 * gas prices and a fixed gas-hours file) and reads text values from app configuration. Each
 * request builder splits a configured URL into a base and a file path, adds a client-id header and
 * hands both to NetworkClient. The flow builders then add User-Agent and Accept-Language headers,
 * run the request on Dispatchers.IO and map each NetworkResult to a Response: an Error is emitted
 * as Response.Exception, an Exception is logged and rethrown, and a Success is parsed. Warehouse
 * details and search results are checked against their caches before any request is made.
 * getHomeWarehouseState and getHomeWarehouseServices reuse getWarehouseDetails, so they share its
 * cache.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.common.util.LocaleUtil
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
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseDetailsCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseGasCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseSearchResultCache
import com.eldalix.app.warehouse.warehousemain.data.model.ConfigWarehouseUrlItem
import com.eldalix.app.warehouse.warehousemain.data.model.ExeMembershipText
import com.eldalix.app.warehouse.warehousemain.data.model.WHSpecialHoursTitle
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json

/**
 * Singleton scope means the three injected caches are shared by every caller of this repository
 * for the whole process. The internal fields are also read by WarehouseSearchResultCollector and
 * collectGasPriceOfWarehouse.
 */
@Singleton
class WarehouseRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    internal val warehouseDetailsCache: WarehouseDetailsCache,
    internal val warehouseSearchResultCache: WarehouseSearchResultCache,
    private val networkClient: NetworkClient,
    internal val jsonParser: JsonParser,
    private val warehouseFeatureUtil: WarehouseUtil,
    private val gson: Gson,
    internal val logger: Logger,
    private val json: Json,
    internal val warehouseGasCache: WarehouseGasCache,
    private val localeUtil: LocaleUtil
): WarehouseRepository {

    /**
     * Header names and values used only when the configuration item has no idKey or id of its own.
     * The region codes are compared with localeUtil.getRegion().
     */
    companion object {
        const val CLIENT_ID = "client_id"
        const val CLIENT_IDENTIFIER = "client-identifier"
        const val CLIENT_ID_VALUE = "YOUR_CLIENT_ID"
        const val CLIENT_IDENTIFIER_VALUE = "YOUR_CLIENT_IDENTIFIER"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_US = "US"
    }

    /**
     * Gas prices come from the gasPrices URL of the region's config, for a country whose prices are
     * active there, through collectGasPriceOfWarehouse (cached per warehouse in WarehouseGasCache).
     * Callers pass the warehouse's country. This request sends no client id header.
     */
    override fun getGasPriceOfWarehouse(warehouseId: Int, warehouseZone: String?): Flow<Response<FuelPrices>> = flow {
        // Passing this FlowCollector lets the helper emit straight into the flow returned here.
        collectGasPriceOfWarehouse(warehouseId, this, warehouseZone)
    }

    /**
     * Example split: for the url "a/b/c", lastIndexOf("/") is 3, so the base is "a/b/" and the
     * path is "c". A url without any "/" gives an index of -1, so the base is empty and the whole
     * string becomes the path.
     */
    internal fun createWarehouseGasPriceRequest(urlItem: ConfigWarehouseUrlItem): NetworkRequest {
        val endpoint = urlItem.url

        // Base url is everything up to and including the last "/", the file name is the rest
        val url = urlItem.url?.subSequence(0, (endpoint?.lastIndexOf("/") ?: 0) + 1)
        val fileName =
            endpoint?.let { it.subSequence(it.lastIndexOf("/") + 1, it.length) }

        val header = mapOf(
            "Content-Type" to "",
        )
        val environmentInfo = EnvironmentInfo(
            baseUrl = url.toString(),
            headers = header
        )
        val endPointInfo = EndpointInfo(
            path = fileName.toString(),
            methods = listOf("GET"),
        )
        return networkClient.createRequest(environmentInfo, endPointInfo)
    }

    /**
     * Fetches a fixed JSON file on every call, with no cache. A Success whose body does not parse
     * emits nothing, and the flow then completes without a value.
     */
    override fun getColchesterSpecialGasHours(): Flow<Response<HourSet>> = flow {
        val request = createColchesterGasHoursRequest()

        // This request carries no environment headers, so these call-time headers are the only
        // ones it sends.
        val headers = mapOf("User-Agent" to "device/Android")
        request.executeApi(headers = headers)
            .flowOn(Dispatchers.IO)
            .collect { networkResult ->
                when(networkResult) {

                    is NetworkResult.Error -> {
                        logger.error(
                            WarehouseRemoteRepositoryImpl::class.java.name,
                            "Error while fetching colchester gas hours ${networkResult.code ?: ""} - ${networkResult.msg.orEmpty()}", null
                        )
                        emit(
                            Response.Exception(Throwable(networkResult.msg))
                        )
                    }
                    is NetworkResult.Exception -> {
                        logger.error(
                            WarehouseRemoteRepositoryImpl::class.java.name,
                            "Exception while fetching colchester gas hours", null
                        )
                        // Rethrowing ends the flow with the exception, so collectors must catch it
                        // themselves rather than receive a Response.
                        throw networkResult.e
                    }
                    is NetworkResult.Success -> {
                        jsonParser.encodeToObject(networkResult.data?.body.toString(), HourSet::class)?.let {
                            emit(Response.Success(it))
                        }
                    }
                }
            }
    }

    /**
     * The base URL and the file name are both constants, so configuration and region have no
     * effect on this request.
     */
    private fun createColchesterGasHoursRequest(): NetworkRequest {
        val url =
            "https://mobilecontent.example/live/resource/"
        val fileName = "gas-hours-314.json"
        val environmentInfo = EnvironmentInfo(
            baseUrl = url
        )
        val endPointInfo = EndpointInfo(
            path = fileName,
            methods = listOf("GET"),
        )
        return networkClient.createRequest(environmentInfo, endPointInfo)
    }

    /**
     * Collects the details flow to completion, and the last Success decides the result. It returns
     * "" when no Success arrives and null when the address or territory is missing. An exception
     * rethrown by getWarehouseDetails propagates out of this function.
     */
    override suspend fun getHomeWarehouseState(warehouseId: Int): String? {
        var state: String? = ""
        getWarehouseDetails(warehouseId).collectLatest {
            when(it) {
                is Response.Loading -> {}
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Success -> {
                    state = it.data.address?.territory
                }
            }
        }

        return state
    }

    /**
     * Returns an empty list both when no Success arrives and when the warehouse has no services.
     * Exceptions from getWarehouseDetails propagate to the caller.
     */
    override suspend fun getHomeWarehouseServices(warehouseId: Int): List<Service>? {
        var featureServices = listOf<Service>()
        getWarehouseDetails(warehouseId).collectLatest {
            when(it) {
                is Response.Loading -> {}
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Success -> {
                    featureServices = it.data.services ?: emptyList()
                }
            }
        }

        return featureServices
    }

    private fun createWarehouseSearchRequest(
        configurationUrlItem: ConfigWarehouseUrlItem,
        latLng: LatLng,
        warehouseFilterResultList: List<FilterModel>?,
        urlItem: ConfigWarehouseUrlItem,
        includeComingSoonWH: Boolean
    ): NetworkRequest {
        val queryParam = warehouseFeatureUtil.getQueryParamForSearch(
            configurationUrlItem,
            latLng,
            warehouseFilterResultList,
            includeComingSoonWH
        )
        val endpoint = urlItem.url

        val url = urlItem.url?.subSequence(0, (endpoint?.lastIndexOf("/") ?: 0) + 1)
        val fileName =
            endpoint?.let { it.subSequence(it.lastIndexOf("/") + 1, it.length) }

        // The header name falls back to "client-identifier" and the value to
        // CLIENT_IDENTIFIER_VALUE when the item leaves idKey or id null.
        val id = configurationUrlItem.idKey ?: CLIENT_IDENTIFIER
        val apiKey = configurationUrlItem.id ?: CLIENT_IDENTIFIER_VALUE
        val header = mapOf(
            "Content-Type" to "",
            id to apiKey,
        )
        val environmentInfo = EnvironmentInfo(
            baseUrl = url.toString(),
            headers = header
        )
        val endPointInfo = EndpointInfo(
            path = "$fileName.json$queryParam",
            methods = listOf("GET"),
        )
        return networkClient.createRequest(environmentInfo, endPointInfo)
    }

    /**
     * The cache is checked against latLng and includeComingSoonWH only; the filter list plays no
     * part in it. A hit also needs getCache() to be non-null, otherwise a request is made.
     */
    override fun getWarehouseSearchResultList(
        latLng: LatLng,
        warehouseFilterResultList: List<FilterModel>?,
        includeComingSoonWH: Boolean
    ): Flow<Response<List<WarehouseModel>>> = flow {
        if(warehouseSearchResultCache.isCachedKey(latLng, includeComingSoonWH)) {
            with(warehouseSearchResultCache.getCache()) {
                this?.let {
                    emit(Response.Success(this))
                    return@flow
                }
            }
        }
        // prepareHeaderValues returns the region's configuration item together with the header
        // name and value sent at execute time.
        val (configurationUrlItem, apiKey, apiValue) = prepareHeaderValues()

        val request = createWarehouseSearchRequest(
            configurationUrlItem = configurationUrlItem,
            latLng = latLng,
            warehouseFilterResultList = warehouseFilterResultList,
            urlItem = configurationUrlItem,
            includeComingSoonWH,
        )
        // Accept-Language comes from the JVM default locale at call time, for example "en-CA".
        val headers = mapOf(
            "User-Agent" to "device/Android",
            "Accept-Language" to Locale.getDefault().toLanguageTag(),
            apiKey to apiValue,
        )
        // WarehouseSearchResultCollector splits each warehouse's hours into executive and regular
        // hours and, for a successful search only, fills the search cache and records its key for
        // the check above.
        request.executeApi(headers = headers)
            .flowOn(Dispatchers.IO)
            .collect(WarehouseSearchResultCollector<Any>(this@WarehouseRemoteRepositoryImpl, this, latLng, includeComingSoonWH))
    }

    /**
     * Nothing is cached here, so every collection makes a request. A successful response with a
     * null warehouse list emits an empty list instead.
     */
    override fun getLocatorPins(latLng: LatLng?, isForPharmacy: Boolean): Flow<Response<List<WarehouseModel>>> =
        flow {
            val (configurationUrlItem, apiKey, apiValue) = prepareHeaderValues()

            // The same configuration item is passed both as the query source and as the URL
            // source.
            val request = getLocatorPinRequest(configurationUrlItem, isForPharmacy, latLng, configurationUrlItem)
            val headers = mapOf(
                "User-Agent" to "device/Android",
                "Accept-Language" to Locale.getDefault().toLanguageTag(),
                apiKey to apiValue,
            )
            request.executeApi(headers = headers).flowOn(Dispatchers.IO).collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Error -> {
                        logger.error(
                            WarehouseRemoteRepositoryImpl::class.java.name,
                            "Error", null
                        )
                        emit(
                            Response.Exception(Throwable(networkResult.msg))
                        )
                    }
                    is NetworkResult.Exception -> {
                        logger.error(
                            WarehouseRemoteRepositoryImpl::class.java.name,
                            "Error", null
                        )
                        throw networkResult.e
                    }
                    is NetworkResult.Success -> {
                        emit(Response.Success(getWarehouses(networkResult).orEmpty()))
                    }
                }
            }
        }

    /**
     * Same base and file split and same header fallbacks as the search request; only the query
     * string, built from the pharmacy flag and the optional user position, differs.
     */
    private fun getLocatorPinRequest(
        configurationUrlItem: ConfigWarehouseUrlItem,
        filterByPharmacyService: Boolean,
        userLatLng: LatLng?,
        urlItem: ConfigWarehouseUrlItem
    ): NetworkRequest {
        val queryParam = warehouseFeatureUtil.buildGetLocatorPinsQueryParams(
            configurationUrlItem,
            filterByPharmacyService,
            userLatLng
        )
        val endpoint = urlItem.url

        val url = urlItem.url?.subSequence(0, (endpoint?.lastIndexOf("/") ?: 0) + 1)
        val fileName =
            endpoint?.let { it.subSequence(it.lastIndexOf("/") + 1, it.length) }

        val id = configurationUrlItem.idKey ?: CLIENT_IDENTIFIER
        val apiKey = configurationUrlItem.id ?: CLIENT_IDENTIFIER_VALUE
        val header = mapOf(
            "Content-Type" to "",
            id to apiKey,
        )
        val environmentInfo = EnvironmentInfo(
            baseUrl = url.toString(),
            headers = header
        )
        val endPointInfo = EndpointInfo(
            path = "$fileName.json$queryParam",
            methods = listOf("GET"),
        )
        return networkClient.createRequest(environmentInfo, endPointInfo)
    }

    /**
     * Served from the cache only when it reports this warehouseId and also returns a non-null
     * model; otherwise the details are fetched.
     */
    override fun getWarehouseDetails(warehouseId: Int): Flow<Response<WarehouseModel>> = flow {
        val cachedDetails = if (warehouseDetailsCache.isCachedWarehouseId(warehouseId)) warehouseDetailsCache.getCache() else null
        if (cachedDetails != null) {
            emit(Response.Success(cachedDetails))
            return@flow
        }
        val (configurationUrlItem, apiKey, apiValue) = prepareHeaderValues()
        // The details query parameters are passed as a queryMap at execute time, whereas search
        // and locator requests build their query into the path.
        val (queryParams, createRequest) = createWarehouseDetailsRequest(configurationUrlItem, warehouseId)
        val headers = mapOf(
            "User-Agent" to "device/Android",
            "Accept-Language" to Locale.getDefault().toLanguageTag(),
            apiKey to apiValue,
        )
        createRequest.executeApi(queryMap = queryParams, headers = headers)
            .flowOn(Dispatchers.IO)
            .collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Error -> {
                        logger.error(
                            WarehouseRemoteRepositoryImpl::class.java.name,
                            "Error", null
                        )
                        emit(
                            Response.Exception(Throwable(networkResult.msg))
                        )
                    }
                    is NetworkResult.Exception -> {
                        logger.error(
                            WarehouseRemoteRepositoryImpl::class.java.name,
                            "Error", null
                        )
                        throw networkResult.e
                    }
                    is NetworkResult.Success -> {
                        // Only the first warehouse of the response is used. If the list is null or
                        // empty, nothing is emitted and the cache stays unchanged. The id is
                        // stored before the model so the cache check above matches it later.
                        getWarehouses(networkResult)?.firstOrNull()?.let {
                            warehouseDetailsCache.setWarehouseId(warehouseId)
                            warehouseDetailsCache.setCache(it)
                            emit(Response.Success(it))
                        }
                    }
                }
            }
    }

    internal fun createWarehouseDetailsRequest(
        urlItem: ConfigWarehouseUrlItem,
        warehouseId: Int
    ): Pair<Map<String, String>, NetworkRequest> {
        val queryParam = warehouseFeatureUtil.getQueryParamToGetWarehouseDetails(urlItem)
        val endpoint = urlItem.url

        val url = urlItem.url?.subSequence(0, (endpoint?.lastIndexOf("/") ?: 0) + 1)
        val fileName =
            endpoint?.let { it.subSequence(it.lastIndexOf("/") + 1, it.length) }

        val id = urlItem.idKey ?: CLIENT_IDENTIFIER
        val apiKey = urlItem.id ?: CLIENT_IDENTIFIER_VALUE
        val header = mapOf(
            "Content-Type" to "",
            id to apiKey,
        )
        val environmentInfo = EnvironmentInfo(
            baseUrl = url.toString(),
            headers = header
        )
        val endPointInfo = EndpointInfo(
            path = "$fileName/$warehouseId.json",
            methods = listOf("GET"),
        )
        return queryParam to networkClient.createRequest(environmentInfo, endPointInfo)
    }

    /**
     * Emits once. A missing config value yields an empty list. Entries named "separator" are
     * removed, and the rest are sorted by name in plain String order, which is case-sensitive.
     */
    override fun fetchFeaturedServices(): Flow<List<FeaturedService>> = flow {
        emit(
            configuration.getValue("ancillary_departments", String::class.java)?.let {
                warehouseFeatureUtil.fetchFeatureServices(it)
            }.orEmpty().filterNot {
                it.name == "separator"
            }.sortedBy { it.name }
        )
    }

    override fun getSeeWarehouseSpecialHoursTitle(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_special_hours", "warehouse_special_hours_title")

    /**
     * The config value is a JSON array of WHSpecialHoursTitle. The method returns the description
     * of the first entry whose title equals the second argument, or "" if none matches. A missing
     * value makes Gson return null, so the !! throws; the catch logs that and any parse failure
     * and returns "".
     */
    private fun getWarehouseSpecialHoursAndUpcomingHolidayTitle(configKey: String, seeWarehouseSpecialHoursTitle: String): String {
        val value = configuration.getValue(configKey, String::class.java)
        val whSpecialHoursTitleListType = object : TypeToken<List<WHSpecialHoursTitle>>() {}.type
        return try {
            val title = gson.fromJson<List<WHSpecialHoursTitle>>(value, whSpecialHoursTitleListType)!!.find {
                it.title == seeWarehouseSpecialHoursTitle
            }
            title?.description ?: ""
        } catch (e: Exception) {
            logger.error(
                WarehouseRemoteRepositoryImpl::class.java.name,
                e.message.orEmpty(),
                e
            )
            ""
        }
    }

    /**
     * Null when the exec_membership_text config is absent or empty. A decode failure is not caught
     * and propagates to the caller.
     */
    override suspend fun getExectiveMemFilter(): String? = getExecutiveFilter()?.executiveHoursKey

    /**
     * Reads delivery_code_status_message, the only title getter here that uses this key.
     */
    override fun getDeliveryCodeStatusAvailableMessage(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("delivery_code_status_message", "delivery_code_available")

    override fun getEmergencyWithSpecialHoursTitle(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_special_hours", "emergency_closure_title_with_special_hrs")

    override fun getEmergencyWithoutSpecialHoursTitle(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_special_hours", "emergency_closure_title_without_special_hrs")

    override fun getUpcomingEmergencyTitle(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_special_hours", "upcoming_emergency_closure")

    /**
     * The opens-on and more-details titles read the warehouse_opens_on key instead of
     * warehouse_special_hours.
     */
    override fun getUpcomingWarehouseOpensTitle(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_opens_on", "warehouse_open_on_title")

    override fun getUpcomingWarehouseClosureText(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_special_hours", "upcoming_holidays_title")

    override fun getUpcomingWarehouseMoreDetailsTitle(): String =
        getWarehouseSpecialHoursAndUpcomingHolidayTitle("warehouse_opens_on", "more_details_title")

    /**
     * ========================== HELPER METHODS ==========================
     */
    internal fun fetchConfigurationUrlItems(firstKey: String?): ConfigWarehouseUrlItem {
        // The region "CA" selects the Canadian URL config; every other region, US included, uses
        // config_ecom_urls.
        val key = when (localeUtil.getRegion()) {
            USER_REGION_CA -> {
                "config_ecom_urls_canada"
            }
            else -> {
                "config_ecom_urls"
            }
        }

        // WarehouseUtil picks the item stored under firstKey in that config JSON; a null firstKey
        // is passed as "".
        return warehouseFeatureUtil.getWarehouseConfigObject(
            configuration.getValue(key, String::class.java), firstKey.orEmpty()
        )
    }

    /**
     * An empty config string is treated as absent, so nothing is decoded for it.
     */
    private fun getExecutiveFilter(): ExeMembershipText? = configuration.getValue(
        "exec_membership_text",
        String::class.java
    )?.takeIf {
        it.isNotEmpty()
    }?.let {
        json.decodeFromString<ExeMembershipText>(it)
    }

    /**
     * Parses the response body into WarehousesResponses and returns its warehouses list, which
     * itself may be null.
     */
    internal fun getWarehouses(success: NetworkResult.Success<RetrofitResponse>?): List<WarehouseModel>? =
        (jsonParser.encodeToObject(success?.data?.body.toString(), WarehousesResponses::class) as WarehousesResponses).warehouses

    /**
     * An item is legacy when it has an id. For example, idKey null and id "k" gives the header
     * "client-identifier: k". When both are null, the header name becomes "client_id" and the
     * value CLIENT_ID_VALUE.
     */
    internal fun prepareHeaderValues(): Triple<ConfigWarehouseUrlItem, String, String> {
        var urlItem = fetchConfigurationUrlItems("warehouseSaleLocationsAPI")
        val isLegacy = urlItem.id != null
        if (!isLegacy) {
            urlItem = fetchConfigurationUrlItems("warehouseSaleLocationsAPI")
        }

        val id = urlItem.idKey ?: if (isLegacy) CLIENT_IDENTIFIER else CLIENT_ID
        val apiKey = urlItem.id ?: if (isLegacy) CLIENT_IDENTIFIER_VALUE else CLIENT_ID_VALUE
        return Triple(urlItem, id, apiKey)
    }
}
