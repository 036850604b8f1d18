/*
 * Dagger factory that assembles a LaunchUtilImpl from eight dependencies, each held as a Provider
 * rather than an instance. create() wraps the providers in a new factory, get() asks each provider
 * for a value and hands the values to newInstance, and newInstance calls the LaunchUtilImpl
 * constructor directly. The Singleton scope and the ApplicationContext qualifier appear only as
 * metadata, and nothing in this code caches the result.
 */
package com.eldalix.app.android.util;

import android.content.Context;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.onboarding.OnboardingManager;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LaunchUtilImpl_Factory implements Factory<LaunchUtilImpl> {
  // Providers are held rather than values, so no dependency is obtained until get() runs, and
  // building the factory does not touch them.
  private final Provider<Context> contextProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider;

  public LaunchUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider) {
    // References are stored as given, with no null checks, so a null provider only fails later,
    // inside get().
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.bottomTabNavigationAnalyticsProvider = bottomTabNavigationAnalyticsProvider;
  }

  @Override
  public LaunchUtilImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // context first and bottom-tab analytics last. If one throws, the later ones are never asked
    // and no LaunchUtilImpl is built. Every call yields a new instance.
    return newInstance(contextProvider.get(), generalPreferencesProvider.get(), analyticsManagerProvider.get(), appConfigManagerProvider.get(), appReviewControllerProvider.get(), onboardingManagerProvider.get(), featureFlagProvider.get(), bottomTabNavigationAnalyticsProvider.get());
  }

  // Each call returns a new factory around the given providers; unlike the no-dependency
  // factories, there is no shared instance.
  public static LaunchUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider) {
    return new LaunchUtilImpl_Factory(contextProvider, generalPreferencesProvider, analyticsManagerProvider, appConfigManagerProvider, appReviewControllerProvider, onboardingManagerProvider, featureFlagProvider, bottomTabNavigationAnalyticsProvider);
  }

  // Lets callers that already hold the eight values build a LaunchUtilImpl without going through
  // providers; the argument order must match the constructor.
  public static LaunchUtilImpl newInstance(Context context, GeneralPreferences generalPreferences,
      AnalyticsManager analyticsManager, AppConfigManager appConfigManager,
      AppReviewController appReviewController, OnboardingManager onboardingManager,
      FeatureFlag featureFlag, BottomTabNavigationAnalytics bottomTabNavigationAnalytics) {
    return new LaunchUtilImpl(context, generalPreferences, analyticsManager, appConfigManager, appReviewController, onboardingManager, featureFlag, bottomTabNavigationAnalytics);
  }
}
