/*
 * Abstract type whose only constructor passes the fixed string "VariantSwatchesComponentType" to
 * ProductCardComponentType for every subclass.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class VariantSwatchesComponentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public VariantSwatchesComponentType() {
        super("VariantSwatchesComponentType");
    }
}
