/*
 * Sends HTTP requests through a RetrofitService and wraps each outcome in a NetworkResult. Each
 * public execute method fixes the HTTP method and forwards to executeApiService. That method
 * returns parsed mock JSON when a mock string is given. Otherwise it picks a Gson or kotlinx
 * service by converter type, calls the matching endpoint and turns Gson responses into kotlinx
 * JsonElement responses. It then maps the response to Success or Error, and exceptions thrown
 * along the way are returned as NetworkResult.Exception instead of being rethrown.
 */
package com.eldalix.app.common.network

import com.eldalix.app.common.network.clientprovider.RetrofitService
import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.model.network.DefaultRequest
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.error.NetworkError
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import retrofit2.Response

object ApiUtil {

    /**
     * Holds the shared flow for all public execute methods. Null headers and query maps become
     * empty maps before the call. queryParams is read only by GET, and body is ignored by GET. A
     * method with no branch here returns an Error with "Unknown method", not the Exception that
     * executeNone gives.
     */
    private suspend fun executeApiService(
        url: String,
        headers: Map<String, String>?,
        imple: RetrofitService,
        mockResponse: String?,
        method: HTTPMethod,
        body: BaseRequest? = null,
        queryParams: Map<String, String>? = null,
        converterType: NetworkRequest.ConverterType = NetworkRequest.ConverterType.KOTLINX
    ): NetworkResult<RetrofitResponse> {
        // Declared without a value: every branch below either assigns it or returns, so Kotlin's
        // definite-assignment check lets the second try read it.
        val response: Response<JsonElement>
        try {
            // Only a non-blank mock skips the network. A null mock, or one such as "   ", falls
            // through to the real request.
            if (!mockResponse.isNullOrBlank()) return processMockLayerResponseData(mockResponse)
            // Gson responses are converted so that every branch yields a kotlinx JSON response
            when (method) {
                HTTPMethod.GET -> {
                    when (converterType) {
                        // Passing GSON picks the Gson-backed service; the kotlinx branches call
                        // getApiService with no argument.
                        NetworkRequest.ConverterType.GSON -> {
                            response = imple
                                .getApiService(NetworkRequest.ConverterType.GSON)
                                .getGson(url = url, query = queryParams ?: emptyMap(), headers = headers ?: emptyMap())
                                .toKotlinJsonResponse()
                        }

                        NetworkRequest.ConverterType.KOTLINX -> {
                            response = imple
                                .getApiService()
                                .getKotlinJson(
                                    url = url,
                                    query = queryParams ?: emptyMap(),
                                    headers = headers ?: emptyMap()
                                )
                        }
                    }
                }

                HTTPMethod.POST -> {
                    when (converterType) {
                        NetworkRequest.ConverterType.GSON -> {
                            // POST passes body through as is, even when it is null. PUT, PATCH and
                            // DELETE put DefaultRequest in place of a null body.
                            response = imple
                                .getApiService(NetworkRequest.ConverterType.GSON)
                                .postGson(
                        url = url,
                        body = body,
                        headers = headers ?: emptyMap()
                    )
                                .toKotlinJsonResponse()
                        }
                        NetworkRequest.ConverterType.KOTLINX -> {
                            response = imple
                                .getApiService()
                                .postKotlinJson(
                                    url = url,
                                    body = body,
                                    headers = headers ?: emptyMap()
                                )
                        }
                    }

                }

                HTTPMethod.PUT -> {
                    when (converterType) {
                        NetworkRequest.ConverterType.GSON -> {
                            // A null body becomes DefaultRequest, so the endpoint always gets a
                            // non-null BaseRequest.
                            response = imple
                                .getApiService(NetworkRequest.ConverterType.GSON)
                                .putGson(
                                    url = url,
                                    body = body ?: DefaultRequest,
                                    headers = headers ?: emptyMap()
                                )
                                .toKotlinJsonResponse()
                        }

                        NetworkRequest.ConverterType.KOTLINX -> {
                            response = imple
                                .getApiService()
                                .putKotlinJson(
                                    url = url,
                                    body = body ?: DefaultRequest,
                                    headers = headers ?: emptyMap()
                                )
                        }
                    }
                }

                HTTPMethod.PATCH -> {
                    when (converterType) {
                        NetworkRequest.ConverterType.GSON -> {
                            // Same null-body substitution as PUT, so PATCH always sends
                            // DefaultRequest when no body is given.
                            response = imple
                                .getApiService(NetworkRequest.ConverterType.GSON)
                                .patchGson(
                        url = url,
                        body = body ?: DefaultRequest,
                        headers = headers ?: emptyMap()
                    )
                                .toKotlinJsonResponse()
                        }
                        NetworkRequest.ConverterType.KOTLINX -> {
                            response = imple
                                .getApiService()
                                .patchKotlinJson(
                                    url = url,
                                    body = body ?: DefaultRequest,
                                    headers = headers ?: emptyMap()
                                )
                        }
                    }

                }

                HTTPMethod.DELETE -> {
                    when (converterType) {
                        NetworkRequest.ConverterType.GSON -> {
                            // DELETE also sends a body, with the same DefaultRequest substitution
                            // as PUT and PATCH.
                            response = imple
                                .getApiService(NetworkRequest.ConverterType.GSON)
                                .deleteGson(
                        url = url,
                        body = body ?: DefaultRequest,
                        headers = headers ?: emptyMap()
                    )
                                .toKotlinJsonResponse()
                        }
                        NetworkRequest.ConverterType.KOTLINX -> {
                            response = imple
                                .getApiService()
                                .deleteKotlinJson(
                                    url = url,
                                    body = body ?: DefaultRequest,
                                    headers = headers ?: emptyMap()
                                )
                        }
                    }
                }

                else -> return NetworkResult.Error(msg = "Unknown method")
            }
        } catch (e: Exception) {
            // Catches failures from the HTTP call, from mock JSON parsing and from the
            // Gson-to-kotlinx conversion. None of them reach the caller as thrown exceptions.
            return NetworkResult.Exception(e)
        }

        // A second try is needed because reading errorBody().string() consumes the response stream
        // and can throw, and so can mapping the body.
        return try {
            // Success needs both a 2xx code and a non-null body. A 204 with no body goes to Error:
            // errorBody() is null there, so the result is Error("Unknown error", 204).
            if (response.isSuccessful && response.body() != null) {
                NetworkResult.Success(response.mapToRetrofitResponse())
            } else {
                NetworkResult.Error(
                    msg = response.errorBody()?.string() ?: "Unknown error",
                    response.code()
                )
            }
        } catch (e: Exception) {
            NetworkResult.Exception(e)
        }
    }

