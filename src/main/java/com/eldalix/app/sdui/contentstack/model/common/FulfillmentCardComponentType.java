/*
 * Abstract type whose only constructor passes the fixed string "FulfillmentCardComponentType" to
 * ProductCardComponentType, so each subclass gets that string.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class FulfillmentCardComponentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public FulfillmentCardComponentType() {
        super("FulfillmentCardComponentType");
    }
}
