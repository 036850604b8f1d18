package com.eldalix.app.pallet.designtokens.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

/**
 * Font sizes in sp that grow with the number in the name: 12, 14, 16, 18, 22, 24 and 28.
 */
@StabilityInferred(parameters = 1)
public final class PalletFontSize {
    public static final int $stable = 0;
    @NotNull
    public static final PalletFontSize INSTANCE;
    /**
     * size100 is set by its field initializer and the rest in the static block; both run in
     * textual order during class setup, so every size is set before any getter can be called.
     */
    private static final long size100 = TextUnitKt.getSp(12);
    private static final long size200;
    private static final long size300;
    private static final long size400;
    private static final long size500;
    private static final long size600;
    private static final long size700;

    private PalletFontSize() {
    }

    static {
        PalletFontSize palletFontSize = new PalletFontSize();
        INSTANCE = palletFontSize;
        size200 = TextUnitKt.getSp(14);
        size300 = TextUnitKt.getSp(16);
        size400 = TextUnitKt.getSp(18);
        size500 = TextUnitKt.getSp(22);
        size600 = TextUnitKt.getSp(24);
        size700 = TextUnitKt.getSp(28);
    }

    /**
     * Returns the packed TextUnit long from getSp, not the plain number 12.
     */
    public final long getSize100_XSAIIZE() {
        return size100;
    }

    public final long getSize200_XSAIIZE() {
        return size200;
    }

    public final long getSize300_XSAIIZE() {
        return size300;
    }

    public final long getSize400_XSAIIZE() {
        return size400;
    }

    public final long getSize500_XSAIIZE() {
        return size500;
    }

    public final long getSize600_XSAIIZE() {
        return size600;
    }

    public final long getSize700_XSAIIZE() {
        return size700;
    }
}
