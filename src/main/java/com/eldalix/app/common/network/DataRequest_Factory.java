/*
 * Dagger factory that builds a DataRequest from six providers: the Retrofit service, network
 * config, path, HTTP method, selected environment and converter type. The scope metadata is empty,
 * and each get call asks every provider once and constructs a new request. Four of the constructor
 * inputs are marked @Nullable, so null values from those providers reach DataRequest unchecked.
 */
package com.eldalix.app.common.network;

import com.eldalix.app.common.network.clientprovider.RetrofitService;
import com.eldalix.app.core.network.HTTPMethod;
import com.eldalix.app.core.network.configuration.NetworkConfigInfo;
import com.eldalix.app.core.network.interfaces.NetworkRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataRequest_Factory implements Factory<DataRequest> {
  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<NetworkConfigInfo> configInfoProvider;

  /**
   * Both pathProvider and selectedEnvProvider are Provider<String>, so swapping them in create or
   * in the constructor still compiles; only their position, third versus fifth, keeps path and
   * environment apart.
   */
  private final Provider<String> pathProvider;

  private final Provider<HTTPMethod> httpMethodProvider;

  private final Provider<String> selectedEnvProvider;

  private final Provider<NetworkRequest.ConverterType> converterTypeProvider;

  public DataRequest_Factory(Provider<RetrofitService> retrofitServiceProvider,
      Provider<NetworkConfigInfo> configInfoProvider, Provider<String> pathProvider,
      Provider<HTTPMethod> httpMethodProvider, Provider<String> selectedEnvProvider,
      Provider<NetworkRequest.ConverterType> converterTypeProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.configInfoProvider = configInfoProvider;
    this.pathProvider = pathProvider;
    this.httpMethodProvider = httpMethodProvider;
    this.selectedEnvProvider = selectedEnvProvider;
    this.converterTypeProvider = converterTypeProvider;
  }

  @Override
  public DataRequest get() {
    // All six providers are called in parameter order on every call; nothing is cached between
    // calls.
    return newInstance(retrofitServiceProvider.get(), configInfoProvider.get(), pathProvider.get(), httpMethodProvider.get(), selectedEnvProvider.get(), converterTypeProvider.get());
  }

  public static DataRequest_Factory create(
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<NetworkConfigInfo> configInfoProvider, Provider<String> pathProvider,
      Provider<HTTPMethod> httpMethodProvider, Provider<String> selectedEnvProvider,
      Provider<NetworkRequest.ConverterType> converterTypeProvider) {
    return new DataRequest_Factory(retrofitServiceProvider, configInfoProvider, pathProvider, httpMethodProvider, selectedEnvProvider, converterTypeProvider);
  }

  /**
   * configInfo, path, httpMethod and selectedEnv may be null and are passed straight through;
   * retrofitService and converterType carry no nullability annotation.
   */
  public static DataRequest newInstance(RetrofitService retrofitService,
      @Nullable NetworkConfigInfo configInfo, @Nullable String path,
      @Nullable HTTPMethod httpMethod, @Nullable String selectedEnv,
      NetworkRequest.ConverterType converterType) {
    return new DataRequest(retrofitService, configInfo, path, httpMethod, selectedEnv, converterType);
  }
}
