/*
 * Turns each network result into a wallet preferences response through the repository's
 * handleNetworkResult and emits it at once. Each input yields exactly one output, so the number of
 * results is preserved.
 */
package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WalletPreferencesMapCollector(
    private val collector: FlowCollector<WalletApiResponse<WalletPreferencesData>>,
    private val repository: DmcWalletRemoteRepositoryImpl
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(result: NetworkResult<RetrofitResponse>) {
        val walletResult = repository.handleNetworkResult(result)
        collector.emit(walletResult)
    }
}
