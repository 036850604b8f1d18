/*
 * Content-type lookup that always returns null; reading items[index] first makes an out-of-range
 * index throw.
 */
package com.eldalix.app.warehouse.presentation.component

private class NullContentTypeAt(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
