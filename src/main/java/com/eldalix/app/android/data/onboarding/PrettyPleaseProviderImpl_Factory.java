/*
 * Dagger factory for PrettyPleaseProviderImpl, which needs no dependencies; the factory itself is
 * one lazily created shared instance, while each get() still builds a new implementation.
 */
package com.eldalix.app.android.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class PrettyPleaseProviderImpl_Factory implements Factory<PrettyPleaseProviderImpl> {
  @Override
  public PrettyPleaseProviderImpl get() {
    return newInstance();
  }

  public static PrettyPleaseProviderImpl_Factory create() {
    // Returns the single shared factory; the holder class is initialized on first access, which
    // the JVM makes thread-safe without locking.
    return InstanceHolder.INSTANCE;
  }

  public static PrettyPleaseProviderImpl newInstance() {
    return new PrettyPleaseProviderImpl();
  }

  private static final class InstanceHolder {
    static final PrettyPleaseProviderImpl_Factory INSTANCE = new PrettyPleaseProviderImpl_Factory();
  }
}
