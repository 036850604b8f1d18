package com.eldalix.app.warehouse.warehousemain.presentation.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
    @NotNull
    private static final Shapes Shapes;

    static {
        float radius = 4;
        // Small and medium get 4 dp rounded corners, and large gets square corners. Mask 17 (bits
        // 0 and 4) leaves extraSmall and extraLarge at their Material3 defaults.
        Shapes = new Shapes(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(radius)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(radius)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)), null, 17, null);
    }

    @NotNull
    public static final Shapes getShapes() {
        return Shapes;
    }
}
