/*
 * Supplies GetProductDetailConfigUseCase to Dagger: get() resolves the single
 * ProductDetailPageConfigProvider dependency and passes it to newInstance.
 */
package com.eldalix.app.productdetaillanding.domain.usecase;

import com.eldalix.app.productdetaillanding.data.ProductDetailPageConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetProductDetailConfigUseCase_Factory implements Factory<GetProductDetailConfigUseCase> {
  /**
   * Held as a Provider rather than a value, so resolution waits until get() and happens again on
   * every call.
   */
  private final Provider<ProductDetailPageConfigProvider> productDetailPageConfigProvider;

  @Override
  public GetProductDetailConfigUseCase get() {
    return newInstance(productDetailPageConfigProvider.get());
  }

  public GetProductDetailConfigUseCase_Factory(
      Provider<ProductDetailPageConfigProvider> productDetailPageConfigProvider) {
    this.productDetailPageConfigProvider = productDetailPageConfigProvider;
  }

  /**
   * Wraps the given provider in a new factory; nothing is resolved until get().
   */
  public static GetProductDetailConfigUseCase_Factory create(
      Provider<ProductDetailPageConfigProvider> productDetailPageConfigProvider) {
    return new GetProductDetailConfigUseCase_Factory(productDetailPageConfigProvider);
  }

  /**
   * Direct construction path that skips providers, for callers already holding the config
   * provider.
   */
  public static GetProductDetailConfigUseCase newInstance(
      ProductDetailPageConfigProvider productDetailPageConfigProvider) {
    return new GetProductDetailConfigUseCase(productDetailPageConfigProvider);
  }
}
