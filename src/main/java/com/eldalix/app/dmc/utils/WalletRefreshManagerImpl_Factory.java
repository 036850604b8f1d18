/*
 * Supplies WalletRefreshManagerImpl, which needs no dependencies. The factory itself is stateless,
 * so one copy is held in a lazily initialised nested holder. The Singleton scope metadata marks
 * the product for reuse by the component.
 */
package com.eldalix.app.dmc.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WalletRefreshManagerImpl_Factory implements Factory<WalletRefreshManagerImpl> {
  @Override
  public WalletRefreshManagerImpl get() {
    return newInstance();
  }

  public static WalletRefreshManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WalletRefreshManagerImpl newInstance() {
    return new WalletRefreshManagerImpl();
  }

  /**
   * The holder class is only initialised on first access to INSTANCE, which gives lazy and
   * thread-safe creation of the shared factory.
   */
  private static final class InstanceHolder {
    static final WalletRefreshManagerImpl_Factory INSTANCE = new WalletRefreshManagerImpl_Factory();
  }
}
