/*
 * Supplies IOHSearchHistoryDao from the shared CoreDb by delegating to
 * StorageModule.provideIOHhistory.
 */
package com.eldalix.app.storage.di;

import com.eldalix.app.storage.database.CoreDb;
import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ProvideIOHhistoryFactory implements Factory<IOHSearchHistoryDao> {
  private final Provider<CoreDb> coreDbProvider;

  public StorageModule_ProvideIOHhistoryFactory(Provider<CoreDb> coreDbProvider) {
    this.coreDbProvider = coreDbProvider;
  }

  @Override
  public IOHSearchHistoryDao get() {
    // The database is fetched from its provider on every call, before the DAO is requested from
    // it, so no DAO is cached here.
    return provideIOHhistory(coreDbProvider.get());
  }

  public static StorageModule_ProvideIOHhistoryFactory create(Provider<CoreDb> coreDbProvider) {
    return new StorageModule_ProvideIOHhistoryFactory(coreDbProvider);
  }

  public static IOHSearchHistoryDao provideIOHhistory(CoreDb coreDb) {
    // A null return from the module method ends in a NullPointerException instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideIOHhistory(coreDb));
  }
}
