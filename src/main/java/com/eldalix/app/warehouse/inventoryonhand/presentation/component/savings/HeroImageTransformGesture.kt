/*
 * Applies each pinch or pan step to the hero image and ignores centroid and rotation. The gesture
 * zoom multiplies the shared scale, kept within 1 to 5. The pan, multiplied by the new scale, is
 * added to the offset, which is then clamped to the scope size.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class HeroImageTransformGesture(
    private val scope: PointerInputScope,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float
    ) {
        doubleTapTextVisible.value = true

        // Example: 4 × 1.5 = 6, which is kept at 5.
        val newScale = (scale.floatValue * zoom).coerceIn(
            1f,
            5f
        )

        val newOffset =
            this.offset.value + pan * newScale

        // Keep the zoomed image from being panned past its edges
        val shiftMarginX = (newScale - 1) * scope.size.width / 2
        // At scale 1 both margins are 0, so the offset is forced to zero.
        val shiftMarginY = (newScale - 1) * scope.size.height / 2

        this.offset.value = Offset(
            x = newOffset.x.coerceIn(-shiftMarginX, shiftMarginX),
            y = newOffset.y.coerceIn(-shiftMarginY, shiftMarginY)
        )

        this.scale.floatValue = newScale
    }
}
