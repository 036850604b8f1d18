/*
 * Abstract type whose only constructor passes the fixed string "ProductHeroComponentType" to
 * ProductCardComponentType for every subclass.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ProductHeroComponentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public ProductHeroComponentType() {
        super("ProductHeroComponentType");
    }
}
