/*
 * Supplies LucidWorksUtilImpl to Dagger by holding six providers and resolving every one of them
 * on each get() call, in constructor parameter order. create wires the providers, and newInstance
 * calls the constructor directly, so callers with resolved values can skip the providers. The
 * qualifier metadata records the ApplicationContext qualifier, so the Context supplied is the one
 * bound under that qualifier. Singleton scope is recorded only as metadata, so each get() call
 * constructs a new object.
 */
package com.eldalix.app.android.util.lucidworks;

import android.content.Context;
import android.webkit.CookieManager;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LucidWorksUtilImpl_Factory implements Factory<LucidWorksUtilImpl> {
  private final Provider<Context> contextProvider;

  // May supply null. The value is passed straight through to the @Nullable constructor parameter.
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public LucidWorksUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.contextProvider = contextProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public LucidWorksUtilImpl get() {
    // Values are passed in constructor order: context, cookieManager, generalPreferences,
    // analyticsManager, appConfigManager, localeManager.
    return newInstance(contextProvider.get(), cookieManagerProvider.get(), generalPreferencesProvider.get(), analyticsManagerProvider.get(), appConfigManagerProvider.get(), localeManagerProvider.get());
  }

  public static LucidWorksUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new LucidWorksUtilImpl_Factory(contextProvider, cookieManagerProvider, generalPreferencesProvider, analyticsManagerProvider, appConfigManagerProvider, localeManagerProvider);
  }

  public static LucidWorksUtilImpl newInstance(Context context, @Nullable CookieManager cookieManager,
      GeneralPreferences generalPreferences, AnalyticsManager analyticsManager,
      AppConfigManager appConfigManager, LocaleManager localeManager) {
    // cookieManager may be null here, matching the constructor, which then skips cookie reads.
    return new LucidWorksUtilImpl(context, cookieManager, generalPreferences, analyticsManager, appConfigManager, localeManager);
  }
}
