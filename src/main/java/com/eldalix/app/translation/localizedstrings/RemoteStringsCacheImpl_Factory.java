/*
 * Supplies RemoteStringsCacheImpl through a stateless factory: create always returns the one
 * holder-built factory, and get builds a new cache on each call. The singleton scope named in the
 * metadata is applied outside this class.
 */
package com.eldalix.app.translation.localizedstrings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteStringsCacheImpl_Factory implements Factory<RemoteStringsCacheImpl> {
  @Override
  public RemoteStringsCacheImpl get() {
    return newInstance();
  }

  public static RemoteStringsCacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteStringsCacheImpl newInstance() {
    return new RemoteStringsCacheImpl();
  }

  private static final class InstanceHolder {
    static final RemoteStringsCacheImpl_Factory INSTANCE = new RemoteStringsCacheImpl_Factory();
  }
}
