/*
 * Assembles PreferenceSettingsViewModel from five dependencies held as providers: reprompt
 * configuration, analytics, a settings content provider, a permission helper and a background
 * accessibility helper factory. get resolves each provider in constructor order and hands the
 * results to newInstance, which calls the view model constructor. The static create mirrors the
 * public constructor so callers can build the factory without new.
 */
package com.eldalix.app.geofence.presentation.ui;

import com.eldalix.app.geofence.analytics.GeofenceAnalytics;
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration;
import com.eldalix.app.geofence.presentation.provider.PreferenceSettingsContentProvider;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelperFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferenceSettingsViewModel_Factory implements Factory<PreferenceSettingsViewModel> {
  /**
   * Each provider field is final and is set once in the constructor, and the factory never
   * replaces a provider afterwards.
   */
  private final Provider<GeofenceRepromptConfiguration> geofenceRepromptUseCaseProvider;

  private final Provider<GeofenceAnalytics> geofenceAnalyticsProvider;

  private final Provider<PreferenceSettingsContentProvider> preferenceSettingsContentProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider;

  public PreferenceSettingsViewModel_Factory(
      Provider<GeofenceRepromptConfiguration> geofenceRepromptUseCaseProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider,
      Provider<PreferenceSettingsContentProvider> preferenceSettingsContentProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider) {
    this.geofenceRepromptUseCaseProvider = geofenceRepromptUseCaseProvider;
    this.geofenceAnalyticsProvider = geofenceAnalyticsProvider;
    this.preferenceSettingsContentProvider = preferenceSettingsContentProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.backgroundAccessibilityHelperFactoryProvider = backgroundAccessibilityHelperFactoryProvider;
  }

  @Override
  public PreferenceSettingsViewModel get() {
    // Providers are resolved left to right, matching the parameter order of newInstance. Because
    // all five parameter types differ, reordering these arguments would fail to compile rather
    // than silently pass a value to the wrong parameter.
    return newInstance(geofenceRepromptUseCaseProvider.get(), geofenceAnalyticsProvider.get(), preferenceSettingsContentProvider.get(), permissionUtilProvider.get(), backgroundAccessibilityHelperFactoryProvider.get());
  }

  /**
   * Returns a new factory on each call, so there is no shared instance as there is for the key-set
   * factories.
   */
  public static PreferenceSettingsViewModel_Factory create(
      Provider<GeofenceRepromptConfiguration> geofenceRepromptUseCaseProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider,
      Provider<PreferenceSettingsContentProvider> preferenceSettingsContentProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider) {
    return new PreferenceSettingsViewModel_Factory(geofenceRepromptUseCaseProvider, geofenceAnalyticsProvider, preferenceSettingsContentProvider, permissionUtilProvider, backgroundAccessibilityHelperFactoryProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build a view model outside the provider graph,
   * for example in a test with hand-made collaborators.
   */
  public static PreferenceSettingsViewModel newInstance(
      GeofenceRepromptConfiguration geofenceRepromptUseCase, GeofenceAnalytics geofenceAnalytics,
      PreferenceSettingsContentProvider preferenceSettingsContentProvider,
      PermissionUtil permissionUtil,
      BackgroundAccessibilityHelperFactory backgroundAccessibilityHelperFactory) {
    return new PreferenceSettingsViewModel(geofenceRepromptUseCase, geofenceAnalytics, preferenceSettingsContentProvider, permissionUtil, backgroundAccessibilityHelperFactory);
  }
}
