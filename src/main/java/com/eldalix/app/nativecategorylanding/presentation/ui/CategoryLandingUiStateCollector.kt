/*
 * Wraps a downstream state collector and forwards every value it receives. The page id is read
 * from the view model at the moment each value arrives, not when the collector is built.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards UI states, rebuilding redirect states with the web URL of the current category page.
 */
internal class CategoryLandingUiStateCollector(
    private val collector: FlowCollector<NativeCategoryLandingViewModel.CategoryLandingUiState>,
    private val viewModel: NativeCategoryLandingViewModel
) : FlowCollector<NativeCategoryLandingViewModel.CategoryLandingUiState> {
    override suspend fun emit(value: NativeCategoryLandingViewModel.CategoryLandingUiState) {
        // The incoming redirect's own url is dropped, so a redirect reflects whichever category
        // page is current when it is emitted.
        val state = when (value) {
            is NativeCategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb -> {
                NativeCategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb(
                    url = viewModel.crossLinkHelper.getCategoryUrl(
                        viewModel.nativeCategoryLandingUseCase.categoryPageId.value
                    )
                )
            }
            else -> value
        }
        // Emits exactly once per incoming value and in the same order, so downstream sees as many
        // states as upstream produced.
        collector.emit(state)
    }
}
