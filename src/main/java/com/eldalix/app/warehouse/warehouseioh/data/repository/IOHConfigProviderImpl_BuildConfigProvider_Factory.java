/*
 * Dagger factory for IOHConfigProviderImpl.BuildConfigProvider, which takes no dependencies.
 * create() always returns the one shared factory, while get() and newInstance() construct a new
 * BuildConfigProvider on each call.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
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

  /**
   * Holder-class idiom: INSTANCE is created the first time this nested class is used, and JVM
   * class initialisation makes that happen once across threads.
   */
  private static final class InstanceHolder {
    static final IOHConfigProviderImpl_BuildConfigProvider_Factory INSTANCE = new IOHConfigProviderImpl_BuildConfigProvider_Factory();
  }
}
