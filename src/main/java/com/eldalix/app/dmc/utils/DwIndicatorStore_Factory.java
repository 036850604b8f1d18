/*
 * Creates DwIndicatorStore from a Preferences DataStore and a Logger. The create() method captures
 * the providers, and get() resolves both only when it is called. It then builds the store through
 * newInstance.
 */
package com.eldalix.app.dmc.utils;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata marks this binding for reuse by the component. This matters because
 * a DataStore file expects a single active instance in a process.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DwIndicatorStore_Factory implements Factory<DwIndicatorStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Logger> loggerProvider;

  public DwIndicatorStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<Logger> loggerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DwIndicatorStore get() {
    return newInstance(dataStoreProvider.get(), loggerProvider.get());
  }

  public static DwIndicatorStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Logger> loggerProvider) {
    return new DwIndicatorStore_Factory(dataStoreProvider, loggerProvider);
  }

  public static DwIndicatorStore newInstance(DataStore<Preferences> dataStore, Logger logger) {
    return new DwIndicatorStore(dataStore, logger);
  }
}
