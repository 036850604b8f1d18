/*
 * Tells Hilt to satisfy every request for RewardsAnalytics in the application-wide component with
 * RewardsAnalyticsImpl, without needing any hand-written provider body.
 */
package com.eldalix.app.rewards.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.rewards.analytics.RewardsAnalytics;
import com.eldalix.app.rewards.analytics.RewardsAnalyticsImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt module for providing rewards-related dependencies
 */
@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class RewardsModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract RewardsAnalytics provideRewardsAnalytics(
            @NotNull RewardsAnalyticsImpl analyticsImpl);
}
