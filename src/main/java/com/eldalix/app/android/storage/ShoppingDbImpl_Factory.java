/*
 * Supplies ShoppingDbImpl, which takes no dependencies, so create hands out one shared factory
 * object. Each get still constructs a new ShoppingDbImpl.
 */
package com.eldalix.app.android.storage;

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
public final class ShoppingDbImpl_Factory implements Factory<ShoppingDbImpl> {
  @Override
  public ShoppingDbImpl get() {
    return newInstance();
  }

  public static ShoppingDbImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShoppingDbImpl newInstance() {
    return new ShoppingDbImpl();
  }

  // Holder idiom: the JVM initialises INSTANCE once, on first access from create, under its
  // class-initialisation lock and without explicit synchronization.
  private static final class InstanceHolder {
    static final ShoppingDbImpl_Factory INSTANCE = new ShoppingDbImpl_Factory();
  }
}
