package com.eldalix.app.pallet.designtokens.composite;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import com.eldalix.app.pallet.designtokens.base.PalletFontSize;
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight;

import org.jetbrains.annotations.NotNull;

/** Composite Typography tokens */
@StabilityInferred(parameters = 1)
public final class TypographyTokens {
    public static final int $stable = 0;
    /**
     * Single shared holder. Each getter returns the same TextStyle object every time, so callers
     * should derive changes with copy() rather than expect a fresh style.
     */
    @NotNull
    public static final TypographyTokens INSTANCE = new TypographyTokens();

    /**
     * Assigned exactly once in the static block below. Calling a getter from code that runs while
     * this class is still initializing would see null.
     */
    @NotNull private static final TextStyle t1;
    @NotNull private static final TextStyle t2;
    @NotNull private static final TextStyle t3;
    @NotNull private static final TextStyle t4;
    @NotNull private static final TextStyle l1;
    @NotNull private static final TextStyle l2;
    @NotNull private static final TextStyle l3;
    @NotNull private static final TextStyle b1;
    @NotNull private static final TextStyle b2;
    @NotNull private static final TextStyle b3;

    /**
     * Not meant to be created outside this class; use INSTANCE.
     */
    private TypographyTokens() {}

    @NotNull
    public final TextStyle getT1() {
        return t1;
    }

    @NotNull
    public final TextStyle getT2() {
        return t2;
    }

    @NotNull
    public final TextStyle getT3() {
        return t3;
    }

    /**
     * T4 and Body 1 share font size size/300 and differ only in line height, 1.3 against 1.5.
     */
    @NotNull
    public final TextStyle getT4() {
        return t4;
    }

    @NotNull
    public final TextStyle getL1() {
        return l1;
    }

    @NotNull
    public final TextStyle getL2() {
        return l2;
    }

    /**
     * The only style not tied to PalletFontSize, so changes to the size scale leave it at 10sp
     * with a 13sp line height.
     */
    @NotNull
    public final TextStyle getL3() {
        return l3;
    }

    /**
     * Body styles use the same sizes as T4, Legal 1 and Legal 2 but with looser 1.5 spacing for
     * running text.
     */
    @NotNull
    public final TextStyle getB1() {
        return b1;
    }

    @NotNull
    public final TextStyle getB2() {
        return b2;
    }

    @NotNull
    public final TextStyle getB3() {
        return b3;
    }

    static {
        // Line height is the raw number of the size token times a ratio, re-wrapped as sp. A 16sp
        // size gives 20.8sp at 1.3 or 24sp at 1.5. The result is always sp, whatever unit the size
        // token carries, and it follows any change to the token.
        PalletFontSize size = PalletFontSize.INSTANCE;
        // Every style sets only size, regular weight and line height. All other arguments are
        // passed as 0, 0L or null, so colour, font family and spacing come from wherever the style
        // is applied.
        PalletFontWeight weight = PalletFontWeight.INSTANCE;

        // T1 - size/600, regular weight, line-height: 1.3
        t1 =
                new TextStyle(
                        0L,
                        size.getSize600_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize600_XSAIIZE()) * 1.3F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // T2 - size/500, regular weight, line-height: 1.3
        t2 =
                new TextStyle(
                        0L,
                        size.getSize500_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize500_XSAIIZE()) * 1.3F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // T3 - size/400, regular weight, line-height: 1.3
        t3 =
                new TextStyle(
                        0L,
                        size.getSize400_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize400_XSAIIZE()) * 1.3F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // T4 - size/300, regular weight, line-height: 1.3
        t4 =
                new TextStyle(
                        0L,
                        size.getSize300_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize300_XSAIIZE()) * 1.3F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // Legal 1 - size/200, regular weight, line-height: 1.3
        l1 =
                new TextStyle(
                        0L,
                        size.getSize200_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize200_XSAIIZE()) * 1.3F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // Legal 2 - size/100, regular weight, line-height: 1.3
        l2 =
                new TextStyle(
                        0L,
                        size.getSize100_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize100_XSAIIZE()) * 1.3F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // Legal 3 - 10sp, regular weight, line-height: fixed (13sp)
        l3 =
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(10),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(13.0F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // Body 1 - size/300, regular weight, line-height: 1.5
        b1 =
                new TextStyle(
                        0L,
                        size.getSize300_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize300_XSAIIZE()) * 1.5F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // Body 2 - size/200, regular weight, line-height: 1.5
        b2 =
                new TextStyle(
                        0L,
                        size.getSize200_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize200_XSAIIZE()) * 1.5F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);

        // Body 3 - size/100, regular weight, line-height: 1.5
        b3 =
                new TextStyle(
                        0L,
                        size.getSize100_XSAIIZE(),
                        weight.getRegular(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        TextUnitKt.getSp(TextUnit.getValue_impl(size.getSize100_XSAIIZE()) * 1.5F),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16646137,
                        null);
    }
}
