package com.eldalix.app.ui.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Fixed dimensions in dp, each built once in the static block when the class loads. Most names
 * state the number of dp; the fields near the end are named for a layout role instead.
 */
public final class SpacingKt {
    /**
     * Each field is a Dp held as its raw float, so the stored float equals the dp count, e.g.
     * Dp_16 is 16.0f. Pass these only where a Dp is expected; they are density-independent units,
     * not pixels.
     */
    private static final float Dp_0;
    private static final float Dp_1;
    private static final float Dp_2;
    private static final float Dp_3;
    private static final float Dp_4;
    private static final float Dp_8;
    private static final float Dp_9;
    private static final float Dp_11;
    private static final float Dp_12;
    private static final float Dp_14;
    private static final float Dp_15;
    private static final float Dp_16;
    private static final float Dp_18;
    private static final float Dp_20;
    private static final float Dp_21;
    private static final float Dp_22;
    private static final float Dp_23;
    private static final float Dp_24;
    private static final float Dp_26;
    private static final float Dp_28;
    private static final float Dp_30;
    private static final float Dp_32;
    private static final float Dp_36;
    private static final float Dp_38;
    private static final float Dp_40;
    private static final float Dp_44;
    private static final float Dp_45;
    private static final float Dp_48;
    /**
     * Fields spelled DP_ in capitals have getters spelled the same way, such as getDP_50; there is
     * no getDp_50.
     */
    private static final float DP_50;
    private static final float Dp_51;
    private static final float Dp_52;
    private static final float DP_56;
    private static final float DP_60;
    private static final float DP_64;
    private static final float DP_65;
    private static final float DP_68;
    private static final float Dp_74;
    private static final float DP_75;
    private static final float DP_85;
    private static final float DP_90;
    private static final float Dp_100;
    private static final float Dp_110;
    private static final float Dp_121;
    private static final float Dp_134;
    private static final float Dp_139;
    private static final float Dp_145;
    private static final float Dp_148;
    private static final float Dp_154;
    private static final float Dp_200;
    private static final float Dp_210;
    private static final float Dp_240;
    private static final float Dp_350;
    private static final float Dp_375;
    /**
     * Dp_5, Dp_6, Dp_10 and the fields after them are declared out of numeric order; the order
     * does not matter because no field is computed from another.
     */
    private static final float Dp_5;
    private static final float Dp_6;
    private static final float Dp_10;
    private static final float Dp_117;
    private static final float Dp_101;
    private static final float Dp_108;
    private static final float Dp_109;
    /**
     * The role-named fields hold their own values. Some equal a numbered field, yet changing one
     * never changes the other.
     */
    private static final float carouselProductWidth;
    private static final float pagerProductWidth;
    private static final float pagerProductWidthTablet;
    private static final float productImageWidth;
    private static final float productImageHeight;
    private static final float productImageWidthLandscape;
    private static final float productImageHeightLandscape;
    private static final float pdpWarehouseAddressTextWidth;
    private static final float FilterBottomPadding;

