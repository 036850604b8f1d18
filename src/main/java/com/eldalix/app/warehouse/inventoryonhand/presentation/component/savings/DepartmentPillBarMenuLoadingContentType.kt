/*
 * Maps a list position to the content type the wrapped function gives for the Int stored there.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

internal class DepartmentPillBarMenuLoadingContentType(
    private val contentType: (Int) -> Any?,
    private val items: List<Int>,
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = contentType(items[position])
}
