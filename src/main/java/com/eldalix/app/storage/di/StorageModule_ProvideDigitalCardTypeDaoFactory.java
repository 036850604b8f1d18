/*
 * Supplies CoreDigitalCardTypeDao by asking the CoreDb provider for the database and handing it to
 * StorageModule.provideDigitalCardTypeDao.
 */
package com.eldalix.app.storage.di;

import com.eldalix.app.storage.database.CoreDb;
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata leave the DAO unscoped: every get() goes back to
 * StorageModule for a DAO, while the database it comes from follows the CoreDb binding's scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ProvideDigitalCardTypeDaoFactory implements Factory<CoreDigitalCardTypeDao> {
  private final Provider<CoreDb> coreDbProvider;

  public StorageModule_ProvideDigitalCardTypeDaoFactory(Provider<CoreDb> coreDbProvider) {
    this.coreDbProvider = coreDbProvider;
  }

  @Override
  public CoreDigitalCardTypeDao get() {
    return provideDigitalCardTypeDao(coreDbProvider.get());
  }

  public static StorageModule_ProvideDigitalCardTypeDaoFactory create(
      Provider<CoreDb> coreDbProvider) {
    return new StorageModule_ProvideDigitalCardTypeDaoFactory(coreDbProvider);
  }

  public static CoreDigitalCardTypeDao provideDigitalCardTypeDao(CoreDb coreDb) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideDigitalCardTypeDao(coreDb));
  }
}
