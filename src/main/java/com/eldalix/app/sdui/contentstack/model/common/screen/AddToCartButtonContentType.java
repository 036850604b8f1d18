/*
 * Stateless subtype of ProductCardContentType that uses only the implicit no-argument constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class AddToCartButtonContentType extends ProductCardContentType {
    public static final int $stable = 0;
}
