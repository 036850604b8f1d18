/*
 * Fetches geofence data from a BFF endpoint, either near a location with a result limit or for one
 * id. Both public methods resolve a URL, from the config provider or the built-in default, and
 * hand it to a private fetch. That fetch splits the URL into base and path via uriUtil, builds a
 * GET request through the network client, and executes it with headers from the env header config
 * and a query map of app version, build number and region. The stream of network results is then
 * mapped to Response values. No state is kept between calls, so each call builds a fresh request.
 */
package com.eldalix.app.bff.data

import androidx.collection.ArrayMap
import com.eldalix.app.bff.util.GeofenceBffConfigProvider
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.common.util.locale.LocaleRegionProvider
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.bff.geofence.GeofenceRequest
import com.eldalix.app.model.bff.geofence.GeofenceResponseDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig
import com.eldalix.app.util.network.UriUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 1. [BffRepository]의 구현체로, 지오펜스 데이터를 가져오는 역할을 담당합니다.
 * 2. 네트워크 요청을 통해 데이터를 비동기적으로 가져옵니다.
 *
 * @property networkClient API Client instance provided from the DI.
 * @property json  serialize/deserialize data as JSON, and its instance provided from the DI.
 * @property uriUtil 네트워크 연결을 위한 uri정보를 얻어오는 함수를 제공.
 * @property localeRegionProvider 지역 설정 정보를 제공하는 클래스
 * @property ioDispatcher 네트워크 연결 시 사용할 코루틴 디스패쳐, DI로 주어지며 IO 스레드를 사용한다.
 */
@Singleton
class BffRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val json: Json,
    private val uriUtil: UriUtil,
    private val geofenceBffConfigProvider: GeofenceBffConfigProvider,
    private val bffCostcoEnvHeaderConfig: BffCostcoEnvHeaderConfig,
    private val buildConfigProvider: BuildConfigProvider,
    private val localeRegionProvider: LocaleRegionProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BffRepository {

    /**
     * ~   1. To set environment & endpoints info for network initialization.
     * ~   2. To initialize and set network client.
     * ~   3.1 To make network request.
     * ~   3.2. To map api response to data.
     */
    private suspend fun fetchGeofences(
        href: String,
        geofenceRequest: GeofenceRequest? = null,
    ): Flow<Response<GeofenceResponseDto>> {
        // 1-1. set env headers.
        val envHeaders = ArrayMap<String, String>()

        // 1-2. set NetworkEnvironment.
        val networkEnvironment =
            EnvironmentInfo(
                baseUrl = "https://${uriUtil.getHost(href)}/",
                headers = envHeaders,
            )

        // 1-3. set NetworkEndpoint.
        val networkEndpoint =
            EndpointInfo(
                methods = listOf(GET_REQUEST),
                path = uriUtil.getPath(href)?.removePrefix("/"),
            )

        // 2. set network client.
        val networkRequest =
            networkClient.createRequest(
                environmentInfo = networkEnvironment,
                endpointInfo = networkEndpoint,
            )

        // 3.1. execute network request.
        val bffHeaders = bffCostcoEnvHeaderConfig.getRequestHeaders()
        // flowOn moves only the upstream executeApi work onto ioDispatcher; the map below,
        // including JSON decoding, runs in whatever context the caller collects in.
        return networkRequest
            .executeApi(
                queryMap = mapToQueryMap(request = geofenceRequest),
                headers = bffHeaders,
            )
            .flowOn(ioDispatcher)
            .map { result ->
                // 3.2. extract and map DTO
                if (result is NetworkResult.Success<*>) {
                    try {
                        // If data is not a RetrofitResponse, this cast throws ClassCastException,
                        // which the generic catch turns into Response.Exception instead of
                        // crashing the flow.
                        val response = result.data as RetrofitResponse
                        // If body is null, toString yields the text "null", which cannot decode to
                        // the DTO, so that case also ends as Response.Exception.
                        val jsonString = response.body.toString()

                        // Decoding failures, such as missing required fields or malformed JSON,
                        // throw here and are caught below rather than propagated to the collector.
                        val apiModel = json.decodeFromString<GeofenceResponseDto>(jsonString)
                        Response.Success(apiModel)
                    } catch (e: NetworkException) {
                        Response.Exception(e)
                    } catch (e: Exception) {
                        Response.Exception(e)
                    }
                } else if (result is NetworkResult.Error) {
                    // The server's error code and message pass through unchanged, so callers can
                    // tell HTTP errors from local exceptions.
                    Response.Error(code = result.code, message = result.msg)
                } else if (result is NetworkResult.Exception){
                    // Exceptions raised inside the network layer keep their original throwable.
                    Response.Exception(result.e)
                } else {
                    // unknown type.
                    Response.Exception(Exception("Unknown network result"))
                }
            }
    }

    /**
     * Every request carries appVersion (versionName), buildNumber (versionCode as text) and
     * countryCode (the user's region), whichever fetch path is used.
     */
    private fun mapToQueryMap(request: GeofenceRequest?): Map<String, String> {
        val appVersion = buildConfigProvider.versionName
        val buildNumber = buildConfigProvider.versionCode.toString()
        val countryCode = localeRegionProvider.getUserRegion()

        // The by-id path passes no request, so only the three metadata parameters are sent.
        return if (request == null) {
            mapOf(
                "appVersion" to appVersion,
                "buildNumber" to buildNumber,
                "countryCode" to countryCode,
            )
        } else {
            // Coordinates and limit are sent as their toString forms, e.g. latitude 47.6 and limit
            // 10 become "47.6" and "10".
            mapOf(
                "latitude" to request.latitude.toString(),
                "longitude" to request.longitude.toString(),
                "limit" to request.limit.toString(),
                "countryCode" to countryCode,
                "appVersion" to appVersion,
                "buildNumber" to buildNumber,
            )
        }
    }

    /**
     * With no configured URL this resolves to BFF_GEOFENCE_API_BASE_URL followed by
     * BFF_GEOFENCE_API_PATH, and location filtering happens through query parameters only.
     */
    override suspend fun fetchGeofencesByCount(request: GeofenceRequest): Flow<Response<GeofenceResponseDto>> {
        val bffUrl =
            geofenceBffConfigProvider.bffGeofenceUrl ?: (BFF_GEOFENCE_API_BASE_URL + BFF_GEOFENCE_API_PATH)
        return fetchGeofences(
            href = bffUrl,
            geofenceRequest = request,
        )
    }

    override suspend fun fetchGeofencesById(id: Int): Flow<Response<GeofenceResponseDto>> {
        val bffUrl = geofenceBffConfigProvider.bffGeofenceUrl ?: (BFF_GEOFENCE_API_BASE_URL + BFF_GEOFENCE_API_PATH)
        // The id becomes an extra path segment, e.g. id 42 turns the resolved URL into
        // ".../geofences/42".
        return fetchGeofences(
            href = "$bffUrl/$id",
        )
    }

    companion object {

        private val TAG: String = BffRepositoryImpl::class.java.simpleName

        /**
         * Used only when the config provider's bffGeofenceUrl is null.
         */
        private const val BFF_GEOFENCE_API_BASE_URL: String =
            "https://gdx-api.example"

        private const val BFF_GEOFENCE_API_PATH =
            "/inventory/geofence/warehouse-api/v1/geolocationservice/geofences"

        /**
         * This is the only method placed in the endpoint's method list.
         */
        private const val GET_REQUEST = "GET"
    }
}
