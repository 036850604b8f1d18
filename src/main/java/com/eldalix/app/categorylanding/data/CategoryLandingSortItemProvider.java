package com.eldalix.app.categorylanding.data;

import com.eldalix.app.sdui.data.model.SortItem;
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for providing sort component data, static data for sort component
 */
public interface CategoryLandingSortItemProvider {
    /**
     * Must never return null. Every call yields the model the sort component is built from.
     */
    @NotNull
    SortComponentModel getSortComponentModel();
    /**
     * The caller passes in its localized strings, so this provider keeps none of its own.
     */
    @NotNull
    SortItem getDefaultSortItem(@NotNull LocalizedStringProvider localizedStringProvider);
}
