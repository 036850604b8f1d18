package com.eldalix.app.navheader.di;

import com.eldalix.app.navheader.analytics.NavHeaderAnalytics;
import com.eldalix.app.navheader.analytics.NavHeaderAnalyticsImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Module for providing navigation header analytics dependencies.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NavigationHeaderModule {

    /**
     * Binds the NavHeaderAnalytics implementation to the NavHeaderAnalytics interface.
     *
     * @param analytics implementation of the NavHeaderAnalytics.
     * @return navigation header analytics implementation.
     */
    @Binds
    @NotNull
    NavHeaderAnalytics bindFeatureFlag(@NotNull NavHeaderAnalyticsImpl analytics);
}
