@file:JvmName("ShapeKt")

package com.eldalix.app.warehouse.warehousemain.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Small and medium get 4 dp rounded corners, and large gets square corners; extraSmall and
 * extraLarge stay at their Material3 defaults.
 */
val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
