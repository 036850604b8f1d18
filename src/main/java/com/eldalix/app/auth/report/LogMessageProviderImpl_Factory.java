/*
 * Dagger factory that assembles LogMessageProviderImpl from twelve dependencies covering hash ids,
 * tokens, auth and data-store preferences, app and build info, dates, email encryption, locale,
 * remote configuration and shared membership data. The constructor stores twelve Providers; get()
 * resolves each one and hands the instances to newInstance(), which passes them to the
 * LogMessageProviderImpl constructor in the same fixed order. create() is the static entry point
 * for wiring the factory. The scope is recorded as Singleton metadata only, and get() itself
 * builds a new object each time.
 */
package com.eldalix.app.auth.report;

import com.eldalix.app.auth.util.AuthPreferences;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.common.util.BuildConfigProvider;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.util.date.DateTimeUtil;
import com.eldalix.app.util.hashid.HashIdUtil;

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
public final class LogMessageProviderImpl_Factory implements Factory<LogMessageProviderImpl> {
  // The fields mirror the constructor's parameters one to one; each is final and set once.
  private final Provider<HashIdUtil> hashIdUtilProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  // The field holds a Provider<BuildConfigProvider>, but in newInstance() the same name denotes
  // the resolved BuildConfigProvider itself, so go by the type, not the name.
  private final Provider<BuildConfigProvider> buildConfigProvider;

  // DataStorePref is a different type from the DataStorePrefManager held two fields up, and the
  // two are passed separately.
  private final Provider<DataStorePref> datastorePrefProvider;

  // Requested by its interface, so the graph's binding for EncryptionUtil decides which
  // implementation is received.
  private final Provider<EncryptionUtil> encryptionUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  // Each of the twelve parameters has a distinct type, so a mismatched order fails to compile;
  // adding a dependency still means editing this constructor, create(), get() and newInstance()
  // together.
  public LogMessageProviderImpl_Factory(Provider<HashIdUtil> hashIdUtilProvider,
      Provider<TokenUtil> tokenUtilProvider, Provider<AuthPreferences> authPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AppUtils> appUtilsProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<DataStorePref> datastorePrefProvider,
      Provider<EncryptionUtil> encryptionUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    this.hashIdUtilProvider = hashIdUtilProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.datastorePrefProvider = datastorePrefProvider;
    this.encryptionUtilProvider = encryptionUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
  }

  @Override
  public LogMessageProviderImpl get() {
    // Every provider's get() runs on each call, in field order, so each dependency's own scoping
    // decides whether fresh or shared instances are passed.
    return newInstance(hashIdUtilProvider.get(), tokenUtilProvider.get(), authPreferencesProvider.get(), dataStorePrefManagerProvider.get(), appUtilsProvider.get(), dateTimeUtilProvider.get(), buildConfigProvider.get(), datastorePrefProvider.get(), encryptionUtilProvider.get(), localeUtilProvider.get(), dmcModernizationRemoteConfigProvider.get(), sharedMembershipServiceProvider.get());
  }

  public static LogMessageProviderImpl_Factory create(Provider<HashIdUtil> hashIdUtilProvider,
      Provider<TokenUtil> tokenUtilProvider, Provider<AuthPreferences> authPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AppUtils> appUtilsProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<DataStorePref> datastorePrefProvider,
      Provider<EncryptionUtil> encryptionUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    // Wraps the providers without resolving any of them; nothing is fetched until get() is called.
    return new LogMessageProviderImpl_Factory(hashIdUtilProvider, tokenUtilProvider, authPreferencesProvider, dataStorePrefManagerProvider, appUtilsProvider, dateTimeUtilProvider, buildConfigProvider, datastorePrefProvider, encryptionUtilProvider, localeUtilProvider, dmcModernizationRemoteConfigProvider, sharedMembershipServiceProvider);
  }

  public static LogMessageProviderImpl newInstance(HashIdUtil hashIdUtil, TokenUtil tokenUtil,
      AuthPreferences authPreferences, DataStorePrefManager dataStorePrefManager,
      AppUtils appUtils, DateTimeUtil dateTimeUtil, BuildConfigProvider buildConfigProvider,
      DataStorePref datastorePref, EncryptionUtil encryptionUtil, LocaleUtil localeUtil,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig,
      SharedMembershipService sharedMembershipService) {
    // Builds directly from already resolved instances, with no Provider lookups; get() delegates
    // here.
    return new LogMessageProviderImpl(hashIdUtil, tokenUtil, authPreferences, dataStorePrefManager, appUtils, dateTimeUtil, buildConfigProvider, datastorePref, encryptionUtil, localeUtil, dmcModernizationRemoteConfig, sharedMembershipService);
  }
}
