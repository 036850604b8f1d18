/*
 * Dagger factory that assembles a ProductListingUtilImpl from seven dependencies. create stores
 * seven providers, and get pulls one value from each and hands them to newInstance, which calls
 * the constructor. The factory keeps no instance of its own, so every get builds a new object.
 */
package com.eldalix.app.productlisting.util;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.productlisting.data.config.SearchConfigProvider;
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
 * The empty scope marks an unscoped binding, which matches get returning a fresh object on every
 * call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductListingUtilImpl_Factory implements Factory<ProductListingUtilImpl> {
    /**
     * Fields are listed alphabetically, not in constructor order; the constructor below decides
     * which provider fills each one.
     */
    private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<Json> jsonProvider;
    private final Provider<LocaleUtil> localeUtilProvider;
    private final Provider<RequestQueryUtil> requestQueryUtilProvider;
    private final Provider<SearchConfigProvider> searchConfigProvider;

    /**
     * Parameter order is the contract with callers: provider through provider7 feed search config,
     * remote config, request query, locale, JSON, feature flag and datastore manager, in that
     * order.
     */
    public ProductListingUtilImpl_Factory(Provider<SearchConfigProvider> provider, Provider<AppConfigRemoteConfigProvider> provider2, Provider<RequestQueryUtil> provider3, Provider<LocaleUtil> provider4, Provider<Json> provider5, Provider<FeatureFlag> provider6, Provider<DataStorePrefManager> provider7) {
        this.searchConfigProvider = provider;
        this.appConfigRemoteConfigProvider = provider2;
        this.requestQueryUtilProvider = provider3;
        this.localeUtilProvider = provider4;
        this.jsonProvider = provider5;
        this.featureFlagProvider = provider6;
        this.dataStorePrefManagerProvider = provider7;
    }

    @Override
    public ProductListingUtilImpl get() {
        // All seven providers are asked in constructor order on each call. Every argument has a
        // distinct type, so a swapped argument would fail to compile rather than miswire.
        return newInstance(this.searchConfigProvider.get(), this.appConfigRemoteConfigProvider.get(), this.requestQueryUtilProvider.get(), this.localeUtilProvider.get(), this.jsonProvider.get(), this.featureFlagProvider.get(), this.dataStorePrefManagerProvider.get());
    }

    public static ProductListingUtilImpl_Factory create(Provider<SearchConfigProvider> provider, Provider<AppConfigRemoteConfigProvider> provider2, Provider<RequestQueryUtil> provider3, Provider<LocaleUtil> provider4, Provider<Json> provider5, Provider<FeatureFlag> provider6, Provider<DataStorePrefManager> provider7) {
        return new ProductListingUtilImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Lets a caller that already holds the dependencies build an instance without going through
     * providers.
     */
    public static ProductListingUtilImpl newInstance(SearchConfigProvider searchConfigProvider, AppConfigRemoteConfigProvider appConfigRemoteConfigProvider2, RequestQueryUtil requestQueryUtil, LocaleUtil localeUtil, Json json, FeatureFlag featureFlag, DataStorePrefManager dataStorePrefManager) {
        return new ProductListingUtilImpl(searchConfigProvider, appConfigRemoteConfigProvider2, requestQueryUtil, localeUtil, json, featureFlag, dataStorePrefManager);
    }
}
