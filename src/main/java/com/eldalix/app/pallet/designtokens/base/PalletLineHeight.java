package com.eldalix.app.pallet.designtokens.base;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Plain float factors with no unit, ordered SM 1.3, then MD 1.5, then LG 1.7.
 */
@StabilityInferred(parameters = 1)
public final class PalletLineHeight {
    public static final int $stable = 0;
    public static final float LG = 1.7f;
    public static final float MD = 1.5f;
    public static final float SM = 1.3f;
    @NotNull
    public static final PalletLineHeight INSTANCE = new PalletLineHeight();

    private PalletLineHeight() {
    }
}
