package com.eldalix.app.android.nativesearch

import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type `suspend (CoroutineScope) -> Unit`
 * so it can be run as a coroutine.
 */
internal class RedirectToClpAction(
    private val helper: NativeSearchHelper,
    private val uiState: NativeSearchViewModel.UiState
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast throws ClassCastException unless uiState is RedirectToCLP, so launch this only for
     * that state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        helper.redirectToClp(
            pageId = (uiState as NativeSearchViewModel.UiState.RedirectToCLP).url
        )
    }
}
