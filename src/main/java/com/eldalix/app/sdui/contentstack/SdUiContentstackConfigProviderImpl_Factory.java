/*
 * Supplies SdUiContentstackConfigProviderImpl through its no-argument constructor. create returns
 * one shared factory from a holder class, and get builds a new object on each call; the Singleton
 * scope metadata has Dagger wrap this factory in a caching provider so the component reuses one
 * instance.
 */
package com.eldalix.app.sdui.contentstack;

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
    "cast"
})
public final class SdUiContentstackConfigProviderImpl_Factory implements Factory<SdUiContentstackConfigProviderImpl> {
  @Override
  public SdUiContentstackConfigProviderImpl get() {
    return newInstance();
  }

  public static SdUiContentstackConfigProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SdUiContentstackConfigProviderImpl newInstance() {
    return new SdUiContentstackConfigProviderImpl();
  }

  // Lazy holder: the factory is created on first use of create, with thread safety from class
  // loading.
  private static final class InstanceHolder {
    private static final SdUiContentstackConfigProviderImpl_Factory INSTANCE = new SdUiContentstackConfigProviderImpl_Factory();
  }
}
