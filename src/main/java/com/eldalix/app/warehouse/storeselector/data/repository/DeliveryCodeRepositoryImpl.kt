/*
 * Checks a postal code against a geocoding service and reports the outcome as a flow. The private
 * builder turns the code and region into a GET request. isZipCodeValid runs that request with a
 * fixed User-Agent header on the IO dispatcher and maps each network result it collects into a
 * Response. A successful body is decoded into ZipCodeModelItem entries, and a network error keeps
 * its code.
 */
package com.eldalix.app.warehouse.storeselector.data.repository

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.storeselector.data.model.ZipCodeModelItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DeliveryCodeRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
) : DeliveryCodeRepository {

    /**
     * The path is built by plain concatenation. For zip 12345 and region US it becomes
     * Locations?q=12345&country=USA.
     */
    private fun getZipCodeValidationRequest(zipCode: String, region: String): NetworkRequest {
        return networkClient.createRequest(
            environmentInfo = EnvironmentInfo(
                baseUrl = USSS_GEOCODE_SERVICE_URL,
            ),
            endpointInfo = EndpointInfo(
                path = StringBuilder().apply {
                    append(GEOCODE_LOCATIONS)
                    append("${USSS_GEOCODE_QUERY_PARAM}${zipCode}")
                    // Only CA, in any letter case, maps to CAN; every other region, empty
                    // included, falls back to USA.
                    append("${USSS_GEOCODE_COUNTRY_QUERY_PARAM}${if (region.equals("CA", ignoreCase = true)) "CAN" else "USA"}")
                }.toString(),
                methods = listOf("GET"),
            ),
        )
    }

    override fun isZipCodeValid(
        zipCode: String,
        region: String,
    ): Flow<Response<List<ZipCodeModelItem>>> = flow {
        // flowOn moves the upstream request work to the IO dispatcher, while collect and emit
        // below stay in the collector's context, as flow requires.
        getZipCodeValidationRequest(zipCode, region).executeApi(
            headers = mapOf(
                "User-Agent" to "device/Android",
            ),
        ).flowOn(Dispatchers.IO).collect { response ->
            when (response) {
                is NetworkResult.Success -> {
                    // A missing body yields an Error with code 0. A body that fails to decode is
                    // caught and emitted as an Exception rather than ending the flow.
                    val result: Response<List<ZipCodeModelItem>> = try {
                        response.data?.body?.let { body ->
                            val items = Json.decodeFromString<List<ZipCodeModelItem>>(body.toString())
                            Response.Success(items)
                        } ?: Response.Error(
                            code = 0,
                            message = "Not Found",
                        )
                    } catch (e: NetworkException) {
                        Response.Exception(e)
                    } catch (e: Exception) {
                        Response.Exception(e)
                    }
                    emit(result)
                }

                is NetworkResult.Error -> {
                    // A null message becomes Not Found, so the Error always carries text.
                    emit(Response.Error(response.code, response.msg ?: "Not Found"))
                }

                // Other results are ignored.
                else -> Unit
            }
        }
    }

    private companion object {
        const val USSS_GEOCODE_SERVICE_URL = "https://geocode.example/"
        const val USSS_GEOCODE_QUERY_PARAM = "?q="
        const val USSS_GEOCODE_COUNTRY_QUERY_PARAM = "&country="
        const val GEOCODE_LOCATIONS = "Locations"
    }
}
