/*
 * Dagger factory for GasPriceUtilImpl: get() and newInstance() build a new object on every call,
 * while create() returns one shared factory. The singleton scope in @ScopeMetadata is applied by
 * the component that wraps this factory, which is what yields a single GasPriceUtilImpl.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GasPriceUtilImpl_Factory implements Factory<GasPriceUtilImpl> {
  @Override
  public GasPriceUtilImpl get() {
    return newInstance();
  }

  public static GasPriceUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GasPriceUtilImpl newInstance() {
    return new GasPriceUtilImpl();
  }

  /**
   * The holder is loaded on the first create() call, so JVM class initialization builds the shared
   * factory once, lazily.
   */
  private static final class InstanceHolder {
    static final GasPriceUtilImpl_Factory INSTANCE = new GasPriceUtilImpl_Factory();
  }
}
