/*
 * Implements NetworkClient by handing both createRequest overloads straight to the injected
 * NetworkRequestBuilder, adding no logic of its own. Any NetworkException comes from the builder.
 */
package com.eldalix.app.common.network

import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.interfaces.NetworkRequestBuilder
import javax.inject.Inject

class NetworkClientImpl @Inject constructor(
    private var networkRequestBuilder: NetworkRequestBuilder
) : NetworkClient {

    /**
     * Builds a request from a raw endpoint string and an HTTP method.
     */
    @Throws(NetworkException::class)
    override fun createRequest(
        endPoint: String,
        method: HTTPMethod,
        converterType: NetworkRequest.ConverterType
    ): NetworkRequest {
        return networkRequestBuilder.buildRequest(endPoint, method, converterType)
    }

    /**
     * Same delegation, but taking EnvironmentInfo and EndpointInfo values in place of an endpoint
     * string and method.
     */
    @Throws(NetworkException::class)
    override fun createRequest(
        environmentInfo: EnvironmentInfo,
        endpointInfo: EndpointInfo,
        converterType: NetworkRequest.ConverterType
    ): NetworkRequest {
        return networkRequestBuilder.buildRequest(
            environmentInfo,
            endpointInfo,
            converterType
        )
    }
}
