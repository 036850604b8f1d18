/*
 * Dagger factory that builds ProductDetailClickEventHandlerImpl from a single
 * ProductDetailEventHelper dependency. get() pulls a helper from the stored provider and hands it
 * to newInstance. create wraps a provider for wiring code.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailClickEventHandlerImpl_Factory implements Factory<ProductDetailClickEventHandlerImpl> {
  /**
   * Held as a provider so the helper is not resolved until get() runs.
   */
  private final Provider<ProductDetailEventHelper> eventHelperProvider;

  public ProductDetailClickEventHandlerImpl_Factory(
      Provider<ProductDetailEventHelper> eventHelperProvider) {
    this.eventHelperProvider = eventHelperProvider;
  }

  @Override
  public ProductDetailClickEventHandlerImpl get() {
    // Each call queries the provider again and builds a new handler; whether the helper is shared
    // between handlers depends on the provider's scoping.
    return newInstance(eventHelperProvider.get());
  }

  /**
   * Only wraps the provider and resolves nothing.
   */
  public static ProductDetailClickEventHandlerImpl_Factory create(
      Provider<ProductDetailEventHelper> eventHelperProvider) {
    return new ProductDetailClickEventHandlerImpl_Factory(eventHelperProvider);
  }

  /**
   * Lets code that already holds a helper build the handler without any provider.
   */
  public static ProductDetailClickEventHandlerImpl newInstance(ProductDetailEventHelper eventHelper) {
    return new ProductDetailClickEventHandlerImpl(eventHelper);
  }
}
