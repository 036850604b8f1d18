/*
 * Constructs NativeNetworkClientImpl from an OkHttpClient, the auth config provider and an IO
 * dispatcher. get resolves the three providers in constructor order and passes them to
 * newInstance. create and the constructor only store the providers. newInstance always calls new,
 * so every get returns a new client object, and the empty ScopeMetadata marks no scope, unlike the
 * Singleton-marked health check and web client factories.
 */
package com.eldalix.app.auth.passkey.dorrotro.data;

import com.eldalix.app.auth.config.AuthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class NativeNetworkClientImpl_Factory implements Factory<NativeNetworkClientImpl> {
  // The Named entry in the qualifier metadata belongs to this OkHttpClient, and IoDispatcher marks
  // the dispatcher, so both come from qualified bindings rather than plain ones.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NativeNetworkClientImpl_Factory(Provider<OkHttpClient> clientProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.clientProvider = clientProvider;
    this.authConfigProvider = authConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NativeNetworkClientImpl get() {
    return newInstance(clientProvider.get(), authConfigProvider.get(), ioDispatcherProvider.get());
  }

  public static NativeNetworkClientImpl_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NativeNetworkClientImpl_Factory(clientProvider, authConfigProvider, ioDispatcherProvider);
  }

  public static NativeNetworkClientImpl newInstance(OkHttpClient client,
      AuthConfigProvider authConfigProvider, CoroutineDispatcher ioDispatcher) {
    return new NativeNetworkClientImpl(client, authConfigProvider, ioDispatcher);
  }
}
