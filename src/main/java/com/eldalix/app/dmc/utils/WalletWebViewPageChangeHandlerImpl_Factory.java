/*
 * Supplies WalletWebViewPageChangeHandlerImpl, which takes no constructor arguments. One stateless
 * factory copy is shared through a lazily initialised holder. The scope metadata is empty, so
 * every get() still builds a new handler.
 */
package com.eldalix.app.dmc.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletWebViewPageChangeHandlerImpl_Factory implements Factory<WalletWebViewPageChangeHandlerImpl> {
  @Override
  public WalletWebViewPageChangeHandlerImpl get() {
    return newInstance();
  }

  public static WalletWebViewPageChangeHandlerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WalletWebViewPageChangeHandlerImpl newInstance() {
    return new WalletWebViewPageChangeHandlerImpl();
  }

  /**
   * The JVM initialises this class on first use of INSTANCE, so the shared factory is created
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final WalletWebViewPageChangeHandlerImpl_Factory INSTANCE = new WalletWebViewPageChangeHandlerImpl_Factory();
  }
}
