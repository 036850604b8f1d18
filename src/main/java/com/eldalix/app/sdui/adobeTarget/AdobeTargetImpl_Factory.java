/*
 * Builds AdobeTargetImpl objects for Dagger dependency injection by holding one Provider per
 * constructor dependency and resolving them on demand. create() wraps the eight providers into a
 * factory. get() pulls a current value from each provider and passes them to newInstance(), which
 * calls the constructor directly. The Context argument is the one bound under Hilt's
 * ApplicationContext qualifier, as the QualifierMetadata annotation records.
 */
package com.eldalix.app.sdui.adobeTarget;

import android.content.Context;

import com.eldalix.app.common.adobe.AdobeInitializer;
import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.bff.RequestQueryUtilImpl;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdobeTargetImpl_Factory implements Factory<AdobeTargetImpl> {
  /**
   * Providers are kept rather than values, so each dependency is fetched only when get() runs, not
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RequestQueryUtilImpl> bffRequestQueryUtilImplProvider;

  private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<AdobeInitializer> adobeInitializerProvider;

  private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Stores the providers unchanged and does no null checks, so a null provider only fails later
   * inside get().
   */
  public AdobeTargetImpl_Factory(Provider<Context> contextProvider,
      Provider<RequestQueryUtilImpl> bffRequestQueryUtilImplProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider) {
    this.contextProvider = contextProvider;
    this.bffRequestQueryUtilImplProvider = bffRequestQueryUtilImplProvider;
    this.appConfigRemoteConfigProvider = appConfigRemoteConfigProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.adobeInitializerProvider = adobeInitializerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Each call asks every provider for a value and builds a new AdobeTargetImpl. The factory keeps
   * no instance, so repeated calls return distinct objects; any reuse has to come from whoever
   * holds the factory.
   */
  @Override
  public AdobeTargetImpl get() {
    // Providers are read in constructor parameter order: context, request query util, app config,
    // home config, initializer, preferences, feature flag, store. A new dependency must go into
    // the constructor, create() and newInstance() at the same position.
    return newInstance(contextProvider.get(), bffRequestQueryUtilImplProvider.get(), appConfigRemoteConfigProvider.get(), homeRemoteConfigProvider.get(), adobeInitializerProvider.get(), generalPreferencesProvider.get(), featureFlagProvider.get(), storeProvider.get());
  }

  /**
   * Only forwards to the constructor, so callers have one static place to build the factory.
   */
  public static AdobeTargetImpl_Factory create(Provider<Context> contextProvider,
      Provider<RequestQueryUtilImpl> bffRequestQueryUtilImplProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AdobeInitializer> adobeInitializerProvider,
      Provider<NotificationGeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider) {
    return new AdobeTargetImpl_Factory(contextProvider, bffRequestQueryUtilImplProvider, appConfigRemoteConfigProvider, homeRemoteConfigProvider, adobeInitializerProvider, generalPreferencesProvider, featureFlagProvider, storeProvider);
  }

  /**
   * Builds the object without providers, for a caller that already holds each dependency. Argument
   * order must match AdobeTargetImpl's constructor.
   */
  public static AdobeTargetImpl newInstance(Context context,
      RequestQueryUtilImpl bffRequestQueryUtilImpl,
      AppConfigRemoteConfigProvider appConfigRemoteConfigProvider,
      HomeRemoteConfigProvider homeRemoteConfigProvider, AdobeInitializer adobeInitializer,
      NotificationGeneralPreferences generalPreferences, FeatureFlag featureFlag,
      Store<GlobalAppState> store) {
    return new AdobeTargetImpl(context, bffRequestQueryUtilImpl, appConfigRemoteConfigProvider, homeRemoteConfigProvider, adobeInitializer, generalPreferences, featureFlag, store);
  }
}
