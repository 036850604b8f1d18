/*
 * Adapts a two-argument key function to index-only lookup by passing the item at each index.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

private class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
