/*
 * Abstract type that passes the fixed string "AddToCartButtonComponentType" to the
 * ProductCardComponentType constructor, which every subclass therefore calls.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class AddToCartButtonComponentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public AddToCartButtonComponentType() {
        super("AddToCartButtonComponentType");
    }
}
