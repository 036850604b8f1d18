/*
 * Supplies PillBarAnalyticsImpl objects: get() takes an Analytics from the stored provider and
 * passes it to newInstance, so every call builds a new instance. create() only wraps a provider,
 * and newInstance serves callers that already hold an Analytics.
 */
package com.eldalix.app.navheader.pillbar.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so nothing here caches the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PillBarAnalyticsImpl_Factory implements Factory<PillBarAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public PillBarAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PillBarAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static PillBarAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new PillBarAnalyticsImpl_Factory(analyticsProvider);
  }

  public static PillBarAnalyticsImpl newInstance(Analytics analytics) {
    return new PillBarAnalyticsImpl(analytics);
  }
}
