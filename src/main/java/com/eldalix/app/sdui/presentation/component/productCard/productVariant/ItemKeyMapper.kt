/*
 * Turns a per-item key function into a lookup by index, applying key to items[index].
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

internal class ItemKeyMapper(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
