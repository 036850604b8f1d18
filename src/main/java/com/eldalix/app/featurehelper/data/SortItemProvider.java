/*
 * Contract supplying sort configuration: the full SortComponentModel and the SortItem used as the
 * default, both declared non-null.
 */
package com.eldalix.app.featurehelper.data;

import com.eldalix.app.sdui.data.model.SortItem;
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Provider for sort component configuration.
 */
public interface SortItemProvider {
    @NotNull
    SortComponentModel getSortComponentModel();

    @NotNull
    SortItem getDefaultSortItem();
}
