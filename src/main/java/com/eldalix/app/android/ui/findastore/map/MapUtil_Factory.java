/*
 * Dagger factory for MapUtil, which has no dependencies: get builds a new MapUtil on every call,
 * and create hands out one shared factory.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded here, but this factory itself caches nothing; reuse of one
 * MapUtil is up to the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapUtil_Factory implements Factory<MapUtil> {
  @Override
  public MapUtil get() {
    return newInstance();
  }

  public static MapUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapUtil newInstance() {
    return new MapUtil();
  }

  /**
   * Holder class, so the shared factory is created on the first create call and not before.
   */
  private static final class InstanceHolder {
    static final MapUtil_Factory INSTANCE = new MapUtil_Factory();
  }
}
