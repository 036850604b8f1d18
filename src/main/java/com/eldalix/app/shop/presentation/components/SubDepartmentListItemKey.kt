/*
 * Adapts a key function that takes an index and an item into a lookup that takes only the index.
 */
package com.eldalix.app.shop.presentation.components

internal class SubDepartmentListItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
): ((Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
