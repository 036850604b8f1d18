/*
 * Builds the remote-config manager implementation for Dagger from seven providers: general
 * preferences, the locale manager, the configuration, the global app-state store, a data-store
 * preference wrapper, a Firebase environment controller and a coroutine dispatcher. The static
 * create method captures the providers once, and each get call resolves all seven and passes them
 * through newInstance to the constructor. Reusing one instance is left to the Singleton scope
 * recorded in the metadata, not handled here.
 */
package com.eldalix.app.android.util.firebase;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CostcoFirebaseManagerImpl_Factory implements Factory<CostcoFirebaseManagerImpl> {
  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  // This is the only provider whose binding is picked by a qualifier and not by its type alone.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CostcoFirebaseManagerImpl_Factory(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CostcoFirebaseManagerImpl get() {
    // Every call asks all seven providers again, so whether the manager receives shared or fresh
    // dependencies depends on how each binding is scoped.
    return newInstance(generalPreferencesProvider.get(), localeManagerProvider.get(), configurationProvider.get(), storeProvider.get(), dataStorePrefProvider.get(), firebaseEnvironmentControllerProvider.get(), defaultDispatcherProvider.get());
  }

  public static CostcoFirebaseManagerImpl_Factory create(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // Only stores the providers; nothing is resolved until get runs, so the factory can exist
    // before its dependencies are built.
    return new CostcoFirebaseManagerImpl_Factory(generalPreferencesProvider, localeManagerProvider, configurationProvider, storeProvider, dataStorePrefProvider, firebaseEnvironmentControllerProvider, defaultDispatcherProvider);
  }

  public static CostcoFirebaseManagerImpl newInstance(GeneralPreferences generalPreferences,
      LocaleManager localeManager, Configuration configuration, Store<GlobalAppState> store,
      DataStorePref dataStorePref,
      FirebaseEnvironmentController firebaseEnvironmentController,
      CoroutineDispatcher defaultDispatcher) {
    // Direct construction path for callers that already hold all seven objects and need no
    // providers.
    return new CostcoFirebaseManagerImpl(generalPreferences, localeManager, configuration, store, dataStorePref, firebaseEnvironmentController, defaultDispatcher);
  }
}
