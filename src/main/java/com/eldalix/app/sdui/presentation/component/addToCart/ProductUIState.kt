/*
 * Models per-product UI updates, each keyed by a parent part number.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

sealed class ProductUIState(open val cartParentPartNumber: String) {
    /**
     * parentPartNumber is handed up as cartParentPartNumber, so consumers can read the key without
     * matching the subtype.
     */
    data class CartUpdateState(val item: CartUiState, val parentPartNumber: String) :
        ProductUIState(parentPartNumber)

    data class HeartIconState(
        val isFavorite: Boolean,
        val parentPartNumber: String
    ) : ProductUIState(parentPartNumber)
}
