/*
 * Moves impl's suggestion state to Loading unless it already holds Ready, so results already shown
 * stay in place while new ones are fetched.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class LoadingIfNotReadyUpdate(
    private val impl: TypeAheadUsecaseImpl,
) {

    suspend fun execute() {
        if (impl.suggestionFlow.value !is TypeAheadViewModel.SuggestionsUiState.Ready) {
            impl.suggestionFlow.value = TypeAheadViewModel.SuggestionsUiState.Loading
        }
    }
}
