/*
 * Renders one lazy grid cell as a GridImage, using the URL at the given index and marking the cell
 * selected when that index equals the stored selected index. An index outside imageUrls throws
 * from the list lookup.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.GridImage
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class GridImageItem(
    private val selectedImageIndex: Int,
    private val imageUrls: List<String>,
    private val isLandScape: Boolean,
    private val onImageClick: (Int) -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val isSelected = selectedImageIndex == index
        GridImage(
            imageUrl = imageUrls[index] ?: "",
            index = index,
            isSelected = isSelected,
            isLandscape = isLandScape,
            onImageClick = remember(onImageClick, index) { GridImageClickAction(onImageClick, index) }
        )
    }
}
