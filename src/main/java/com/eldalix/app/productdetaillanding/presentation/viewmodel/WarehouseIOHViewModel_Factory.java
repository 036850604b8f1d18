/*
 * Builds WarehouseIOHViewModel instances for Dagger from nine providers: application context,
 * WarehouseIOHUseCase, LocaleUtil, FeatureFlag, the GlobalAppState store, a coroutine dispatcher,
 * Geocoder, WarehouseConfigCache and WarehouseConfigHandler. create and the constructor only store
 * the providers. get resolves all nine and passes them to newInstance, which calls the view model
 * constructor with the arguments in that fixed order.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

import android.content.Context;
import android.location.Geocoder;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.productdetaillanding.domain.usecase.WarehouseIOHUseCase;
import com.eldalix.app.sdui.contentstack.cache.WarehouseConfigCache;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records the ApplicationContext qualifier used on an injected dependency, so the graph must bind
 * that qualified value before this factory can be resolved.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WarehouseIOHViewModel_Factory implements Factory<WarehouseIOHViewModel> {
  /**
   * Stored unresolved, and get asks it for a value on every call.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the WarehouseIOHUseCase, passed as the second constructor argument.
   */
  private final Provider<WarehouseIOHUseCase> bffIohUserCaseProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  /**
   * Store typed on GlobalAppState, handed to the view model as its appState argument.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Filled by whatever unqualified CoroutineDispatcher the graph binds, and nothing here checks
   * which dispatcher it is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<WarehouseConfigCache> warehouseConfigCacheProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  /**
   * Takes providers in the same order that create and newInstance use. Each one is kept without
   * calling get, so building the factory pulls no dependencies.
   */
  public WarehouseIOHViewModel_Factory(Provider<Context> contextProvider,
      Provider<WarehouseIOHUseCase> bffIohUserCaseProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Geocoder> geocoderProvider,
      Provider<WarehouseConfigCache> warehouseConfigCacheProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider) {
    this.contextProvider = contextProvider;
    this.bffIohUserCaseProvider = bffIohUserCaseProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.geocoderProvider = geocoderProvider;
    this.warehouseConfigCacheProvider = warehouseConfigCacheProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
  }

  /**
   * Each call resolves all nine providers left to right and builds a new view model, and an
   * exception from any provider stops the build before the constructor runs.
   */
  @Override
  public WarehouseIOHViewModel get() {
    return newInstance(contextProvider.get(), bffIohUserCaseProvider.get(),
        localeUtilProvider.get(), featureFlagProvider.get(), storeProvider.get(), ioDispatcherProvider.get(), geocoderProvider.get(), warehouseConfigCacheProvider.get(), warehouseConfigHandlerProvider.get());
  }

  /**
   * Static entry point used when wiring the component, and it behaves the same as calling the
   * constructor.
   */
  public static WarehouseIOHViewModel_Factory create(Provider<Context> contextProvider,
      Provider<WarehouseIOHUseCase> bffIohUserCaseProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Geocoder> geocoderProvider,
      Provider<WarehouseConfigCache> warehouseConfigCacheProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider) {
    return new WarehouseIOHViewModel_Factory(contextProvider, bffIohUserCaseProvider, localeUtilProvider, featureFlagProvider, storeProvider, ioDispatcherProvider, geocoderProvider, warehouseConfigCacheProvider, warehouseConfigHandlerProvider);
  }

  /**
   * Lets callers that already hold every dependency build the view model without going through
   * providers.
   */
  public static WarehouseIOHViewModel newInstance(Context context,
      WarehouseIOHUseCase bffIohUserCase, LocaleUtil localeUtil, FeatureFlag featureFlag,
      Store<GlobalAppState> appState, CoroutineDispatcher ioDispatcher, Geocoder geocoder, WarehouseConfigCache warehouseConfigCache, WarehouseConfigHandler warehouseConfigHandler) {
    return new WarehouseIOHViewModel(context, bffIohUserCase, localeUtil, featureFlag, appState, ioDispatcher, geocoder, warehouseConfigCache, warehouseConfigHandler);
  }
}
