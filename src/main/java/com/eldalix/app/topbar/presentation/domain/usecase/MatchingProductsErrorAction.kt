/*
 * Sets the use case's matching-products flow value to Error, replacing whatever state it held
 * before.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

/** Emits Error. */
internal class MatchingProductsErrorAction(private val usecase: TypeAheadUsecaseImpl) {
    fun update() {
        usecase.matchingProductsFlow.value =
            TypeAheadViewModel.MatchingProductsUiState.Error
    }
}
