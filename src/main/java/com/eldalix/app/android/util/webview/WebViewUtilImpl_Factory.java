/*
 * Builds WebViewUtilImpl objects for Dagger from twelve dependency providers. The providers come
 * in through create or the constructor and are only stored; nothing is fetched until get runs.
 * Each get call asks every provider for its current value, in the order newInstance expects, and
 * passes the values straight to the WebViewUtilImpl constructor, so each call returns a new
 * object. newInstance does the same construction from values that are already resolved and needs
 * no providers.
 */
package com.eldalix.app.android.util.webview;

import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.LogonConfigProvider;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.common.configuration.FirebaseRemoteConfiguration;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded here. get builds a new WebViewUtilImpl every time, so any
 * sharing of a single instance has to come from the code that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebViewUtilImpl_Factory implements Factory<WebViewUtilImpl> {
    /**
     * The fields are declared in alphabetical order. The constructor, create, get and newInstance
     * all use a different fixed order, so a new dependency must follow that positional order in
     * all four places, not this list.
     */
    private final Provider<AdobeMcStateManager> adobeMcStateManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<AppConfigManager> appConfigManagerProvider;
    /**
     * This provider may return null. newInstance and the WebViewUtilImpl constructor accept that
     * because the cookie manager parameter is marked nullable.
     */
    private final Provider<CookieManager> cookieManagerProvider;
    private final Provider<CostIdProvider> costIdProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<FirebaseRemoteConfiguration> firebaseRemoteConfigurationProvider;
    private final Provider<GeneralPreferences> generalPreferencesProvider;
    private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;
    private final Provider<LocaleManager> localeManagerProvider;
    private final Provider<LogonConfigProvider> logonConfigProvider;
    private final Provider<MembershipCardUtil> membershipCardUtilProvider;

    @Override
    public WebViewUtilImpl get() {
        // Each provider is queried once per call, in newInstance's parameter order. The arguments
        // are positional and all have distinct types, so putting two of them in the wrong order is
        // a compile error rather than a silent mix-up of dependencies.
        return newInstance(this.generalPreferencesProvider.get(), this.membershipCardUtilProvider.get(), this.appConfigManagerProvider.get(), this.localeManagerProvider.get(), this.analyticsManagerProvider.get(), this.cookieManagerProvider.get(), this.costIdProvider.get(), this.featureFlagProvider.get(), this.homeRemoteConfigProvider.get(), this.firebaseRemoteConfigurationProvider.get(), this.adobeMcStateManagerProvider.get(), this.logonConfigProvider.get());
    }

    /**
     * Only stores the providers and calls none of them, so a dependency that fails to build shows
     * up when get runs, not when the factory is made.
     */
    public WebViewUtilImpl_Factory(Provider<GeneralPreferences> generalPreferencesProvider, Provider<MembershipCardUtil> membershipCardUtilProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<LocaleManager> localeManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<CookieManager> cookieManagerProvider, Provider<CostIdProvider> costIdProvider, Provider<FeatureFlag> featureFlagProvider, Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider, Provider<FirebaseRemoteConfiguration> firebaseRemoteConfigurationProvider, Provider<AdobeMcStateManager> adobeMcStateManagerProvider, Provider<LogonConfigProvider> logonConfigProvider) {
        this.generalPreferencesProvider = generalPreferencesProvider;
        this.membershipCardUtilProvider = membershipCardUtilProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.cookieManagerProvider = cookieManagerProvider;
        this.costIdProvider = costIdProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.homeRemoteConfigProvider = homeRemoteConfigProvider;
        this.firebaseRemoteConfigurationProvider = firebaseRemoteConfigurationProvider;
        this.adobeMcStateManagerProvider = adobeMcStateManagerProvider;
        this.logonConfigProvider = logonConfigProvider;
    }

    /**
     * Static entry point that returns a new factory on each call. It takes the providers in the
     * same order as the constructor.
     */
    public static WebViewUtilImpl_Factory create(Provider<GeneralPreferences> generalPreferencesProvider, Provider<MembershipCardUtil> membershipCardUtilProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<LocaleManager> localeManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<CookieManager> cookieManagerProvider, Provider<CostIdProvider> costIdProvider, Provider<FeatureFlag> featureFlagProvider, Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider, Provider<FirebaseRemoteConfiguration> firebaseRemoteConfigurationProvider, Provider<AdobeMcStateManager> adobeMcStateManagerProvider, Provider<LogonConfigProvider> logonConfigProvider) {
        return new WebViewUtilImpl_Factory(generalPreferencesProvider, membershipCardUtilProvider, appConfigManagerProvider, localeManagerProvider, analyticsManagerProvider, cookieManagerProvider, costIdProvider, featureFlagProvider, homeRemoteConfigProvider, firebaseRemoteConfigurationProvider, adobeMcStateManagerProvider, logonConfigProvider);
    }

    /**
     * Constructs the object directly from resolved values, with no providers involved.
     * cookieManager is the only parameter marked nullable; the others carry no nullability
     * annotation.
     */
    public static WebViewUtilImpl newInstance(GeneralPreferences generalPreferences, MembershipCardUtil membershipCardUtil, AppConfigManager appConfigManager, LocaleManager localeManager, AnalyticsManager analyticsManager, @Nullable CookieManager cookieManager, CostIdProvider costIdProvider, FeatureFlag featureFlag, HomeRemoteConfigProvider homeRemoteConfigProvider, FirebaseRemoteConfiguration firebaseRemoteConfiguration, AdobeMcStateManager adobeMcStateManager, LogonConfigProvider logonConfigProvider) {
        return new WebViewUtilImpl(generalPreferences, membershipCardUtil, appConfigManager, localeManager, analyticsManager, cookieManager, costIdProvider, featureFlag, homeRemoteConfigProvider, firebaseRemoteConfiguration, adobeMcStateManager, logonConfigProvider);
    }
}
