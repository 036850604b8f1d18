/*
 * Builds ProductListingHelper instances by forwarding each caller argument to a
 * ProductListingHelper_Factory, which adds the injected dependencies. The static methods wrap one
 * new instance in an InstanceFactory, so each returned provider reuses that instance for every
 * request.
 */
package com.eldalix.app.android.di.feature;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.productlisting.ProductListingHelper;
import com.eldalix.app.android.productlisting.ProductListingHelper_Factory;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;

@DaggerGenerated
public final class ProductListingHelperAssistedFactory_Impl implements ProductListingHelperAssistedFactory {
  /**
   * Sole field, fixed at construction and shared by all create calls.
   */
  private final ProductListingHelper_Factory delegateFactory;

  /**
   * Package-private, so outside this package instances come only from the static methods below.
   */
  ProductListingHelperAssistedFactory_Impl(ProductListingHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards all thirteen arguments in interface order without checks. The parameters include
   * three Function1 of String and two Function1 over other types, so a reordered call here could
   * still compile and would attach callbacks to the wrong behaviour.
   */
  @Override
  public ProductListingHelper create(Fragment productListingFragment,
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
    return delegateFactory.get(productListingFragment, onAddOrUpdateToCart, redirectToWebPageOnUiState, onLoadWebPageFromSearch, updateSearchTerm, onScrollChanged, redirectToCLP, redirectToPLP, updateHeaderTerm, searchRemoteConfigProvider, redirectToPDP, setHeaderAndWarehouseSelectorVisibility, onOpenWarehouseDetail);
  }

  /**
   * Wraps a single new instance, and the returned Provider returns that same object on every get.
   */
  public static Provider<ProductListingHelperAssistedFactory> create(
      ProductListingHelper_Factory delegateFactory) {
    return InstanceFactory.create(new ProductListingHelperAssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed as Dagger's internal Provider. Each call produces a
   * separate factory instance.
   */
  public static dagger.internal.Provider<ProductListingHelperAssistedFactory> createFactoryProvider(
      ProductListingHelper_Factory delegateFactory) {
    return InstanceFactory.create(new ProductListingHelperAssistedFactory_Impl(delegateFactory));
  }
}