    static {
        // The int argument widens to float with no rounding, so every value from 0 to 375 here is
        // stored exactly.
        Dp_0 = Dp.constructor_impl(0);
        Dp_1 = Dp.constructor_impl(1);
        Dp_2 = Dp.constructor_impl(2);
        Dp_3 = Dp.constructor_impl(3);
        Dp_4 = Dp.constructor_impl(4);
        Dp_8 = Dp.constructor_impl(8);
        Dp_9 = Dp.constructor_impl(9);
        Dp_11 = Dp.constructor_impl(11);
        Dp_12 = Dp.constructor_impl(12);
        Dp_14 = Dp.constructor_impl(14);
        Dp_15 = Dp.constructor_impl(15);
        Dp_16 = Dp.constructor_impl(16);
        Dp_18 = Dp.constructor_impl(18);
        Dp_20 = Dp.constructor_impl(20);
        Dp_21 = Dp.constructor_impl(21);
        Dp_22 = Dp.constructor_impl(22);
        Dp_23 = Dp.constructor_impl(23);
        Dp_24 = Dp.constructor_impl(24);
        Dp_26 = Dp.constructor_impl(26);
        Dp_28 = Dp.constructor_impl(28);
        Dp_30 = Dp.constructor_impl(30);
        Dp_32 = Dp.constructor_impl(32);
        Dp_36 = Dp.constructor_impl(36);
        Dp_38 = Dp.constructor_impl(38);
        Dp_40 = Dp.constructor_impl(40);
        Dp_44 = Dp.constructor_impl(44);
        Dp_45 = Dp.constructor_impl(45);
        Dp_48 = Dp.constructor_impl(48);
        DP_50 = Dp.constructor_impl(50);
        Dp_51 = Dp.constructor_impl(51);
        Dp_52 = Dp.constructor_impl(52);
        DP_56 = Dp.constructor_impl(56);
        DP_60 = Dp.constructor_impl(60);
        DP_64 = Dp.constructor_impl(64);
        DP_65 = Dp.constructor_impl(65);
        DP_68 = Dp.constructor_impl(68);
        Dp_74 = Dp.constructor_impl(74);
        DP_75 = Dp.constructor_impl(75);
        DP_85 = Dp.constructor_impl(85);
        DP_90 = Dp.constructor_impl(90);
        Dp_100 = Dp.constructor_impl(100);
        Dp_110 = Dp.constructor_impl(110);
        Dp_121 = Dp.constructor_impl(121);
        Dp_134 = Dp.constructor_impl(134);
        Dp_139 = Dp.constructor_impl(139);
        Dp_145 = Dp.constructor_impl(145);
        Dp_148 = Dp.constructor_impl(148);
        Dp_154 = Dp.constructor_impl(154);
        Dp_200 = Dp.constructor_impl(200);
        Dp_210 = Dp.constructor_impl(210);
        Dp_240 = Dp.constructor_impl(240);
        Dp_350 = Dp.constructor_impl(350);
        Dp_375 = Dp.constructor_impl(375);
        Dp_5 = Dp.constructor_impl(5);
        Dp_6 = Dp.constructor_impl(6);
        Dp_10 = Dp.constructor_impl(10);
        Dp_117 = Dp.constructor_impl(117);
        Dp_101 = Dp.constructor_impl(101);
        Dp_108 = Dp.constructor_impl(108);
        Dp_109 = Dp.constructor_impl(109);
        // Equals Dp_108 (108 dp) but is set separately; editing Dp_108 leaves this unchanged.
        carouselProductWidth = Dp.constructor_impl(108);
        // Equals Dp_100 but is set separately; the tablet width below is 160 dp, which is 60 dp
        // wider.
        pagerProductWidth = Dp.constructor_impl(100);
        pagerProductWidthTablet = Dp.constructor_impl(160);
        // Width and height are both 137 dp, giving a square box; change both together to keep it
        // square.
        productImageWidth = Dp.constructor_impl(137);
        productImageHeight = Dp.constructor_impl(137);
        // The landscape box is also square, 229 by 229 dp, which is 92 dp larger on each side than
        // the 137 dp box.
        productImageWidthLandscape = Dp.constructor_impl(229);
        productImageHeightLandscape = Dp.constructor_impl(229);
        pdpWarehouseAddressTextWidth = Dp.constructor_impl(303);
        // 75 dp, the same as DP_75, but set separately, so editing DP_75 does not change this.
        FilterBottomPadding = Dp.constructor_impl(75);
    }

    /**
     * Getters return the stored floats unchanged; they are the only access from outside, since
     * every field is private.
     */
    public static final float getCarouselProductWidth() {
        return carouselProductWidth;
    }

    public static final float getDP_50() {
        return DP_50;
    }

    public static final float getDP_56() {
        return DP_56;
    }

    public static final float getDP_60() {
        return DP_60;
    }

    public static final float getDP_64() {
        return DP_64;
    }

    public static final float getDP_65() {
        return DP_65;
    }

    public static final float getDP_68() {
        return DP_68;
    }

    public static final float getDP_75() {
        return DP_75;
    }

