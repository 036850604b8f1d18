package com.eldalix.app.nativehome.data.repository;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Narrow view holding only the on/off switches. getConfigUpdatedFlow tells callers when to read
 * them again.
 */
public interface HomeEnabledConfigProvider {

    public boolean isAdSetRotatingCategoryExperienceEnabled();

    /**
     * Whether the Native home page is enabled.
     * @return True if the Native home page is enabled, otherwise false.
     */
    public boolean isNativeHomePageEnabled();

    @NotNull
    public Flow<Boolean> getConfigUpdatedFlow();
}
