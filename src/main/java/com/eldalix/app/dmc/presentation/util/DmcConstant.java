/*
 * Collects fixed strings, codes, sizes and a delay for the membership-card presentation layer as
 * public static final fields. Nothing is computed at run time except INSTANCE, which the static
 * block fills with the only object the private constructor ever builds. The String and primitive
 * fields are compile-time constants, so Java copies their values into each class that reads them.
 * A changed value therefore reaches a caller only once that caller is rebuilt.
 */
package com.eldalix.app.dmc.presentation.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DmcConstant {
    @NotNull
    public static final String APPLICATION_IDENTIFIER = "96";

    @NotNull
    public static final String DMC_PAYMENT_URL = "dmcprovision";

    @NotNull
    public static final String SUB_TYPE = "000";

    @NotNull
    public static final String ZERO_PAD = "0";

    @NotNull
    public static final String ADD_SHOP_CARD = "Add Shop Card";

    @NotNull
    public static final String MANAGE_SHOP_CARD = "manageShopCard";

    @NotNull
    public static final String COSTCO_ANYWHERE = "manageCostcoAnywhere";

    @NotNull
    public static final String MANAGE_ANY_VISA = "manageAnyVisa";

    @NotNull
    public static final String ADD_SHOP_CARD_FRENCH_TEXT = "Ajouter une carte Achat";

    @NotNull
    public static final String COSTCO_PAY = "Costco Pay";

    public static final int MAX_CARD_NUMBER_LENGTH = 13;

    @NotNull
    public static final String PAYMENT_STATUS = "GREEN";

    @NotNull
    public static final String PAYMENT = "Android";

    @NotNull
    public static final String EN_SIGN_IN = "Sign In";

    @NotNull
    public static final String FR_SIGN_IN = "Ouvrir une session";

    @NotNull
    public static final String ANDROID_DEEP_LINK = "android-app://androidx.navigation";

    @NotNull
    public static final String ADD_SHOP_CARD_ID = "addShopCard";

    @NotNull
    public static final String EXECUTIVE = "EXECUTIVE";

    @NotNull
    public static final String BASIC = "TBAS";

    @NotNull
    public static final String GOLD = "AGLD";

    @NotNull
    public static final String HOUSEHOULDER = "MHSE";

    @NotNull
    public static final String ABUS = "ABUS";

    @NotNull
    public static final String MEMBERADDED = "MADD";

    @NotNull
    public static final String AEMP = "AEMP";

    @NotNull
    public static final String SHOP_CARD = "ShopCard";

    @NotNull
    public static final String RENEW = "renew";

    /**
     * Together with STANDARD_IMAGE_HEIGHT this forms a pair whose ratio is 550 / 2500 = 0.22, so
     * keep both in step when changing either.
     */
    public static final int STANDARD_DEVICE_HEIGHT = 2500;

    public static final int STANDARD_IMAGE_HEIGHT = 550;

    /**
     * Stored as a long in milliseconds (300L), so it can be passed where a long delay is expected
     * without widening.
     */
    public static final long TALKBACK_DELAY_DURATION_MILLIS = 300L;

    /**
     * Declared final without an initializer, so the static block below must assign it exactly once
     * before any reader sees it.
     */
    @NotNull
    public static final DmcConstant INSTANCE;
    public static final int $stable = 0;

    private DmcConstant() {
        // class is created for the sole purpose of maintaining constants
    }

    /**
     * <pre>
     * Initializer block that is executed when the class is loaded. This block
     * can be used to initialize any static or constant values when the class
     * is first referenced.
     * </pre>
     */
    static {
        // Building the object works here only because the static block sits inside the class that
        // owns the private constructor, so INSTANCE always refers to this one object.
        @SuppressWarnings("unused")
        var o = new DmcConstant();
        INSTANCE = o;
    }
}
