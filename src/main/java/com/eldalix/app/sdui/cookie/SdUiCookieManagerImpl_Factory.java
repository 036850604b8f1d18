/*
 * Builds SdUiCookieManagerImpl for Dagger: the factory holds three providers, and each get() pulls
 * a Context, the global app-state Store and a webkit CookieManager from them and hands them to
 * newInstance. The factory keeps no instance of its own, so every get() call constructs a fresh
 * object; the Singleton recorded in the scope metadata is not enforced by this class.
 */
package com.eldalix.app.sdui.cookie;

import android.content.Context;
import android.webkit.CookieManager;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * The ApplicationContext qualifier listed here means the Context dependency is bound under that
 * qualifier, not as a plain Context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SdUiCookieManagerImpl_Factory implements Factory<SdUiCookieManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public SdUiCookieManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public SdUiCookieManagerImpl get() {
    return newInstance(contextProvider.get(), storeProvider.get(), cookieManagerProvider.get());
  }

  public static SdUiCookieManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new SdUiCookieManagerImpl_Factory(contextProvider, storeProvider, cookieManagerProvider);
  }

  // A null CookieManager is forwarded as is, so the constructed manager then receives no cookie
  // manager.
  public static SdUiCookieManagerImpl newInstance(Context context,
      Store<GlobalAppState> store, @Nullable CookieManager cookieManager) {
    return new SdUiCookieManagerImpl(context, store, cookieManager);
  }
}
