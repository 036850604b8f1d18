/*
 * Builds ProductAddToCartViewModel instances for Dagger from a LocaleUtil provider. create only
 * wraps the provider, so no LocaleUtil is fetched until get runs. get then resolves it and passes
 * it to newInstance, which calls the constructor.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

import com.eldalix.app.common.util.LocaleUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductAddToCartViewModel_Factory implements Factory<ProductAddToCartViewModel> {
  private final Provider<LocaleUtil> localeUtilProvider;

  public ProductAddToCartViewModel_Factory(Provider<LocaleUtil> localeUtilProvider) {
    this.localeUtilProvider = localeUtilProvider;
  }

  /**
   * Each call produces a new view model with a freshly resolved LocaleUtil, and nothing is cached
   * here.
   */
  @Override
  public ProductAddToCartViewModel get() {
    return newInstance(localeUtilProvider.get());
  }

  public static ProductAddToCartViewModel_Factory create(Provider<LocaleUtil> localeUtilProvider) {
    return new ProductAddToCartViewModel_Factory(localeUtilProvider);
  }

  public static ProductAddToCartViewModel newInstance(LocaleUtil localeUtil) {
    return new ProductAddToCartViewModel(localeUtil);
  }
}
