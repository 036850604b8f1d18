/*
 * Holds a fixed set of Compose dimension constants in dp, plus one plain layout number. Each value
 * is built once when the class loads and exposed through a static getter. Each value is stored as
 * the raw float behind a Dp, so getDimen16 returns 16.0f, which Compose code treats as 16 dp. The
 * fields are final and the getters only read them, so every caller shares the same values and
 * nothing changes after loading.
 */
package com.eldalix.app.onboarding.presentation.theme;

import androidx.compose.ui.unit.Dp;

/**
 * The class has only static members. The getters are the only way to read the private fields, so
 * renaming one breaks every caller of that getter.
 */
public final class DimensKt {

    /**
     * Zero dp, for a spacing or size slot that must hold a value but add no space.
     */
    private static final float dimen0 = Dp.constructor_impl(0);
    public static final float getDimen0() {
        return dimen0;
    }

    private static final float dimen1 = Dp.constructor_impl(1);
    public static final float getDimen1() {
        return dimen1;
    }

    private static final float dimen2 = Dp.constructor_impl(2);
    public static final float getDimen2() {
        return dimen2;
    }

    private static final float dimen3 = Dp.constructor_impl(3);
    public static final float getDimen3() {
        return dimen3;
    }

    private static final float dimen4 = Dp.constructor_impl(4);
    public static final float getDimen4() {
        return dimen4;
    }

    private static final float dimen5 = Dp.constructor_impl(5);
    public static final float getDimen5() {
        return dimen5;
    }

    /**
     * The sequence jumps from 5 to 8 here, with no constant for 6 or 7 dp. A new size needs its
     * own private field and getter pair following this same pattern.
     */
    private static final float dimen8 = Dp.constructor_impl(8);
    public static final float getDimen8() {
        return dimen8;
    }

    private static final float dimen10 = Dp.constructor_impl(10);
    public static final float getDimen10() {
        return dimen10;
    }

    private static final float dimen12 = Dp.constructor_impl(12);
    public static final float getDimen12() {
        return dimen12;
    }

    private static final float dimen14 = Dp.constructor_impl(14);
    public static final float getDimen14() {
        return dimen14;
    }

    private static final float dimen16 = Dp.constructor_impl(16);
    public static final float getDimen16() {
        return dimen16;
    }

    private static final float dimen18 = Dp.constructor_impl(18);
    public static final float getDimen18() {
        return dimen18;
    }

    private static final float dimen20 = Dp.constructor_impl(20);
    public static final float getDimen20() {
        return dimen20;
    }

    private static final float dimen21 = Dp.constructor_impl(21);
    public static final float getDimen21() {
        return dimen21;
    }

    private static final float dimen22 = Dp.constructor_impl(22);
    public static final float getDimen22() {
        return dimen22;
    }

    private static final float dimen24 = Dp.constructor_impl(24);
    public static final float getDimen24() {
        return dimen24;
    }

    private static final float dimen25 = Dp.constructor_impl(25);
    public static final float getDimen25() {
        return dimen25;
    }

    private static final float dimen40 = Dp.constructor_impl(40);
    public static final float getDimen40() {
        return dimen40;
    }

    private static final float dimen44 = Dp.constructor_impl(44);
    public static final float getDimen44() {
        return dimen44;
    }

    private static final float dimen48 = Dp.constructor_impl(48);
    public static final float getDimen48() {
        return dimen48;
    }

    private static final float dimen52 = Dp.constructor_impl(52);
    public static final float getDimen52() {
        return dimen52;
    }

    private static final float dimen56 = Dp.constructor_impl(56);
    public static final float getDimen56() {
        return dimen56;
    }

    private static final float dimen64 = Dp.constructor_impl(64);
    public static final float getDimen64() {
        return dimen64;
    }

    private static final float dimen76 = Dp.constructor_impl(76);
    public static final float getDimen76() {
        return dimen76;
    }

    /**
     * From here up, values such as 85, 116 and 133 don't follow the even steps of the small sizes.
     * Each is a separate exact size rather than part of a scale.
     */
    private static final float dimen85 = Dp.constructor_impl(85);
    public static final float getDimen85() {
        return dimen85;
    }

    private static final float dimen116 = Dp.constructor_impl(116);
    public static final float getDimen116() {
        return dimen116;
    }

    private static final float dimen133 = Dp.constructor_impl(133);
    public static final float getDimen133() {
        return dimen133;
    }

    private static final float dimen180 = Dp.constructor_impl(180);
    public static final float getDimen180() {
        return dimen180;
    }

    private static final float dimen260 = Dp.constructor_impl(260);
    public static final float getDimen260() {
        return dimen260;
    }

    private static final float dimen361 = Dp.constructor_impl(361);
    public static final float getDimen361() {
        return dimen361;
    }

    private static final float dimen538 = Dp.constructor_impl(538);
    public static final float getDimen538() {
        return dimen538;
    }


    /**
     * This is a public float with no getter and no Dp wrapping, so it holds the number 1.0 rather
     * than a dimension. Because it is a compile-time constant, Java copies its value into callers,
     * so changing it needs those callers recompiled.
     */
    public static final float weight1 = 1.0F;
}
