/*
 * Hilt module that supplies AnalyticsDataHelper to the singleton component: provideAnalyticsUtil
 * builds a new helper with its no-argument constructor, and @Singleton makes Dagger keep the first
 * one for the component's lifetime.
 */
package com.eldalix.app.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public final class AnalyticsDataModule {
    /**
     * Shared instance through which the factory calls provideAnalyticsUtil, so the factory needs
     * no module passed to it.
     */
    @NotNull
    public static final AnalyticsDataModule INSTANCE = new AnalyticsDataModule();
    public static final int $stable = 0;

    public AnalyticsDataModule() {
    }

    @Provides
    @Singleton
    @NotNull
    public final AnalyticsDataHelper provideAnalyticsUtil() {
        return new AnalyticsDataHelper();
    }
}
