/*
 * Dagger factory for the @Shared FirebaseCrashlytics binding. It keeps the FirebaseModule passed
 * to create, and get forwards to the static provideFirebaseCrashlytics, which calls the module and
 * throws a NullPointerException if the result is null.
 */
package com.eldalix.app.common.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.Shared")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  // Held because the provider is an instance method on FirebaseModule.
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseCrashlyticsFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics(module);
  }

  public static FirebaseModule_ProvideFirebaseCrashlyticsFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  // Static path to the provider for any module instance, with the same null check.
  public static FirebaseCrashlytics provideFirebaseCrashlytics(FirebaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlytics());
  }
}
