/*
 * Dagger factory that builds an ExceptionReportingTree from an AnalyticsManager and a
 * FirebaseCrashlytics, each pulled from its own Provider at the moment get is called.
 */
package com.eldalix.app.android.exception;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata here: get itself keeps no instance and
 * constructs a new tree on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExceptionReportingTree_Factory implements Factory<ExceptionReportingTree> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public ExceptionReportingTree_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public ExceptionReportingTree get() {
    // Both providers are resolved on every call, the analytics manager first, before the
    // constructor runs.
    return newInstance(analyticsManagerProvider.get(), firebaseCrashlyticsProvider.get());
  }

  public static ExceptionReportingTree_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    return new ExceptionReportingTree_Factory(analyticsManagerProvider, firebaseCrashlyticsProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static ExceptionReportingTree newInstance(AnalyticsManager analyticsManager,
      FirebaseCrashlytics firebaseCrashlytics) {
    return new ExceptionReportingTree(analyticsManager, firebaseCrashlytics);
  }
}
