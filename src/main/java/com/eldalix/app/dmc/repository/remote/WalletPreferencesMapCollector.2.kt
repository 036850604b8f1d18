package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that maps each NetworkResult<*> to a wallet preferences response and emits it downstream.
 */
internal class WalletPreferencesMapCollector(
	private val unsafeFlow: FlowCollector<WalletApiResponse<WalletPreferencesData>>,
	private val repository: DmcWalletRemoteRepositoryImpl
) : FlowCollector<NetworkResult<*>> {
	override suspend fun emit(value: NetworkResult<*>) {
		// Every upstream result, success or failure, becomes one WalletApiResponse here; nothing
		// is filtered or dropped.
		val response = repository.handleNetworkResult<WalletPreferencesData>(value)
		unsafeFlow.emit(response)
	}
}
