/*
 * Exposes an untyped source flow as a flow of CategoryLandingUiState. Each collect starts a new
 * collection of the source through UiStateMapCollector, which casts every value and rewrites web
 * redirects.
 */
package com.eldalix.app.categorylanding.presentation.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateMapFlow(
    private val source: Flow<Any?>,
    private val viewModel: CategoryLandingViewModel
) : Flow<CategoryLandingViewModel.CategoryLandingUiState> {
    override suspend fun collect(collector: FlowCollector<CategoryLandingViewModel.CategoryLandingUiState>) {
        source.collect(UiStateMapCollector(collector, viewModel))
    }
}
