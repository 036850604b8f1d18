/*
 * Builds DataRequest objects for NetworkRequestBuilder in two ways. One takes an endpoint string
 * plus the environment name stored through NetworkDataStoreUtil. The other takes explicit
 * environment and endpoint descriptions. Both paths take the config info from
 * NetworkConfigManager, fill a DataRequest, and pass it to configRetroService last, after every
 * field is set.
 */
package com.eldalix.app.common.network

import android.content.Context
import com.eldalix.app.common.network.clientprovider.RetrofitService
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.NetworkConfigManager
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.interfaces.NetworkRequestBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class NetworkRequestBuilderImpl
@Inject
constructor(
    private val networkConfigManager: NetworkConfigManager,
    private val retrofitService: RetrofitService,
    @ApplicationContext private val context: Context,
) : NetworkRequestBuilder {

    @Throws(NetworkException::class)
    override fun buildRequest(
        endPoint: String,
        method: HTTPMethod,
        converterType: NetworkRequest.ConverterType
    ): NetworkRequest {
        val networkConfigInfo = networkConfigManager.getNetworkConfigInfo()
        val selectedEnvironment = NetworkDataStoreUtil.getSelectedEnvironment(context)
        // runBlocking holds the calling thread until the DataStore produces its first value.
        // first() then stops collecting, and selEnv is "" when no environment is stored or reading
        // fails.
        val selEnv = runBlocking {
            selectedEnvironment.first()
        }
        val dataRequest = DataRequest(retrofitService, networkConfigInfo, endPoint, method, selEnv, converterType)
        // The request is passed to its own configRetroService, so this must come after
        // construction has supplied every field.
        dataRequest.configRetroService(dataRequest)
        return dataRequest
    }

    @Throws(NetworkException::class)
    override fun buildRequest(
        environmentInfo: EnvironmentInfo,
        endpointInfo: EndpointInfo,
        converterType: NetworkRequest.ConverterType
    ): NetworkRequest {
        val networkConfigInfo = networkConfigManager.getNetworkConfigInfo()
        // build the base request
        val dataRequest = DataRequest(
            retrofitService,
            networkConfigInfo,
            converterType = converterType
        )
        dataRequest.sslKey = environmentInfo.sslPublicKey
        dataRequest.envHeaders = environmentInfo.headers?.toMap()
        dataRequest.baseUri = environmentInfo.baseUrl
        // A null sslPinning counts as disabled.
        dataRequest.isSSLEnable = environmentInfo.sslPinning == true
        dataRequest.endPointHeaders = endpointInfo.headers
        dataRequest.endPoint = endpointInfo.path
        dataRequest.mockResponse = endpointInfo.mockResponse
        dataRequest.isCacheEnable = endpointInfo.isCacheEnable

        //compare ignoring case
        endpointInfo.methods?.map { it.uppercase() }.run {
            // Enum constants are checked in declaration order, and the first one whose name is
            // among the uppercased methods wins. For example, ["post","get"] becomes
            // ["POST","GET"], and whichever of GET or POST is declared first is picked. If methods
            // is null or nothing matches, method keeps DataRequest's default.
            HTTPMethod.values().forEach {
                if (this?.contains(it.name) == true) {
                    dataRequest.method = it
                    // return@run leaves the whole run block, not just this forEach iteration, so
                    // later matches are ignored.
                    return@run
                }
            }
        }
        dataRequest.configRetroService(dataRequest)
        return dataRequest
    }
}
