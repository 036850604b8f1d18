/*
 * Wraps a callback and an index, and invokes the callback with that index when called.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal class ImageClickAction(
    private val onImageClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() = onImageClick(index)
}
