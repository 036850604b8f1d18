package com.eldalix.app.warehouse.warehouseioh.presentation.component

/**
 * Must wrap the same list the lazy list indexes, or lookups overrun.
 */
class InventoryListContentTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items share no content type; the lookup only keeps the index bounds check.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
