/*
 * Builds ProductDetailClickEventHandlerFactory objects for Dagger, taking a
 * ProductDetailEventHelperFactory from the stored provider each time one is requested. create
 * wraps a provider in this factory. get resolves the provider and passes the result to
 * newInstance, and newInstance calls the constructor directly, so callers that already hold a
 * helper factory can skip the provider.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailClickEventHandlerFactory_Factory implements Factory<ProductDetailClickEventHandlerFactory> {
  /**
   * Resolved again on every get call, so whether handler factories share one helper factory
   * depends on how this provider is scoped.
   */
  private final Provider<ProductDetailEventHelperFactory> eventHelperFactoryProvider;

  public ProductDetailClickEventHandlerFactory_Factory(
      Provider<ProductDetailEventHelperFactory> eventHelperFactoryProvider) {
    this.eventHelperFactoryProvider = eventHelperFactoryProvider;
  }

  @Override
  public ProductDetailClickEventHandlerFactory get() {
    return newInstance(eventHelperFactoryProvider.get());
  }

  public static ProductDetailClickEventHandlerFactory_Factory create(
      Provider<ProductDetailEventHelperFactory> eventHelperFactoryProvider) {
    return new ProductDetailClickEventHandlerFactory_Factory(eventHelperFactoryProvider);
  }

  public static ProductDetailClickEventHandlerFactory newInstance(
      ProductDetailEventHelperFactory eventHelperFactory) {
    return new ProductDetailClickEventHandlerFactory(eventHelperFactory);
  }
}
