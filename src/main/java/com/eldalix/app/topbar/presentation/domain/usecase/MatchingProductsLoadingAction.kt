/*
 * Sets the use case's matching-products flow value to Loading; the response handler does this on
 * the main dispatcher for Response.Loading.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

/** Emits Loading. */
internal class MatchingProductsLoadingAction(private val usecase: TypeAheadUsecaseImpl) {
    fun update() {
        usecase.matchingProductsFlow.value =
            TypeAheadViewModel.MatchingProductsUiState.Loading
    }
}
