/*
 * Abstract type whose only constructor passes the fixed string "ProductFulfilmentComponentType" to
 * ProductCardComponentType for every subclass.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ProductFulfilmentComponentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public ProductFulfilmentComponentType() {
        super("ProductFulfilmentComponentType");
    }
}
