package com.eldalix.app.productdetaillanding.presentation.ui

import kotlinx.coroutines.delay

/**
 * Task for debouncing and updating floating button visibility
 * Contains the debounce logic for floating button visibility updates
 */
internal class FloatingButtonVisibilityDebouncer(
    private val delayMs: Long,
    private val viewModel: ProductDetailPageLandingViewModel,
    private val firstVisibleIndex: Int,
    private val lastVisibleIndex: Int
) {
    /**
     * Executes the debounced floating button visibility update
     */
    suspend fun execute() {
        // Waits delayMs and then always updates. Nothing is dropped here, so debouncing only
        // happens if the caller cancels this coroutine when a newer scroll position arrives.
        delay(delayMs)
        viewModel.updateFloatingButtonVisibility(firstVisibleIndex, lastVisibleIndex)
    }
}
