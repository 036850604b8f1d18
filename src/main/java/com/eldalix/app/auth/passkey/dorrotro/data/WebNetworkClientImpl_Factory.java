/*
 * Constructs WebNetworkClientImpl from an OkHttpClient, a NetworkClientUtil, a Logger, the auth
 * config provider, and main and IO coroutine dispatchers. get resolves the six providers in
 * constructor order and forwards them through newInstance, so every call creates a new object. The
 * Singleton in ScopeMetadata is a marker the component reads; this class does not enforce it.
 */
package com.eldalix.app.auth.passkey.dorrotro.data;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.util.NetworkClientUtil;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class WebNetworkClientImpl_Factory implements Factory<WebNetworkClientImpl> {
  // Qualified by Named, so this client comes from a named OkHttpClient binding rather than an
  // unqualified one.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<NetworkClientUtil> networkClientUtilProvider;

  private final Provider<Logger> loggerProvider;

  // A Provider of AuthConfigProvider; its get value is the fourth WebNetworkClientImpl constructor
  // argument.
  private final Provider<AuthConfigProvider> authConfigProvider;

  // Both dispatcher providers have type Provider<CoroutineDispatcher> and are told apart only by
  // the MainDispatcher and IoDispatcher qualifiers. Keep main before IO in every argument list,
  // because swapping them still compiles.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WebNetworkClientImpl_Factory(Provider<OkHttpClient> clientProvider,
      Provider<NetworkClientUtil> networkClientUtilProvider, Provider<Logger> loggerProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.clientProvider = clientProvider;
    this.networkClientUtilProvider = networkClientUtilProvider;
    this.loggerProvider = loggerProvider;
    this.authConfigProvider = authConfigProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WebNetworkClientImpl get() {
    // Provider calls run left to right, matching the constructor order. A failure in any one of
    // them stops construction before WebNetworkClientImpl is created.
    return newInstance(clientProvider.get(), networkClientUtilProvider.get(), loggerProvider.get(), authConfigProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  public static WebNetworkClientImpl_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<NetworkClientUtil> networkClientUtilProvider, Provider<Logger> loggerProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WebNetworkClientImpl_Factory(clientProvider, networkClientUtilProvider, loggerProvider, authConfigProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  public static WebNetworkClientImpl newInstance(OkHttpClient client,
      NetworkClientUtil networkClientUtil, Logger logger, AuthConfigProvider authConfigProvider,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    return new WebNetworkClientImpl(client, networkClientUtil, logger, authConfigProvider, mainDispatcher, ioDispatcher);
  }
}
