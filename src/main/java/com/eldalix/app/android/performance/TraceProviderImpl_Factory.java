/*
 * Dagger factory that builds TraceProviderImpl around a FirebasePerformance instance: get fetches
 * that instance from the stored provider at call time and passes it to newInstance, which invokes
 * the constructor.
 */
package com.eldalix.app.android.performance;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so get builds a new TraceProviderImpl on each call; whether the
 * FirebasePerformance it receives is shared depends on that type's own binding.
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
public final class TraceProviderImpl_Factory implements Factory<TraceProviderImpl> {
  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  public TraceProviderImpl_Factory(Provider<FirebasePerformance> firebasePerformanceProvider) {
    this.firebasePerformanceProvider = firebasePerformanceProvider;
  }

  @Override
  public TraceProviderImpl get() {
    return newInstance(firebasePerformanceProvider.get());
  }

  public static TraceProviderImpl_Factory create(
      Provider<FirebasePerformance> firebasePerformanceProvider) {
    return new TraceProviderImpl_Factory(firebasePerformanceProvider);
  }

  public static TraceProviderImpl newInstance(FirebasePerformance firebasePerformance) {
    return new TraceProviderImpl(firebasePerformance);
  }
}
