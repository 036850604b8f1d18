/*
 * Dagger factory that builds GeneralPreferencesImpl from four providers: a Context, Gson, the
 * global app state Store and KeyStoreManager. Its metadata records singleton scope and the
 * application context qualifier.
 */
package com.eldalix.app.android.util.preferences;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.keystore.KeyStoreManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeneralPreferencesImpl_Factory implements Factory<GeneralPreferencesImpl> {
  /**
   * The providers are stored unresolved; neither create() nor the constructor calls any of them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  public GeneralPreferencesImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
  }

  @Override
  public GeneralPreferencesImpl get() {
    // Resolves all four providers and builds a new object on every call, keeping no instance in
    // this class.
    return newInstance(contextProvider.get(), gsonProvider.get(), storeProvider.get(), keyStoreManagerProvider.get());
  }

  public static GeneralPreferencesImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider) {
    return new GeneralPreferencesImpl_Factory(contextProvider, gsonProvider, storeProvider, keyStoreManagerProvider);
  }

  /**
   * Construction from ready values shared with get(), so the argument order Context, Gson, Store,
   * KeyStoreManager is set in one place.
   */
  public static GeneralPreferencesImpl newInstance(Context context, Gson gson,
      Store<GlobalAppState> store, KeyStoreManager keyStoreManager) {
    return new GeneralPreferencesImpl(context, gson, store, keyStoreManager);
  }
}
