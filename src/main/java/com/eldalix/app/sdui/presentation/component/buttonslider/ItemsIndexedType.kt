package com.eldalix.app.sdui.presentation.component.buttonslider

private class ItemsIndexedType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type; the item is still read so the index is checked
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        // A null content type treats every item as the same kind.
        return null
    }
}
