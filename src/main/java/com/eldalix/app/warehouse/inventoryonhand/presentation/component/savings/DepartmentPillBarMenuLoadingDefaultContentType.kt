/*
 * Returns null for every item, so no distinct content type is assigned.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

internal object DepartmentPillBarMenuLoadingDefaultContentType : (Int) -> Any? {
    override fun invoke(item: Int): Any? = null
}
