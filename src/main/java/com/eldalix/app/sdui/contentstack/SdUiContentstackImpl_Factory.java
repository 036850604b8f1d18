/*
 * Creates SdUiContentstackImpl for Dagger from nine providers: the delivery repository, the
 * Contentstack SDK repository, configuration sources, a GRS feature flag and a Json instance. The
 * constructor and create() only store the providers. get() resolves all nine in field order and
 * passes them to newInstance, which calls the SdUiContentstackImpl constructor positionally. Like
 * the other factories in this package, it keeps no instance, so the Singleton scope in its
 * metadata is applied outside this class, and no parameter carries a qualifier.
 */
package com.eldalix.app.sdui.contentstack;

import com.eldalix.app.contentstack.ContentstackSdkRepository;
import com.eldalix.app.contentstack.CsHomeAppViewNameProvider;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata(
    value = "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SdUiContentstackImpl_Factory implements Factory<SdUiContentstackImpl> {
  // Supplies the delivery repository by its interface type.
  // ContentstackDeliveryRepositoryImpl_Factory in this package builds the concrete class, but the
  // binding decides which instance arrives here.
  private final Provider<ContentstackDeliveryRepository> contentstackDeliveryRepositoryProvider;

  private final Provider<ContentstackSdkRepository> contentStackSdkRepositoryProvider;

  // SdUiContentstackConfigProvider is also the first dependency of
  // ContentstackDeliveryRepositoryImpl. Whether both receive one shared object depends on that
  // binding's scope.
  private final Provider<SdUiContentstackConfigProvider> contentStackConfigProvider;

  private final Provider<CsHomeAppViewNameProvider> csHomeAppViewNameProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  // GrsFeatureFlag is a separate type from the FeatureFlag given to the delivery repository and to
  // the platform config manager.
  private final Provider<GrsFeatureFlag> grsFeatureFlagProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  // Stores the providers without calling them. The parameter order here sets the order that
  // create(), get() and newInstance use.
  public SdUiContentstackImpl_Factory(
      Provider<ContentstackDeliveryRepository> contentstackDeliveryRepositoryProvider,
      Provider<ContentstackSdkRepository> contentStackSdkRepositoryProvider,
      Provider<SdUiContentstackConfigProvider> contentStackConfigProvider,
      Provider<CsHomeAppViewNameProvider> csHomeAppViewNameProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsFeatureFlag> grsFeatureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.contentstackDeliveryRepositoryProvider = contentstackDeliveryRepositoryProvider;
    this.contentStackSdkRepositoryProvider = contentStackSdkRepositoryProvider;
    this.contentStackConfigProvider = contentStackConfigProvider;
    this.csHomeAppViewNameProvider = csHomeAppViewNameProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsFeatureFlagProvider = grsFeatureFlagProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  // Resolves each provider once per call, in field order. An exception from one provider stops the
  // later ones, and no SdUiContentstackImpl is built.
  @Override
  public SdUiContentstackImpl get() {
    return newInstance(contentstackDeliveryRepositoryProvider.get(), contentStackSdkRepositoryProvider.get(), contentStackConfigProvider.get(), csHomeAppViewNameProvider.get(), homeRemoteConfigProvider.get(), searchRemoteConfigProvider.get(), grsFeatureFlagProvider.get(), configurationProvider.get(), jsonProvider.get());
  }

  // Returns a new factory on each call, equivalent to calling the constructor directly.
  public static SdUiContentstackImpl_Factory create(
      Provider<ContentstackDeliveryRepository> contentstackDeliveryRepositoryProvider,
      Provider<ContentstackSdkRepository> contentStackSdkRepositoryProvider,
      Provider<SdUiContentstackConfigProvider> contentStackConfigProvider,
      Provider<CsHomeAppViewNameProvider> csHomeAppViewNameProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsFeatureFlag> grsFeatureFlagProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new SdUiContentstackImpl_Factory(contentstackDeliveryRepositoryProvider, contentStackSdkRepositoryProvider, contentStackConfigProvider, csHomeAppViewNameProvider, homeRemoteConfigProvider, searchRemoteConfigProvider, grsFeatureFlagProvider, configurationProvider, jsonProvider);
  }

  // Forwards the nine values positionally to the SdUiContentstackImpl constructor, so adding or
  // reordering a constructor parameter requires matching edits here, in get(), in create() and in
  // the constructor above.
  public static SdUiContentstackImpl newInstance(
      ContentstackDeliveryRepository contentstackDeliveryRepository,
      ContentstackSdkRepository contentStackSdkRepository,
      SdUiContentstackConfigProvider contentStackConfig,
      CsHomeAppViewNameProvider csHomeAppViewNameProvider, HomeRemoteConfigProvider homeRemoteConfig,
      SearchRemoteConfigProvider searchRemoteConfig, GrsFeatureFlag grsFeatureFlag,
      Configuration configuration, Json json) {
    return new SdUiContentstackImpl(contentstackDeliveryRepository, contentStackSdkRepository, contentStackConfig, csHomeAppViewNameProvider, homeRemoteConfig, searchRemoteConfig, grsFeatureFlag, configuration, json);
  }
}
