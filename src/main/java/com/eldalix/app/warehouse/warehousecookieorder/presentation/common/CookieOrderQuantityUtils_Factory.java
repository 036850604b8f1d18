/*
 * Supplies CookieOrderQuantityUtils objects to Dagger through a factory that holds no state.
 * create returns one shared factory, and each get call goes through newInstance to build a new
 * CookieOrderQuantityUtils with its no-argument constructor.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CookieOrderQuantityUtils_Factory implements Factory<CookieOrderQuantityUtils> {
  @Override
  public CookieOrderQuantityUtils get() {
    return newInstance();
  }

  public static CookieOrderQuantityUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieOrderQuantityUtils newInstance() {
    return new CookieOrderQuantityUtils();
  }

  // The shared factory is built only when create first touches this holder, and JVM class
  // initialization makes sure that happens once.
  private static final class InstanceHolder {
    static final CookieOrderQuantityUtils_Factory INSTANCE = new CookieOrderQuantityUtils_Factory();
  }
}
