/*
 * Signals a zero or negative item count for the looping carousel index helper, always with the
 * same message and a null cause.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ArgumentEqualOrSmallerThanZeroIllegalArgumentException extends IllegalArgumentException {
    public static final int $stable = 8;

    public ArgumentEqualOrSmallerThanZeroIllegalArgumentException() {
        super("Item Count must be larger than 0", null);
    }
}
