/*
 * Dagger factory that assembles a NativeSearchUtilImpl from seven collaborators: search config,
 * remote app config, request-query helper, locale helper, a kotlinx Json instance, feature flags
 * and a DataStorePrefManager. Providers are stored at construction and resolved only when get
 * runs. create builds the factory from providers, and newInstance takes already-resolved values,
 * so both the factory path and direct construction end in the same constructor call.
 */
package com.eldalix.app.nativesearch.util;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The empty scope metadata marks the binding as unscoped, so no instance is shared between get
 * calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NativeSearchUtilImpl_Factory implements Factory<NativeSearchUtilImpl> {
  // Each provider field is resolved lazily inside get, never in the constructor, so building the
  // factory triggers no dependency creation.
  private final Provider<SearchConfigProvider> searchConfigProvider;

  private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Takes its arguments in the exact order newInstance and the NativeSearchUtilImpl constructor
  // expect; swapping two providers of different types fails to compile, but the order must still
  // line up with create.
  public NativeSearchUtilImpl_Factory(Provider<SearchConfigProvider> searchConfigProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Json> jsonProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.searchConfigProvider = searchConfigProvider;
    this.appConfigRemoteConfigProvider = appConfigRemoteConfigProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.jsonProvider = jsonProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public NativeSearchUtilImpl get() {
    // Resolves every provider in declaration order on each call, so repeated calls can yield
    // different collaborator instances if any provider is unscoped.
    return newInstance(searchConfigProvider.get(), appConfigRemoteConfigProvider.get(), requestQueryUtilProvider.get(), localeUtilProvider.get(), jsonProvider.get(), featureFlagProvider.get(), dataStorePrefManagerProvider.get());
  }

  // Static entry point that only forwards the seven providers to the constructor without touching
  // them, so no dependency is created here.
  public static NativeSearchUtilImpl_Factory create(
      Provider<SearchConfigProvider> searchConfigProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Json> jsonProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new NativeSearchUtilImpl_Factory(searchConfigProvider, appConfigRemoteConfigProvider, requestQueryUtilProvider, localeUtilProvider, jsonProvider, featureFlagProvider, dataStorePrefManagerProvider);
  }

  // Plain constructor passthrough with no null checks or conversion; callers that already hold
  // resolved values can skip the providers entirely.
  public static NativeSearchUtilImpl newInstance(SearchConfigProvider searchConfigProvider,
      AppConfigRemoteConfigProvider appConfigRemoteConfigProvider,
      RequestQueryUtil requestQueryUtil, LocaleUtil localeUtil, Json json, FeatureFlag featureFlag,
      DataStorePrefManager dataStorePrefManager) {
    return new NativeSearchUtilImpl(searchConfigProvider, appConfigRemoteConfigProvider, requestQueryUtil, localeUtil, json, featureFlag, dataStorePrefManager);
  }
}
