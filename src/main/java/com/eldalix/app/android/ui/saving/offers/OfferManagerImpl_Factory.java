/*
 * Builds OfferManagerImpl for Dagger. It keeps one provider per dependency, and get reads each
 * one, passes eight values to the constructor through newInstance, then sets the feature flag
 * field through the members injector. That order matters: featureFlag is assigned only after the
 * constructor returns, so OfferManagerImpl's constructor sees it unset. The scope metadata marks
 * the binding as singleton, and the qualifier metadata records the application-context qualifier.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;

import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.NetworkUtil;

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
public final class OfferManagerImpl_Factory implements Factory<OfferManagerImpl> {
  // Each field holds a Provider rather than a value, so a dependency is fetched only when get
  // runs, and again on every get.
  private final Provider<Context> contextProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public OfferManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.storeProvider = storeProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public OfferManagerImpl get() {
    // Providers are read in constructor-parameter order; each get builds a fresh instance, and
    // nothing in this class caches it.
    OfferManagerImpl instance = newInstance(contextProvider.get(), generalPreferencesProvider.get(), localeManagerProvider.get(), volleyManagerProvider.get(), warehouseManagerProvider.get(), networkUtilProvider.get(), appConfigRepositoryProvider.get(), storeProvider.get());
    // Calls the static injector method directly instead of building a MembersInjector, which makes
    // the same assignment as injectMembers.
    OfferManagerImpl_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    return instance;
  }

  // Equivalent to calling the constructor, with the nine providers in the same order.
  public static OfferManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new OfferManagerImpl_Factory(contextProvider, generalPreferencesProvider, localeManagerProvider, volleyManagerProvider, warehouseManagerProvider, networkUtilProvider, appConfigRepositoryProvider, storeProvider, featureFlagProvider);
  }

  // Constructs without the feature flag, so an instance made only through this method has
  // featureFlag unset until injectFeatureFlag is called.
  public static OfferManagerImpl newInstance(Context context,
      GeneralPreferences generalPreferences, LocaleManager localeManager,
      VolleyManager volleyManager, WarehouseManager warehouseManager, NetworkUtil networkUtil,
      AppConfigRepository appConfigRepository, Store<GlobalAppState> store) {
    return new OfferManagerImpl(context, generalPreferences, localeManager, volleyManager, warehouseManager, networkUtil, appConfigRepository, store);
  }
}
