/*
 * Builds a list key by passing an index and its item to the key function.
 */
package com.eldalix.app.nativesearch.presentation.component.component

class ItemKeyProvider(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
