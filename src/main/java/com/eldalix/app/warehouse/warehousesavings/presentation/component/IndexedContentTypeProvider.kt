/*
 * Gives null as the content type for every index, but reads the item first so an out-of-range
 * index throws.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem

internal class IndexedContentTypeProvider(
    private val items: List<IOHSavingItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val forceBoundsValidation = items[index]
        return null
    }
}
