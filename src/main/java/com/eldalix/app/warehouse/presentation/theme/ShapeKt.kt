/*
 * Builds the Material 3 Shapes set for the warehouse theme, reusing dimen4 for the corner radius.
 */
@file:JvmName("ShapeKt")

package com.eldalix.app.warehouse.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Small and medium components get 4 dp rounded corners; large components get square corners
 * through a 0 dp radius.
 */
val Shapes = Shapes(
    small = RoundedCornerShape(dimen4),
    medium = RoundedCornerShape(dimen4),
    large = RoundedCornerShape(0.dp)
)
