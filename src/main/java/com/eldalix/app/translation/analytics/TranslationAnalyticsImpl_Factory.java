/*
 * Builds TranslationAnalyticsImpl objects: get pulls the core Analytics from its provider and
 * passes it to newInstance. No scope is declared, so each get creates a new instance.
 */
package com.eldalix.app.translation.analytics;

import com.eldalix.app.core.analytics.Analytics;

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
    "rawtypes"
})
public final class TranslationAnalyticsImpl_Factory implements Factory<TranslationAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public TranslationAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TranslationAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  // Only stores the provider; nothing is resolved until get is called.
  public static TranslationAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new TranslationAnalyticsImpl_Factory(analyticsProvider);
  }

  public static TranslationAnalyticsImpl newInstance(Analytics analytics) {
    return new TranslationAnalyticsImpl(analytics);
  }
}
