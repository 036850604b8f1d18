package com.eldalix.app.pallet.designtokens.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

/**
 * Spacing scale for the Pallet design system.
 */
@StabilityInferred(parameters = 1)
public final class PalletSpace {
    /**
     * Zero marks this class stable for Compose. Every token is a static final value that never
     * changes after class init.
     */
    public static final int $stable = 0;
    @NotNull
    public static final PalletSpace INSTANCE = new PalletSpace();

    /**
     * The zero token is a real Dp, so callers can pass it anywhere a spacing token is expected
     * without a special case.
     */
    private static final float zero = Dp.constructor_impl(0);

    /** 4dp */
    private static final float xxs = Dp.constructor_impl(4);

    /** 8dp */
    private static final float xs = Dp.constructor_impl(8);

    /** 12dp */
    private static final float sm = Dp.constructor_impl(12);

    /** 16dp */
    private static final float md = Dp.constructor_impl(16);

    /** 24dp */
    private static final float lg = Dp.constructor_impl(24);

    /** 32dp */
    private static final float xl = Dp.constructor_impl(32);

    /** 48dp */
    private static final float xxl = Dp.constructor_impl(48);

    /** 64dp */
    private static final float xxxl = Dp.constructor_impl(64);

    /**
     * Only the shared INSTANCE exists; the values are all static.
     */
    private PalletSpace() {}

    /**
     * Getters return the Dp's raw float; treat it as Dp, not pixels.
     */
    public final float getZero_D9Ej5fM() {
        return zero;
    }

    public final float getXxs_D9Ej5fM() {
        return xxs;
    }

    public final float getXs_D9Ej5fM() {
        return xs;
    }

    public final float getSm_D9Ej5fM() {
        return sm;
    }

    public final float getMd_D9Ej5fM() {
        return md;
    }

    public final float getLg_D9Ej5fM() {
        return lg;
    }

    public final float getXl_D9Ej5fM() {
        return xl;
    }

    public final float getXxl_D9Ej5fM() {
        return xxl;
    }

    public final float getXxxl_D9Ej5fM() {
        return xxxl;
    }
}
