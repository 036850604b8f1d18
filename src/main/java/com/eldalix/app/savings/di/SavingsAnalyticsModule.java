/*
 * Hilt module in the singleton component that binds SavingsAnalytics to SavingsAnalyticsImpl.
 * Injecting the interface therefore yields an instance built through SavingsAnalyticsImpl_Factory.
 */
package com.eldalix.app.savings.di;

import com.eldalix.app.savings.analytics.SavingsAnalytics;
import com.eldalix.app.savings.analytics.SavingsAnalyticsImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public interface SavingsAnalyticsModule {
    @NotNull
    @Binds
    SavingsAnalytics provideSavingsAnalytics(@NotNull SavingsAnalyticsImpl savingsAnalyticsImpl);
}
