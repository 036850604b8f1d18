/*
 * Holds the key under which localized strings are looked up, reachable statically or through the
 * single shared instance the private constructor allows.
 */
package com.eldalix.app.translation.util;

import org.jetbrains.annotations.NotNull;

public final class TranslationConstants {

    @NotNull
    public static final TranslationConstants INSTANCE = new TranslationConstants();

    @NotNull
    public static final String LOCALIZED_STRINGS_KEY = "strings";

    private TranslationConstants() {}
}
