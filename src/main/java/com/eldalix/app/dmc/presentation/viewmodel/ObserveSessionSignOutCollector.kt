/*
 * Collects a Unit flow and deletes the view model's wallet preferences on each emission.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSessionSignOutCollector(
    private val viewModel: DmcWalletCardsViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.deleteWalletPreferences()
    }
}
