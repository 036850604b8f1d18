/*
 * Implements RetrofitProvider.Factory by forwarding each create call, with its base URL and client
 * unchanged, to the wrapped RetrofitProvider_Factory.
 */
package com.eldalix.app.common.network.clientprovider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class RetrofitProvider_Factory_Impl implements RetrofitProvider.Factory {
  private final RetrofitProvider_Factory delegateFactory;

  RetrofitProvider_Factory_Impl(RetrofitProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RetrofitProvider create(String baseUrl, OkHttpClient okHttpClient) {
    return delegateFactory.get(baseUrl, okHttpClient);
  }

  /**
   * Both static methods wrap one new instance in an InstanceFactory, so the returned provider
   * hands out that same object each time. They differ only in returning the javax.inject or the
   * Dagger Provider type.
   */
  public static Provider<RetrofitProvider.Factory> create(RetrofitProvider_Factory delegateFactory) {
    return InstanceFactory.create(new RetrofitProvider_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RetrofitProvider.Factory> createFactoryProvider(
      RetrofitProvider_Factory delegateFactory) {
    return InstanceFactory.create(new RetrofitProvider_Factory_Impl(delegateFactory));
  }
}
