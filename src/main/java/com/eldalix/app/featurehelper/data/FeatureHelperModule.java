/*
 * Hilt module installed in the singleton component whose nested HelperModule binds
 * SortItemProvider to SortItemProviderImpl, so injecting the interface yields the implementation.
 * The outer class holds only a shared INSTANCE and an empty constructor.
 */
package com.eldalix.app.featurehelper.data;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt module for feature-specific helper dependency injection.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public final class FeatureHelperModule {
    @NotNull
    public static final FeatureHelperModule INSTANCE = new FeatureHelperModule();

    public FeatureHelperModule() {
        // Suppress implicit constructor
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    public static abstract class HelperModule {
        @Binds
        @NotNull
        public abstract SortItemProvider bindSortItemProvider(
                @NotNull SortItemProviderImpl sortItemProviderImpl
        );
    }
}
