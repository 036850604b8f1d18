/*
 * Collects the string keys and values used for Firebase targeting. These are five
 * custom-definition keys (locale, province, region, language and dev feature) and the
 * user-property values for bare language codes, language_COUNTRY pairs and three country names.
 * The private constructor leaves INSTANCE as the only object, and that object carries no state.
 */
package com.eldalix.app.android.util.firebase;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * These constants are mapped to custom definition configuration in Firebase
 */
@StabilityInferred(parameters = 1)
public final class FirebaseConstants {
    public static final int $stable = 0;
    @NotNull
    public static final FirebaseConstants INSTANCE = new FirebaseConstants();
    @NotNull
    public static final String CUSTOM_DEFINITION_LOCALE = "locale";
    @NotNull
    public static final String CUSTOM_DEFINITION_PROVINCE = "province";
    @NotNull
    public static final String CUSTOM_DEFINITION_REGION = "region";
    @NotNull
    public static final String CUSTOM_DEFINITION_LANGUAGE = "language";
    @NotNull
    public static final String CUSTOM_DEFINITION_DEV_FEATURE = "dev_feature";
    @NotNull
    public static final String USER_PROPERTIES_EN = "en";
    /**
     * Uses the underscore language_COUNTRY form that Locale.toString produces; for example, new
     * Locale("fr", "CA").toString() gives fr_CA.
     */
    @NotNull
    public static final String USER_PROPERTIES_EN_CA = "en_CA";
    @NotNull
    public static final String USER_PROPERTIES_EN_US = "en_US";
    @NotNull
    public static final String USER_PROPERTIES_FR = "fr";
    @NotNull
    public static final String USER_PROPERTIES_FR_CA = "fr_CA";
    /**
     * These are full English country names, not the two-letter codes US, CA and PR that the locale
     * manager uses for regions.
     */
    @NotNull
    public static final String USER_PROPERTIES_US = "United States";
    @NotNull
    public static final String USER_PROPERTIES_CA = "Canada";
    @NotNull
    public static final String USER_PROPERTIES_PR = "Puerto Rico";

    private FirebaseConstants() {
    }
}
