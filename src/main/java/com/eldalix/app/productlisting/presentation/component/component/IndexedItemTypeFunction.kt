package com.eldalix.app.productlisting.presentation.component.component

class IndexedItemTypeFunction(
    private val items: List<Any?>
) : (Int) -> Any? {
    // No content type is set, but the item is still looked up so a bad index fails.
    override fun invoke(index: Int): Any? {
        // The value is discarded; an out-of-range index throws IndexOutOfBoundsException here.
        items[index]
        return null
    }
}
