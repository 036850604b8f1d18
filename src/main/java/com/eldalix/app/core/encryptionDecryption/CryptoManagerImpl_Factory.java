/*
 * Dagger factory that builds CryptoManagerImpl through its no-argument constructor, and every
 * get() makes a new instance; create() returns one shared factory, which works because the factory
 * holds no state.
 */
package com.eldalix.app.core.encryptionDecryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CryptoManagerImpl_Factory implements Factory<CryptoManagerImpl> {
  @Override
  public CryptoManagerImpl get() {
    return newInstance();
  }

  public static CryptoManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CryptoManagerImpl newInstance() {
    return new CryptoManagerImpl();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE only when create() first touches this class, which
   * gives lazy, thread-safe creation without locking.
   */
  private static final class InstanceHolder {
    static final CryptoManagerImpl_Factory INSTANCE = new CryptoManagerImpl_Factory();
  }
}
