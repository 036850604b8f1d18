/*
 * Sets the use case's matching-products flow value to Error, so it produces the same state as
 * MatchingProductsErrorAction.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

/** Emits Error. */
internal class MatchingProductsErrorFallbackAction(private val usecase: TypeAheadUsecaseImpl) {
    fun update() {
        usecase.matchingProductsFlow.value =
            TypeAheadViewModel.MatchingProductsUiState.Error
    }
}
