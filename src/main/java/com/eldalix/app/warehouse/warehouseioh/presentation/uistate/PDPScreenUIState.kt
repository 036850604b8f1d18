/*
 * Defines the states of the product detail screen: loading, idle, a success state carrying the
 * matched inventory items, no match, and an API error with no details.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.uistate

import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem

sealed class PDPScreenUIState {
    object Loading : PDPScreenUIState()

    data class Success(
        val items: List<InventoryOHItem>
    ) : PDPScreenUIState()

    object NoMatchFound : PDPScreenUIState()

    object APIError : PDPScreenUIState()

    object Idle : PDPScreenUIState()
}
