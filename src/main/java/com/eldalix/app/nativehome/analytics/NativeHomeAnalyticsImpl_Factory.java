/*
 * Dagger factory that builds NativeHomeAnalyticsImpl from an Analytics instance and an
 * AnalyticsDataHelper, each reached through its own provider. The providers are stored at
 * construction and resolved only in get(), analytics first and then the data helper, matching the
 * constructor, while the component applies the singleton scope named in the metadata.
 */
package com.eldalix.app.nativehome.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;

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
public final class NativeHomeAnalyticsImpl_Factory implements Factory<NativeHomeAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public NativeHomeAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public NativeHomeAnalyticsImpl get() {
    // Both providers are queried on every call, so each call yields a new NativeHomeAnalyticsImpl
    // unless the component caches it.
    return newInstance(analyticsProvider.get(), analyticsDataHelperProvider.get());
  }

  public static NativeHomeAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new NativeHomeAnalyticsImpl_Factory(analyticsProvider, analyticsDataHelperProvider);
  }

  public static NativeHomeAnalyticsImpl newInstance(Analytics analytics,
      AnalyticsDataHelper analyticsDataHelper) {
    return new NativeHomeAnalyticsImpl(analytics, analyticsDataHelper);
  }
}
