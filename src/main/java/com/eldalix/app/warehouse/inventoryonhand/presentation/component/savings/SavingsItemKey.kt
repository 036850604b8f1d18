package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.IOHSavingItem

/**
 * Key for savings list items: the item's index in the list.
 */
internal val savingsItemKey: (Int, IOHSavingItem) -> Any = { index: Int, _: IOHSavingItem ->
    index
}
