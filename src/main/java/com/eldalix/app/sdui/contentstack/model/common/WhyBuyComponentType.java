/*
 * Abstract type whose only constructor passes the fixed string "WhyBuyComponentType" to
 * ProductCardComponentType for each subclass.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class WhyBuyComponentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public WhyBuyComponentType() {
        super("WhyBuyComponentType");
    }
}
