/*
 * Loads the customer's wallet preferences for one token and emits the mapped result to a
 * caller-supplied collector. The request flow is wrapped in WalletPreferencesMappedFlow, which
 * converts each network result through the repository. The converted values pass through
 * WalletPreferencesForwardCollector unchanged.
 */
package com.eldalix.app.dmc.repository.remote

import android.util.Log
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal class WalletPreferencesFlowBlock(
    private val token: String?,
    private val repository: DmcWalletRemoteRepositoryImpl
) {
    suspend fun invoke(
        collector: FlowCollector<WalletApiResponse<WalletPreferencesData>>
    ) {
        if (token == null) {
            Log.d("DMC", "getWalletPreferences null")
            repository.logTokenError("getWalletPreferences")
            collector.emit(WalletApiResponse.Error(-1))
            return
        }
        val url = "/customers/wallet/v1?createIfNotFound=true&inquireAtGateway=${repository.getInquireAtGateway()}"
        val sConfig = repository.buildRequest(url, HTTPMethod.GET)
        val headers = repository.buildHeaders(token)
        // Here flowOn sits after the mapping flow, so handleNetworkResult also runs on the IO
        // dispatcher, unlike in the encryption key path.
        WalletPreferencesMappedFlow(
            upstream = sConfig.executeApi(
                headers = headers
            ),
            repository = repository
        ).flowOn(Dispatchers.IO).collect(WalletPreferencesForwardCollector(collector))
    }
}
