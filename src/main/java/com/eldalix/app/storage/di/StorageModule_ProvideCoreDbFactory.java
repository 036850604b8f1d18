/*
 * Supplies the CoreDb database to the dependency graph by passing the application Context to
 * StorageModule.provideCoreDb and rejecting a null result.
 */
package com.eldalix.app.storage.di;

import android.content.Context;

import com.eldalix.app.storage.database.CoreDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the binding as singleton-scoped and its Context as the application-context qualifier;
 * get() itself builds a new database on each call, so sharing one instance depends on the
 * component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class StorageModule_ProvideCoreDbFactory implements Factory<CoreDb> {
  private final Provider<Context> contextProvider;

  public StorageModule_ProvideCoreDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoreDb get() {
    return provideCoreDb(contextProvider.get());
  }

  public static StorageModule_ProvideCoreDbFactory create(Provider<Context> contextProvider) {
    return new StorageModule_ProvideCoreDbFactory(contextProvider);
  }

  public static CoreDb provideCoreDb(Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideCoreDb(context));
  }
}
