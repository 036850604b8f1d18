/*
 * Sets impl's shared suggestion state to Error, replacing whatever it held, including a Ready
 * result.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class ErrorFallbackUpdate(
    private val impl: TypeAheadUsecaseImpl,
) {

    suspend fun execute() {
        impl.suggestionFlow.value = TypeAheadViewModel.SuggestionsUiState.Error
    }
}
