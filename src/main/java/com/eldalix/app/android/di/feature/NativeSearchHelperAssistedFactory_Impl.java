/*
 * Supplies NativeSearchHelper instances by passing each caller-supplied argument to a
 * NativeSearchHelper_Factory, which joins them with the dependencies it gets from the graph. The
 * two static methods each wrap one new instance of this class in an InstanceFactory. Every
 * provider they return hands out that same instance, so all create calls through it share one
 * delegate. The class keeps no other state and checks nothing.
 */
package com.eldalix.app.android.di.feature;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.nativesearch.NativeSearchHelper;
import com.eldalix.app.android.nativesearch.NativeSearchHelper_Factory;
import com.eldalix.app.android.ui.search.SearchRepository;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;

@DaggerGenerated
public final class NativeSearchHelperAssistedFactory_Impl implements NativeSearchHelperAssistedFactory {
  /**
   * Set once in the constructor and never replaced, so every helper built by this instance draws
   * its injected dependencies from the same delegate.
   */
  private final NativeSearchHelper_Factory delegateFactory;

  /**
   * Package-private, so outside this package instances come only from the static methods below.
   */
  NativeSearchHelperAssistedFactory_Impl(NativeSearchHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes the sixteen arguments in declared order with no checks. Three of them are Function1 of
   * String (redirectToWebPageOnUiState, updateSearchTerm, redirectToPDP), so swapping two of them
   * in the call below would still compile and would wire the wrong callback.
   */
  @Override
  public NativeSearchHelper create(Fragment plpFragment, SearchRepository searchRepository,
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
    return delegateFactory.get(plpFragment, searchRepository, onAddOrUpdateToCart, redirectToWebPageOnUiState, onLoadWebPageFromSearch, updateSearchTerm, onScrollChanged, redirectToCLP, redirectToPLP, updateHeaderTerm, searchRemoteConfigProvider, redirectToFeaturePage, redirectToPDP, isFromNativePdp, setHeaderAndWarehouseSelectorVisibility, onOpenWarehouseDetail);
  }

  /**
   * Returns a javax.inject Provider whose get yields the one instance made here, not a new one per
   * call.
   */
  public static Provider<NativeSearchHelperAssistedFactory> create(
      NativeSearchHelper_Factory delegateFactory) {
    return InstanceFactory.create(new NativeSearchHelperAssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create but is typed as Dagger's internal Provider. Calling both methods gives
   * two distinct factory objects over one delegate.
   */
  public static dagger.internal.Provider<NativeSearchHelperAssistedFactory> createFactoryProvider(
      NativeSearchHelper_Factory delegateFactory) {
    return InstanceFactory.create(new NativeSearchHelperAssistedFactory_Impl(delegateFactory));
  }
}
