/*
 * Dagger factory that produces ShoppingListRepositoryImpl from a provider of ShoppingListDao.
 * get() resolves the DAO from the stored provider and hands it to newInstance, which calls the
 * constructor. create wraps a given provider in a new factory.
 */
package com.eldalix.app.shoppinglist.repository;

import com.eldalix.app.storage.database.dao.ShoppingListDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShoppingListRepositoryImpl_Factory implements Factory<ShoppingListRepositoryImpl> {
  private final Provider<ShoppingListDao> shoppingListDaoProvider;

  public ShoppingListRepositoryImpl_Factory(Provider<ShoppingListDao> shoppingListDaoProvider) {
    this.shoppingListDaoProvider = shoppingListDaoProvider;
  }

  @Override
  public ShoppingListRepositoryImpl get() {
    // No instance is kept here, so each call builds a fresh repository around the DAO the provider
    // returns at that moment.
    return newInstance(shoppingListDaoProvider.get());
  }

  public static ShoppingListRepositoryImpl_Factory create(
      Provider<ShoppingListDao> shoppingListDaoProvider) {
    return new ShoppingListRepositoryImpl_Factory(shoppingListDaoProvider);
  }

  public static ShoppingListRepositoryImpl newInstance(ShoppingListDao shoppingListDao) {
    return new ShoppingListRepositoryImpl(shoppingListDao);
  }
}
