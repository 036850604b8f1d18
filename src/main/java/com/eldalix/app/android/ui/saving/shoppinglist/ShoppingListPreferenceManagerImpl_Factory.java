/*
 * Factory that builds ShoppingListPreferenceManagerImpl for Dagger, reading the application
 * Context from its provider on each get call. The Singleton scope noted in ScopeMetadata is not
 * enforced here, so each get returns a new instance and any caching must come from the component
 * using it.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShoppingListPreferenceManagerImpl_Factory implements Factory<ShoppingListPreferenceManagerImpl> {
  private final Provider<Context> appContextProvider;

  public ShoppingListPreferenceManagerImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ShoppingListPreferenceManagerImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static ShoppingListPreferenceManagerImpl_Factory create(
      Provider<Context> appContextProvider) {
    return new ShoppingListPreferenceManagerImpl_Factory(appContextProvider);
  }

  // Static creation path that takes the Context directly, bypassing the provider.
  public static ShoppingListPreferenceManagerImpl newInstance(Context appContext) {
    return new ShoppingListPreferenceManagerImpl(appContext);
  }
}