    /**
     * Returns an INVALID_HTTP_METHOD exception result straight away and makes no network call.
     */
    fun executeNone(): NetworkResult<RetrofitResponse> {
        return NetworkResult.Exception(NetworkError.INVALID_HTTP_METHOD.asException())
    }

    /**
     * Turns a mock JSON string into a successful result that has the same shape as a real
     * response. A null or blank mock gives an INVALID_MOCK_RESPONSE exception result.
     */
    private fun processMockLayerResponseData(
        mockResponse: String?
    ): NetworkResult<RetrofitResponse> {
        if (mockResponse.isNullOrBlank()) {
            return NetworkResult.Exception(NetworkError.INVALID_MOCK_RESPONSE.asException())
        }
        // Json.Default is strict, so malformed text throws here. When the call comes from
        // executeApiService, that exception is caught and returned as NetworkResult.Exception. Any
        // valid JSON value, even a bare number like 42, decodes as a JsonElement.
        val mockResponseObj = Json.Default.decodeFromString<JsonElement>(mockResponse)
        // Only the body is set from the mock; nothing else is passed to RetrofitResponse here.
        val retrofitResponse = RetrofitResponse(body = mockResponseObj)
        return NetworkResult.Success(retrofitResponse)
    }

    suspend fun executePost(
        url: String,
        body: BaseRequest?,
        headers: Map<String, String>?,
        imple: RetrofitService,
        mockResponse: String?,
        converterType: NetworkRequest.ConverterType
    ): NetworkResult<RetrofitResponse> {
        // converterType is passed by name because the queryParams slot before it is left at its
        // null default.
        return executeApiService(url, headers, imple, mockResponse, HTTPMethod.POST, body, converterType = converterType)
    }

    suspend fun executeGet(
        url: String,
        query: Map<String, String>?,
        headers: Map<String, String>?,
        imple: RetrofitService,
        mockResponse: String?
    ): NetworkResult<RetrofitResponse> {
        // No converter type is passed, so GET always uses the kotlinx branch. query fills the
        // queryParams slot by position.
        return executeApiService(url, headers, imple, mockResponse, HTTPMethod.GET, null, query)
    }

    suspend fun executePut(
        url: String,
        body: BaseRequest?,
        headers: Map<String, String>?,
        imple: RetrofitService,
        mockResponse: String?,
        converterType: NetworkRequest.ConverterType = NetworkRequest.ConverterType.KOTLINX
    ): NetworkResult<RetrofitResponse> {
        // The caller may choose GSON; otherwise PUT uses kotlinx through this method's default.
        return executeApiService(url, headers, imple, mockResponse, HTTPMethod.PUT, body, converterType = converterType)
    }

    suspend fun executePatch(
        url: String,
        body: BaseRequest?,
        headers: Map<String, String>?,
        imple: RetrofitService,
        mockResponse: String?
    ): NetworkResult<RetrofitResponse> {
        // This method has no converterType parameter, so PATCH always takes the kotlinx branch.
        return executeApiService(url, headers, imple, mockResponse, HTTPMethod.PATCH, body)
    }

    suspend fun executeDelete(
        url: String,
        body: BaseRequest?,
        headers: Map<String, String>?,
        imple: RetrofitService,
        mockResponse: String?
    ): NetworkResult<RetrofitResponse> {
        // Like PATCH, DELETE always takes the kotlinx branch, and a null body becomes
        // DefaultRequest downstream.
        return executeApiService(url, headers, imple, mockResponse, HTTPMethod.DELETE, body)
    }
}
