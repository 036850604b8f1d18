/*
 * Creates DorroTroHealthCheckImpl from an OkHttpClient and a CoroutineDispatcher. get resolves
 * both providers and hands them through newInstance to the constructor, so each get builds a new
 * object. The Singleton marker in ScopeMetadata only tells the component to keep one.
 */
package com.eldalix.app.auth.passkey.dorrotro;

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
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class DorroTroHealthCheckImpl_Factory implements Factory<DorroTroHealthCheckImpl> {
  // The qualifier metadata lists Named and IoDispatcher. The dispatcher takes IoDispatcher, which
  // leaves Named for this OkHttpClient, so the client comes from a named binding.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DorroTroHealthCheckImpl_Factory(Provider<OkHttpClient> clientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.clientProvider = clientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DorroTroHealthCheckImpl get() {
    return newInstance(clientProvider.get(), ioDispatcherProvider.get());
  }

  public static DorroTroHealthCheckImpl_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DorroTroHealthCheckImpl_Factory(clientProvider, ioDispatcherProvider);
  }

  public static DorroTroHealthCheckImpl newInstance(OkHttpClient client,
      CoroutineDispatcher ioDispatcher) {
    return new DorroTroHealthCheckImpl(client, ioDispatcher);
  }
}
