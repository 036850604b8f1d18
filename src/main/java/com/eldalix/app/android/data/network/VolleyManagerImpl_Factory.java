/*
 * Builds VolleyManagerImpl for the dependency graph from six providers. get() first calls the
 * constructor with context, preferences and app config. It then sets the feature flag,
 * configuration and cookie util fields through VolleyManagerImpl_MembersInjector, so those three
 * fields are null while the constructor runs. Each get() call asks every provider again and
 * returns a new instance.
 */
package com.eldalix.app.android.data.network;

import android.content.Context;

import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the singleton scope and the ApplicationContext qualifier that the context parameter
 * carries.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VolleyManagerImpl_Factory implements Factory<VolleyManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  public VolleyManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<CookieUtil> cookieUtilProvider) {
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.configurationProvider = configurationProvider;
    this.cookieUtilProvider = cookieUtilProvider;
  }

  @Override
  public VolleyManagerImpl get() {
    // Only the three constructor dependencies are passed in here. The rest are set on the finished
    // object below.
    VolleyManagerImpl instance = newInstance(contextProvider.get(), generalPreferencesProvider.get(), appConfigManagerProvider.get());
    VolleyManagerImpl_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    VolleyManagerImpl_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    VolleyManagerImpl_MembersInjector.injectCookieUtil(instance, cookieUtilProvider.get());
    return instance;
  }

  public static VolleyManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<CookieUtil> cookieUtilProvider) {
    return new VolleyManagerImpl_Factory(contextProvider, generalPreferencesProvider, appConfigManagerProvider, featureFlagProvider, configurationProvider, cookieUtilProvider);
  }

  /**
   * Skips field injection, so an instance made only through this method has null configuration,
   * featureFlag and cookieUtil fields.
   */
  public static VolleyManagerImpl newInstance(Context context,
      GeneralPreferences generalPreferences, AppConfigManager appConfigManager) {
    return new VolleyManagerImpl(context, generalPreferences, appConfigManager);
  }
}
