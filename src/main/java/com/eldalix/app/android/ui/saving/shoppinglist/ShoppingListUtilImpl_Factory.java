/*
 * Dagger factory for ShoppingListUtilImpl, which has no dependencies, so one shared factory
 * instance serves all callers while get builds a new object each time.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShoppingListUtilImpl_Factory implements Factory<ShoppingListUtilImpl> {
  @Override
  public ShoppingListUtilImpl get() {
    return newInstance();
  }

  public static ShoppingListUtilImpl_Factory create() {
    // InstanceHolder defers creating the shared factory until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static ShoppingListUtilImpl newInstance() {
    return new ShoppingListUtilImpl();
  }

  private static final class InstanceHolder {
    static final ShoppingListUtilImpl_Factory INSTANCE = new ShoppingListUtilImpl_Factory();
  }
}
