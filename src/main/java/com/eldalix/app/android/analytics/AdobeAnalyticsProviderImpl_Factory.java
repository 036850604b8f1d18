/*
 * Dagger factory that builds AdobeAnalyticsProviderImpl from five providers. The constructor or
 * create only stores the providers. Each get() call then pulls a value from every provider and
 * passes them to newInstance in constructor order. get() never caches, so the Singleton scope
 * recorded in the metadata has to be applied by whatever wraps this factory.
 */
package com.eldalix.app.android.analytics;

import android.content.Context;

import com.eldalix.app.common.adobe.AdobeInitializer;
import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.common.analytics.AdobeAnalyticsRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Metadata only: it records the Singleton scope and the ApplicationContext qualifier used on a
 * dependency, and neither changes what get() does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdobeAnalyticsProviderImpl_Factory implements Factory<AdobeAnalyticsProviderImpl> {
  // Providers are held rather than resolved, so no dependency is looked up until get() runs.
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AdobeInitializer> adobeInitializerProvider;

  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<AdobeAnalyticsRemoteConfig> adobeAnalyticsRemoteConfigProvider;

  private final Provider<Context> contextProvider;

  public AdobeAnalyticsProviderImpl_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<AdobeAnalyticsRemoteConfig> adobeAnalyticsRemoteConfigProvider,
      Provider<Context> contextProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.adobeInitializerProvider = adobeInitializerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.adobeAnalyticsRemoteConfigProvider = adobeAnalyticsRemoteConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdobeAnalyticsProviderImpl get() {
    // Every call resolves all five providers and builds a new object; no instance is kept here, so
    // two calls give two distinct objects.
    return newInstance(analyticsLoggerProvider.get(), adobeInitializerProvider.get(), generalPreferencesProvider.get(), adobeAnalyticsRemoteConfigProvider.get(), contextProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get() is called on the result.
  public static AdobeAnalyticsProviderImpl_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<AdobeAnalyticsRemoteConfig> adobeAnalyticsRemoteConfigProvider,
      Provider<Context> contextProvider) {
    return new AdobeAnalyticsProviderImpl_Factory(analyticsLoggerProvider, adobeInitializerProvider, generalPreferencesProvider, adobeAnalyticsRemoteConfigProvider, contextProvider);
  }

  // Builds the implementation straight from already-resolved values, bypassing the providers;
  // argument order matches the constructor.
  public static AdobeAnalyticsProviderImpl newInstance(AnalyticsLogger analyticsLogger,
      AdobeInitializer adobeInitializer, NotificationGeneralPreferences generalPreferences,
      AdobeAnalyticsRemoteConfig adobeAnalyticsRemoteConfig, Context context) {
    return new AdobeAnalyticsProviderImpl(analyticsLogger, adobeInitializer, generalPreferences, adobeAnalyticsRemoteConfig, context);
  }
}
