package com.eldalix.app.warehouse.inventoryonhand.presentation.uistate

import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem

/**
 * Only Success carries data, the list of matched inventory items; the other states are
 * payload-free objects.
 */
sealed class PDPScreenUIState {
    object Idle: PDPScreenUIState()
    object Loading : PDPScreenUIState()
    object NoMatchFound : PDPScreenUIState()
    object APIError : PDPScreenUIState()
    data class Success(val items: List<InventoryOHItem>, ) :
        PDPScreenUIState()

    /**
     * The item-details lookup found an item: one with the consumer health indicator (ChdItem) or
     * without it (NonChdItem). EmptyResult: the lookup found nothing.
     */
    object ChdItem : PDPScreenUIState()
    object NonChdItem : PDPScreenUIState()
    object EmptyResult : PDPScreenUIState()
}
