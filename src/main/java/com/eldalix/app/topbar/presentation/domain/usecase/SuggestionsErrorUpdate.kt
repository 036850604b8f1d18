/*
 * Sets impl's suggestion state to Error; SuggestionResponseHandler uses it for responses that are
 * neither Success nor Loading.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class SuggestionsErrorUpdate(
    private val impl: TypeAheadUsecaseImpl,
) {

    suspend fun execute() {
        impl.suggestionFlow.value = TypeAheadViewModel.SuggestionsUiState.Error
    }
}
