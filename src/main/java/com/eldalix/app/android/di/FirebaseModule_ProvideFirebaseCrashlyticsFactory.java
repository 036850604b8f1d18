/*
 * Builds the FirebaseCrashlytics instance for the dependency graph by resolving a
 * FirebaseEnvironmentController and passing it to FirebaseModule's provider method. Calling get()
 * on a factory instance and calling the static provideFirebaseCrashlytics both end in the same
 * module call and null check.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The recorded Singleton scope means the component caches the result. This factory keeps nothing
 * itself and calls the module again on every get().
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
public final class FirebaseModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  public FirebaseModule_ProvideFirebaseCrashlyticsFactory(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
  }

  @Override
  public FirebaseCrashlytics get() {
    // The controller is fetched from its provider on each call rather than at construction, so it
    // is resolved lazily and follows that provider's own scoping.
    return provideFirebaseCrashlytics(firebaseEnvironmentControllerProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseCrashlyticsFactory create(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider) {
    return new FirebaseModule_ProvideFirebaseCrashlyticsFactory(firebaseEnvironmentControllerProvider);
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics(
      FirebaseEnvironmentController firebaseEnvironmentController) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing Crashlytics instance fails here instead of at the injection site.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseCrashlytics(firebaseEnvironmentController));
  }
}
