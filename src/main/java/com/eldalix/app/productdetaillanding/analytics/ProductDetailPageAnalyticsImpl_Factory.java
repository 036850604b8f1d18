/*
 * Supplies ProductDetailPageAnalyticsImpl objects to Dagger by reading one value from each of five
 * providers and handing them to the constructor through newInstance. The factory keeps no instance
 * of its own, so every get() call queries all five providers again and builds a fresh object.
 * create only wraps the providers, while newInstance lets code build the object from values it
 * already holds.
 */
package com.eldalix.app.productdetaillanding.analytics;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel;
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductDetailPageAnalyticsImpl_Factory implements Factory<ProductDetailPageAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  // Held as a boxed Boolean although the constructor takes a primitive boolean, so the value is
  // unboxed inside get().
  private final Provider<Boolean> isFSAChdProvider;

  private final Provider<String> abTestExpProvider;

  private final Provider<ProductDetailPageLandingViewModel> productDetailPageLandingViewModelProvider;

  private final Provider<ProductAddToCartViewModel> addToCartViewModelProvider;

  public ProductDetailPageAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<Boolean> isFSAChdProvider, Provider<String> abTestExpProvider,
      Provider<ProductDetailPageLandingViewModel> productDetailPageLandingViewModelProvider,
      Provider<ProductAddToCartViewModel> addToCartViewModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.isFSAChdProvider = isFSAChdProvider;
    this.abTestExpProvider = abTestExpProvider;
    this.productDetailPageLandingViewModelProvider = productDetailPageLandingViewModelProvider;
    this.addToCartViewModelProvider = addToCartViewModelProvider;
  }

  @Override
  public ProductDetailPageAnalyticsImpl get() {
    // Providers are read in constructor-parameter order; if isFSAChdProvider returns null,
    // unboxing it for the boolean parameter throws NullPointerException before anything is built.
    return newInstance(analyticsProvider.get(), isFSAChdProvider.get(), abTestExpProvider.get(), productDetailPageLandingViewModelProvider.get(), addToCartViewModelProvider.get());
  }

  public static ProductDetailPageAnalyticsImpl_Factory create(
      Provider<Analytics> analyticsProvider, Provider<Boolean> isFSAChdProvider,
      Provider<String> abTestExpProvider,
      Provider<ProductDetailPageLandingViewModel> productDetailPageLandingViewModelProvider,
      Provider<ProductAddToCartViewModel> addToCartViewModelProvider) {
    return new ProductDetailPageAnalyticsImpl_Factory(analyticsProvider, isFSAChdProvider, abTestExpProvider, productDetailPageLandingViewModelProvider, addToCartViewModelProvider);
  }

  // Takes plain values rather than providers, so the caller decides when each dependency is
  // obtained, and the boolean here cannot be null.
  public static ProductDetailPageAnalyticsImpl newInstance(Analytics analytics, boolean isFSAChd,
      String abTestExp,
      ProductDetailPageLandingViewModel productDetailPageLandingViewModel,
      ProductAddToCartViewModel addToCartViewModel) {
    return new ProductDetailPageAnalyticsImpl(analytics, isFSAChd, abTestExp, productDetailPageLandingViewModel, addToCartViewModel);
  }
}
