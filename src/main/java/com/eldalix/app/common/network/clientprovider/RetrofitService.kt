/*
 * Contract for configuring a service from a DataRequest and obtaining an APIService for a chosen
 * converter type, KOTLINX by default.
 */
package com.eldalix.app.common.network.clientprovider

import com.eldalix.app.common.network.APIService
import com.eldalix.app.common.network.DataRequest
import com.eldalix.app.core.network.interfaces.NetworkRequest

interface RetrofitService {

    fun configService(request: DataRequest)

    fun getApiService(
        type: NetworkRequest.ConverterType = NetworkRequest.ConverterType.KOTLINX
    ): APIService
}
