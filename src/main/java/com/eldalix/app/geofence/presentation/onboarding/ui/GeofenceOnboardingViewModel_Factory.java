/*
 * Creates GeofenceOnboardingViewModel for Dagger from eleven dependencies. Among them are
 * preference storage, two feature flag sources, a location permission use case, a global app state
 * store, analytics, the two onboarding content providers and an application Context. The
 * constructor only stores providers. get resolves every provider when it is called and forwards
 * the values to newInstance in constructor order. The scope annotation is empty, so the binding is
 * unscoped and each get call yields a new view model. How long that view model lives is left to
 * the Hilt view model lookup that uses this factory.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.geofence.analytics.onboarding.GeofenceOnboardingAnalytics;
import com.eldalix.app.geofence.domain.usecase.LocationPermissionUseCase;
import com.eldalix.app.geofence.domain.util.RepromptConfiguration;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingContentProvider;
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingPermissionContentProvider;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelperFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A ScopeMetadata with no value marks this binding unscoped, unlike the two content provider
 * factories, which are Singleton. The qualifier entry applies to the Context parameter, so it
 * receives the application Context and not an activity one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceOnboardingViewModel_Factory implements Factory<GeofenceOnboardingViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up when get runs,
   * not when the factory is built.
   */
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<LocationPermissionUseCase> locationPermissionUseCaseProvider;

  private final Provider<RepromptConfiguration> repromptConfigurationProvider;

  /**
   * The store is typed by GlobalAppState, and that generic argument is part of the binding key, so
   * a store of any other state type would not satisfy it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<GeofenceOnboardingAnalytics> analyticsProvider;

  /**
   * These two fields request the interface types, so whatever implementations the component binds
   * for those interfaces are injected.
   */
  private final Provider<GeofenceOnboardingContentProvider> geofenceOnboardingContentProvider;

  private final Provider<GeofenceOnboardingPermissionContentProvider> geofenceOnboardingPermissionContentProvider;

  private final Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameters arrive in the same order as the view model constructor's parameters, and they
   * must stay aligned with get, create and newInstance.
   */
  public GeofenceOnboardingViewModel_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<LocationPermissionUseCase> locationPermissionUseCaseProvider,
      Provider<RepromptConfiguration> repromptConfigurationProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<GeofenceOnboardingAnalytics> analyticsProvider,
      Provider<GeofenceOnboardingContentProvider> geofenceOnboardingContentProvider,
      Provider<GeofenceOnboardingPermissionContentProvider> geofenceOnboardingPermissionContentProvider,
      Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider,
      Provider<Context> contextProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.locationPermissionUseCaseProvider = locationPermissionUseCaseProvider;
    this.repromptConfigurationProvider = repromptConfigurationProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
    this.geofenceOnboardingContentProvider = geofenceOnboardingContentProvider;
    this.geofenceOnboardingPermissionContentProvider = geofenceOnboardingPermissionContentProvider;
    this.backgroundAccessibilityHelperFactoryProvider = backgroundAccessibilityHelperFactoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call makes eleven provider lookups. Scoped dependencies come back as the cached
   * instance, while unscoped ones are built anew for this view model.
   */
  @Override
  public GeofenceOnboardingViewModel get() {
    return newInstance(dataStorePrefManagerProvider.get(), featureFlagProvider.get(), geofenceFeatureFlagProvider.get(), locationPermissionUseCaseProvider.get(), repromptConfigurationProvider.get(), storeProvider.get(), analyticsProvider.get(), geofenceOnboardingContentProvider.get(), geofenceOnboardingPermissionContentProvider.get(), backgroundAccessibilityHelperFactoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point the component uses to wrap the providers. It adds no logic beyond the
   * constructor.
   */
  public static GeofenceOnboardingViewModel_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<LocationPermissionUseCase> locationPermissionUseCaseProvider,
      Provider<RepromptConfiguration> repromptConfigurationProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<GeofenceOnboardingAnalytics> analyticsProvider,
      Provider<GeofenceOnboardingContentProvider> geofenceOnboardingContentProvider,
      Provider<GeofenceOnboardingPermissionContentProvider> geofenceOnboardingPermissionContentProvider,
      Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider,
      Provider<Context> contextProvider) {
    return new GeofenceOnboardingViewModel_Factory(dataStorePrefManagerProvider, featureFlagProvider, geofenceFeatureFlagProvider, locationPermissionUseCaseProvider, repromptConfigurationProvider, storeProvider, analyticsProvider, geofenceOnboardingContentProvider, geofenceOnboardingPermissionContentProvider, backgroundAccessibilityHelperFactoryProvider, contextProvider);
  }

  /**
   * Builds the view model straight from values that are already resolved, with no provider
   * lookups, so the caller is responsible for resolving every dependency.
   */
  public static GeofenceOnboardingViewModel newInstance(DataStorePrefManager dataStorePrefManager,
      FeatureFlag featureFlag, GeofenceFeatureFlag geofenceFeatureFlag,
      LocationPermissionUseCase locationPermissionUseCase,
      RepromptConfiguration repromptConfiguration, Store<GlobalAppState> store,
      GeofenceOnboardingAnalytics analytics,
      GeofenceOnboardingContentProvider geofenceOnboardingContentProvider,
      GeofenceOnboardingPermissionContentProvider geofenceOnboardingPermissionContentProvider,
      BackgroundAccessibilityHelperFactory backgroundAccessibilityHelperFactory, Context context) {
    return new GeofenceOnboardingViewModel(dataStorePrefManager, featureFlag, geofenceFeatureFlag, locationPermissionUseCase, repromptConfiguration, store, analytics, geofenceOnboardingContentProvider, geofenceOnboardingPermissionContentProvider, backgroundAccessibilityHelperFactory, context);
  }
}
