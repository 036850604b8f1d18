/*
 * Turns network configuration into a ready request and runs it. At construction it copies the
 * timeout and retry settings, fills every request property with a default, and, only when an HTTP
 * method is given, looks up the environment (base URL, headers, SSL pinning) and the endpoint
 * (path, allowed methods, mock response, caching), overwriting those defaults. executeApi then
 * picks the ApiUtil call that matches the resolved method and wraps it in a cold Flow, turning a
 * NetworkException into an Exception result.
 */
package com.eldalix.app.common.network

import android.webkit.URLUtil
import com.eldalix.app.common.network.clientprovider.RetrofitService
import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.configuration.NetworkConfigInfo
import com.eldalix.app.core.network.error.NetworkError
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.interfaces.NetworkRequest.ConverterType
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DataRequest @Inject constructor(
    private var retrofitService: RetrofitService,
    private val configInfo: NetworkConfigInfo? = null,
    private val path: String? = null,
    private val httpMethod: HTTPMethod? = null,
    private val selectedEnv: String? = null,
    val converterType: ConverterType = ConverterType.KOTLINX
) : NetworkRequest {

    override var timeout: Int? = null
    override var retryErrorCodes: List<Int>? = null
    override var maxErrorRetry: Int? = null
    override var exponentialBackoffBase: Int? = null
    override var exponentialBackoffScale: Int? = null

    override var environment: String? = null
    override var baseUri: String? = null
    override var isSSLEnable: Boolean? = null
    override var sslKey: String? = null
    override var endPoint: String? = null
    override var endPointHeaders: Map<String, String>? = null
    override var envHeaders: Map<String, String>? = null
    override var globalHeader: Map<String, String>? = null
    override var method: HTTPMethod? = null
    override var mockResponse: String? = null
    override var isCacheEnable: Boolean? = null
    override var cacheMaxAge: Int? = null

    init {
        timeout = configInfo?.timeout
        retryErrorCodes = configInfo?.retryErrorCodes
        maxErrorRetry = configInfo?.maxErrorRetry
        exponentialBackoffBase = configInfo?.exponentialBackoffBase
        exponentialBackoffScale = configInfo?.exponentialBackoffScale

        // Defaults come first so that a request built without an HTTP method still has non-null
        // values; the lookups below overwrite them.
        baseUri = String()
        isSSLEnable = false
        sslKey = String()
        endPointHeaders = emptyMap()
        envHeaders = emptyMap()
        globalHeader = configInfo?.globalHeaders
        method = HTTPMethod.NONE

        mockResponse = String()
        isCacheEnable = false
        // one day, in seconds
        cacheMaxAge = 86400

        // The environment is looked up before the endpoint. Either lookup can throw from the
        // constructor itself, outside any Flow.
        environment = if (httpMethod != null) getSelectedEnvironment() else String()
        endPoint = if (httpMethod != null)  getEndpoint() else String()
    }

    private fun getEndpoint(): String {
        // A path with no entry in the endpoint map throws INVALID_ENDPOINT.
        val info = configInfo?.endpoints?.get(path)
            ?: throw NetworkError.INVALID_ENDPOINT.asException()
        endPointHeaders = info.headers
        // The requested method is kept only when the endpoint's method list contains its string
        // form. For example, a list of ["GET"] with POST requested gives NONE, so executeApi emits
        // executeNone.
        method = if (info.methods?.contains(httpMethod.toString()) == true)
            httpMethod else HTTPMethod.NONE
        mockResponse = info.mockResponse
        isCacheEnable = info.isCacheEnable
        cacheMaxAge = info.cacheMaxAge
        // A missing path gives an empty string, so the URL is just the base URL.
        return info.path ?: ""
    }

    private fun getSelectedEnvironment(): String? {
        // Uses the selected environment first and falls back to the default one. If neither key is
        // found it throws INVALID_ENVIRONMENT.
        val info =
                configInfo?.environments?.get(selectedEnv)
                        ?: configInfo?.environments?.get(configInfo.defaultEnvironment)
                                ?: throw NetworkError.INVALID_ENVIRONMENT.asException()

        sslKey = info.sslPublicKey
        envHeaders = info.headers?.toMap()
        baseUri = info.baseUrl
        isSSLEnable = (info.sslPinning == true)
        // Reports the selected name when it is not blank, otherwise the default environment's
        // name.
        return if (selectedEnv.isNullOrBlank().not()) selectedEnv
        else configInfo?.defaultEnvironment
    }

    private fun getURL(): String {
        val url = StringBuffer().append(baseUri + endPoint).toString()
        if (URLUtil.isValidUrl(url).not()) {
            throw NetworkError.INVALID_URL.asException()
        }
        return url
    }

    fun configRetroService(dataRequest: DataRequest) {
        // Passes the given request to the Retrofit service, not necessarily this instance.
        retrofitService.configService(dataRequest)
    }

    /**
     * The converterType parameter hides the property and reaches only POST and PUT. GET sends
     * queryMap and no body, while the other methods send request and ignore queryMap.
     */
    override fun executeApi(
        request: BaseRequest?,
        queryMap: Map<String, String>?,
        headers: Map<String, String>?,
        converterType: ConverterType,
    ): Flow<NetworkResult<RetrofitResponse>> =
        when (method) {
            // The Flow is cold, so the URL is built and the call is made again each time the Flow
            // is collected.
            HTTPMethod.POST -> flow {
                try {
                    emit(
                        ApiUtil.executePost(
                            getURL(), request, headers, retrofitService, mockResponse,
                            converterType = converterType
                        )
                    )
                } catch (exception: NetworkException) {
                    emit(NetworkResult.Exception(exception))
                }
            }
            HTTPMethod.PUT -> flow {
                try {
                    emit(
                        ApiUtil.executePut(
                            getURL(), request, headers, retrofitService, mockResponse,
                            converterType = converterType
                        )
                    )
                } catch (exception: NetworkException) {
                    emit(NetworkResult.Exception(exception))
                }
            }
            HTTPMethod.DELETE -> flow {
                try {
                    emit(ApiUtil.executeDelete(getURL(), request, headers, retrofitService, mockResponse))
                } catch (exception: NetworkException) {
                    emit(NetworkResult.Exception(exception))
                }
            }
            HTTPMethod.PATCH -> flow {
                try {
                    emit(ApiUtil.executePatch(getURL(), request, headers, retrofitService, mockResponse))
                } catch (exception: NetworkException) {
                    emit(NetworkResult.Exception(exception))
                }
            }
            HTTPMethod.GET -> flow {
                try {
                    emit(ApiUtil.executeGet(getURL(), queryMap, headers, retrofitService, mockResponse))
                } catch (exception: NetworkException) {
                    emit(NetworkResult.Exception(exception))
                }
            }
            else -> flow {
                emit(ApiUtil.executeNone())
            }
        }
}
