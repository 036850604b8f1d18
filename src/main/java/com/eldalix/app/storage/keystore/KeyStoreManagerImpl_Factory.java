/*
 * Builds KeyStoreManagerImpl through its no-argument constructor for injection.
 */
package com.eldalix.app.storage.keystore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked singleton-scoped, yet newInstance() creates a fresh object per call, so one shared
 * manager relies on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KeyStoreManagerImpl_Factory implements Factory<KeyStoreManagerImpl> {
  @Override
  public KeyStoreManagerImpl get() {
    return newInstance();
  }

  public static KeyStoreManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyStoreManagerImpl newInstance() {
    return new KeyStoreManagerImpl();
  }

  private static final class InstanceHolder {
    static final KeyStoreManagerImpl_Factory INSTANCE = new KeyStoreManagerImpl_Factory();
  }
}
