/*
 * Exposes the Criteo request data for feature pages, which may be null, and a non-null array of
 * pages.
 */
package com.eldalix.app.sdui.data.repository;

import com.eldalix.app.sdui.contentstack.model.CriteoRequestData;
import com.eldalix.app.sdui.contentstack.model.Page;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RedirectConfigProvider {

    @Nullable
    CriteoRequestData getFeaturePageCriteoRequestData();

    @NotNull
    Page[] getPages();

}
