package com.eldalix.app.categorylanding.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards UI states downstream, replacing a web redirect with one that points
 * at the web URL of the current category page.
 */
internal class UiStateMapCollector<T>(
    private val downstream: FlowCollector<CategoryLandingViewModel.CategoryLandingUiState>,
    private val viewModel: CategoryLandingViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The source must emit only CategoryLandingUiState; any other value throws
        // ClassCastException here.
        val state = value as CategoryLandingViewModel.CategoryLandingUiState
        downstream.emit(
            when (state) {
                is CategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb -> {
                    // The redirect's own URL is discarded. categoryPageId must hold a String at
                    // emit time, or the cast throws.
                    CategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb(
                        viewModel.crossLinkHelper.getCategoryUrl((viewModel.categoryLandingUseCase.categoryPageId.value) as String)
                    )
                }

                else -> state
            }
        )
    }
}
