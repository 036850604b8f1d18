/*
 * Creates WarehouseToolsViewModel instances for Dagger from seventeen Provider handles. The
 * constructor or create stores the providers without resolving any of them. Each get() then asks
 * every provider for a value in one fixed order and hands the results to newInstance, which calls
 * the view model constructor. newInstance can also be called on its own with dependencies that are
 * already resolved, bypassing the providers. The qualifier metadata records that the
 * CoroutineDispatcher dependency is the one bound under the IoDispatcher qualifier.
 */
package com.eldalix.app.warehouse.warehousetools.ui;

import com.eldalix.app.auth.passkey.token.TokenProvider;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase;
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only one qualifier is recorded, matching the single dispatcher dependency, so all other
 * providers resolve to unqualified bindings of their types.
 */
@DaggerGenerated
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@ScopeMetadata
public final class WarehouseToolsViewModel_Factory implements Factory<WarehouseToolsViewModel> {
  /**
   * Each provider field is final and assigned once in the constructor, so a factory instance
   * resolves from the same set of providers for its whole life.
   */
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider;

  private final Provider<BFFIOHUserCase> bffIohUserCaseProvider;

  /**
   * The provider must match Store parameterised by GlobalAppState exactly; a Store binding for a
   * different state type does not satisfy it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<InventoryIOHAnalytics> analyticsProvider;

  private final Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider;

  private final Provider<TokenProvider> tokenProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  private final Provider<CakeOrderUseCase> cakeOrderUseCaseProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier rather than any unqualified
   * CoroutineDispatcher binding.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Parameter order here must stay aligned with the order create and get pass values in. Every
   * parameter has a distinct Provider type, so a misordered call fails to compile instead of
   * silently swapping two dependencies.
   */
  public WarehouseToolsViewModel_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider,
      Provider<BFFIOHUserCase> bffIohUserCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider,
      Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<Configuration> configurationProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.getWarehouseStoreSelectionUseCaseProvider = getWarehouseStoreSelectionUseCaseProvider;
    this.bffIohUserCaseProvider = bffIohUserCaseProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.warehouseToolsUserCaseProvider = warehouseToolsUserCaseProvider;
    this.tokenProvider = tokenProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.csAdsProductListUseCaseProvider = csAdsProductListUseCaseProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.configurationProvider = configurationProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.warehouseStringUseCaseProvider = warehouseStringUseCaseProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
    this.cakeOrderUseCaseProvider = cakeOrderUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Every call resolves all seventeen providers again and builds a new view model. Whether two
   * view models share a dependency therefore depends on how that dependency's binding is scoped,
   * not on this factory.
   */
  @Override
  public WarehouseToolsViewModel get() {
    // Provider values are read left to right in constructor order. If a provider throws,
    // construction stops before the view model exists and the later providers are not asked.
    return newInstance(featureFlagProvider.get(), getWarehouseStoreSelectionUseCaseProvider.get(), bffIohUserCaseProvider.get(), storeProvider.get(), loggerProvider.get(), analyticsProvider.get(), warehouseToolsUserCaseProvider.get(), tokenProvider.get(), dataStorePrefManagerProvider.get(), csAdsProductListUseCaseProvider.get(), iohConfigProvider.get(), configurationProvider.get(), dmcModernizationRemoteConfigProvider.get(), warehouseStringUseCaseProvider.get(), sharedMembershipServiceProvider.get(), cakeOrderUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, so callers can obtain the factory
   * without using new.
   */
  public static WarehouseToolsViewModel_Factory create(Provider<FeatureFlag> featureFlagProvider,
      Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider,
      Provider<BFFIOHUserCase> bffIohUserCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider,
      Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<Configuration> configurationProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WarehouseToolsViewModel_Factory(featureFlagProvider, getWarehouseStoreSelectionUseCaseProvider, bffIohUserCaseProvider, storeProvider, loggerProvider, analyticsProvider, warehouseToolsUserCaseProvider, tokenProvider, dataStorePrefManagerProvider, csAdsProductListUseCaseProvider, iohConfigProvider, configurationProvider, dmcModernizationRemoteConfigProvider, warehouseStringUseCaseProvider, sharedMembershipServiceProvider, cakeOrderUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Takes instances that are already resolved, so the view model can be built without any
   * Provider, for example when dependencies are supplied directly.
   */
  public static WarehouseToolsViewModel newInstance(FeatureFlag featureFlag,
      GetWarehouseStoreSelectionUseCase getWarehouseStoreSelectionUseCase,
      BFFIOHUserCase bffIohUserCase, Store<GlobalAppState> store, Logger logger,
      InventoryIOHAnalytics analytics, WarehouseToolsUserCase warehouseToolsUserCase,
      TokenProvider tokenProvider, DataStorePrefManager dataStorePrefManager,
      CSAdsProductListUseCase csAdsProductListUseCase, IOHConfigProvider iohConfigProvider,
      Configuration configuration,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig,
      WarehouseStringUseCase warehouseStringUseCase,
      SharedMembershipService sharedMembershipService, CakeOrderUseCase cakeOrderUseCase,
      CoroutineDispatcher ioDispatcher) {
    // Arguments are forwarded unchanged and in the same order to the view model constructor. No
    // checks or defaults are applied here, so a null passed in reaches the view model as is.
    return new WarehouseToolsViewModel(featureFlag, getWarehouseStoreSelectionUseCase, bffIohUserCase, store, logger, analytics, warehouseToolsUserCase, tokenProvider, dataStorePrefManager, csAdsProductListUseCase, iohConfigProvider, configuration, dmcModernizationRemoteConfig, warehouseStringUseCase, sharedMembershipService, cakeOrderUseCase, ioDispatcher);
  }
}
