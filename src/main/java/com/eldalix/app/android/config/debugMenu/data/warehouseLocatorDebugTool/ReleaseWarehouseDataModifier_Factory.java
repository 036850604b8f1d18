/*
 * Dagger factory for ReleaseWarehouseDataModifier, which takes no dependencies. create() returns
 * one shared factory, and get() delegates to newInstance(), which calls the no-argument
 * constructor.
 */
package com.eldalix.app.android.config.debugMenu.data.warehouseLocatorDebugTool;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope recorded here asks the component to cache what get() returns. get() itself
 * still builds a new object on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReleaseWarehouseDataModifier_Factory implements Factory<ReleaseWarehouseDataModifier> {
  @Override
  public ReleaseWarehouseDataModifier get() {
    return newInstance();
  }

  public static ReleaseWarehouseDataModifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReleaseWarehouseDataModifier newInstance() {
    return new ReleaseWarehouseDataModifier();
  }

  private static final class InstanceHolder {
    static final ReleaseWarehouseDataModifier_Factory INSTANCE = new ReleaseWarehouseDataModifier_Factory();
  }
}
