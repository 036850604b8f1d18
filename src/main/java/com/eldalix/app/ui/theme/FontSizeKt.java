package com.eldalix.app.ui.theme;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

/**
 * Fixed text sizes in sp, each built once when the class loads. A field's name gives its size,
 * with an underscore standing for the decimal point where the size is fractional.
 */
public final class FontSizeKt {
    /**
     * Each value is a TextUnit in its packed long form, so pass it only where a TextUnit is
     * expected; read as a plain long it is not the number of sp. Because the unit is sp, text
     * scales with the user's font-size setting.
     */
    private static final long Sp_0 = TextUnitKt.TextUnit_anM5pPY(0.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_1 = TextUnitKt.TextUnit_anM5pPY(1.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_2 = TextUnitKt.TextUnit_anM5pPY(2.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_4 = TextUnitKt.TextUnit_anM5pPY(4.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_8 = TextUnitKt.TextUnit_anM5pPY(8.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_10 = TextUnitKt.TextUnit_anM5pPY(10.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_12 = TextUnitKt.TextUnit_anM5pPY(12.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_14 = TextUnitKt.TextUnit_anM5pPY(14.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_16 = TextUnitKt.TextUnit_anM5pPY(16.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_17 = TextUnitKt.TextUnit_anM5pPY(17.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_18 = TextUnitKt.TextUnit_anM5pPY(18.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_20 = TextUnitKt.TextUnit_anM5pPY(20.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_21 = TextUnitKt.TextUnit_anM5pPY(21.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_22 = TextUnitKt.TextUnit_anM5pPY(22.0f, TextUnitType.Companion.getSp_UIouoOA());
    /**
     * Sp_23_4 is 23.4 sp, not 23 or 234; Sp_26_63 and Sp_31_2 follow the same pattern.
     */
    private static final long Sp_23_4 = TextUnitKt.TextUnit_anM5pPY(23.4f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_24 = TextUnitKt.TextUnit_anM5pPY(24.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_26_63 = TextUnitKt.TextUnit_anM5pPY(26.63f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_27 = TextUnitKt.TextUnit_anM5pPY(27.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_28 = TextUnitKt.TextUnit_anM5pPY(28.0f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_31_2 = TextUnitKt.TextUnit_anM5pPY(31.2f, TextUnitType.Companion.getSp_UIouoOA());
    private static final long Sp_40 = TextUnitKt.TextUnit_anM5pPY(40.0f, TextUnitType.Companion.getSp_UIouoOA());

    /**
     * Getter names mirror the field names exactly, so getSp_23_4 returns the 23.4 sp value.
     */
    public static final long getSp_0() {
        return Sp_0;
    }

    public static final long getSp_1() {
        return Sp_1;
    }

    public static final long getSp_10() {
        return Sp_10;
    }

    public static final long getSp_12() {
        return Sp_12;
    }

    public static final long getSp_14() {
        return Sp_14;
    }

    public static final long getSp_16() {
        return Sp_16;
    }

    public static final long getSp_17() {
        return Sp_17;
    }

    public static final long getSp_18() {
        return Sp_18;
    }

    public static final long getSp_2() {
        return Sp_2;
    }

    public static final long getSp_20() {
        return Sp_20;
    }

    public static final long getSp_21() {
        return Sp_21;
    }

    public static final long getSp_22() {
        return Sp_22;
    }

    public static final long getSp_23_4() {
        return Sp_23_4;
    }

    public static final long getSp_24() {
        return Sp_24;
    }

    public static final long getSp_26_63() {
        return Sp_26_63;
    }

    public static final long getSp_27() {
        return Sp_27;
    }

    public static final long getSp_28() {
        return Sp_28;
    }

    public static final long getSp_31_2() {
        return Sp_31_2;
    }

    public static final long getSp_4() {
        return Sp_4;
    }

    public static final long getSp_40() {
        return Sp_40;
    }

    public static final long getSp_8() {
        return Sp_8;
    }
}
