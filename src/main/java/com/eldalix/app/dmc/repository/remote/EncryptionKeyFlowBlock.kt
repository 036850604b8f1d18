/*
 * Fetches the wallet encryption key for one token and pushes the outcome into a caller-supplied
 * collector, mapping each network result through EncryptionKeyResultCollector.
 */
package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.dmc.presentation.model.EncryptionResponse
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal class EncryptionKeyFlowBlock(
    private val token: String?,
    private val repository: DmcWalletRemoteRepositoryImpl
) {
    suspend fun invoke(
        collector: FlowCollector<WalletApiResponse<EncryptionResponse>>
    ) {
        // A missing token short-circuits with error code -1, so no request is sent.
        if (token == null) {
            repository.logTokenError("getEncryptionResponse")
            collector.emit(WalletApiResponse.Error(-1))
            return
        }
        val url = "/customers/wallet/v1/encryptionkey"
        val sConfig = repository.buildRequest(url, HTTPMethod.GET)
        val headers = repository.buildHeaders(token)
        // flowOn moves only the request flow to the IO dispatcher; mapping and emitting downstream
        // stay in the caller's context.
        sConfig.executeApi(
            headers = headers
        ).flowOn(Dispatchers.IO).collect(EncryptionKeyResultCollector(repository, collector))
    }
}
