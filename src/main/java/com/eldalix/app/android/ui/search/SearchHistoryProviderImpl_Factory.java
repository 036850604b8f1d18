/*
 * Builds SearchHistoryProviderImpl objects from a provider of the local database and a provider of
 * SearchHistoryDb. get pulls one value from each provider and passes both to newInstance, which
 * calls the constructor in that argument order.
 */
package com.eldalix.app.android.ui.search;

import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded in this annotation. get itself constructs a new object on
 * every call, so any sharing comes from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchHistoryProviderImpl_Factory implements Factory<SearchHistoryProviderImpl> {
  private final Provider<CostcoDb> costcoDbProvider;

  private final Provider<SearchHistoryDb> searchHistoryDbProvider;

  public SearchHistoryProviderImpl_Factory(Provider<CostcoDb> costcoDbProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider) {
    this.costcoDbProvider = costcoDbProvider;
    this.searchHistoryDbProvider = searchHistoryDbProvider;
  }

  // Both providers are asked on every call, even if an earlier instance already exists.
  @Override
  public SearchHistoryProviderImpl get() {
    return newInstance(costcoDbProvider.get(), searchHistoryDbProvider.get());
  }

  // Only stores the two providers and creates no instance yet.
  public static SearchHistoryProviderImpl_Factory create(Provider<CostcoDb> costcoDbProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider) {
    return new SearchHistoryProviderImpl_Factory(costcoDbProvider, searchHistoryDbProvider);
  }

  // Takes plain values, so callers that already have both dependencies can build an instance
  // without providers.
  public static SearchHistoryProviderImpl newInstance(CostcoDb costcoDb,
      SearchHistoryDb searchHistoryDb) {
    return new SearchHistoryProviderImpl(costcoDb, searchHistoryDb);
  }
}
