/*
 * Creates CrossLinkHelperImpl for Dagger from eleven dependencies: four remote-config providers
 * (search, category landing, GRS category landing, PDP), a feature flag, a locale utility, a
 * logger, the redirect config, an analytics helper, the module settings page cache and a kotlinx
 * Json instance. create() wraps the providers, get() resolves all eleven in constructor order and
 * delegates to newInstance, which calls the constructor directly. Nothing is cached, so each get()
 * yields a new helper unless the caller wraps the factory to honour the Singleton scope.
 */
package com.eldalix.app.sdui.crosslink;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache;
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Empty qualifier metadata: none of the eleven dependencies is bound under a qualifier, so each
 * one is matched by its type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CrossLinkHelperImpl_Factory implements Factory<CrossLinkHelperImpl> {
  // Holding providers rather than values defers resolving each dependency until get(), so the
  // factory can be built before its dependencies exist.
  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider;

  private final Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider;

  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<RedirectConfigProvider> redirectConfigProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider;

  private final Provider<Json> jsonProvider;

  // Only stores the providers; no provider is invoked here.
  public CrossLinkHelperImpl_Factory(
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<Logger> loggerProvider, Provider<RedirectConfigProvider> redirectConfigProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<Json> jsonProvider) {
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.categoryLandingRemoteConfigProvider = categoryLandingRemoteConfigProvider;
    this.grsCategoryLandingRemoteConfigProvider = grsCategoryLandingRemoteConfigProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.loggerProvider = loggerProvider;
    this.redirectConfigProvider = redirectConfigProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.moduleSettingsPageCacheProvider = moduleSettingsPageCacheProvider;
    this.jsonProvider = jsonProvider;
  }

  // Runs every time the helper is requested; if any of the eleven provider calls throws,
  // construction stops and no helper is returned.
  @Override
  public CrossLinkHelperImpl get() {
    // Each provider is resolved once per call, in the exact parameter order of the constructor;
    // since all eleven types differ, a mismatched order fails to compile instead of silently
    // binding the wrong value.
    return newInstance(searchRemoteConfigProvider.get(), categoryLandingRemoteConfigProvider.get(), grsCategoryLandingRemoteConfigProvider.get(), pdpRemoteConfigProvider.get(), featureFlagProvider.get(), localeUtilProvider.get(), loggerProvider.get(), redirectConfigProvider.get(), analyticsDataHelperProvider.get(), moduleSettingsPageCacheProvider.get(), jsonProvider.get());
  }

  // Static entry point for wiring code; equivalent to calling the constructor with the same
  // providers.
  public static CrossLinkHelperImpl_Factory create(
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<Logger> loggerProvider, Provider<RedirectConfigProvider> redirectConfigProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<Json> jsonProvider) {
    return new CrossLinkHelperImpl_Factory(searchRemoteConfigProvider, categoryLandingRemoteConfigProvider, grsCategoryLandingRemoteConfigProvider, pdpRemoteConfigProvider, featureFlagProvider, localeUtilProvider, loggerProvider, redirectConfigProvider, analyticsDataHelperProvider, moduleSettingsPageCacheProvider, jsonProvider);
  }

  // Bypasses the providers, so tests or manual wiring can pass ready instances; the arguments go
  // to the CrossLinkHelperImpl constructor unchanged and in the same order.
  public static CrossLinkHelperImpl newInstance(
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      CategoryLandingRemoteConfigProvider categoryLandingRemoteConfigProvider,
      GrsCategoryLandingRemoteConfigProvider grsCategoryLandingRemoteConfigProvider,
      PdpRemoteConfigProvider pdpRemoteConfigProvider, FeatureFlag featureFlag,
      LocaleUtil localeUtil, Logger logger, RedirectConfigProvider redirectConfigProvider,
      AnalyticsDataHelper analyticsDataHelper,
      ModuleSettingsPageCache moduleSettingsPageCache, Json json) {
    return new CrossLinkHelperImpl(searchRemoteConfigProvider, categoryLandingRemoteConfigProvider, grsCategoryLandingRemoteConfigProvider, pdpRemoteConfigProvider, featureFlag, localeUtil, logger, redirectConfigProvider, analyticsDataHelper, moduleSettingsPageCache, json);
  }
}
