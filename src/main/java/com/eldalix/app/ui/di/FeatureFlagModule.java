/*
 * Binds FeatureFlag to FeatureFlagImpl and FeatureFlagConfigurationUtil to
 * FeatureFlagConfigurationUtilImpl in the singleton component, so injecting either interface
 * yields the concrete class; the @Binds methods have no body and are never called directly.
 */
package com.eldalix.app.ui.di;

import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.featureflag.FeatureFlagConfigurationUtil;
import com.eldalix.app.ui.featureflag.FeatureFlagImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@dagger.Module
public interface FeatureFlagModule {

    @Binds
    @NotNull
    public abstract FeatureFlag bindFeatureFlag(@NotNull FeatureFlagImpl impl);

    @Binds
    @NotNull
    public abstract FeatureFlagConfigurationUtil bindFeatureFlagConfigurationUtil(@NotNull FeatureFlagConfigurationUtilImpl impl);
}
