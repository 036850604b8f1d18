package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow wrapper for the NetworkResult<*> -> WalletPreferencesData flow mapping.
 */
internal class WalletPreferencesMappedFlow(
	private val flow: Flow<NetworkResult<*>>,
	private val repository: DmcWalletRemoteRepositoryImpl
) : Flow<WalletApiResponse<WalletPreferencesData>> {
	override suspend fun collect(collector: FlowCollector<WalletApiResponse<WalletPreferencesData>>) {
		// Nothing upstream runs until collect is called; each call wraps the given collector in a
		// new mapping collector.
		flow.collect(WalletPreferencesMapCollector(collector, repository))
	}
}
