/*
 * Builds BuildConfigProvider objects for Dagger; it needs no dependencies, so create hands back
 * one shared factory while each get() still constructs a new BuildConfigProvider.
 */
package com.eldalix.app.productdetaillanding.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IOHConfigProviderImpl_BuildConfigProvider_Factory implements Factory<IOHConfigProviderImpl.BuildConfigProvider> {
  @Override
  public IOHConfigProviderImpl.BuildConfigProvider get() {
    return newInstance();
  }

  public static IOHConfigProviderImpl_BuildConfigProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IOHConfigProviderImpl.BuildConfigProvider newInstance() {
    return new IOHConfigProviderImpl.BuildConfigProvider();
  }

  // The JVM initialises this holder class only when create first reads INSTANCE, so the single
  // factory is created lazily and exactly once.
  private static final class InstanceHolder {
    static final IOHConfigProviderImpl_BuildConfigProvider_Factory INSTANCE = new IOHConfigProviderImpl_BuildConfigProvider_Factory();
  }
}
