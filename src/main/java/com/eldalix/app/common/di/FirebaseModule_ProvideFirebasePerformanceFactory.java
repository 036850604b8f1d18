/*
 * Dagger factory for the @Shared FirebasePerformance binding. It stores the FirebaseModule given
 * to create, and each get calls provideFirebasePerformance on it through a static method that
 * throws a NullPointerException if the module returns null.
 */
package com.eldalix.app.common.di;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope and the Shared qualifier, copied from FirebaseModule.provideFirebasePerformance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.Shared")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseModule_ProvideFirebasePerformanceFactory implements Factory<FirebasePerformance> {
  // Kept because provideFirebasePerformance is not static.
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebasePerformanceFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebasePerformance get() {
    return provideFirebasePerformance(module);
  }

  public static FirebaseModule_ProvideFirebasePerformanceFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebasePerformanceFactory(module);
  }

  // Lets callers invoke the provider on any module instance directly.
  public static FirebasePerformance provideFirebasePerformance(FirebaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebasePerformance());
  }
}