    public static final float getDP_85() {
        return DP_85;
    }

    public static final float getDP_90() {
        return DP_90;
    }

    public static final float getDp_0() {
        return Dp_0;
    }

    public static final float getDp_1() {
        return Dp_1;
    }

    public static final float getDp_10() {
        return Dp_10;
    }

    public static final float getDp_100() {
        return Dp_100;
    }

    public static final float getDp_101() {
        return Dp_101;
    }

    public static final float getDp_108() {
        return Dp_108;
    }

    public static final float getDp_109() {
        return Dp_109;
    }

    public static final float getDp_11() {
        return Dp_11;
    }

    public static final float getDp_110() {
        return Dp_110;
    }

    public static final float getDp_117() {
        return Dp_117;
    }

    public static final float getDp_12() {
        return Dp_12;
    }

    public static final float getDp_121() {
        return Dp_121;
    }

    public static final float getDp_134() {
        return Dp_134;
    }

    public static final float getDp_139() {
        return Dp_139;
    }

    public static final float getDp_14() {
        return Dp_14;
    }

    public static final float getDp_145() {
        return Dp_145;
    }

    public static final float getDp_148() {
        return Dp_148;
    }

    public static final float getDp_15() {
        return Dp_15;
    }

    public static final float getDp_154() {
        return Dp_154;
    }

    public static final float getDp_16() {
        return Dp_16;
    }

    public static final float getDp_18() {
        return Dp_18;
    }

    public static final float getDp_2() {
        return Dp_2;
    }

    public static final float getDp_20() {
        return Dp_20;
    }

    public static final float getDp_200() {
        return Dp_200;
    }

    public static final float getDp_21() {
        return Dp_21;
    }

    public static final float getDp_210() {
        return Dp_210;
    }

    public static final float getDp_22() {
        return Dp_22;
    }

    public static final float getDp_23() {
        return Dp_23;
    }

    public static final float getDp_24() {
        return Dp_24;
    }

    public static final float getDp_240() {
        return Dp_240;
    }

    public static final float getDp_26() {
        return Dp_26;
    }

    public static final float getDp_28() {
        return Dp_28;
    }

    public static final float getDp_3() {
        return Dp_3;
    }

    public static final float getDp_30() {
        return Dp_30;
    }

    public static final float getDp_32() {
        return Dp_32;
    }

    public static final float getDp_350() {
        return Dp_350;
    }

    public static final float getDp_36() {
        return Dp_36;
    }

    public static final float getDp_375() {
        return Dp_375;
    }

    public static final float getDp_38() {
        return Dp_38;
    }

    public static final float getDp_4() {
        return Dp_4;
    }

    public static final float getDp_40() {
        return Dp_40;
    }

    public static final float getDp_44() {
        return Dp_44;
    }

    public static final float getDp_45() {
        return Dp_45;
    }

    public static final float getDp_48() {
        return Dp_48;
    }

    public static final float getDp_5() {
        return Dp_5;
    }

    public static final float getDp_51() {
        return Dp_51;
    }

    public static final float getDp_52() {
        return Dp_52;
    }

    public static final float getDp_6() {
        return Dp_6;
    }

    public static final float getDp_74() {
        return Dp_74;
    }

    public static final float getDp_8() {
        return Dp_8;
    }

    public static final float getDp_9() {
        return Dp_9;
    }

    public static final float getFilterBottomPadding() {
        return FilterBottomPadding;
    }

    public static final float getPagerProductWidth() {
        return pagerProductWidth;
    }

    public static final float getPagerProductWidthTablet() {
        return pagerProductWidthTablet;
    }

    public static final float getPdpWarehouseAddressTextWidth() {
        return pdpWarehouseAddressTextWidth;
    }

    public static final float getProductImageHeight() {
        return productImageHeight;
    }

    public static final float getProductImageHeightLandscape() {
        return productImageHeightLandscape;
    }

    public static final float getProductImageWidth() {
        return productImageWidth;
    }

    public static final float getProductImageWidthLandscape() {
        return productImageWidthLandscape;
    }
}
