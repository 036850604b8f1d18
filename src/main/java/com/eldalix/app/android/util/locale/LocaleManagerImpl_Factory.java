/*
 * Supplies LocaleManagerImpl instances by taking a Context, GeneralPreferences, a Store of
 * GlobalAppState and a CookieManager from four providers and passing them to the constructor. The
 * static create wraps the providers in a factory. get resolves every provider and hands the
 * results to newInstance, the only place the constructor is called. The Singleton scope and
 * ApplicationContext qualifier appear only as metadata. get builds a new object on each call, so
 * any single shared instance must come from the component that holds this factory.
 */
package com.eldalix.app.android.util.locale;

import android.content.Context;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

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
public final class LocaleManagerImpl_Factory implements Factory<LocaleManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  // The provider may yield null, because newInstance marks the CookieManager parameter @Nullable
  // and passes it straight through.
  private final Provider<CookieManager> cookieManagerProvider;

  public LocaleManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.contextProvider = contextProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.storeProvider = storeProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public LocaleManagerImpl get() {
    // All four providers are queried on every call, in constructor parameter order, so each get
    // returns a freshly built LocaleManagerImpl.
    return newInstance(contextProvider.get(), generalPreferencesProvider.get(), storeProvider.get(), cookieManagerProvider.get());
  }

  public static LocaleManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new LocaleManagerImpl_Factory(contextProvider, generalPreferencesProvider, storeProvider, cookieManagerProvider);
  }

  // Takes already-resolved dependencies and bypasses the providers entirely; a null cookieManager
  // reaches LocaleManagerImpl unchanged.
  public static LocaleManagerImpl newInstance(Context context,
      GeneralPreferences generalPreferences, Store<GlobalAppState> store,
      @Nullable CookieManager cookieManager) {
    return new LocaleManagerImpl(context, generalPreferences, store, cookieManager);
  }
}
