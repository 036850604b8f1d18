/*
 * Creates ShoppingListMigrationHelperImpl objects from six providers. get resolves every provider
 * and passes the values in order to newInstance, which runs the implementation's constructor.
 * create is the static way to build the factory. The class carries Singleton scope metadata, but
 * it does not cache. Each get returns a new object, and reuse of one instance is left to the
 * component that wraps this factory.
 */
package com.eldalix.app.android.ui.saving;

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata records that one dependency, the coroutine dispatcher, must come from the
 * binding marked with the IoDispatcher qualifier rather than from an unqualified
 * CoroutineDispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class ShoppingListMigrationHelperImpl_Factory implements Factory<ShoppingListMigrationHelperImpl> {
  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  public ShoppingListMigrationHelperImpl_Factory(
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider) {
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
  }

  /**
   * All six providers are resolved on each call, in constructor order, before the helper is built.
   * A provider that throws aborts creation.
   */
  @Override
  public ShoppingListMigrationHelperImpl get() {
    return newInstance(shoppingListManagerProvider.get(), loggerProvider.get(), dataStorePrefManagerProvider.get(), shoppingListRepositoryProvider.get(), ioDispatcherProvider.get(), dmcModernizationRemoteConfigProvider.get());
  }

  /**
   * Static factory that only forwards the six providers to the constructor, in the same order.
   */
  public static ShoppingListMigrationHelperImpl_Factory create(
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider) {
    return new ShoppingListMigrationHelperImpl_Factory(shoppingListManagerProvider, loggerProvider, dataStorePrefManagerProvider, shoppingListRepositoryProvider, ioDispatcherProvider, dmcModernizationRemoteConfigProvider);
  }

  /**
   * Static so the component can build the helper from instances it already holds. The argument
   * order matches the ShoppingListMigrationHelperImpl constructor, which receives the arguments
   * positionally.
   */
  public static ShoppingListMigrationHelperImpl newInstance(
      ShoppingListManager shoppingListManager, Logger logger,
      DataStorePrefManager dataStorePrefManager,
      ShoppingListRepository shoppingListRepository, CoroutineDispatcher ioDispatcher,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig) {
    return new ShoppingListMigrationHelperImpl(shoppingListManager, logger, dataStorePrefManager, shoppingListRepository, ioDispatcher, dmcModernizationRemoteConfig);
  }
}
