/*
 * Dagger factory that builds a NetworkConfigManagerImpl from a JsonParser and a Configuration.
 * create wraps both providers, and get reads each one once and hands them to newInstance, which
 * only calls the constructor. The scope metadata is empty, so this factory returns a new manager
 * on every get call.
 */
package com.eldalix.app.common.network;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.network.interfaces.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkConfigManagerImpl_Factory implements Factory<NetworkConfigManagerImpl> {
  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Configuration> configurationProvider;

  public NetworkConfigManagerImpl_Factory(Provider<JsonParser> jsonParserProvider,
      Provider<Configuration> configurationProvider) {
    this.jsonParserProvider = jsonParserProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NetworkConfigManagerImpl get() {
    // The parser is read before the configuration, matching the constructor's parameter order.
    return newInstance(jsonParserProvider.get(), configurationProvider.get());
  }

  public static NetworkConfigManagerImpl_Factory create(Provider<JsonParser> jsonParserProvider,
      Provider<Configuration> configurationProvider) {
    return new NetworkConfigManagerImpl_Factory(jsonParserProvider, configurationProvider);
  }

  /**
   * Can be called directly, without providers, to build a manager from values already in hand.
   */
  public static NetworkConfigManagerImpl newInstance(JsonParser jsonParser,
      Configuration configuration) {
    return new NetworkConfigManagerImpl(jsonParser, configuration);
  }
}
