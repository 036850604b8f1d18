/*
 * Supplies a non-null map of localized strings, keyed by string.
 */
package com.eldalix.app.categorylanding.data;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface LocalizedStringProvider {
    @NotNull
    Map<String, String> getLocalizedStrings();
}
