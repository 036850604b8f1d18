/*
 * Writes each emitted postal code to the view model's delivery zip code, with null stored as
 * empty.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.FlowCollector

class ZipCodeFlowCollector(private val viewModel: MainViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel._deliveryZipCode.value = value.orEmpty()
    }
}
