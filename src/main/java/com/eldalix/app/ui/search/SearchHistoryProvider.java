/*
 * Declares a two-method contract for recording a search query, with an optional term, in history.
 */
package com.eldalix.app.ui.search;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchHistoryProvider {
    /**
     * The query must be non-null, while searchTerm may be null.
     */
    void addToHistory(@NotNull String query, @Nullable String searchTerm);
    void addToHistoryUsingSearchHistoryDb(@NotNull String query, @Nullable String searchTerm);
}
