/*
 * Dagger factory for SearchHistoryWmhmdaCompliantDataStorePrefImpl, which pairs a data-store
 * preference manager with the app's database object. get takes one value from each provider and
 * passes them to newInstance. The Singleton scope metadata means the component keeps one instance,
 * which the module then hands out for every injection of the pref interface.
 */
package com.eldalix.app.android.ui.search.wmhmda;

import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SearchHistoryWmhmdaCompliantDataStorePrefImpl_Factory implements Factory<SearchHistoryWmhmdaCompliantDataStorePrefImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<CostcoDb> costcoDbProvider;

  public SearchHistoryWmhmdaCompliantDataStorePrefImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CostcoDb> costcoDbProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.costcoDbProvider = costcoDbProvider;
  }

  @Override
  public SearchHistoryWmhmdaCompliantDataStorePrefImpl get() {
    // The preference manager must come first and the database second, matching the constructor.
    return newInstance(dataStorePrefManagerProvider.get(), costcoDbProvider.get());
  }

  public static SearchHistoryWmhmdaCompliantDataStorePrefImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CostcoDb> costcoDbProvider) {
    return new SearchHistoryWmhmdaCompliantDataStorePrefImpl_Factory(dataStorePrefManagerProvider, costcoDbProvider);
  }

  /**
   * Builds the Impl from caller-supplied objects without touching any provider.
   */
  public static SearchHistoryWmhmdaCompliantDataStorePrefImpl newInstance(
      DataStorePrefManager dataStorePrefManager, CostcoDb costcoDb) {
    return new SearchHistoryWmhmdaCompliantDataStorePrefImpl(dataStorePrefManager, costcoDb);
  }
}
