package com.eldalix.app.topbar.di;

import com.eldalix.app.topbar.analytics.NavHeaderAnalytics;
import com.eldalix.app.topbar.analytics.NavHeaderAnalyticsImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn({SingletonComponent.class})
@dagger.Module
public interface NavigationHeaderModule {
   // Anyone injecting NavHeaderAnalytics in the singleton component receives
   // NavHeaderAnalyticsImpl; this method has no body.
   @Binds
   @NotNull
   NavHeaderAnalytics bindFeatureFlag(@NotNull NavHeaderAnalyticsImpl analytics);
}
