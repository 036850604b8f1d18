/*
 * Creates RetrofitServiceImpl objects for Dagger in two steps. First the constructor receives a
 * logger, a JSON converter factory, the global app state store and the application context. Then
 * RetrofitServiceImpl_MembersInjector sets the RetrofitProvider.Factory field. The
 * ApplicationContext qualifier in the metadata marks which Context is expected. Each get call
 * builds a new instance and pulls a value from every provider.
 */
package com.eldalix.app.common.network.clientprovider;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RetrofitServiceImpl_Factory implements Factory<RetrofitServiceImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Converter.Factory> jsonConverterProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Context> appContextProvider;

  // Kept apart from the constructor providers because retrofitFactory is assigned as a field after
  // construction, not passed to the constructor.
  private final Provider<RetrofitProvider.Factory> retrofitFactoryProvider;

  public RetrofitServiceImpl_Factory(Provider<Logger> loggerProvider,
      Provider<Converter.Factory> jsonConverterProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Context> appContextProvider,
      Provider<RetrofitProvider.Factory> retrofitFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.storeProvider = storeProvider;
    this.appContextProvider = appContextProvider;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public RetrofitServiceImpl get() {
    RetrofitServiceImpl instance = newInstance(loggerProvider.get(), jsonConverterProvider.get(), storeProvider.get(), appContextProvider.get());
    // The field is set only after the constructor returns, so the RetrofitServiceImpl constructor
    // runs before the injected retrofitFactory is in place. An object from newInstance alone never
    // receives it.
    RetrofitServiceImpl_MembersInjector.injectRetrofitFactory(instance, retrofitFactoryProvider.get());
    return instance;
  }

  public static RetrofitServiceImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<Converter.Factory> jsonConverterProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Context> appContextProvider,
      Provider<RetrofitProvider.Factory> retrofitFactoryProvider) {
    return new RetrofitServiceImpl_Factory(loggerProvider, jsonConverterProvider, storeProvider, appContextProvider, retrofitFactoryProvider);
  }

  public static RetrofitServiceImpl newInstance(Logger logger, Converter.Factory jsonConverter,
      Store<GlobalAppState> store, Context appContext) {
    return new RetrofitServiceImpl(logger, jsonConverter, store, appContext);
  }
}
