/*
 * Dagger factory that assembles the repository from six dependencies: an application-qualified
 * Context, a logger, a locale utility, the content config provider, a JSON codec and a network
 * config manager. The constructor only stores the six providers, and nothing is resolved until
 * get(). get() fetches each provider and passes the values to newInstance(), which calls the
 * repository constructor. Each get() therefore builds a new repository with freshly fetched
 * dependencies.
 */
package com.eldalix.app.contentstack;

import android.content.Context;

import com.eldalix.app.common.logger.LoggerImpl;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.network.interfaces.NetworkConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContentstackSdkRepositoryImpl_Factory implements Factory<ContentstackSdkRepositoryImpl> {
  // The ApplicationContext qualifier metadata on this class means this provider supplies the
  // application-level Context.
  private final Provider<Context> contextProvider;

  private final Provider<LoggerImpl> loggerImplProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SdUiContentstackConfigProvider> sdUiContentstackConfigProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<NetworkConfigManager> networkConfigManagerProvider;

  public ContentstackSdkRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<LoggerImpl> loggerImplProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentstackConfigProvider,
      Provider<Json> jsonProvider, Provider<NetworkConfigManager> networkConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.loggerImplProvider = loggerImplProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.sdUiContentstackConfigProvider = sdUiContentstackConfigProvider;
    this.jsonProvider = jsonProvider;
    this.networkConfigManagerProvider = networkConfigManagerProvider;
  }

  @Override
  public ContentstackSdkRepositoryImpl get() {
    // Providers are resolved left to right in constructor-parameter order. An exception from any
    // provider's get() stops construction and reaches the caller.
    return newInstance(contextProvider.get(), loggerImplProvider.get(), localeUtilProvider.get(), sdUiContentstackConfigProvider.get(), jsonProvider.get(), networkConfigManagerProvider.get());
  }

  public static ContentstackSdkRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<LoggerImpl> loggerImplProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentstackConfigProvider,
      Provider<Json> jsonProvider, Provider<NetworkConfigManager> networkConfigManagerProvider) {
    // Builds a new factory on each call and stores the arguments as given, with no null check.
    return new ContentstackSdkRepositoryImpl_Factory(contextProvider, loggerImplProvider, localeUtilProvider, sdUiContentstackConfigProvider, jsonProvider, networkConfigManagerProvider);
  }

  // Lets callers that already hold the dependencies construct the repository directly. Values are
  // passed by position, so the argument order must match the repository constructor.
  public static ContentstackSdkRepositoryImpl newInstance(Context context, LoggerImpl loggerImpl,
      LocaleUtil localeUtil, SdUiContentstackConfigProvider sdUiContentstackConfigProvider,
      Json json, NetworkConfigManager networkConfigManager) {
    return new ContentstackSdkRepositoryImpl(context, loggerImpl, localeUtil, sdUiContentstackConfigProvider, json, networkConfigManager);
  }
}
