/*
 * Fetches warehouse data over the network as Kotlin flows: inventory availability for lists of
 * warehouses and items, warehouses near a coordinate, and a warehouse search result list. The two
 * warehouse calls read the locator URL from the config provider and split it into a base URL and a
 * path. They then append a .json suffix and an encoded query string, and send GET requests with
 * headers built from a copy of the shared User-Agent map. Inventory uses a fixed endpoint and a
 * POST body instead. Each call collects the network client's result flow on Dispatchers.IO and
 * turns NetworkResult success, error and exception values into Response values, with warehouse
 * bodies decoded through getWarehouses.
 */
package com.eldalix.app.productdetaillanding.repo

import android.net.Uri

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.InventoryAvailabilityRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.config.ConfigWarehouseUrlItem
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider
import com.eldalix.app.productdetaillanding.presentation.model.InventoryAvailabilityItem
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseAddress
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.eldalix.app.productdetaillanding.presentation.model.WarehousesResponses
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
import com.google.android.gms.maps.model.LatLng

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Implementation of warehouse-related operations including inventory and nearby warehouse searches.
 */
@Singleton
class WarehouseIOHRepositoryImpl @Inject internal constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val jsonParser: JsonParser,
    private val logger: Logger,
    private val warehouseIOHUtil: WarehouseIOHUtil
) : WarehouseIOHRepository {

    /**
     * Turns the map into an encoded query string by appending each entry through Uri.Builder,
     * which encodes keys and values, in the map's iteration order; the caller places the result
     * directly after the path and the .json suffix.
     */
    private fun buildStringParameters(parameters: Map<String, String>): String {
        val buildUri = Uri.parse("")?.buildUpon() ?: return ""
        parameters.forEach { entry ->
            buildUri.appendQueryParameter(entry.key, entry.value)
        }
        return buildUri.build().toString()
    }

    /**
     * Logs a failure caught from the nearby request flow under ERROR_TAG, keeping the original
     * throwable and adding the User-Agent value from HERDER_MAP (device/Android) to the message.
     */
    private fun captureNearbyWarehouseError(errorMessage: String?, throwable: Throwable) {
        val warehouseErrorMessage = "Nearby Warehouse API Error: $errorMessage User-Agent: ${HERDER_MAP["User-Agent"]}"
        logger.error(
            ERROR_TAG,
            warehouseErrorMessage,
            throwable
        )
    }

    /**
     * Logs an HTTP error code or an exception label from the nearby call; no throwable exists
     * here, so a BFFApiCallException carrying the same message is created and the logger still
     * receives one.
     */
    private fun captureNetWorkError(errorMessage: String) {
        val warehouseErrorMessage = "Warehouse API Network Error: $errorMessage User-Agent: ${HERDER_MAP["User-Agent"]}"
        logger.error(
            ERROR_TAG,
            warehouseErrorMessage,
            BFFApiCallException(warehouseErrorMessage)
        )
    }
    /**
     * Builds the GET request for the nearby search from the configured locator URL and the
     * latitude/longitude query string.
     */
    private fun createNearbyWarehousesRequest(
        lng: LatLng,
        item: ConfigWarehouseUrlItem,
        includeComingSoonWH: Boolean
    ): NetworkRequest =
        with(getQueryParamForNearbyWarehouses(lng, includeComingSoonWH)) {
            val baseUrl = item.url?.subSequence(0, item.url.lastIndexOf("/") + 1)
            val path = item.url?.subSequence(item.url.lastIndexOf("/") + 1, item.url.length)
            networkClient.createRequest(
                EnvironmentInfo(
                    baseUrl = baseUrl.toString(),
                    headers = mapOf("Content-Type" to "")
                ),
                endpointInfo = EndpointInfo(
                    path = "${path}${FORMAT}${this}",
                    methods = listOf("GET")
                )
            )
        }

    /**
     * Uses the same URL split as the nearby request, but the query comes from
     * WarehouseIOHUtil.getQueryParamForSearch and the URL from config; the only caller passes the
     * same item as both item and config.
     */
    private fun createWarehouseSearchRequest(
        item: ConfigWarehouseUrlItem,
        lng: LatLng,
        config: ConfigWarehouseUrlItem,
        includeComingSoonWH: Boolean
    ): NetworkRequest =
        with(warehouseIOHUtil.getQueryParamForSearch(item, lng, includeComingSoonWH)) {
            val baseUrl = config.url?.subSequence(0, config.url.lastIndexOf("/") + 1)
            val path = config.url?.subSequence(config.url.lastIndexOf("/") + 1, config.url.length)
            networkClient.createRequest(
                EnvironmentInfo(
                    baseUrl = baseUrl.toString(),
                    headers = mapOf("Content-Type" to "")
                ),
                endpointInfo = EndpointInfo(
                    path = "${path}${FORMAT}${this}",
                    methods = listOf("GET")
                )
            )
        }

    companion object {
        const val FORMAT = ".json"
        private const val LIMIT = "limit"
        /**
         * Sent as the limit query parameter, so the nearby search asks for at most 30 warehouses.
         */
        private const val NEARBY_LIMIT = 30
        /**
         * Read-only base header map that both header builders copy before adding entries, and
         * whose User-Agent value is quoted in every log message.
         */
        private val HERDER_MAP = mapOf("User-Agent" to "device/Android")
        private const val NETWORK_EXCEPTION = "Network Result Exception"
        private const val ERROR_TAG = "Warehouse API CALL ERROR"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        private const val HEADER_CLIENT_IDENTIFIER = "client-identifier"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val OPENING_DATE = "openingDate"
        private const val DISTANCE_UNIT_KEY = "distanceUnit"
        private const val DISTANCE_UNIT = "mi"
        private const val INVENTORY_TAG = "Inventory Availability API"
        private const val BUSINESS_CENTER = "Business Center"
        private const val INVENTORY_BASE_URL = "https://ecom-api.example/"
        private const val INVENTORY_PATH = "ebusiness/inventory/v1/inventorylevels/availability/batch/v2"
        private const val INVENTORY_CLIENT_IDENTIFIER = "YOUR_CLIENT_IDENTIFIER"
    }

    /**
     * Headers for the inventory POST: a copy of the User-Agent map plus the device locale as a
     * language tag (for example en-US), the JSON content type and the client identifier.
     */
    private fun getInventoryRequestHeaders(): Map<String, String> {
        return HERDER_MAP.toMutableMap().apply {
            this[HEADER_ACCEPT_LANGUAGE] = Locale.getDefault().toLanguageTag()
            this[HEADER_CONTENT_TYPE] = "application/json"
            this[HEADER_CLIENT_IDENTIFIER] = INVENTORY_CLIENT_IDENTIFIER
        }
    }

    /**
     * Headers for warehouse GETs: User-Agent and locale, plus one extra header named by the item's
     * idKey with its id as value, added only when both are non-blank; getWarehouseSearchResultList
     * calls this without an item, so only the nearby call can carry the id header.
     */
    private fun getWarehouseRequestHeaders(item: ConfigWarehouseUrlItem? = null): Map<String, String> {

        return HERDER_MAP.toMutableMap().apply {
            this[HEADER_ACCEPT_LANGUAGE] = Locale.getDefault().toLanguageTag()

            val idKey = item?.idKey
            val idValue = item?.id

            if (!idKey.isNullOrBlank() && !idValue.isNullOrBlank()) {
                this[idKey] = idValue
            }
        }
    }


    /**
     * Fetches inventory availability for given warehouse IDs and SKUs.
     *
     * This method constructs a request to check inventory levels across multiple warehouses
     * for a list of product SKUs. It formats warehouse IDs with the "-wh" suffix.
     *
     * @param warehouseIds List of warehouse identifiers to check
     * @param itemNumbers List of product SKUs to check inventory for
     * @return Flow emitting [Response] wrapping a list of [InventoryAvailabilityItem] objects
     */
    override fun fetchInventoryAvailability(
        warehouseIds: List<String>,
        itemNumbers: List<String>
    ): Flow<Response<List<InventoryAvailabilityItem>>> = flow {
        // Each warehouse ID gets a -wh suffix, so 115 becomes 115-wh in distributionCenters.
        val inventoryRequestParams = warehouseIds.map { "$it-wh" }
        val request = networkClient.createRequest(
            EnvironmentInfo(
                baseUrl = INVENTORY_BASE_URL,
                headers = mapOf(HEADER_CONTENT_TYPE to "application/json")
            ),
            EndpointInfo(
                path = INVENTORY_PATH,
                methods = listOf("POST")
            )
        )

        val requestBody = InventoryAvailabilityRequest(
            distributionCenters = inventoryRequestParams,
            itemNumbers = itemNumbers
        )

        // Results are recorded here rather than emitted inside catch or collect; the outer flow
        // then emits at most one value after the request flow ends, and each later result
        // overwrites an earlier one.
        var responseToEmit: Response<List<InventoryAvailabilityItem>>? = null
        request.executeApi(
            request = requestBody,
            headers = getInventoryRequestHeaders(),
            converterType = NetworkRequest.ConverterType.GSON
        ).flowOn(Dispatchers.IO)
            .catch { error ->
                responseToEmit = Response.Error(
                    message = error.message ?: NETWORK_EXCEPTION
                )
            }
            .collect { result ->
                responseToEmit = when (result) {
                    is NetworkResult.Success -> {
                        // The body's string form goes to the decoder; if it is not a JSON array of
                        // InventoryAvailabilityItem, decoding throws and the catch below turns
                        // that into an Error carrying the exception message.
                        val response =
                            (result as NetworkResult.Success<RetrofitResponse>).data?.body.toString()
                        try {
                            // The decoder skips fields the model lacks and accepts lenient JSON,
                            // so extra server fields do not fail the parse.
                            val json =
                                Json { ignoreUnknownKeys = true; isLenient = true }
                            val inventoryList: List<InventoryAvailabilityItem> =
                                json.decodeFromString(
                                    ListSerializer(InventoryAvailabilityItem.serializer()),
                                    response
                                )
                            Response.Success(inventoryList)
                        } catch (exception: Exception) {
                            Response.Error(message = "Failed to parse inventory response: ${exception.message}")

                        }
                    }

                    is NetworkResult.Error -> Response.Error(
                        code = result.code,
                        message = result.msg
                    )

                    is NetworkResult.Exception -> {
                        // The exception's details are not passed on; callers only see the generic
                        // NETWORK_EXCEPTION message.
                        Response.Error(message = NETWORK_EXCEPTION)
                    }

                    else -> null
                }
            }
        // Nothing is emitted when the request flow produced no result or when its last result fell
        // into the else branch.
        responseToEmit?.let { emit(it) }
    }

    /**
     * Fetches nearby warehouses based on coordinates.
     *
     * This method searches for warehouses near the given coordinates.
     * Results are limited to 30 warehouses.
     *
     * @param latitude Latitude of the center point
     * @param longitude Longitude of the center point
     * @param includeComingSoonWH whether to include warehouse which are still yet to be launched
     * @return Flow emitting [Response] containing list of [NearByInventoryItem] objects
     */

    override fun fetchNearByWarehouses(
        latitude: Double,
        longitude: Double,
        includeComingSoonWH: Boolean
    ): Flow<Response<List<NearByInventoryItem>>> = flow {
        // Without a locator URL the flow emits one Error and stops, so no request is built or
        // sent.
        val configWarehouseUrlItem = iohConfigProvider.getWarehouseLocatorUrl()
        if (configWarehouseUrlItem == null) {
            emit(
                Response.Error(
                    message = "Config URL not available"
                )
            )
            return@flow
        }

        val lng = LatLng(latitude, longitude)
        val request = createNearbyWarehousesRequest(lng, configWarehouseUrlItem, includeComingSoonWH)
        val headers = getWarehouseRequestHeaders(configWarehouseUrlItem)
        // Follows the same pattern as inventory: the last result is stored and emitted once after
        // collection ends, but failures here are also logged.
        var responseToEmit: Response<List<NearByInventoryItem>>? = null
        request.executeApi(headers = headers).flowOn(Dispatchers.IO)
            .catch { error ->
                captureNearbyWarehouseError(error.message, error)
                responseToEmit = Response.Error(message = error.message ?: NETWORK_EXCEPTION)
            }
            .collect { result ->
                responseToEmit = when (result) {
                    is NetworkResult.Success -> Response.Success(getWarehouses(result).map {
                        // getWarehouses returns an empty list on any decode failure, so a success
                        // with an unreadable body yields Success with an empty list rather than an
                        // Error.
                        it.toNearByInventoryItem()
                    })

                    is NetworkResult.Error -> {
                        // Only the numeric code is logged; the message text goes to the caller
                        // inside the Error.
                        captureNetWorkError(result.code.toString())
                        Response.Error(code = result.code, message = result.msg)
                    }

                    is NetworkResult.Exception -> {
                        captureNetWorkError(NETWORK_EXCEPTION)
                        Response.Error(message = NETWORK_EXCEPTION)
                    }

                    else -> null
                }
            }
        responseToEmit?.let { emit(it) }
    }

    /**
     * Example: with includeComingSoonWH false the query holds latitude and longitude (each passed
     * through roundCoordinate), limit=30 and distanceUnit=mi, in that order, since mutableMapOf
     * keeps insertion order.
     */
    private fun getQueryParamForNearbyWarehouses(lng: LatLng, includeComingSoonWH: Boolean): String {
        return buildStringParameters(
            mutableMapOf(
                LATITUDE to warehouseIOHUtil.roundCoordinate(lng.latitude).toString(),
                LONGITUDE to warehouseIOHUtil.roundCoordinate(lng.longitude).toString(),
                LIMIT to NEARBY_LIMIT.toString(),
                DISTANCE_UNIT_KEY to DISTANCE_UNIT
            ).apply {
                // openingDate is added last, and only when coming-soon warehouses are requested;
                // its value comes from getFutureOpeningDate.
                if (includeComingSoonWH)
                    put(
                        OPENING_DATE,
                        warehouseIOHUtil.getFutureOpeningDate()
                    )
            }
        )
    }

    /**
     * Decodes the body string into WarehousesResponses with the injected JsonParser; a result of
     * another type, a null warehouses field or any exception all give an empty list, so callers
     * never see a decode exception from here.
     */
    private fun getWarehouses(success: NetworkResult.Success<RetrofitResponse>?): List<WarehouseModel> = try {
        val warehousesResponses = jsonParser.encodeToObject(
            success?.data?.body.toString(),
            WarehousesResponses::class
        ) as? WarehousesResponses
        warehousesResponses?.warehouses ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }

    override fun getWarehouseSearchResultList(
        latLng: LatLng,
        includeComingSoonWH: Boolean
    ): Flow<Response<List<WarehouseModel>>> = flow {
        // When no locator URL is configured this flow completes without emitting anything, unlike
        // fetchNearByWarehouses, which emits an Error.
        val warehouseUrl = iohConfigProvider.getWarehouseLocatorUrl()
        warehouseUrl?.let { configWarehouseUrlItem ->

            val request = createWarehouseSearchRequest(configWarehouseUrlItem, latLng, configWarehouseUrlItem, includeComingSoonWH)
            // No item is passed, so no id header is added to this request.
            val headers = getWarehouseRequestHeaders()

            // Each result is emitted as it arrives, so this flow can emit more than once; there is
            // no catch, so an exception from the request flow reaches the collector, and
            // NetworkResult.Exception results are dropped by the else branch.
            request.executeApi(headers = headers)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            val responseToEmit: Response<List<WarehouseModel>> = try {
                                val response = getWarehouses(result)

                                Response.Success(
                                    data = response
                                )
                            } catch (e: Exception) {
                                Response.Exception(e)
                            }
                            emit(responseToEmit)
                        }

                        is NetworkResult.Error -> emit(
                            Response.Error(
                                code = result.code,
                                message = result.msg
                            )
                        )

                        else -> Unit
                    }
                }
        }
    }

    /**
     * Maps a decoded warehouse to a nearby item: the first name entry's value, the address copied
     * field by field, coordinates turned into strings, and a case-insensitive match of the subType
     * code against Business Center, so business center gives true and a missing subType gives
     * false; the unnamed arguments are passed by position as null or false.
     */
    private fun WarehouseModel.toNearByInventoryItem(): NearByInventoryItem {
        return NearByInventoryItem(
            location = warehouseId,
            warehouseName = name?.firstOrNull()?.value,
            address = this.address?.let {
                // The address is null when the warehouse has none, and the latitude and longitude
                // below are then null too.
                WarehouseAddress(
                    line1 = it.line1,
                    city = it.city,
                    territory = it.territory,
                    postalCode = it.postalCode,
                    countryName = it.countryName
                )
            },
            null,
            null,
            distance = distance,
            distanceUnit = distanceUnit,
            latitude = address?.latitude?.toString(),
            longitude = address?.longitude?.toString(),
            null,
            null,
            false,
            isBusinessCenter = subType?.code.equals(BUSINESS_CENTER, true)
        )
    }
}
