/*
 * Supplies AnalyticsBuilderImpl objects to Dagger. get() pulls a StringBuilderFactory from the
 * stored provider and hands it to newInstance, which calls the constructor. create() wraps the
 * given provider in a new factory on each call, so callers can share one factory or make several.
 */
package com.eldalix.app.nativehome.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsBuilderImpl_Factory implements Factory<AnalyticsBuilderImpl> {
  private final Provider<StringBuilderFactory> stringBuilderFactoryProvider;

  public AnalyticsBuilderImpl_Factory(
      Provider<StringBuilderFactory> stringBuilderFactoryProvider) {
    this.stringBuilderFactoryProvider = stringBuilderFactoryProvider;
  }

  @Override
  public AnalyticsBuilderImpl get() {
    // The provider is asked again on every get(), so each new builder receives whatever instance
    // that provider returns at that moment.
    return newInstance(stringBuilderFactoryProvider.get());
  }

  public static AnalyticsBuilderImpl_Factory create(
      Provider<StringBuilderFactory> stringBuilderFactoryProvider) {
    return new AnalyticsBuilderImpl_Factory(stringBuilderFactoryProvider);
  }

  public static AnalyticsBuilderImpl newInstance(
      StringBuilderFactory stringBuilderFactory) {
    return new AnalyticsBuilderImpl(stringBuilderFactory);
  }
}
