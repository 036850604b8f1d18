/*
 * An index-based key lookup, where invoke(i) applies key to items[i] and must return a non-null
 * value.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

private class SearchNearbyMainKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
