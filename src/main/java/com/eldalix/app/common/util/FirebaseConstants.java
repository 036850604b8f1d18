package com.eldalix.app.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * FirebaseConstants is a singleton object that defines constants related to firebase
 * It contains constants for custom definitions in google analytics.
 *
 * @property FIREBASE_LOCALE_KEY
 * @property CUSTOM_DEFINITION_LOCALE
 * @property CUSTOM_DEFINITION_LANGUAGE
 *
 * @property USER_PROPERTIES_EN
 * @property USER_PROPERTIES_EN_CA
 * @property USER_PROPERTIES_FR
 * @property USER_PROPERTIES_FR_CA
 * @property USER_PROPERTIES_EN_US
 *
 */
@StabilityInferred(parameters = 1)
public final class FirebaseConstants {
    public static final int $stable = 0;
    /**
     * INSTANCE is the only object, and the private constructor blocks more. Locale values use
     * underscores, as in "en_CA", which is the form Locale.toString gives. They do not use the
     * hyphenated tag form "en-CA", so compare against the underscore form.
     */
    @NotNull
    public static final FirebaseConstants INSTANCE = new FirebaseConstants();

    /**
     * This constant is used to access the firebase locale.
     */
    @NotNull
    public static final String FIREBASE_LOCALE_KEY = "firebase_locale";
    /**
     * This constant is used to set the custom definition for the user locale
     */
    @NotNull
    public static final String CUSTOM_DEFINITION_LOCALE = "locale";

    /**
     * This constant is used to set the custom definition for the user language
     */
    @NotNull
    public static final String CUSTOM_DEFINITION_LANGUAGE = "language";

    /**
     * User locale value for English.
     */
    @NotNull
    public static final String USER_PROPERTIES_EN = "en";

    /**
     * User locale value for English (Canada).
     */
    @NotNull
    public static final String USER_PROPERTIES_EN_CA = "en_CA";

    /**
     * User locale value for French.
     */
    @NotNull
    public static final String USER_PROPERTIES_FR = "fr";

    /**
     * User locale value for French (Canada).
     */
    @NotNull
    public static final String USER_PROPERTIES_FR_CA = "fr_CA";

    /**
     * User locale value for English (United States).
     */
    @NotNull
    public static final String USER_PROPERTIES_EN_US = "en_US";

    private FirebaseConstants() {
    }
}
