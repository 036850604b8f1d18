/*
 * Defines how a ProductListingHelper is built from a fragment plus callbacks and config supplied
 * at the call site. Those arguments are combined with the injected dependencies by
 * ProductListingHelperAssistedFactory_Impl.
 */
package com.eldalix.app.android.di.feature;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.productlisting.ProductListingHelper;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Callers inject this interface and call create instead of building ProductListingHelper
 * themselves. The helper's other constructor dependencies come from the graph.
 */
@AssistedFactory
public interface ProductListingHelperAssistedFactory {
    @NotNull
    ProductListingHelper create(@Assisted("productListingFragment") @NotNull Fragment productListingFragment, @Assisted("onAddOrUpdateToCart") @NotNull Function4<? super String,
            ? super String, ? super Integer, ? super Boolean, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCart, @Assisted("redirectToWebPageOnUiState")
                                            @NotNull Function1<? super String, Unit> redirectToWebPageOnUiState, @Assisted("onLoadWebPageFromSearch") @NotNull Function6<? super String,
            ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean,
            ? super Boolean, Unit> onLoadWebPageFromSearch, @Assisted("updateSearchTerm") @NotNull Function1<? super String, Unit> updateSearchTerm,
                                            @Assisted("onScrollChanged") @NotNull Function2<? super Boolean, ? super Boolean, Unit> onScrollChanged, @Assisted("redirectToCLP")
                                            @NotNull Function3<? super String, ? super Map<String, String>, ? super Boolean, Unit> redirectToCLP,
                                            @Assisted("redirectToPLP") @NotNull Function4<? super String, ? super String, ? super String, ? super List<String>, Unit> redirectToPLP,
                                            @Assisted("updateHeaderTerm") @NotNull Function2<? super String, ? super ExplorerHeaderState, Unit> updateHeaderTerm,
                                            @Assisted("searchRemoteConfigProvider") @NotNull SearchRemoteConfigProvider searchRemoteConfigProvider,
                                            @Assisted("redirectToPDP") @NotNull Function1<? super String, Unit> redirectToPDP,
                                            @Assisted("setHeaderAndWarehouseSelectorVisibility") @NotNull Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
                                            @Assisted("onOpenWarehouseDetail") @NotNull Function1<? super Map<String, String>, Unit> onOpenWarehouseDetail);
}
