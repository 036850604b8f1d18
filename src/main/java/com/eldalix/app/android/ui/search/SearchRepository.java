/*
 * Reads and updates a flag marking whether a search came from history.
 */
package com.eldalix.app.android.ui.search;

public interface SearchRepository {
    boolean getIsSearchFromHistory();

    void updateIsSearchFromHistory(boolean isSearchFromHistory);
}
