/*
 * Key lookup that passes each index and its item to the supplied key function.
 */
package com.eldalix.app.warehouse.presentation.component

private class ItemKeyAt(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
