/*
 * Builds FirebaseAnalyticsProviderImpl objects for Dagger. get() pulls an AnalyticsLogger and a
 * FirebaseEnvironmentController from the two stored providers and passes them to newInstance,
 * which calls the constructor. create only wraps the providers. get() keeps no instance, so any
 * singleton behaviour must come from the component that holds this factory.
 */
package com.eldalix.app.android.analytics;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebaseAnalyticsProviderImpl_Factory implements Factory<FirebaseAnalyticsProviderImpl> {
  /**
   * Queried again on every get(), so whether instances share a logger depends on how this provider
   * was bound.
   */
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  public FirebaseAnalyticsProviderImpl_Factory(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
  }

  @Override
  public FirebaseAnalyticsProviderImpl get() {
    // The logger provider is queried first, matching the constructor's argument order.
    return newInstance(analyticsLoggerProvider.get(), firebaseEnvironmentControllerProvider.get());
  }

  public static FirebaseAnalyticsProviderImpl_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    return new FirebaseAnalyticsProviderImpl_Factory(analyticsLoggerProvider, firebaseEnvironmentControllerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without going through
   * providers.
   */
  public static FirebaseAnalyticsProviderImpl newInstance(AnalyticsLogger analyticsLogger,
      FirebaseEnvironmentController firebaseEnvironmentController) {
    return new FirebaseAnalyticsProviderImpl(analyticsLogger, firebaseEnvironmentController);
  }
}
