/*
 * Supplies FirebaseTelemetry objects to Dagger by passing a FirebasePerformance from its provider
 * to the FirebaseTelemetry constructor. Each get call builds a new FirebaseTelemetry. Whether the
 * FirebasePerformance is shared depends on how its provider is bound. The Shared qualifier in the
 * metadata applies to that single dependency.
 */
package com.eldalix.app.common.telemetry;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.Shared")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class FirebaseTelemetry_Factory implements Factory<FirebaseTelemetry> {
  // The provider is read on each get call, not at construction.
  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  public FirebaseTelemetry_Factory(Provider<FirebasePerformance> firebasePerformanceProvider) {
    this.firebasePerformanceProvider = firebasePerformanceProvider;
  }

  @Override
  public FirebaseTelemetry get() {
    return newInstance(firebasePerformanceProvider.get());
  }

  public static FirebaseTelemetry_Factory create(
      Provider<FirebasePerformance> firebasePerformanceProvider) {
    return new FirebaseTelemetry_Factory(firebasePerformanceProvider);
  }

  public static FirebaseTelemetry newInstance(FirebasePerformance firebasePerformance) {
    return new FirebaseTelemetry(firebasePerformance);
  }
}
