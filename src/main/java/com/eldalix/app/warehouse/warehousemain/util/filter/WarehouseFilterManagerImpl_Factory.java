/*
 * Dagger factory for WarehouseFilterManagerImpl, which takes no dependencies, so one shared
 * factory instance serves all callers.
 */
package com.eldalix.app.warehouse.warehousemain.util.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WarehouseFilterManagerImpl_Factory implements Factory<WarehouseFilterManagerImpl> {
  @Override
  public WarehouseFilterManagerImpl get() {
    return newInstance();
  }

  public static WarehouseFilterManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WarehouseFilterManagerImpl newInstance() {
    return new WarehouseFilterManagerImpl();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it, relying
   * on JVM class initialization for lazy one-time setup.
   */
  private static final class InstanceHolder {
    static final WarehouseFilterManagerImpl_Factory INSTANCE = new WarehouseFilterManagerImpl_Factory();
  }
}
