/*
 * Builds PrettyPleaseProviderImpl objects, which take no dependencies, so the factory holds no
 * state and one shared factory serves all callers.
 */
package com.eldalix.app.android.ui.onboarding;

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
    "KotlinInternalInJava"
})
public final class PrettyPleaseProviderImpl_Factory implements Factory<PrettyPleaseProviderImpl> {
  @Override
  public PrettyPleaseProviderImpl get() {
    return newInstance();
  }

  public static PrettyPleaseProviderImpl_Factory create() {
    // Returns the one factory held by InstanceHolder rather than a new one; get() still builds a
    // new object on every call.
    return InstanceHolder.INSTANCE;
  }

  public static PrettyPleaseProviderImpl newInstance() {
    return new PrettyPleaseProviderImpl();
  }

  // The JVM initializes this holder class once, on first use, so INSTANCE is created when create()
  // is first called and is reused afterwards.
  private static final class InstanceHolder {
    private static final PrettyPleaseProviderImpl_Factory INSTANCE = new PrettyPleaseProviderImpl_Factory();
  }
}
