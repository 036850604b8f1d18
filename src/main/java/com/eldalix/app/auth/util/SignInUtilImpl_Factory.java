/*
 * Dagger factory wiring SignInUtilImpl to six providers: WebView cookie manager, web storage,
 * passkey, DataStore preferences, shared membership service and logger. Construction only stores
 * the providers; get resolves all six in constructor order and passes them to newInstance. The
 * cookie manager is the one argument newInstance marks nullable, so a null from its provider goes
 * straight into the SignInUtilImpl constructor rather than failing here.
 */
package com.eldalix.app.auth.util;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SignInUtilImpl_Factory implements Factory<SignInUtilImpl> {
  /**
   * Stored without calling get, so the platform CookieManager is only fetched when a
   * SignInUtilImpl is built.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<WebStorage> webStorageProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  private final Provider<Logger> loggerProvider;

  public SignInUtilImpl_Factory(Provider<CookieManager> cookieManagerProvider,
      Provider<WebStorage> webStorageProvider, Provider<Passkey> passkeyProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<Logger> loggerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.webStorageProvider = webStorageProvider;
    this.passkeyProvider = passkeyProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SignInUtilImpl get() {
    // Each provider is queried on every call, in the order cookie manager, web storage, passkey,
    // preferences, membership service, logger.
    return newInstance(cookieManagerProvider.get(), webStorageProvider.get(), passkeyProvider.get(), dataStorePrefProvider.get(), sharedMembershipServiceProvider.get(), loggerProvider.get());
  }

  /**
   * Static counterpart of the constructor for wiring code.
   */
  public static SignInUtilImpl_Factory create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<WebStorage> webStorageProvider, Provider<Passkey> passkeyProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<Logger> loggerProvider) {
    return new SignInUtilImpl_Factory(cookieManagerProvider, webStorageProvider, passkeyProvider, dataStorePrefProvider, sharedMembershipServiceProvider, loggerProvider);
  }

  /**
   * Parameters after cookieManager carry no nullability mark; keep their order matching the
   * SignInUtilImpl constructor.
   */
  public static SignInUtilImpl newInstance(@Nullable CookieManager cookieManager,
      WebStorage webStorage, Passkey passkey, DataStorePref dataStorePref,
      SharedMembershipService sharedMembershipService, Logger logger) {
    return new SignInUtilImpl(cookieManager, webStorage, passkey, dataStorePref, sharedMembershipService, logger);
  }
}
