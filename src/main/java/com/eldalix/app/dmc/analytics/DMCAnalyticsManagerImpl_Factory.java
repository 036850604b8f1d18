/*
 * Builds DMCAnalyticsManagerImpl objects for Dagger by pulling an application Context and an
 * Analytics object from two providers on each get() call and handing them to the constructor
 * through newInstance. The create method wraps the two providers into a factory, and newInstance
 * lets callers build one directly from values they already hold.
 */
package com.eldalix.app.dmc.analytics;

import android.content.Context;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * The scope and qualifier annotations are metadata only; the factory caches nothing, so singleton
 * reuse has to come from whatever component holds it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DMCAnalyticsManagerImpl_Factory implements Factory<DMCAnalyticsManagerImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Analytics> analyticsProvider;

  public DMCAnalyticsManagerImpl_Factory(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DMCAnalyticsManagerImpl get() {
    return newInstance(appContextProvider.get(), analyticsProvider.get());
  }

  public static DMCAnalyticsManagerImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    return new DMCAnalyticsManagerImpl_Factory(appContextProvider, analyticsProvider);
  }

  public static DMCAnalyticsManagerImpl newInstance(@Nullable Context appContext,
      @Nullable Analytics analytics) {
    return new DMCAnalyticsManagerImpl(appContext, analytics);
  }
}
