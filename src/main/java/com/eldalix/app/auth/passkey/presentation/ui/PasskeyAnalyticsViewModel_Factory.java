/*
 * Dagger factory that builds PasskeyAnalyticsViewModel around a PasskeyAnalytics instance. The
 * provider is held from construction and resolved on each get(), which forwards to newInstance.
 * With empty scope metadata, every get() yields a new view model.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import com.eldalix.app.auth.analytics.PasskeyAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PasskeyAnalyticsViewModel_Factory implements Factory<PasskeyAnalyticsViewModel> {
  private final Provider<PasskeyAnalytics> passKeyAnalyticsProvider;

  public PasskeyAnalyticsViewModel_Factory(
      Provider<PasskeyAnalytics> passKeyAnalyticsProvider) {
    this.passKeyAnalyticsProvider = passKeyAnalyticsProvider;
  }

  @Override
  public PasskeyAnalyticsViewModel get() {
    return newInstance(passKeyAnalyticsProvider.get());
  }

  public static PasskeyAnalyticsViewModel_Factory create(
      Provider<PasskeyAnalytics> passKeyAnalyticsProvider) {
    return new PasskeyAnalyticsViewModel_Factory(passKeyAnalyticsProvider);
  }

  /**
   * Direct constructor call for callers that already hold a PasskeyAnalytics.
   */
  public static PasskeyAnalyticsViewModel newInstance(PasskeyAnalytics passKeyAnalytics) {
    return new PasskeyAnalyticsViewModel(passKeyAnalytics);
  }
}
