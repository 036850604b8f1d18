/*
 * Turns an index into a key by passing both the index and the item stored at that index to the
 * supplied key function.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

class IndexedItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
