package com.eldalix.app.core.network.interfaces

import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException

/**
 * Responsible for building network request
 *
 * @see NetworkRequestBuilder
 * @see NetworkRequest to know more about the network request
 */
interface NetworkClient {

    /**
     * Build a [NetworkRequest] for given info
     *
     * @throws NetworkException if [NetworkRequest] fails to build
     *
     * @param environmentInfo Info of the Environment
     * @param endpointInfo Info of the endpoint
     * @param type
     *
     * @return [NetworkRequest]
     */
    @Throws(NetworkException::class)
    fun createRequest(
        environmentInfo: EnvironmentInfo,
        endpointInfo: EndpointInfo,
        type: NetworkRequest.ConverterType = NetworkRequest.ConverterType.KOTLINX
    ): NetworkRequest

    /**
     * Build a [NetworkRequest] for given endpoint
     *
     * @throws NetworkException if [NetworkRequest] fails to build
     *
     * @param endpoint Endpoint
     * @param method HTTP request method
     * @param type
     *
     * @return [NetworkRequest]
     */
    @Throws(NetworkException::class)
    fun createRequest(
        endpoint: String,
        method: HTTPMethod,
        type: NetworkRequest.ConverterType = NetworkRequest.ConverterType.KOTLINX
    ): NetworkRequest
}
