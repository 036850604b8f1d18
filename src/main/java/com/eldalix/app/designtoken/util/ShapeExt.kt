/*
 * Builds Material Shapes whose small, medium and large slots round all corners, using the Shape's
 * values as dp radii.
 */
package com.eldalix.app.designtoken.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.Dp

import com.eldalix.app.designtoken.model.Shape

fun Shape.getShape() =
    Shapes(
        small = RoundedCornerShape(Dp(small)),
        medium = RoundedCornerShape(Dp(medium)),
        large = RoundedCornerShape(Dp(large))
    )
