/*
 * Supplies a null content type for each savings list index.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.IOHSavingItem

class SavingsItemContentType(val items: List<IOHSavingItem>) : (Int) -> Any? {
    // Savings items have no content type.
    override fun invoke(index: Int): Any? {
        // The result is discarded, but the lookup still throws for an out-of-range index.
        items[index]
        return null
    }

}
