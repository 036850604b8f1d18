package com.eldalix.app.nativecategorylanding.presentation.component

class IndexedItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // No content type is assigned; the item is only looked up
    override fun invoke(index: Int): Any? {
        // An out-of-range index still fails here, even though null is returned.
        items[index]
        return null
    }
}
