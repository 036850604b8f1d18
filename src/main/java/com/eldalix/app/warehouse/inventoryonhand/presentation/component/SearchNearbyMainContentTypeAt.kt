/*
 * Turns a per-item contentType function into an index lookup, so invoke(i) returns
 * contentType(items[i]).
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

private class SearchNearbyMainContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
