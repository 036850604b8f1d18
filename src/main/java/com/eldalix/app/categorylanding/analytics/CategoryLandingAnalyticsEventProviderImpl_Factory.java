/*
 * Dagger factory that builds CategoryLandingAnalyticsEventProviderImpl from an AnalyticsBuilder
 * provider. The scope metadata names no scope, and get() builds a new instance on every call.
 */
package com.eldalix.app.categorylanding.analytics;

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingAnalyticsEventProviderImpl_Factory implements Factory<CategoryLandingAnalyticsEventProviderImpl> {
  /**
   * Read on each get(), so every instance receives whatever AnalyticsBuilder the provider supplies
   * at that moment.
   */
  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  public CategoryLandingAnalyticsEventProviderImpl_Factory(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    this.analyticsBuilderProvider = analyticsBuilderProvider;
  }

  @Override
  public CategoryLandingAnalyticsEventProviderImpl get() {
    return newInstance(analyticsBuilderProvider.get());
  }

  public static CategoryLandingAnalyticsEventProviderImpl_Factory create(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    return new CategoryLandingAnalyticsEventProviderImpl_Factory(analyticsBuilderProvider);
  }

  /**
   * Builds directly from a ready AnalyticsBuilder with no provider; get() routes through here.
   */
  public static CategoryLandingAnalyticsEventProviderImpl newInstance(
      AnalyticsBuilder analyticsBuilder) {
    return new CategoryLandingAnalyticsEventProviderImpl(analyticsBuilder);
  }
}
