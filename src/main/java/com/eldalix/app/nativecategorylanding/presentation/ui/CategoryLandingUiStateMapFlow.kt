/*
 * Lazily maps an upstream state flow by sending every collection through a
 * CategoryLandingUiStateCollector.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryLandingUiStateMapFlow(
    private val flow: Flow<NativeCategoryLandingViewModel.CategoryLandingUiState>,
    private val viewModel: NativeCategoryLandingViewModel
) : Flow<NativeCategoryLandingViewModel.CategoryLandingUiState> {
    /**
     * Nothing runs until this is called. Each call builds a new wrapping collector and collects
     * the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<NativeCategoryLandingViewModel.CategoryLandingUiState>) {
        flow.collect(CategoryLandingUiStateCollector(collector, viewModel))
    }
}
