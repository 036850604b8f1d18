package com.eldalix.app.warehouse.warehousemain.presentation.theme;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Fixed spacing and text sizes for the warehouse screens. Dp is held as its raw float and TextUnit
 * as its packed long, so pass these only where Compose expects Dp or TextUnit, never as plain
 * numbers.
 */
public final class DimensKt {
    private static final float dimen4;
    private static final float dimen8;
    private static final float dimen10;
    private static final float dimen12;
    private static final float dimen16;
    private static final float dimen20;
    private static final float dimen24;
    private static final float dimen32;
    private static final float dimen40;
    private static final float dimen108;
    private static final long font12;
    private static final long font14;
    private static final long font16;
    private static final long font18;
    private static final long font20;
    private static final long font22;
    private static final long font24;
    private static final long font32;

    static {
        // These are built once when the class loads, and every getter returns the same value.
        dimen4 = Dp.constructor_impl(4);
        dimen8 = Dp.constructor_impl(8);
        dimen10 = Dp.constructor_impl(10);
        dimen12 = Dp.constructor_impl(12);
        dimen16 = Dp.constructor_impl(16);
        dimen20 = Dp.constructor_impl(20);
        dimen24 = Dp.constructor_impl(24);
        dimen32 = Dp.constructor_impl(32);
        dimen40 = Dp.constructor_impl(40);
        dimen108 = Dp.constructor_impl(108);
        // Sizes in sp scale with the user's font size setting; the dp values above do not.
        font12 = TextUnitKt.getSp(12);
        font14 = TextUnitKt.getSp(14);
        font16 = TextUnitKt.getSp(16);
        font18 = TextUnitKt.getSp(18);
        font20 = TextUnitKt.getSp(20);
        font22 = TextUnitKt.getSp(22);
        font24 = TextUnitKt.getSp(24);
        font32 = TextUnitKt.getSp(32);
    }

    public static final float getDimen4() {
        return dimen4;
    }

    public static final float getDimen8() {
        return dimen8;
    }

    public static final float getDimen10() {
        return dimen10;
    }

    public static final float getDimen12() {
        return dimen12;
    }

    public static final float getDimen16() {
        return dimen16;
    }

    public static final float getDimen20() {
        return dimen20;
    }

    public static final float getDimen24() {
        return dimen24;
    }

    public static final float getDimen32() {
        return dimen32;
    }

    public static final float getDimen40() {
        return dimen40;
    }

    public static final float getDimen108() {
        return dimen108;
    }

    public static final long getFont12() {
        return font12;
    }

    public static final long getFont14() {
        return font14;
    }

    public static final long getFont16() {
        return font16;
    }

    public static final long getFont18() {
        return font18;
    }

    public static final long getFont20() {
        return font20;
    }

    public static final long getFont22() {
        return font22;
    }

    public static final long getFont24() {
        return font24;
    }

    public static final long getFont32() {
        return font32;
    }
}
