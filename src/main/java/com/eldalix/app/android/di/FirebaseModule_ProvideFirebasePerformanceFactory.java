/*
 * Produces FirebasePerformance for the graph by taking a FirebaseEnvironmentController from its
 * provider and handing it to FirebaseModule's provideFirebasePerformance. The static create method
 * gives the component a factory, and the static provide method performs the call and the null
 * check.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here but enforced by the component's caching. Each direct get() on
 * this factory still reaches the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseModule_ProvideFirebasePerformanceFactory implements Factory<FirebasePerformance> {
  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  public FirebaseModule_ProvideFirebasePerformanceFactory(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
  }

  @Override
  public FirebasePerformance get() {
    // The controller is resolved at call time, so building the factory never touches the
    // controller's own dependencies.
    return provideFirebasePerformance(firebaseEnvironmentControllerProvider.get());
  }

  public static FirebaseModule_ProvideFirebasePerformanceFactory create(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    return new FirebaseModule_ProvideFirebasePerformanceFactory(firebaseEnvironmentControllerProvider);
  }

  public static FirebasePerformance provideFirebasePerformance(
      FirebaseEnvironmentController firebaseEnvironmentController) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on to consumers.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebasePerformance(firebaseEnvironmentController));
  }
}
