/*
 * Dagger factory that builds NativeSearchAnalyticsEventProviderImpl around an AnalyticsBuilder.
 * create only stores the provider, and each get call asks it for a builder and passes that to
 * newInstance, which runs the constructor.
 */
package com.eldalix.app.nativesearch.analytics;

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NativeSearchAnalyticsEventProviderImpl_Factory implements Factory<NativeSearchAnalyticsEventProviderImpl> {
  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  public NativeSearchAnalyticsEventProviderImpl_Factory(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    this.analyticsBuilderProvider = analyticsBuilderProvider;
  }

  @Override
  public NativeSearchAnalyticsEventProviderImpl get() {
    // The provider is read on every call rather than at construction, so the builder is resolved
    // only when an instance is requested.
    return newInstance(analyticsBuilderProvider.get());
  }

  public static NativeSearchAnalyticsEventProviderImpl_Factory create(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    return new NativeSearchAnalyticsEventProviderImpl_Factory(analyticsBuilderProvider);
  }

  /**
   * Direct path to the constructor for callers that already hold a builder and have no provider.
   */
  public static NativeSearchAnalyticsEventProviderImpl newInstance(
      AnalyticsBuilder analyticsBuilder) {
    return new NativeSearchAnalyticsEventProviderImpl(analyticsBuilder);
  }
}
