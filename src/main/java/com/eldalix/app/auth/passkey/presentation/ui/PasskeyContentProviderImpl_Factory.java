/*
 * Dagger factory that builds PasskeyContentProviderImpl from five dependencies: the application
 * Context, RemoteStrings, a StringResourceProvider, Passkey and LocaleUtil. create() or the
 * constructor captures the providers. Each get() resolves all five in constructor order and
 * forwards them to newInstance. The scope metadata declares a singleton binding, but no caching
 * happens here, so reuse relies on whatever holds this factory.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import android.content.Context;

import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that the Context dependency is the application context, not an
 * activity one.
 */
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class PasskeyContentProviderImpl_Factory implements Factory<PasskeyContentProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  public PasskeyContentProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider, Provider<Passkey> passkeyProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    this.contextProvider = contextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.passkeyProvider = passkeyProvider;
    this.localeUtilProvider = localeUtilProvider;
  }

  @Override
  public PasskeyContentProviderImpl get() {
    // All five providers are resolved on every call, in constructor parameter order.
    return newInstance(contextProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get(), passkeyProvider.get(), localeUtilProvider.get());
  }

  public static PasskeyContentProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider, Provider<Passkey> passkeyProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    return new PasskeyContentProviderImpl_Factory(contextProvider, remoteStringsProvider, stringResourceProvider, passkeyProvider, localeUtilProvider);
  }

  /**
   * Constructor call without providers, for callers that already hold all five dependencies.
   */
  public static PasskeyContentProviderImpl newInstance(Context context,
      RemoteStrings remoteStrings, StringResourceProvider stringResourceProvider,
      Passkey passkey, LocaleUtil localeUtil) {
    return new PasskeyContentProviderImpl(context, remoteStrings, stringResourceProvider, passkey, localeUtil);
  }
}
