/*
 * Dagger factory for SdUiContentstackConfigProviderImpl, which needs no dependencies. create()
 * returns one shared factory, and get() builds a new implementation on each call.
 */
package com.eldalix.app.contentstack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope appears only as metadata, and get() still constructs a new object on every
 * call.
 */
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
    // The holder class creates the shared factory once, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static SdUiContentstackConfigProviderImpl newInstance() {
    return new SdUiContentstackConfigProviderImpl();
  }

  private static final class InstanceHolder {
    private static final SdUiContentstackConfigProviderImpl_Factory INSTANCE = new SdUiContentstackConfigProviderImpl_Factory();
  }
}
