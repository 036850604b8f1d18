/*
 * Collects a flow of nullable strings into the view model's gas station text, storing null as an
 * empty string.
 */
package com.eldalix.app.account.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

class GasStationTextCollector(private val viewModel: AccountViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel._gasStationText.value = value.orEmpty()
    }
}
