/*
 * Dagger factory that assembles AccountNavigationImpl from twelve providers. They cover context,
 * routing, base URL, membership card, app config, locale, feature flag, preferences, passkey and
 * analytics dependencies. create() or the constructor stores the providers. Each get() resolves
 * eleven of them at once and wraps the base URL repository provider in a Lazy. It then passes all
 * twelve to newInstance, which calls the constructor with the same argument order. The factory is
 * unscoped, so each get() yields a new object.
 */
package com.eldalix.app.android.ui.account.ui;

import android.content.Context;

import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationContext qualifier ties contextProvider to the application-wide Context binding,
 * not to an activity or fragment one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AccountNavigationImpl_Factory implements Factory<AccountNavigationImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Router> routerProvider;

  /**
   * This is the only provider not resolved in get(). It becomes a Lazy, so the repository is
   * looked up when AccountNavigationImpl first calls get() on it, if it ever does.
   */
  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<MembershipCardUtil> membershipCardUtilProvider;

  private final Provider<MembershipRepository> cardMembershipRepositoryProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Passkey> passKeyProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  /**
   * Stores every provider unresolved. Nothing is fetched until get() runs.
   */
  public AccountNavigationImpl_Factory(Provider<Context> contextProvider,
      Provider<Router> routerProvider, Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<MembershipRepository> cardMembershipRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Passkey> passKeyProvider, Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.cardMembershipRepositoryProvider = cardMembershipRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.passKeyProvider = passKeyProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public AccountNavigationImpl get() {
    // Arguments are positional and must follow the constructor's parameter order. DoubleCheck.lazy
    // returns a Lazy that calls baseUrlRepositoryProvider at most once, on its first get(), and
    // caches the result. Calling get() twice on this factory creates two Lazy wrappers, so each
    // navigation object resolves the repository separately.
    return newInstance(contextProvider.get(), routerProvider.get(), DoubleCheck.lazy(baseUrlRepositoryProvider), membershipCardUtilProvider.get(), cardMembershipRepositoryProvider.get(), appConfigRepositoryProvider.get(), localeManagerProvider.get(), featureFlagProvider.get(), generalPreferencesProvider.get(), dataStorePrefManagerProvider.get(), passKeyProvider.get(), analyticsDataHelperProvider.get());
  }

  /**
   * Static entry point for wiring. It does the same as the constructor, with the parameters in the
   * same order.
   */
  public static AccountNavigationImpl_Factory create(Provider<Context> contextProvider,
      Provider<Router> routerProvider, Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<MembershipRepository> cardMembershipRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Passkey> passKeyProvider, Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new AccountNavigationImpl_Factory(contextProvider, routerProvider, baseUrlRepositoryProvider, membershipCardUtilProvider, cardMembershipRepositoryProvider, appConfigRepositoryProvider, localeManagerProvider, featureFlagProvider, generalPreferencesProvider, dataStorePrefManagerProvider, passKeyProvider, analyticsDataHelperProvider);
  }

  /**
   * Builds the object from dependencies that already exist, without any provider. A caller passing
   * its own Lazy controls when the base URL repository is created.
   */
  public static AccountNavigationImpl newInstance(Context context, Router router,
      Lazy<BaseUrlRepository> baseUrlRepository, MembershipCardUtil membershipCardUtil,
      MembershipRepository cardMembershipRepository, AppConfigRepository appConfigRepository,
      LocaleManager localeManager, FeatureFlag featureFlag,
      GeneralPreferences generalPreferences, DataStorePrefManager dataStorePrefManager,
      Passkey passKey, AnalyticsDataHelper analyticsDataHelper) {
    return new AccountNavigationImpl(context, router, baseUrlRepository, membershipCardUtil, cardMembershipRepository, appConfigRepository, localeManager, featureFlag, generalPreferences, dataStorePrefManager, passKey, analyticsDataHelper);
  }
}
