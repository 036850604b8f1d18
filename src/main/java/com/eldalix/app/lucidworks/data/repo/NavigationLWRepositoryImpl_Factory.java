/*
 * Dagger factory that builds NavigationLWRepositoryImpl from six dependencies, each held as its
 * own Provider and resolved only when get() runs. The Singleton scope appears only as metadata:
 * get() and newInstance construct a new repository on every call, so a single shared instance
 * relies on whatever holds this factory. create wraps providers for component code, while
 * newInstance builds the repository directly from ready dependencies.
 */
package com.eldalix.app.lucidworks.data.repo;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.lucidworks.util.NavigationLWUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationLWRepositoryImpl_Factory implements Factory<NavigationLWRepositoryImpl> {
  private final Provider<NavigationLWUtil> navigationLWUtilProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Despite its name, this field is a Provider of the StringResourceProvider, not the resource
  // provider itself; call get() to obtain one.
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<Logger> loggerProvider;

  public NavigationLWRepositoryImpl_Factory(Provider<NavigationLWUtil> navigationLWUtilProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider, Provider<Logger> loggerProvider) {
    this.navigationLWUtilProvider = navigationLWUtilProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NavigationLWRepositoryImpl get() {
    // Arguments follow the NavigationLWRepositoryImpl constructor order exactly, and the six get()
    // calls run left to right each time. A provider that creates new objects therefore yields
    // fresh ones for each repository.
    return newInstance(navigationLWUtilProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), dataStorePrefManagerProvider.get(), stringResourceProvider.get(), loggerProvider.get());
  }

  public static NavigationLWRepositoryImpl_Factory create(
      Provider<NavigationLWUtil> navigationLWUtilProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider, Provider<Logger> loggerProvider) {
    return new NavigationLWRepositoryImpl_Factory(navigationLWUtilProvider, networkClientProvider, jsonParserProvider, dataStorePrefManagerProvider, stringResourceProvider, loggerProvider);
  }

  // Bypasses the providers entirely, so callers holding already built dependencies can construct
  // the repository directly, passing them in the same parameter order.
  public static NavigationLWRepositoryImpl newInstance(NavigationLWUtil navigationLWUtil,
      NetworkClient networkClient, JsonParser jsonParser, DataStorePrefManager dataStorePrefManager,
      StringResourceProvider stringResourceProvider, Logger logger) {
    return new NavigationLWRepositoryImpl(navigationLWUtil, networkClient, jsonParser, dataStorePrefManager, stringResourceProvider, logger);
  }
}
