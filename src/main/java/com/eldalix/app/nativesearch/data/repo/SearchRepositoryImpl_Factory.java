/*
 * Supplies SearchRepositoryImpl instances to Dagger from seven providers for a search utility,
 * network client, JSON parser, logger, datastore preferences, search history and string resources.
 * The constructor and create() store the providers. get() resolves each one and forwards the
 * values in order to newInstance(), which builds the repository. None of these dependencies
 * carries a qualifier.
 */
package com.eldalix.app.nativesearch.data.repo;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.nativesearch.util.NativeSearchUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.search.SearchHistoryProvider;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The recorded scope is Singleton, but this factory has no cache of its own and builds a new
 * repository on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<NativeSearchUtil> nativeSearchUtilProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Provider of a SearchHistoryProvider, so get() on it returns the history provider object that
  // the repository receives.
  private final Provider<SearchHistoryProvider> searchHistoryProvider;

  // Same naming pattern: a Provider whose get() returns a StringResourceProvider.
  private final Provider<StringResourceProvider> stringResourceProvider;

  // The parameter order here must stay the same as in create() and newInstance(), since get()
  // forwards values positionally.
  public SearchRepositoryImpl_Factory(Provider<NativeSearchUtil> nativeSearchUtilProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.nativeSearchUtilProvider = nativeSearchUtilProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Resolves all seven providers in constructor order; an exception from any of them means no
    // repository is built.
    return newInstance(nativeSearchUtilProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), loggerProvider.get(), dataStorePrefManagerProvider.get(), searchHistoryProvider.get(), stringResourceProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<NativeSearchUtil> nativeSearchUtilProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    // Equivalent to the constructor with the same seven providers.
    return new SearchRepositoryImpl_Factory(nativeSearchUtilProvider, networkClientProvider, jsonParserProvider, loggerProvider, dataStorePrefManagerProvider, searchHistoryProvider, stringResourceProvider);
  }

  public static SearchRepositoryImpl newInstance(NativeSearchUtil nativeSearchUtil,
      NetworkClient networkClient, JsonParser jsonParser, Logger logger,
      DataStorePrefManager dataStorePrefManager, SearchHistoryProvider searchHistoryProvider,
      StringResourceProvider stringResourceProvider) {
    // Builds the repository from resolved values with no provider lookups.
    return new SearchRepositoryImpl(nativeSearchUtil, networkClient, jsonParser, logger, dataStorePrefManager, searchHistoryProvider, stringResourceProvider);
  }
}
