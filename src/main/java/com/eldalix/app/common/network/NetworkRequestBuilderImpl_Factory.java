/*
 * Dagger factory that builds a NetworkRequestBuilderImpl from a NetworkConfigManager, a
 * RetrofitService and a Context. create wraps the three providers, and get reads each one once and
 * passes them to newInstance, which only calls the constructor. The qualifier metadata names
 * Hilt's ApplicationContext, so the Context supplied is the application context rather than an
 * activity. The scope metadata is empty, and every get call yields a new builder.
 */
package com.eldalix.app.common.network;

import android.content.Context;

import com.eldalix.app.common.network.clientprovider.RetrofitService;
import com.eldalix.app.core.network.interfaces.NetworkConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkRequestBuilderImpl_Factory implements Factory<NetworkRequestBuilderImpl> {
  private final Provider<NetworkConfigManager> networkConfigManagerProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Bound under the ApplicationContext qualifier, so the builder holds a context that lasts as
   * long as the app.
   */
  private final Provider<Context> contextProvider;

  public NetworkRequestBuilderImpl_Factory(
      Provider<NetworkConfigManager> networkConfigManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider, Provider<Context> contextProvider) {
    this.networkConfigManagerProvider = networkConfigManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkRequestBuilderImpl get() {
    // The providers are read in parameter order (config manager, Retrofit service, then context),
    // once per call.
    return newInstance(networkConfigManagerProvider.get(), retrofitServiceProvider.get(), contextProvider.get());
  }

  public static NetworkRequestBuilderImpl_Factory create(
      Provider<NetworkConfigManager> networkConfigManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider, Provider<Context> contextProvider) {
    return new NetworkRequestBuilderImpl_Factory(networkConfigManagerProvider, retrofitServiceProvider, contextProvider);
  }

  /**
   * Can be called directly to build a request builder from values already in hand, bypassing the
   * providers.
   */
  public static NetworkRequestBuilderImpl newInstance(NetworkConfigManager networkConfigManager,
      RetrofitService retrofitService, Context context) {
    return new NetworkRequestBuilderImpl(networkConfigManager, retrofitService, context);
  }
}
