/*
 * Dagger factory for TraceUtil that holds providers for its AnalyticsManager and
 * GeneralPreferences and builds the instance only when get() is called.
 */
package com.eldalix.app.android.util;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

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
public final class TraceUtil_Factory implements Factory<TraceUtil> {
  // The constructor stores both providers unchanged, and nothing is fetched from them until get().
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  public TraceUtil_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
  }

  @Override
  public TraceUtil get() {
    // The analytics provider is queried before the preferences provider. Each call constructs a
    // separate TraceUtil, so two get() calls give two objects whatever the Singleton metadata
    // says.
    return newInstance(analyticsManagerProvider.get(), generalPreferencesProvider.get());
  }

  public static TraceUtil_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider) {
    return new TraceUtil_Factory(analyticsManagerProvider, generalPreferencesProvider);
  }

  // Builds a TraceUtil straight from ready values, bypassing the providers.
  public static TraceUtil newInstance(AnalyticsManager analyticsManager,
      GeneralPreferences generalPreferences) {
    return new TraceUtil(analyticsManager, generalPreferences);
  }
}
