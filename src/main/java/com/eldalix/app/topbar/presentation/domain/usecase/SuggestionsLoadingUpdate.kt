/*
 * Sets impl's suggestion state to Loading unconditionally, replacing even Ready, unlike
 * LoadingIfNotReadyUpdate.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class SuggestionsLoadingUpdate(
    private val impl: TypeAheadUsecaseImpl,
) {

    suspend fun execute() {
        impl.suggestionFlow.value = TypeAheadViewModel.SuggestionsUiState.Loading
    }
}
