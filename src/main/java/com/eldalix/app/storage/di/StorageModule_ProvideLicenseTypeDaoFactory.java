/*
 * Supplies CoreLicenseTypeDao by resolving CoreDb and passing it to
 * StorageModule.provideLicenseTypeDao.
 */
package com.eldalix.app.storage.di;

import com.eldalix.app.storage.database.CoreDb;
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ProvideLicenseTypeDaoFactory implements Factory<CoreLicenseTypeDao> {
  private final Provider<CoreDb> coreDbProvider;

  public StorageModule_ProvideLicenseTypeDaoFactory(Provider<CoreDb> coreDbProvider) {
    this.coreDbProvider = coreDbProvider;
  }

  /**
   * Unscoped binding: each call returns whatever the module method gives for the current database,
   * with no caching in this factory.
   */
  @Override
  public CoreLicenseTypeDao get() {
    return provideLicenseTypeDao(coreDbProvider.get());
  }

  public static StorageModule_ProvideLicenseTypeDaoFactory create(Provider<CoreDb> coreDbProvider) {
    return new StorageModule_ProvideLicenseTypeDaoFactory(coreDbProvider);
  }

  public static CoreLicenseTypeDao provideLicenseTypeDao(CoreDb coreDb) {
    // Preconditions turns a null from the module method into a NullPointerException at injection
    // time, so consumers of the DAO never receive null.
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideLicenseTypeDao(coreDb));
  }
}
