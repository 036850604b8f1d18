/*
 * Dagger factory that builds AnalyticsBuilderImpl and hands it the StringBuilderFactory from its
 * single provider.
 */
package com.eldalix.app.sdui.contentstack.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope recorded here is applied by the component; this factory caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsBuilderImpl_Factory implements Factory<AnalyticsBuilderImpl> {
  private final Provider<StringBuilderFactory> stringBuilderFactoryProvider;

  public AnalyticsBuilderImpl_Factory(
      Provider<StringBuilderFactory> stringBuilderFactoryProvider) {
    this.stringBuilderFactoryProvider = stringBuilderFactoryProvider;
  }

  /**
   * Every call reads the provider again and creates a new AnalyticsBuilderImpl.
   */
  @Override
  public AnalyticsBuilderImpl get() {
    return newInstance(stringBuilderFactoryProvider.get());
  }

  public static AnalyticsBuilderImpl_Factory create(
      Provider<StringBuilderFactory> stringBuilderFactoryProvider) {
    return new AnalyticsBuilderImpl_Factory(stringBuilderFactoryProvider);
  }

  /**
   * Builds the object from a dependency that is already resolved, without going through a
   * provider.
   */
  public static AnalyticsBuilderImpl newInstance(StringBuilderFactory stringBuilderFactory) {
    return new AnalyticsBuilderImpl(stringBuilderFactory);
  }
}
