/*
 * Shared callback that takes a float and a color and ignores both.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.ui.graphics.Color

internal object NoOpFloatColorAction : (Float, Color) -> Unit {
    override fun invoke(value: Float, color: Color) = Unit
}
