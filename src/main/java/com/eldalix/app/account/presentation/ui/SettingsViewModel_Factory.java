/*
 * Builds SettingsViewModel instances from sixteen dependencies. create stores one Provider per
 * dependency. Every get call then resolves all sixteen in a fixed order and passes them straight
 * to newInstance, which calls the constructor. The argument lists of the constructor, create, get
 * and newInstance are positional and must match the SettingsViewModel constructor exactly. Adding
 * or removing a dependency therefore means changing all four in the same order.
 */
package com.eldalix.app.account.presentation.ui;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.eldalix.app.account.analytics.AccountAnalytics;
import com.eldalix.app.account.config.AccountConfigRepository;
import com.eldalix.app.account.utils.SettingsWebViewUtil;
import com.eldalix.app.auth.util.AuthPreferences;
import com.eldalix.app.common.util.locale.LocaleProvider;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.file.FileUtil;
import com.eldalix.app.util.biometric.BiometricUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that one of the injected dependencies carries the
 * ApplicationContext qualifier, so the graph must supply the qualified binding for it.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  // Each field keeps a provider rather than its value, so every dependency is resolved at get time
  // and follows whatever scope the graph gives that binding.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<AccountConfigRepository> accountConfigRepositoryProvider;

  private final Provider<AccountAnalytics> accountAnalyticsProvider;

  // Unlike the other fields, this one has no Provider suffix; it still holds a
  // Provider<LocaleProvider>, not a LocaleProvider.
  private final Provider<LocaleProvider> localeProvider;

  private final Provider<SettingsWebViewUtil> settingsWebViewUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  // The provider must yield a Store parameterised by GlobalAppState; a store of another state type
  // is a different binding.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<BiometricUtil> biometricUtilProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<SearchHistoryDb> searchHistoryDbProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  // Supplies the last constructor argument; the Context type alone does not say which context it
  // is, so the qualifier recorded on the class decides the binding.
  private final Provider<Context> contextProvider;

  @SuppressWarnings("unchecked")
  @Override
  public SettingsViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order before the constructor runs. If any lookup throws, no view model is built and the
    // providers after it are not asked.
    return newInstance(dataStorePrefManagerProvider.get(), membershipRepositoryProvider.get(), accountConfigRepositoryProvider.get(), accountAnalyticsProvider.get(), localeProvider.get(), settingsWebViewUtilProvider.get(), featureFlagProvider.get(), dataStorePrefProvider.get(), storeProvider.get(), authPreferencesProvider.get(), biometricUtilProvider.get(), notificationManagerCompatProvider.get(), fileUtilProvider.get(), searchHistoryDbProvider.get(), membershipServiceProvider.get(), contextProvider.get());
  }

  // Only stores the providers and resolves nothing, so creating the factory does not trigger
  // building any dependency.
  public SettingsViewModel_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<AccountConfigRepository> accountConfigRepositoryProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider, Provider<LocaleProvider> localeProvider,
      Provider<SettingsWebViewUtil> settingsWebViewUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<BiometricUtil> biometricUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<FileUtil> fileUtilProvider, Provider<SearchHistoryDb> searchHistoryDbProvider,
      Provider<MembershipService> membershipServiceProvider, Provider<Context> contextProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.accountConfigRepositoryProvider = accountConfigRepositoryProvider;
    this.accountAnalyticsProvider = accountAnalyticsProvider;
    this.localeProvider = localeProvider;
    this.settingsWebViewUtilProvider = settingsWebViewUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.storeProvider = storeProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.biometricUtilProvider = biometricUtilProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.searchHistoryDbProvider = searchHistoryDbProvider;
    this.membershipServiceProvider = membershipServiceProvider;
    this.contextProvider = contextProvider;
  }

  // Static entry point the graph uses to obtain the factory; it does the same thing as the public
  // constructor.
  public static SettingsViewModel_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<AccountConfigRepository> accountConfigRepositoryProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider, Provider<LocaleProvider> localeProvider,
      Provider<SettingsWebViewUtil> settingsWebViewUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<BiometricUtil> biometricUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<FileUtil> fileUtilProvider, Provider<SearchHistoryDb> searchHistoryDbProvider,
      Provider<MembershipService> membershipServiceProvider, Provider<Context> contextProvider) {
    // The argument order here must follow the constructor's parameter order, since each position
    // maps to one field.
    return new SettingsViewModel_Factory(dataStorePrefManagerProvider, membershipRepositoryProvider, accountConfigRepositoryProvider, accountAnalyticsProvider, localeProvider, settingsWebViewUtilProvider, featureFlagProvider, dataStorePrefProvider, storeProvider, authPreferencesProvider, biometricUtilProvider, notificationManagerCompatProvider, fileUtilProvider, searchHistoryDbProvider, membershipServiceProvider, contextProvider);
  }

  // Takes already resolved values, so the view model can be built with any objects of these types
  // without providers. The parameter order mirrors the one used in get.
  public static SettingsViewModel newInstance(DataStorePrefManager dataStorePrefManager,
      MembershipRepository membershipRepository,
      AccountConfigRepository accountConfigRepository, AccountAnalytics accountAnalytics,
      LocaleProvider localeProvider, SettingsWebViewUtil settingsWebViewUtil,
      FeatureFlag featureFlag, DataStorePref dataStorePref, Store<GlobalAppState> store,
      AuthPreferences authPreferences, BiometricUtil biometricUtil,
      NotificationManagerCompat notificationManagerCompat, FileUtil fileUtil,
      SearchHistoryDb searchHistoryDb, MembershipService membershipService, Context context) {
    return new SettingsViewModel(dataStorePrefManager, membershipRepository, accountConfigRepository, accountAnalytics, localeProvider, settingsWebViewUtil, featureFlag, dataStorePref, store, authPreferences, biometricUtil, notificationManagerCompat, fileUtil, searchHistoryDb, membershipService, context);
  }
}
