/*
 * Builds ProductDetailPageLandingUtilImpl objects for Dagger from five providers: request query
 * utility, warehouse config handler, BFF layer config provider, PDP remote config provider and
 * DataStore preference manager. The providers are stored at construction, by the constructor or
 * create, and are read only in get(). get() takes one value from each, in that order, and forwards
 * them to newInstance. No scope is recorded and nothing is cached, so each get() returns a new
 * utility.
 */
package com.eldalix.app.productdetaillanding.util;

import com.eldalix.app.sdui.bff.BffLayerConfigProviderImpl;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailPageLandingUtilImpl_Factory implements Factory<ProductDetailPageLandingUtilImpl> {
  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  /**
   * The field is named warehouseConfigProvider but supplies a WarehouseConfigHandler, which
   * newInstance receives as warehouseConfigHandler.
   */
  private final Provider<WarehouseConfigHandler> warehouseConfigProvider;

  /**
   * The type here is the concrete BffLayerConfigProviderImpl class, not an interface, so the graph
   * must offer a binding for that exact class.
   */
  private final Provider<BffLayerConfigProviderImpl> bffLayerConfigProviderImplProvider;

  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public ProductDetailPageLandingUtilImpl_Factory(
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<WarehouseConfigHandler> warehouseConfigProvider,
      Provider<BffLayerConfigProviderImpl> bffLayerConfigProviderImplProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.warehouseConfigProvider = warehouseConfigProvider;
    this.bffLayerConfigProviderImplProvider = bffLayerConfigProviderImplProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public ProductDetailPageLandingUtilImpl get() {
    return newInstance(requestQueryUtilProvider.get(), warehouseConfigProvider.get(), bffLayerConfigProviderImplProvider.get(), pdpRemoteConfigProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static ProductDetailPageLandingUtilImpl_Factory create(
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<WarehouseConfigHandler> warehouseConfigProvider,
      Provider<BffLayerConfigProviderImpl> bffLayerConfigProviderImplProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new ProductDetailPageLandingUtilImpl_Factory(requestQueryUtilProvider, warehouseConfigProvider, bffLayerConfigProviderImplProvider, pdpRemoteConfigProvider, dataStorePrefManagerProvider);
  }

  /**
   * Every parameter has a distinct type, so if this order drifted from the constructor's, the code
   * would fail to compile rather than pass a value to the wrong slot.
   */
  public static ProductDetailPageLandingUtilImpl newInstance(RequestQueryUtil requestQueryUtil,
      WarehouseConfigHandler warehouseConfigHandler,
      BffLayerConfigProviderImpl bffLayerConfigProviderImpl,
      PdpRemoteConfigProvider pdpRemoteConfigProvider,
      DataStorePrefManager dataStorePrefManager) {
    return new ProductDetailPageLandingUtilImpl(requestQueryUtil, warehouseConfigHandler, bffLayerConfigProviderImpl, pdpRemoteConfigProvider, dataStorePrefManager);
  }
}
