/*
 * Binds a fixed index to an image-click callback so that it can be passed as a no-argument action.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal class ImageThumbnailImageClick(
    private val onImageClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onImageClick(index)
    }
}
