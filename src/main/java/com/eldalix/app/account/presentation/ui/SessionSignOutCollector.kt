/*
 * Flow collector that signs the user out through the view model for every Unit it receives,
 * passing an empty completion callback.
 */
package com.eldalix.app.account.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

internal class SessionSignOutCollector<T>(
    private val viewModel: AccountViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.signOut {
        }
    }
}
