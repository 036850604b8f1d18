/*
 * Returns null for every item, so no distinct content type is assigned.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

internal object SavingsResultsLoadingDefaultContentType : (Int) -> Any? {
    override fun invoke(item: Int): Any? = null
}
