/*
 * Supplies ShoppingListDao for injection, taking the database from the CoreDb provider and the DAO
 * from StorageModule.provideShoppingListDao.
 */
package com.eldalix.app.storage.di;

import com.eldalix.app.storage.database.CoreDb;
import com.eldalix.app.storage.database.dao.ShoppingListDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ProvideShoppingListDaoFactory implements Factory<ShoppingListDao> {
  /**
   * Held as a provider rather than a CoreDb, so the database is resolved lazily on each get()
   * under whatever scope its own binding has.
   */
  private final Provider<CoreDb> coreDbProvider;

  public StorageModule_ProvideShoppingListDaoFactory(Provider<CoreDb> coreDbProvider) {
    this.coreDbProvider = coreDbProvider;
  }

  @Override
  public ShoppingListDao get() {
    return provideShoppingListDao(coreDbProvider.get());
  }

  public static StorageModule_ProvideShoppingListDaoFactory create(Provider<CoreDb> coreDbProvider) {
    return new StorageModule_ProvideShoppingListDaoFactory(coreDbProvider);
  }

  /**
   * Also callable directly with a CoreDb; a null result raises a NullPointerException.
   */
  public static ShoppingListDao provideShoppingListDao(CoreDb coreDb) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideShoppingListDao(coreDb));
  }
}
