package com.eldalix.app.core.network.interfaces

import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import kotlinx.coroutines.flow.Flow

/**
 * Responsible for executing backend call(s)
 */
interface NetworkRequest {

    /**
     * Configs & headers
     */
    var environment: String?
    var envHeaders: Map<String, String>?
    var endPoint: String?
    var endPointHeaders: Map<String, String>?
    var globalHeader: Map<String, String>?

    /**
     * Cache
     */
    var isCacheEnable: Boolean?
    var cacheMaxAge: Int?

    /**
     * Retry
     */
    var retryErrorCodes: List<Int>?
    var maxErrorRetry: Int?
    var exponentialBackoffBase: Int?
    var exponentialBackoffScale: Int?

    var isSSLEnable: Boolean?
    var sslKey: String?
    var baseUri: String?
    var timeout: Int?
    var method: HTTPMethod?
    var mockResponse: String?

    enum class ConverterType {
        // Chooses the converter for bodies. KOTLINX is the default in createRequest, buildRequest
        // and executeApi. The type passed when building a request and the one passed to executeApi
        // are separate parameters, so each call decides on its own.
        GSON,
        KOTLINX
    }
    /**
     * Build and execute HTTP network call & return result [Flow]
     *
     * @param request Request body
     * @param queryMap Query parameters (GET)
     * @param headers Headers
     *
     * @return [Flow] of [NetworkResult]
     */
    fun executeApi(
        request: BaseRequest? = null,
        queryMap: Map<String, String>? = null,
        headers: Map<String, String>? = null,
        converterType: ConverterType = ConverterType.KOTLINX
    ): Flow<NetworkResult<RetrofitResponse>>
}
