/*
 * Builds EnterToShoppingContextFlowViewModel for Dagger from one ShoppingContextProvider
 * dependency. The binding carries no scope or qualifier, so each get() makes a new view model.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EnterToShoppingContextFlowViewModel_Factory implements Factory<EnterToShoppingContextFlowViewModel> {
  /**
   * Despite its name, this is a Provider wrapping a ShoppingContextProvider. Calling get() on it
   * yields the object the view model receives.
   */
  private final Provider<ShoppingContextProvider> shoppingContextProvider;

  public EnterToShoppingContextFlowViewModel_Factory(
      Provider<ShoppingContextProvider> shoppingContextProvider) {
    this.shoppingContextProvider = shoppingContextProvider;
  }

  @Override
  public EnterToShoppingContextFlowViewModel get() {
    return newInstance(shoppingContextProvider.get());
  }

  public static EnterToShoppingContextFlowViewModel_Factory create(
      Provider<ShoppingContextProvider> shoppingContextProvider) {
    return new EnterToShoppingContextFlowViewModel_Factory(shoppingContextProvider);
  }

  /**
   * Direct construction path that get() uses. It is also usable when the dependency is already
   * resolved.
   */
  public static EnterToShoppingContextFlowViewModel newInstance(
      ShoppingContextProvider shoppingContextProvider) {
    return new EnterToShoppingContextFlowViewModel(shoppingContextProvider);
  }
}
