/*
 * Builds RetrofitProvider objects for Dagger assisted injection. The base URL and OkHttpClient
 * come from the caller on each get call, while the JSON converter factory and Gson come from the
 * providers held since construction. RetrofitProvider_Factory_Impl wraps this class and forwards
 * its create calls to get, which then calls newInstance.
 */
package com.eldalix.app.common.network.clientprovider;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RetrofitProvider_Factory {
  private final Provider<Converter.Factory> jsonConverterFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitProvider_Factory(Provider<Converter.Factory> jsonConverterFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.jsonConverterFactoryProvider = jsonConverterFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  // Pulls a value from both providers on every call and passes them after the two caller
  // arguments, matching the RetrofitProvider constructor's order.
  public RetrofitProvider get(String baseUrl, OkHttpClient okHttpClient) {
    return newInstance(baseUrl, okHttpClient, jsonConverterFactoryProvider.get(), gsonProvider.get());
  }

  public static RetrofitProvider_Factory create(
      Provider<Converter.Factory> jsonConverterFactoryProvider, Provider<Gson> gsonProvider) {
    return new RetrofitProvider_Factory(jsonConverterFactoryProvider, gsonProvider);
  }

  public static RetrofitProvider newInstance(String baseUrl, OkHttpClient okHttpClient,
      Converter.Factory jsonConverterFactory, Gson gson) {
    return new RetrofitProvider(baseUrl, okHttpClient, jsonConverterFactory, gson);
  }
}
