/*
 * Dagger factory that builds TestIdRepositoryImpl from a DataStorePrefManager. The scope metadata
 * records javax.inject.Singleton, yet get() keeps no instance and constructs a new repository on
 * every call. Single-instance behavior therefore rests on how the component uses this factory.
 */
package com.eldalix.app.common.analytics;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TestIdRepositoryImpl_Factory implements Factory<TestIdRepositoryImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public TestIdRepositoryImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public TestIdRepositoryImpl get() {
    // The DataStorePrefManager is resolved at build time, not when the factory is created.
    return newInstance(dataStorePrefManagerProvider.get());
  }

  public static TestIdRepositoryImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new TestIdRepositoryImpl_Factory(dataStorePrefManagerProvider);
  }

  public static TestIdRepositoryImpl newInstance(DataStorePrefManager dataStorePrefManager) {
    return new TestIdRepositoryImpl(dataStorePrefManager);
  }
}
