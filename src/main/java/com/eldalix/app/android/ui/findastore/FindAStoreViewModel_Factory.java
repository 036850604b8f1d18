/*
 * Builds FindAStoreViewModel instances from five providers. The constructor, usually reached
 * through create, stores the providers, and each get call draws one value from every provider and
 * hands them to newInstance, which calls the view-model constructor in a fixed order.
 * Configuration here is the app's core configuration type, not Android's.
 */
package com.eldalix.app.android.ui.findastore;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.permission.PermissionRepository;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindAStoreViewModel_Factory implements Factory<FindAStoreViewModel> {
  private final Provider<PermissionRepository> permissionRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public FindAStoreViewModel_Factory(
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public FindAStoreViewModel get() {
    return newInstance(permissionRepositoryProvider.get(), analyticsManagerProvider.get(), storeProvider.get(), configurationProvider.get(), localeManagerProvider.get());
  }

  /**
   * Forwards the five providers unchanged, in constructor order.
   */
  public static FindAStoreViewModel_Factory create(
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new FindAStoreViewModel_Factory(permissionRepositoryProvider, analyticsManagerProvider, storeProvider, configurationProvider, localeManagerProvider);
  }

  /**
   * Lets a caller that already has the five values build the view model without providers. The
   * order is permission repository, analytics, store, configuration, locale manager.
   */
  public static FindAStoreViewModel newInstance(PermissionRepository permissionRepository,
      AnalyticsManager analyticsManager, Store<GlobalAppState> store, Configuration configuration,
      LocaleManager localeManager) {
    return new FindAStoreViewModel(permissionRepository, analyticsManager, store, configuration, localeManager);
  }
}
