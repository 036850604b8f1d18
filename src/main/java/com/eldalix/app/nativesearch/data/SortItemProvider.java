/*
 * Defines how sort options are obtained: a full list and a default item, each given a
 * LocalizedStringProvider to draw text from.
 */
package com.eldalix.app.nativesearch.data;

import com.eldalix.app.sdui.data.model.SortItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SortItemProvider {
    @NotNull
    List<SortItem> getSortItems(@NotNull LocalizedStringProvider localizedStringProvider);
    
    @NotNull
    SortItem getDefaultSortItem(@NotNull LocalizedStringProvider localizedStringProvider);
}
