/*
 * Supplies CoreInboxMessageDao to the graph: get() pulls CoreDb from its provider and passes it to
 * StorageModule.provideInboxMessageDao.
 */
package com.eldalix.app.storage.di;

import com.eldalix.app.storage.database.CoreDb;
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ProvideInboxMessageDaoFactory implements Factory<CoreInboxMessageDao> {
  private final Provider<CoreDb> coreDbProvider;

  public StorageModule_ProvideInboxMessageDaoFactory(Provider<CoreDb> coreDbProvider) {
    this.coreDbProvider = coreDbProvider;
  }

  @Override
  public CoreInboxMessageDao get() {
    return provideInboxMessageDao(coreDbProvider.get());
  }

  /**
   * create() and the constructor only store the provider; nothing is resolved until get() runs, so
   * building the factory does not touch CoreDb.
   */
  public static StorageModule_ProvideInboxMessageDaoFactory create(
      Provider<CoreDb> coreDbProvider) {
    return new StorageModule_ProvideInboxMessageDaoFactory(coreDbProvider);
  }

  /**
   * Static entry point for callers that already hold a CoreDb; it fails fast on a null DAO.
   */
  public static CoreInboxMessageDao provideInboxMessageDao(CoreDb coreDb) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideInboxMessageDao(coreDb));
  }
}
