/*
 * Builds NativeSearchHelper objects by combining arguments the caller supplies at creation time
 * with dependencies drawn from stored providers. get is the main path. It resolves the warehouse
 * config handler, feature flag and analytics data helper from providers and passes them, with the
 * caller's fragment, repository and callbacks, to the constructor through newInstance. It then
 * sets three more fields through NativeSearchHelper_MembersInjector. Construction must come before
 * those field writes, so a helper made by newInstance alone lacks the analytics event provider,
 * save-to-list factory and cross-link helper.
 */
package com.eldalix.app.android.nativesearch;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.search.SearchRepository;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeSearchHelper_Factory {
    /**
     * Providers for the three constructor values that get fills in itself, so callers of get never
     * pass these.
     */
    private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;
    /**
     * This provider and the next two supply fields that are set after construction rather than
     * passed to the constructor.
     */
    private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;
    private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;
    private final Provider<CrossLinkHelper> crossLinkHelperProvider;

    /**
     * Only stores the providers and asks none of them for a value, so each helper receives
     * whatever the providers return at the moment get runs.
     */
    public NativeSearchHelper_Factory(Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
        Provider<FeatureFlag> featureFlagProvider,
        Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
        Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
        Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
        Provider<CrossLinkHelper> crossLinkHelperProvider) {
        this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.analyticsDataHelperProvider = analyticsDataHelperProvider;
        this.analyticsEventProvider = analyticsEventProvider;
        this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
        this.crossLinkHelperProvider = crossLinkHelperProvider;
    }

    /**
     * Static entry point with the same argument order as the constructor; it adds no logic of its
     * own.
     */
    public static NativeSearchHelper_Factory create(
        Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
        Provider<FeatureFlag> featureFlagProvider,
        Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
        Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
        Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
        Provider<CrossLinkHelper> crossLinkHelperProvider) {
        return new NativeSearchHelper_Factory(warehouseConfigHandlerProvider, featureFlagProvider, analyticsDataHelperProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider, crossLinkHelperProvider);
    }

    /**
     * Passes every argument straight to the NativeSearchHelper constructor in the same order and
     * does no field injection. warehouseConfigHandler and featureFlag sit between redirectToPLP
     * and updateHeaderTerm, and analyticsDataHelper comes last. Because the arguments are
     * positional, any change to this order has to match the constructor.
     */
    public static NativeSearchHelper newInstance(Fragment plpFragment,
        SearchRepository searchRepository,
        Function4<? super String, ? super String, ? super Integer, ? super Boolean, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCart,
        Function1<? super String, Unit> redirectToWebPageOnUiState,
        Function6<? super String, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch,
        Function1<? super String, Unit> updateSearchTerm,
        Function2<? super Boolean, ? super Boolean, Unit> onScrollChanged,
        Function4<? super String, ? super Boolean, ? super Boolean, ? super Boolean, Unit> redirectToCLP,
        Function4<? super String, ? super String, ? super String, ? super String, Unit> redirectToPLP,
        WarehouseConfigHandler warehouseConfigHandler, FeatureFlag featureFlag,
        Function2<? super String, ? super ExplorerHeaderState, Unit> updateHeaderTerm,
        SearchRemoteConfigProvider searchRemoteConfigProvider,
        Function2<? super String, ? super Boolean, Unit> redirectToFeaturePage,
        Function1<? super String, Unit> redirectToPDP, Function0<Boolean> isFromNativePdp,
        Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
        Function1<? super Map<String, String>, Unit> onOpenWarehouseDetail,
        AnalyticsDataHelper analyticsDataHelper) {
        return new NativeSearchHelper(plpFragment, searchRepository, onAddOrUpdateToCart, redirectToWebPageOnUiState, onLoadWebPageFromSearch, updateSearchTerm, onScrollChanged, redirectToCLP, redirectToPLP, warehouseConfigHandler, featureFlag, updateHeaderTerm, searchRemoteConfigProvider, redirectToFeaturePage, redirectToPDP, isFromNativePdp, setHeaderAndWarehouseSelectorVisibility, onOpenWarehouseDetail, analyticsDataHelper);
    }

    /**
     * Takes every runtime argument except the three provider-backed constructor values, which is
     * why it has 16 parameters against the 19 of newInstance. searchRemoteConfigProvider comes
     * from the caller here, not from a stored provider.
     */
    public NativeSearchHelper get(Fragment plpFragment, SearchRepository searchRepository,
        Function4<? super String, ? super String, ? super Integer, ? super Boolean, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCart,
        Function1<? super String, Unit> redirectToWebPageOnUiState,
        Function6<? super String, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch,
        Function1<? super String, Unit> updateSearchTerm,
        Function2<? super Boolean, ? super Boolean, Unit> onScrollChanged,
        Function4<? super String, ? super Boolean, ? super Boolean, ? super Boolean, Unit> redirectToCLP,
        Function4<? super String, ? super String, ? super String, ? super String, Unit> redirectToPLP,
        Function2<? super String, ? super ExplorerHeaderState, Unit> updateHeaderTerm,
        SearchRemoteConfigProvider searchRemoteConfigProvider,
        Function2<? super String, ? super Boolean, Unit> redirectToFeaturePage,
        Function1<? super String, Unit> redirectToPDP, Function0<Boolean> isFromNativePdp,
        Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
        Function1<? super Map<String, String>, Unit> onOpenWarehouseDetail) {
        // Each of the three constructor providers is asked once per helper, at its matching slot
        // in the argument list.
        NativeSearchHelper instance = newInstance(plpFragment, searchRepository, onAddOrUpdateToCart, redirectToWebPageOnUiState, onLoadWebPageFromSearch, updateSearchTerm, onScrollChanged, redirectToCLP, redirectToPLP, warehouseConfigHandlerProvider.get(), featureFlagProvider.get(), updateHeaderTerm, searchRemoteConfigProvider, redirectToFeaturePage, redirectToPDP, isFromNativePdp, setHeaderAndWarehouseSelectorVisibility, onOpenWarehouseDetail, analyticsDataHelperProvider.get());
        // These field writes happen only after the constructor returns, so code running inside the
        // constructor still sees these three fields unset.
        NativeSearchHelper_MembersInjector.injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
        NativeSearchHelper_MembersInjector.injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
        NativeSearchHelper_MembersInjector.injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
        // If any provider's get throws, no helper is returned, even when earlier fields were
        // already written.
        return instance;
    }
}
