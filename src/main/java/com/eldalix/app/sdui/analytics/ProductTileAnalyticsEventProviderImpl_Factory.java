/*
 * Supplies ProductTileAnalyticsEventProviderImpl objects through Dagger, passing in an
 * AnalyticsBuilder fetched from its provider.
 */
package com.eldalix.app.sdui.analytics;

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded only as metadata. get() below does no caching, so keeping a
 * single instance depends on how the factory is held.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class ProductTileAnalyticsEventProviderImpl_Factory implements Factory<ProductTileAnalyticsEventProviderImpl> {
  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  public ProductTileAnalyticsEventProviderImpl_Factory(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    this.analyticsBuilderProvider = analyticsBuilderProvider;
  }

  @Override
  public ProductTileAnalyticsEventProviderImpl get() {
    // Each call fetches a builder and constructs a new provider object.
    return newInstance(analyticsBuilderProvider.get());
  }

  public static ProductTileAnalyticsEventProviderImpl_Factory create(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    return new ProductTileAnalyticsEventProviderImpl_Factory(analyticsBuilderProvider);
  }

  public static ProductTileAnalyticsEventProviderImpl newInstance(
      AnalyticsBuilder analyticsBuilder) {
    return new ProductTileAnalyticsEventProviderImpl(analyticsBuilder);
  }
}
