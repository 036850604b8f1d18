/*
 * Builds DmcWalletRemoteRepositoryImpl objects for Dagger from seven providers: network client,
 * JSON parser, feature remote config, token provider, logger, base URL provider and locale
 * provider. create stores the providers once, and each get call resolves all seven in that fixed
 * order and passes them to newInstance, which calls the repository constructor. The same order
 * runs through the constructor, create, get and newInstance, so adding or removing a dependency
 * means editing all four places together.
 */
package com.eldalix.app.dmc.repository.remote;

import com.eldalix.app.common.util.locale.LocaleProvider;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig;
import com.eldalix.app.dmc.utils.BaseUrlInterface;
import com.eldalix.app.dmc.utils.BlankUtilTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for {@link DmcWalletRemoteRepositoryImpl}, built from the network client,
 * JSON parser, remote config, token provider, logger, base URL provider and locale provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DmcWalletRemoteRepositoryImpl_Factory implements Factory<DmcWalletRemoteRepositoryImpl> {
  /**
   * Providers are held rather than values, so each dependency is fetched only when get is called.
   */
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider;

  private final Provider<BlankUtilTokenProvider> blankUtilTokenProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<BaseUrlInterface> baseUrlInterfaceProvider;

  private final Provider<LocaleProvider> localeProvider;

  public DmcWalletRemoteRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<BlankUtilTokenProvider> blankUtilTokenProvider, Provider<Logger> loggerProvider,
      Provider<BaseUrlInterface> baseUrlInterfaceProvider,
      Provider<LocaleProvider> localeProvider) {
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.dmcFeatureRemoteConfigProvider = dmcFeatureRemoteConfigProvider;
    this.blankUtilTokenProvider = blankUtilTokenProvider;
    this.loggerProvider = loggerProvider;
    this.baseUrlInterfaceProvider = baseUrlInterfaceProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public DmcWalletRemoteRepositoryImpl get() {
    // Every dependency is resolved afresh on each call and nothing is stored, so the
    // single-instance behaviour named in the scope metadata is not enforced by get itself.
    return newInstance(networkClientProvider.get(), jsonParserProvider.get(), dmcFeatureRemoteConfigProvider.get(), blankUtilTokenProvider.get(), loggerProvider.get(), baseUrlInterfaceProvider.get(), localeProvider.get());
  }

  /**
   * Static entry point that only wraps the providers and resolves none of them, so no dependency
   * is created until get runs.
   */
  public static DmcWalletRemoteRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<BlankUtilTokenProvider> blankUtilTokenProvider, Provider<Logger> loggerProvider,
      Provider<BaseUrlInterface> baseUrlInterfaceProvider,
      Provider<LocaleProvider> localeProvider) {
    return new DmcWalletRemoteRepositoryImpl_Factory(networkClientProvider, jsonParserProvider, dmcFeatureRemoteConfigProvider, blankUtilTokenProvider, loggerProvider, baseUrlInterfaceProvider, localeProvider);
  }

  /**
   * Builds the repository directly from already-resolved dependencies, bypassing the providers;
   * parameters are positional and follow the DmcWalletRemoteRepositoryImpl constructor.
   */
  public static DmcWalletRemoteRepositoryImpl newInstance(NetworkClient networkClient,
      JsonParser jsonParser, DmcFeatureRemoteConfig dmcFeatureRemoteConfig,
      BlankUtilTokenProvider blankUtilTokenProvider, Logger logger,
      BaseUrlInterface baseUrlInterface, LocaleProvider localeProvider) {
    return new DmcWalletRemoteRepositoryImpl(networkClient, jsonParser, dmcFeatureRemoteConfig, blankUtilTokenProvider, logger, baseUrlInterface, localeProvider);
  }
}
