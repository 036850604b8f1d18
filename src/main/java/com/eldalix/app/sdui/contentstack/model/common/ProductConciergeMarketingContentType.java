/*
 * Abstract type whose only constructor passes the fixed string
 * "ProductConciergeMarketingContentType" to ProductCardComponentType, so every subclass carries
 * that string.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ProductConciergeMarketingContentType extends ProductCardComponentType {
    public static final int $stable = 0;

    public ProductConciergeMarketingContentType() {
        super("ProductConciergeMarketingContentType");
    }
}
