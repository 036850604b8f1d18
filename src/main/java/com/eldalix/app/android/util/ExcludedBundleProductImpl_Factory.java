/*
 * Dagger factory for ExcludedBundleProductImpl, which has no constructor dependencies. create()
 * hands out one shared factory from a lazily loaded holder. get() delegates to newInstance(),
 * which constructs a new object each time; the singleton scope is enforced by the component.
 */
package com.eldalix.app.android.util;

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
public final class ExcludedBundleProductImpl_Factory implements Factory<ExcludedBundleProductImpl> {
  @Override
  public ExcludedBundleProductImpl get() {
    return newInstance();
  }

  public static ExcludedBundleProductImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExcludedBundleProductImpl newInstance() {
    return new ExcludedBundleProductImpl();
  }

  // INSTANCE is created once, the first time create() touches this holder class.
  private static final class InstanceHolder {
    static final ExcludedBundleProductImpl_Factory INSTANCE = new ExcludedBundleProductImpl_Factory();
  }
}
