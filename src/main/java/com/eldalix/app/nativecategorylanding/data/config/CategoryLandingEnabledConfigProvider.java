/*
 * Exposes whether the native category landing is enabled, and a Boolean Flow for configuration
 * updates.
 */
package com.eldalix.app.nativecategorylanding.data.config;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface CategoryLandingEnabledConfigProvider {

    boolean isNativeCategoryLandingEnabled();

    @NotNull
    Flow<Boolean> getConfigUpdatedFlow();
}
