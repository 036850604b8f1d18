/*
 * Dagger factory that builds NativeHomeAnalyticsEventProviderImpl around an AnalyticsBuilder
 * reached through a provider. Each get() resolves the builder and constructs a new object, and the
 * singleton scope named in the metadata is applied by the component, not by this class.
 */
package com.eldalix.app.nativehome.analytics;

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NativeHomeAnalyticsEventProviderImpl_Factory implements Factory<NativeHomeAnalyticsEventProviderImpl> {
  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  public NativeHomeAnalyticsEventProviderImpl_Factory(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    this.analyticsBuilderProvider = analyticsBuilderProvider;
  }

  @Override
  public NativeHomeAnalyticsEventProviderImpl get() {
    // The builder is fetched here rather than in the constructor, so creating the factory does not
    // resolve it.
    return newInstance(analyticsBuilderProvider.get());
  }

  public static NativeHomeAnalyticsEventProviderImpl_Factory create(
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    return new NativeHomeAnalyticsEventProviderImpl_Factory(analyticsBuilderProvider);
  }

  // Lets callers that already hold a builder skip the provider.
  public static NativeHomeAnalyticsEventProviderImpl newInstance(
      AnalyticsBuilder analyticsBuilder) {
    return new NativeHomeAnalyticsEventProviderImpl(analyticsBuilder);
  }
}
