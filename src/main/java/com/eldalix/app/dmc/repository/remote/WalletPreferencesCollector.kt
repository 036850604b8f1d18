package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that forwards each wallet preferences response to the downstream collector.
 */
internal class WalletPreferencesCollector(
	private val flowCollector: FlowCollector<WalletApiResponse<WalletPreferencesData>>
) : FlowCollector<WalletApiResponse<WalletPreferencesData>> {
	/**
	 * Passes each value through unchanged, so the caller sees exactly what the mapped flow emits,
	 * in order.
	 */
	override suspend fun emit(value: WalletApiResponse<WalletPreferencesData>) {
		flowCollector.emit(value)
	}
}
