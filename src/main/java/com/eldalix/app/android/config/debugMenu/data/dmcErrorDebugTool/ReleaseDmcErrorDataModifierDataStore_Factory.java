/*
 * Dagger factory for ReleaseDmcErrorDataModifierDataStore, a type with a no-argument constructor.
 * create() hands out one shared factory, while get() and newInstance() build a new store on every
 * call.
 */
package com.eldalix.app.android.config.debugMenu.data.dmcErrorDebugTool;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here. This factory keeps no instance, so a single store can
 * exist only if whatever calls get() caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReleaseDmcErrorDataModifierDataStore_Factory implements Factory<ReleaseDmcErrorDataModifierDataStore> {
  @Override
  public ReleaseDmcErrorDataModifierDataStore get() {
    return newInstance();
  }

  public static ReleaseDmcErrorDataModifierDataStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReleaseDmcErrorDataModifierDataStore newInstance() {
    return new ReleaseDmcErrorDataModifierDataStore();
  }

  private static final class InstanceHolder {
    private static final ReleaseDmcErrorDataModifierDataStore_Factory INSTANCE = new ReleaseDmcErrorDataModifierDataStore_Factory();
  }
}
