/*
 * Turns a per-item content-type function into a lookup by index over items, and an out-of-range
 * index throws.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

internal class ItemContentTypeMapper(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
