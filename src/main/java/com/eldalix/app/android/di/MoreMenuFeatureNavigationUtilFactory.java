/*
 * Assisted factory: callers supply the parent fragment and an int container at runtime, and Dagger
 * fills in the remaining constructor dependencies of MoreMenuFeatureNavigationUtil.
 */
package com.eldalix.app.android.di;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.menu.moremenu.MoreMenuFeatureNavigationUtil;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface MoreMenuFeatureNavigationUtilFactory {
    @NotNull
    MoreMenuFeatureNavigationUtil create(@NotNull Fragment parentFragment, int container);
}
