/*
 * Builds ShoppingListDetailViewModel instances for Dagger from a single repository provider. get
 * resolves the provider on each call and hands the repository to newInstance, which invokes the
 * constructor. create is the static entry point that wraps the provider.
 */
package com.eldalix.app.shoppinglist.component;

import com.eldalix.app.shoppinglist.repository.ShoppingListRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class ShoppingListDetailViewModel_Factory implements Factory<ShoppingListDetailViewModel> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public ShoppingListDetailViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  @Override
  public ShoppingListDetailViewModel get() {
    // The provider is queried on every get, so each new view model receives whatever repository
    // instance that binding's scope yields.
    return newInstance(shoppingListRepositoryProvider.get());
  }

  public static ShoppingListDetailViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingListDetailViewModel_Factory(shoppingListRepositoryProvider);
  }

  public static ShoppingListDetailViewModel newInstance(
      ShoppingListRepository shoppingListRepository) {
    return new ShoppingListDetailViewModel(shoppingListRepository);
  }
}
