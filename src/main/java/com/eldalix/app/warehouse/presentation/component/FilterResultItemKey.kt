/*
 * Maps a list index to the key that the wrapped function gives for that item.
 */
package com.eldalix.app.warehouse.presentation.component

private class FilterResultItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
