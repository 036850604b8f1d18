package com.eldalix.app.pallet.designtokens.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.text.font.FontWeight;

import org.jetbrains.annotations.NotNull;

/**
 * There are only three weights, with regular as W400, medium as W500 and bold as W700; there is no
 * 600 step.
 */
@StabilityInferred(parameters = 1)
public final class PalletFontWeight {
    public static final int $stable = 0;
    @NotNull
    public static final PalletFontWeight INSTANCE;

    @NotNull
    private static final FontWeight bold;

    @NotNull
    private static final FontWeight medium;

    @NotNull
    private static final FontWeight regular;

    private PalletFontWeight() {
    }

    static {
        PalletFontWeight palletFontWeight = new PalletFontWeight();
        INSTANCE = palletFontWeight;
        FontWeight.Companion companion = FontWeight.Companion;
        regular = companion.getW400();
        medium = companion.getW500();
        bold = companion.getW700();
    }

    /**
     * Returns a shared FontWeight that is set once in the static block.
     */
    @NotNull
    public final FontWeight getRegular() {
        return regular;
    }

    @NotNull
    public final FontWeight getMedium() {
        return medium;
    }

    @NotNull
    public final FontWeight getBold() {
        return bold;
    }
}
