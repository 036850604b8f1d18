/*
 * Builds the SearchHistoryDao for Dagger. It first takes a SearchHistoryDb from the injected
 * provider, then asks SearchDbModule's INSTANCE for the dao of that database, and turns a null dao
 * into an error.
 */
package com.eldalix.app.topbar.di;

import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDao;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded here, so each get() calls both the database provider and the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchDbModule_ProvideSearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  private final Provider<SearchHistoryDb> searchHistoryDbProvider;

  public SearchDbModule_ProvideSearchHistoryDaoFactory(Provider<SearchHistoryDb> searchHistoryDbProvider) {
    this.searchHistoryDbProvider = searchHistoryDbProvider;
  }

  @Override
  public SearchHistoryDao get() {
    return provideSearchHistoryDao(searchHistoryDbProvider.get());
  }

  public static SearchDbModule_ProvideSearchHistoryDaoFactory create(
      Provider<SearchHistoryDb> searchHistoryDbProvider) {
    return new SearchDbModule_ProvideSearchHistoryDaoFactory(searchHistoryDbProvider);
  }

  /**
   * This static form takes an already resolved database and skips the provider, with the same null
   * check as get().
   */
  public static SearchHistoryDao provideSearchHistoryDao(SearchHistoryDb searchHistoryDb) {
    return Preconditions.checkNotNullFromProvides(SearchDbModule.INSTANCE.provideSearchHistoryDao(searchHistoryDb));
  }
}
