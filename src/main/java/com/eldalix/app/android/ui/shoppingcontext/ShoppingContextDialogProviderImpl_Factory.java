/*
 * Builds ShoppingContextDialogProviderImpl, which needs no dependencies. The factory is stateless,
 * so create() returns one shared instance held by the nested holder class. Each get() still calls
 * newInstance and returns a fresh ShoppingContextDialogProviderImpl rather than reusing one.
 */
package com.eldalix.app.android.ui.shoppingcontext;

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
public final class ShoppingContextDialogProviderImpl_Factory implements Factory<ShoppingContextDialogProviderImpl> {
  @Override
  public ShoppingContextDialogProviderImpl get() {
    return newInstance();
  }

  public static ShoppingContextDialogProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShoppingContextDialogProviderImpl newInstance() {
    return new ShoppingContextDialogProviderImpl();
  }

  private static final class InstanceHolder {
    static final ShoppingContextDialogProviderImpl_Factory INSTANCE = new ShoppingContextDialogProviderImpl_Factory();
  }
}
