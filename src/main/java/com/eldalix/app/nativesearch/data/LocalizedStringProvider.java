/*
 * Supplies a map from string keys to localized text; SortItemProvider takes one when building sort
 * items.
 */
package com.eldalix.app.nativesearch.data;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface LocalizedStringProvider {
    @NotNull
    Map<String, String> getLocalizedStrings();
}
