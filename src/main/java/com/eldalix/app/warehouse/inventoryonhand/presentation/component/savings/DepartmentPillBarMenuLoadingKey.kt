/*
 * Maps a list position to the key the wrapped function gives for the Int stored there.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

internal class DepartmentPillBarMenuLoadingKey(
    private val key: (Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any {
    override fun invoke(position: Int): Any = key(items[position])
}
