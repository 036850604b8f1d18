/*
 * Supplies IOHConfigProviderImpl.BuildConfigProvider objects. That type needs no dependencies, so
 * the factory holds no state and create() returns one shared factory.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository;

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
   * The holder class is initialized only when create() first reads INSTANCE, and the JVM runs that
   * initialization once, so every create() call sees the same factory.
   */
  private static final class InstanceHolder {
    private static final IOHConfigProviderImpl_BuildConfigProvider_Factory INSTANCE = new IOHConfigProviderImpl_BuildConfigProvider_Factory();
  }
}
