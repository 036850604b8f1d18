/*
 * Sets four fields on an existing NativeCategoryLandingHelperImpl from Dagger providers: the
 * cross-link helper, the product-tile analytics provider, the save-to-list analytics factory and
 * the design token. injectMembers pulls one value from each provider and hands it to the matching
 * static setter. NativeCategoryLandingHelperImpl_Factory also calls these setters directly, in the
 * same order, after it constructs the helper. The setters assign the fields directly, so those
 * fields must be accessible from this package.
 */
package com.eldalix.app.nativecategorylanding;

import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NativeCategoryLandingHelperImpl_MembersInjector implements MembersInjector<NativeCategoryLandingHelperImpl> {
    private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;
    private final Provider<CrossLinkHelper> crossLinkHelperProvider;
    private final Provider<DesignToken> designTokenProvider;
    private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

    /**
     * Stores providers only; each injectMembers call fetches again from all four of them.
     */
    public NativeCategoryLandingHelperImpl_MembersInjector(Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider, Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider, Provider<DesignToken> designTokenProvider) {
        this.crossLinkHelperProvider = crossLinkHelperProvider;
        this.analyticsEventProvider = analyticsEventProvider;
        this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
        this.designTokenProvider = designTokenProvider;
    }

    /**
     * Returns the interface type, so a holder of this reference sees only injectMembers and not
     * the static setters.
     */
    public static MembersInjector<NativeCategoryLandingHelperImpl> create(Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider, Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider, Provider<DesignToken> designTokenProvider) {
        return new NativeCategoryLandingHelperImpl_MembersInjector(crossLinkHelperProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider, designTokenProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(NativeCategoryLandingHelperImpl nativeCategoryLandingHelperImpl) {
        injectCrossLinkHelper(nativeCategoryLandingHelperImpl, this.crossLinkHelperProvider.get());
        injectAnalyticsEventProvider(nativeCategoryLandingHelperImpl, this.analyticsEventProvider.get());
        injectSaveToListAnalyticsActionsFactory(nativeCategoryLandingHelperImpl, this.saveToListAnalyticsActionsFactoryProvider.get());
        injectDesignToken(nativeCategoryLandingHelperImpl, this.designTokenProvider.get());
    }

    /**
     * Each static setter assigns the given value without any check, so a null argument is stored
     * as null. InjectedFieldSignature names the field that the setter writes.
     */
    @InjectedFieldSignature("com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl.analyticsEventProvider")
    public static void injectAnalyticsEventProvider(NativeCategoryLandingHelperImpl nativeCategoryLandingHelperImpl, ProductTileAnalyticsEventProvider productTileAnalyticsEventProvider) {
        nativeCategoryLandingHelperImpl.analyticsEventProvider = productTileAnalyticsEventProvider;
    }

    /**
     * Called first by both injectMembers and the factory's get.
     */
    @InjectedFieldSignature("com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl.crossLinkHelper")
    public static void injectCrossLinkHelper(NativeCategoryLandingHelperImpl nativeCategoryLandingHelperImpl, CrossLinkHelper crossLinkHelper) {
        nativeCategoryLandingHelperImpl.crossLinkHelper = crossLinkHelper;
    }

    @InjectedFieldSignature("com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl.designToken")
    public static void injectDesignToken(NativeCategoryLandingHelperImpl nativeCategoryLandingHelperImpl, DesignToken designToken) {
        nativeCategoryLandingHelperImpl.designToken = designToken;
    }

    @InjectedFieldSignature("com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl.saveToListAnalyticsActionsFactory")
    public static void injectSaveToListAnalyticsActionsFactory(NativeCategoryLandingHelperImpl nativeCategoryLandingHelperImpl, SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
        nativeCategoryLandingHelperImpl.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
    }
}
