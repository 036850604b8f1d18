/*
 * Passes every wallet preferences response to the wrapped collector unchanged, as the terminal
 * collector of the preferences flow; it adds no filtering, mapping or buffering.
 */
package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WalletPreferencesForwardCollector(
    private val collector: FlowCollector<WalletApiResponse<WalletPreferencesData>>
) : FlowCollector<WalletApiResponse<WalletPreferencesData>> {
    override suspend fun emit(response: WalletApiResponse<WalletPreferencesData>) {
        collector.emit(response)
    }
}
