/*
 * Supplies a map of localized strings, which SortItemProvider receives to build sort items.
 */
package com.eldalix.app.productlisting.data;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface LocalizedStringProvider {
    @NotNull
    Map<String, String> getLocalizedStrings();
}
