/*
 * Builds NativeCategoryLandingHelperImpl for Dagger in two stages. Three dependencies go through
 * the constructor, and four more are set afterwards through the static setters of
 * NativeCategoryLandingHelperImpl_MembersInjector. Each dependency arrives as a Provider, so get
 * fetches a value from every provider on each call and returns a new helper each time. create and
 * the public constructor only store the seven providers. newInstance builds the helper from
 * already-resolved constructor values and does no field injection.
 */
package com.eldalix.app.nativecategorylanding;

import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeCategoryLandingHelperImpl_Factory implements Factory<NativeCategoryLandingHelperImpl> {
    /**
     * The analytics, cross-link, design-token and save-to-list providers feed field injection,
     * while the feature-flag, search-config and warehouse-config providers feed the constructor.
     */
    private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;
    private final Provider<CrossLinkHelper> crossLinkHelperProvider;
    private final Provider<DesignToken> designTokenProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;
    private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;
    private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

    @Override // javax.inject.Provider
    public NativeCategoryLandingHelperImpl get() {
        // Constructor arguments are resolved first and the four field setters run only after the
        // object exists, so while the helper's constructor runs, those fields have not yet been
        // set by this factory.
        NativeCategoryLandingHelperImpl newInstance = newInstance(this.warehouseConfigHandlerProvider.get(), this.searchRemoteConfigProvider.get(), this.featureFlagProvider.get());
        NativeCategoryLandingHelperImpl_MembersInjector.injectCrossLinkHelper(newInstance, this.crossLinkHelperProvider.get());
        NativeCategoryLandingHelperImpl_MembersInjector.injectAnalyticsEventProvider(newInstance, this.analyticsEventProvider.get());
        NativeCategoryLandingHelperImpl_MembersInjector.injectSaveToListAnalyticsActionsFactory(newInstance, this.saveToListAnalyticsActionsFactoryProvider.get());
        NativeCategoryLandingHelperImpl_MembersInjector.injectDesignToken(newInstance, this.designTokenProvider.get());
        return newInstance;
    }

    public NativeCategoryLandingHelperImpl_Factory(Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider, Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider, Provider<FeatureFlag> featureFlagProvider, Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider, Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider, Provider<DesignToken> designTokenProvider) {
        this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
        this.searchRemoteConfigProvider = searchRemoteConfigProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.crossLinkHelperProvider = crossLinkHelperProvider;
        this.analyticsEventProvider = analyticsEventProvider;
        this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
        this.designTokenProvider = designTokenProvider;
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called on the returned factory.
     */
    public static NativeCategoryLandingHelperImpl_Factory create(Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider, Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider, Provider<FeatureFlag> featureFlagProvider, Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider, Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider, Provider<DesignToken> designTokenProvider) {
        return new NativeCategoryLandingHelperImpl_Factory(warehouseConfigHandlerProvider, searchRemoteConfigProvider, featureFlagProvider, crossLinkHelperProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider, designTokenProvider);
    }

    /**
     * Does constructor injection only, so crossLinkHelper, analyticsEventProvider,
     * saveToListAnalyticsActionsFactory and designToken stay unset by this path unless the caller
     * fills them, for example through the members injector's static setters.
     */
    public static NativeCategoryLandingHelperImpl newInstance(WarehouseConfigHandler warehouseConfigHandler, SearchRemoteConfigProvider searchRemoteConfigProvider, FeatureFlag featureFlag) {
        return new NativeCategoryLandingHelperImpl(warehouseConfigHandler, searchRemoteConfigProvider, featureFlag);
    }
}
