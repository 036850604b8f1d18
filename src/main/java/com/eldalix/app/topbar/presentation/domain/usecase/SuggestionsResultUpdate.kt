/*
 * Turns a Success payload into impl's suggestion state, choosing Error or Ready from the
 * suggestion list and impl's matching-products state.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.grs.model.SuggestedWarehouseLocation
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class SuggestionsResultUpdate(
    private val impl: TypeAheadUsecaseImpl,
    private val suggestions: List<String>,
    private val warehouseLocations: List<SuggestedWarehouseLocation>,
) {

    suspend fun execute() {
        // Error only when suggestions are empty and products aren't Ready; empty suggestions with
        // Ready products give Ready(emptyList, locations), and locations never affect the choice.
        if (suggestions.isEmpty() &&
            impl.matchingProductsFlow.value !is TypeAheadViewModel.MatchingProductsUiState.Ready
        ) {
            impl.suggestionFlow.value = TypeAheadViewModel.SuggestionsUiState.Error
        } else {
            impl.suggestionFlow.value =
                TypeAheadViewModel.SuggestionsUiState.Ready(suggestions, warehouseLocations)
        }
    }
}
