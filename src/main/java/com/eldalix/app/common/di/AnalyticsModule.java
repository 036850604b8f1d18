/*
 * Hilt module that binds the Analytics interface to AnalyticsImpl and TestIdRepository to
 * TestIdRepositoryImpl in the singleton component.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.analytics.AnalyticsImpl;
import com.eldalix.app.common.analytics.TestIdRepository;
import com.eldalix.app.common.analytics.TestIdRepositoryImpl;
import com.eldalix.app.core.analytics.Analytics;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface AnalyticsModule {

    @NotNull
    @Binds
    @Singleton
    Analytics bindAnalytics(@NotNull AnalyticsImpl analyticsImpl);

    /**
     * Unscoped: each injection gets whatever TestIdRepositoryImpl's own binding yields.
     */
    @NotNull
    @Binds
    TestIdRepository provideTestIdRepository(@NotNull TestIdRepositoryImpl testIdRepositoryImpl);

}
