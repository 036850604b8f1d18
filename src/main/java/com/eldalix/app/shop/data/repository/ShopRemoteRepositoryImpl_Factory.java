/*
 * Builds ShopRemoteRepositoryImpl instances for injection from eleven providers: an application
 * Context, Configuration, NetworkClient, JsonParser, ShopFeatureUtil, Json, FeatureFlag,
 * FeaturesNavigationInfoRepository, CookieUtil, ShopAppConfigRepository and
 * ShopDepartmentsProcessor. Each get() resolves every provider in declaration order and passes the
 * values by position to the repository constructor. The static create method wraps the providers
 * in a new factory, and newInstance skips the providers and builds from values the caller already
 * has. The ShopAppConfigRepository and ShopDepartmentsProcessor dependencies are interfaces
 * declared in this package, so the repository receives whatever implementations the component
 * binds.
 */
package com.eldalix.app.shop.data.repository;

import android.content.Context;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;
import com.eldalix.app.shop.util.ShopFeatureUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShopRemoteRepositoryImpl_Factory implements Factory<ShopRemoteRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<ShopAppConfigRepository> shopAppConfigRepositoryProvider;

  // When this is bound to ShopDepartmentsProcessorImpl, that implementation is built from a
  // FeatureListNavigationProcessor and a FsaTruePropagator, so resolving it also brings those
  // dependencies into this graph.
  private final Provider<ShopDepartmentsProcessor> shopDepartmentsProcessorProvider;

  // The constructor stores the providers without calling them, so building the factory creates no
  // dependencies; resolution waits until get().
  public ShopRemoteRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider, Provider<NetworkClient> networkClientProvider,
      Provider<JsonParser> jsonParserProvider, Provider<ShopFeatureUtil> shopFeatureUtilProvider,
      Provider<Json> jsonProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<ShopAppConfigRepository> shopAppConfigRepositoryProvider,
      Provider<ShopDepartmentsProcessor> shopDepartmentsProcessorProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
    this.jsonProvider = jsonProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.featuresNavigationInfoRepositoryProvider = featuresNavigationInfoRepositoryProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.shopAppConfigRepositoryProvider = shopAppConfigRepositoryProvider;
    this.shopDepartmentsProcessorProvider = shopDepartmentsProcessorProvider;
  }

  // Every call resolves all eleven providers and constructs a new repository. This method holds no
  // instance, so any sharing implied by the singleton scope metadata must come from how the
  // component wraps the factory.
  @Override
  public ShopRemoteRepositoryImpl get() {
    return newInstance(contextProvider.get(), configurationProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), shopFeatureUtilProvider.get(), jsonProvider.get(), featureFlagProvider.get(), featuresNavigationInfoRepositoryProvider.get(), cookieUtilProvider.get(), shopAppConfigRepositoryProvider.get(), shopDepartmentsProcessorProvider.get());
  }

  public static ShopRemoteRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider, Provider<NetworkClient> networkClientProvider,
      Provider<JsonParser> jsonParserProvider, Provider<ShopFeatureUtil> shopFeatureUtilProvider,
      Provider<Json> jsonProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<ShopAppConfigRepository> shopAppConfigRepositoryProvider,
      Provider<ShopDepartmentsProcessor> shopDepartmentsProcessorProvider) {
    return new ShopRemoteRepositoryImpl_Factory(contextProvider, configurationProvider, networkClientProvider, jsonParserProvider, shopFeatureUtilProvider, jsonProvider, featureFlagProvider, featuresNavigationInfoRepositoryProvider, cookieUtilProvider, shopAppConfigRepositoryProvider, shopDepartmentsProcessorProvider);
  }

  // Arguments are passed by position, so the parameter order here must track the
  // ShopRemoteRepositoryImpl constructor. Adding a dependency means updating the fields, both
  // constructors, get, create and this method together.
  public static ShopRemoteRepositoryImpl newInstance(Context context,
      Configuration configuration, NetworkClient networkClient, JsonParser jsonParser,
      ShopFeatureUtil shopFeatureUtil, Json json, FeatureFlag featureFlag,
      FeaturesNavigationInfoRepository featuresNavigationInfoRepository, CookieUtil cookieUtil,
      ShopAppConfigRepository shopAppConfigRepository, ShopDepartmentsProcessor shopDepartmentsProcessor) {
    return new ShopRemoteRepositoryImpl(context, configuration, networkClient, jsonParser, shopFeatureUtil, json, featureFlag, featuresNavigationInfoRepository, cookieUtil, shopAppConfigRepository, shopDepartmentsProcessor);
  }
}
