/*
 * Supplies a content-type lookup, by index, over a list of items.
 */
package com.eldalix.app.shop.presentation.components

internal class SubDepartmentListItemContentType(
    private val items: List<Any?>
): ((Int) -> Any?) {
    override fun invoke(index: Int): Any? {
        return items[index]?.let { null }
    }
}
