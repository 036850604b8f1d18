/*
 * Binds an index to an image-click callback, so calling it passes that index.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal class GridImageClickAction(
    private val onImageClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() = onImageClick(index)
}
