/*
 * Supplies the default sort item and the full sort list, both built from the caller's localized
 * strings.
 */
package com.eldalix.app.productlisting.data;

import com.eldalix.app.sdui.data.model.SortItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SortItemProvider {
    @NotNull
    SortItem getDefaultSortItem(@NotNull LocalizedStringProvider localizedStrings);

    @NotNull
    List<SortItem> getSortItems(@NotNull LocalizedStringProvider localizedStrings);
}
