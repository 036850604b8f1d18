/*
 * Builds a ProductListingHelper by combining values that only the caller has at the moment of
 * creation (the fragment, the navigation and UI callbacks, and a SearchRemoteConfigProvider) with
 * six dependencies drawn from stored providers. Three of those dependencies go into the
 * constructor through newInstance. The other three are written into fields afterwards through
 * ProductListingHelper_MembersInjector. A caller first obtains the factory with create or the
 * constructor, then calls get once for each helper it needs.
 */
package com.eldalix.app.android.productlisting;

import androidx.fragment.app.Fragment;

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

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductListingHelper_Factory {
  // The six providers are kept for the life of the factory and are not read until get runs, so
  // creating the factory resolves nothing.
  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  // Only stores the providers; no provider is called here, so a dependency that cannot be built
  // fails at the first get call rather than at construction.
  public ProductListingHelper_Factory(Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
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

  // Reads every one of the six providers exactly once per call. Two helpers created by two calls
  // therefore share a dependency only if that provider itself returns the same object.
  public ProductListingHelper get(Fragment productListingFragment,
      Function4<? super String, ? super String, ? super Integer, ? super Boolean, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCart,
      Function1<? super String, Unit> redirectToWebPageOnUiState,
      Function6<? super String, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch,
      Function1<? super String, Unit> updateSearchTerm,
      Function2<? super Boolean, ? super Boolean, Unit> onScrollChanged,
      Function3<? super String, ? super Map<String, String>, ? super Boolean, Unit> redirectToCLP,
      Function4<? super String, ? super String, ? super String, ? super List<String>, Unit> redirectToPLP,
      Function2<? super String, ? super ExplorerHeaderState, Unit> updateHeaderTerm,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      Function1<? super String, Unit> redirectToPDP,
      Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
      Function1<? super Map<String, String>, Unit> onOpenWarehouseDetail) {
    // The arguments follow newInstance's parameter order. The provider values sit in positions 9
    // and 10 (warehouse config handler, feature flag) and 16 (analytics data helper), between the
    // caller-supplied callbacks rather than grouped together.
    ProductListingHelper instance = newInstance(productListingFragment, onAddOrUpdateToCart, redirectToWebPageOnUiState, onLoadWebPageFromSearch, updateSearchTerm, onScrollChanged, redirectToCLP, redirectToPLP, warehouseConfigHandlerProvider.get(), featureFlagProvider.get(), updateHeaderTerm, searchRemoteConfigProvider, redirectToPDP, setHeaderAndWarehouseSelectorVisibility, onOpenWarehouseDetail, analyticsDataHelperProvider.get());
    // Field injection runs only after the constructor has returned, so these three fields are not
    // yet assigned by this factory while the constructor body runs. The instance is fully
    // populated only once all three inject calls finish.
    ProductListingHelper_MembersInjector.injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
    ProductListingHelper_MembersInjector.injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
    ProductListingHelper_MembersInjector.injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    return instance;
  }

  // Static entry point equivalent to the constructor; it reads no provider.
  public static ProductListingHelper_Factory create(
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    return new ProductListingHelper_Factory(warehouseConfigHandlerProvider, featureFlagProvider, analyticsDataHelperProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider, crossLinkHelperProvider);
  }

  // Calls the constructor and nothing else, so analyticsEventProvider,
  // saveToListAnalyticsActionsFactory and crossLinkHelper are not assigned here. A caller using
  // this directly must apply ProductListingHelper_MembersInjector itself to match what get
  // produces.
  public static ProductListingHelper newInstance(Fragment productListingFragment,
      Function4<? super String, ? super String, ? super Integer, ? super Boolean, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCart,
      Function1<? super String, Unit> redirectToWebPageOnUiState,
      Function6<? super String, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch,
      Function1<? super String, Unit> updateSearchTerm,
      Function2<? super Boolean, ? super Boolean, Unit> onScrollChanged,
      Function3<? super String, ? super Map<String, String>, ? super Boolean, Unit> redirectToCLP,
      Function4<? super String, ? super String, ? super String, ? super List<String>, Unit> redirectToPLP,
      WarehouseConfigHandler warehouseConfigHandler, FeatureFlag featureFlag,
      Function2<? super String, ? super ExplorerHeaderState, Unit> updateHeaderTerm,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      Function1<? super String, Unit> redirectToPDP,
      Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
      Function1<? super Map<String, String>, Unit> onOpenWarehouseDetail,
      AnalyticsDataHelper analyticsDataHelper) {
    // The order must match the constructor's parameter list exactly. Several parameters share a
    // type, for example updateSearchTerm, redirectToPDP and redirectToWebPageOnUiState are all
    // Function1 of String, so swapping two of them would still compile while wiring the wrong
    // callback.
    return new ProductListingHelper(productListingFragment, onAddOrUpdateToCart, redirectToWebPageOnUiState, onLoadWebPageFromSearch, updateSearchTerm, onScrollChanged, redirectToCLP, redirectToPLP, warehouseConfigHandler, featureFlag, updateHeaderTerm, searchRemoteConfigProvider, redirectToPDP, setHeaderAndWarehouseSelectorVisibility, onOpenWarehouseDetail, analyticsDataHelper);
  }
}
