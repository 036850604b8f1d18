package com.eldalix.app.productdetaillanding.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Task for collecting product ID updates
 * Handles the logic for updating product ID in the ViewModel from a flow
 */
internal class ProductIdCollector(
    private val viewModel: ProductDetailPageLandingViewModel
) : FlowCollector<String> {

    /**
     * Collects and processes a product ID update
     */
    override suspend fun emit(value: String) {
        // Every emitted ID replaces the previous value, including repeats and empty strings;
        // nothing is filtered here.
        viewModel._productId.value = value
    }

}
