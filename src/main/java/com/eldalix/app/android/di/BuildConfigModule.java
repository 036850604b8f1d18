/*
 * Provides both build-config views app-wide: the common BuildConfigProvider through
 * BuildConfigProviderImpl, and the Android-side AppBuildConfig through AppBuildConfigImpl.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.config.AppBuildConfig;
import com.eldalix.app.android.config.AppBuildConfigImpl;
import com.eldalix.app.android.config.BuildConfigProviderImpl;
import com.eldalix.app.common.util.BuildConfigProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BuildConfigModule {
    /**
     * The two interfaces use different Impl classes, so they are backed by different objects.
     */
    @Binds
    @NotNull
    public abstract BuildConfigProvider provideBuildConfig(@NotNull BuildConfigProviderImpl impl);

    @Binds
    @NotNull
    public abstract AppBuildConfig provideAppBuildConfig(@NotNull AppBuildConfigImpl impl);
}
