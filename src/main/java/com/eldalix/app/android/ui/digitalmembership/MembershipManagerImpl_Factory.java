/*
 * Dagger factory that builds MembershipManagerImpl from six providers, one per constructor
 * argument. get() asks each provider for its current value and passes them to newInstance, which
 * calls the constructor in the same order. create() wraps a set of providers into a factory. The
 * scope metadata records the Singleton scope, but get() itself makes a new object on each call, so
 * reuse depends on whoever holds this factory.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MembershipManagerImpl_Factory implements Factory<MembershipManagerImpl> {
  // Providers are only stored here and are first read in get(), so dependencies are resolved on
  // demand, not when the factory is built.
  private final Provider<MembershipCardUtil> membershipCardUtilProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public MembershipManagerImpl_Factory(Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  // Each call resolves all six providers again; a null from a provider goes into the constructor,
  // which stores it as given.
  @Override
  public MembershipManagerImpl get() {
    return newInstance(membershipCardUtilProvider.get(), volleyManagerProvider.get(), analyticsManagerProvider.get(), localeManagerProvider.get(), generalPreferencesProvider.get(), appConfigManagerProvider.get());
  }

  public static MembershipManagerImpl_Factory create(
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new MembershipManagerImpl_Factory(membershipCardUtilProvider, volleyManagerProvider, analyticsManagerProvider, localeManagerProvider, generalPreferencesProvider, appConfigManagerProvider);
  }

  // Argument order must match MembershipManagerImpl's constructor; all six types differ, so a
  // reordering on one side fails to compile instead of silently mixing values.
  public static MembershipManagerImpl newInstance(MembershipCardUtil membershipCardUtil,
      VolleyManager volleyManager, AnalyticsManager analyticsManager, LocaleManager localeManager,
      GeneralPreferences generalPreferences, AppConfigManager appConfigManager) {
    return new MembershipManagerImpl(membershipCardUtil, volleyManager, analyticsManager, localeManager, generalPreferences, appConfigManager);
  }
}
