/*
 * Publishes a Ready state holding the product list and total count fixed at construction. The
 * total can differ from the list's size because it comes from the response when one is given.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.grs.model.GrsProductDto
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

/** Emits Ready with the matched products and their total count. */
internal class MatchingProductsReadyAction(
    private val usecase: TypeAheadUsecaseImpl,
    private val products: List<GrsProductDto>,
    private val totalSize: Int,
) {
    fun update() {
        usecase.matchingProductsFlow.value =
            TypeAheadViewModel.MatchingProductsUiState.Ready(products, totalSize)
    }
}
