package com.eldalix.app.nativecategorylanding.data;

import com.eldalix.app.sdui.data.model.SortItem;
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for providing sort and filter items specific to Native Category Landing page.
 */
public interface CategoryLandingSortItemProvider {

    /**
     * Provides the sort component model for the category landing page sort and filter section.
     *
     * @return Sort component model for category landing page
     */
    @NotNull
    SortComponentModel getSortComponentModel();

    /**
     * Provides the default sort item.
     *
     * @param localizedStringProvider Interface for getting localized strings
     * @return Default sort item for category landing page
     */
    @NotNull
    SortItem getDefaultSortItem(@NotNull LocalizedStringProvider localizedStringProvider);
}
