/*
 * Builds FilterUseCaseImpl for Dagger from seven dependencies. The component calls create once
 * with one provider per constructor parameter. Each later get() asks every provider for a value
 * and hands the values to newInstance, which calls the constructor. No instance is kept, so every
 * get() yields a new FilterUseCaseImpl; whether the dependencies themselves are shared depends on
 * their providers. GrsSearchUseCase and DataStorePrefManager are also requested by the search
 * factory.
 */
package com.eldalix.app.featuresearch.domain.usecase;

import com.eldalix.app.grs.usecase.GrsSearchUseCase;
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The empty qualifier and scope metadata mean no constructor parameter is qualified and no scope
 * is recorded for FilterUseCaseImpl.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FilterUseCaseImpl_Factory implements Factory<FilterUseCaseImpl> {
  // Each field holds a provider rather than a value, so nothing is created until get() runs.
  private final Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<GrsSearchUseCase> grsSearchUseCaseProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<GrsFeatureFlag> grsFeatureFlagProvider;

  // Only stores the providers; a null one is not caught here and surfaces as a
  // NullPointerException on the first get().
  public FilterUseCaseImpl_Factory(Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<GrsSearchUseCase> grsSearchUseCaseProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<GrsFeatureFlag> grsFeatureFlagProvider) {
    this.moduleSettingsPageCacheProvider = moduleSettingsPageCacheProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.grsSearchUseCaseProvider = grsSearchUseCaseProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
    this.grsFeatureFlagProvider = grsFeatureFlagProvider;
  }

  @Override
  public FilterUseCaseImpl get() {
    // Providers are called left to right in constructor order; if one throws, the ones after it
    // are never called and no instance is built.
    return newInstance(moduleSettingsPageCacheProvider.get(), homeRemoteConfigProvider.get(), grsSearchUseCaseProvider.get(), requestQueryUtilProvider.get(), dataStorePrefManagerProvider.get(), jsonProvider.get(), grsFeatureFlagProvider.get());
  }

  public static FilterUseCaseImpl_Factory create(
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<GrsSearchUseCase> grsSearchUseCaseProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<GrsFeatureFlag> grsFeatureFlagProvider) {
    return new FilterUseCaseImpl_Factory(moduleSettingsPageCacheProvider, homeRemoteConfigProvider, grsSearchUseCaseProvider, requestQueryUtilProvider, dataStorePrefManagerProvider, jsonProvider, grsFeatureFlagProvider);
  }

  // Can be called without Dagger by passing ready instances. Despite its name,
  // homeRemoteConfigProvider here is the config object itself, not a Provider wrapper. The
  // argument order must match the FilterUseCaseImpl constructor.
  public static FilterUseCaseImpl newInstance(ModuleSettingsPageCache moduleSettingsPageCache,
      HomeRemoteConfigProvider homeRemoteConfigProvider, GrsSearchUseCase grsSearchUseCase,
      RequestQueryUtil requestQueryUtil, DataStorePrefManager dataStorePrefManager, Json json,
      GrsFeatureFlag grsFeatureFlag) {
    return new FilterUseCaseImpl(moduleSettingsPageCache, homeRemoteConfigProvider, grsSearchUseCase, requestQueryUtil, dataStorePrefManager, json, grsFeatureFlag);
  }
}
