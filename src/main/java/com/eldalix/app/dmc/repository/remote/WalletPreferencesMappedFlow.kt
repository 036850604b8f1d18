/*
 * Presents the raw network result flow as a flow of wallet preferences responses. Each collect
 * call collects upstream anew through a fresh WalletPreferencesMapCollector, so mapping happens
 * lazily and separately for each collector.
 */
package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WalletPreferencesMappedFlow(
    private val upstream: Flow<NetworkResult<RetrofitResponse>>,
    private val repository: DmcWalletRemoteRepositoryImpl
) : Flow<WalletApiResponse<WalletPreferencesData>> {
    override suspend fun collect(collector: FlowCollector<WalletApiResponse<WalletPreferencesData>>) {
        upstream.collect(WalletPreferencesMapCollector(collector, repository))
    }
}
