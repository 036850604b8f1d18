/*
 * Final class with no state or behaviour apart from the Compose stability field.
 */
package com.eldalix.app.sdui.contentstack.model.coupon;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmbeddedItems {
    public static final int $stable = 0;
}
