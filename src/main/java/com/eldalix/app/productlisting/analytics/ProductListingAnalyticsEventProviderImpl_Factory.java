/*
 * Dagger factory that builds ProductListingAnalyticsEventProviderImpl from the AnalyticsBuilder
 * its held provider supplies.
 */
package com.eldalix.app.productlisting.analytics;

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProductListingAnalyticsEventProviderImpl_Factory implements Factory<ProductListingAnalyticsEventProviderImpl> {
  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  public ProductListingAnalyticsEventProviderImpl_Factory(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    this.analyticsBuilderProvider = analyticsBuilderProvider;
  }

  @Override
  public ProductListingAnalyticsEventProviderImpl get() {
    return newInstance(analyticsBuilderProvider.get());
  }

  public static ProductListingAnalyticsEventProviderImpl_Factory create(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    return new ProductListingAnalyticsEventProviderImpl_Factory(analyticsBuilderProvider);
  }

  public static ProductListingAnalyticsEventProviderImpl newInstance(
      AnalyticsBuilder analyticsBuilder) {
    return new ProductListingAnalyticsEventProviderImpl(analyticsBuilder);
  }
}
