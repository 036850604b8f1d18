/*
 * Builds FirebaseRemoteLogger for Dagger from a FirebaseCrashlytics instance and an Analytics
 * instance, each taken from its provider in constructor order on every get().
 */
package com.eldalix.app.common.logger;

import com.eldalix.app.core.analytics.Analytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded but not enforced by get(), which constructs a new logger on each call. The
 * Shared qualifier listed here applies to an injected dependency, so that binding must exist under
 * that qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.Shared")
@DaggerGenerated
public final class FirebaseRemoteLogger_Factory implements Factory<FirebaseRemoteLogger> {
  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  public FirebaseRemoteLogger_Factory(Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<Analytics> analyticsProvider) {
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FirebaseRemoteLogger get() {
    return newInstance(firebaseCrashlyticsProvider.get(), analyticsProvider.get());
  }

  public static FirebaseRemoteLogger_Factory create(
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<Analytics> analyticsProvider) {
    return new FirebaseRemoteLogger_Factory(firebaseCrashlyticsProvider, analyticsProvider);
  }

  /**
   * Builds a logger directly from ready objects, without going through providers.
   */
  public static FirebaseRemoteLogger newInstance(FirebaseCrashlytics firebaseCrashlytics,
      Analytics analytics) {
    return new FirebaseRemoteLogger(firebaseCrashlytics, analytics);
  }
}
