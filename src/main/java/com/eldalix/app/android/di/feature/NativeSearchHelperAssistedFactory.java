/*
 * Declares the assisted factory that builds a NativeSearchHelper from plpFragment, a
 * SearchRepository, a SearchRemoteConfigProvider and thirteen callbacks. The callbacks are named
 * for cart updates, page redirects, search-term and header updates, scroll changes and warehouse
 * details. Every parameter carries an @Assisted name. This matters because several parameters
 * share a type: redirectToWebPageOnUiState, updateSearchTerm and redirectToPDP are all Function1<?
 * super String, Unit>. Without distinct names, Dagger could not bind them to the right constructor
 * arguments.
 */
package com.eldalix.app.android.di.feature;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.nativesearch.NativeSearchHelper;
import com.eldalix.app.android.ui.search.SearchRepository;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public abstract interface NativeSearchHelperAssistedFactory {
    /**
     * onAddOrUpdateToCart is the only callback that returns data: given two Strings, an Integer
     * and a Boolean, it yields a Flow of CartUiState. isFromNativePdp returns a Boolean each time
     * it is invoked, so its answer is read at call time rather than fixed when the helper is
     * built. onLoadWebPageFromSearch takes a String and five Booleans, and redirectToPLP takes
     * four Strings. In both, meaning rests on position alone, so callers must pass the values in
     * exactly the order the helper reads them.
     */
    @NotNull
    public abstract NativeSearchHelper create(@NotNull
            @Assisted(value = "plpFragment")
            Fragment plpFragment,
            @NotNull
            @Assisted(value = "searchRepository")
            SearchRepository searchRepository,
            @NotNull
            @Assisted(value = "onAddOrUpdateToCart")
            Function4<? super String, ? super String, ? super Integer, ? super Boolean, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCart,
            @NotNull
            @Assisted(value = "redirectToWebPageOnUiState")
            Function1<? super String, Unit> redirectToWebPageOnUiState,
            @NotNull
            @Assisted(value = "onLoadWebPageFromSearch")
            Function6<? super String, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch,
            @NotNull
            @Assisted(value = "updateSearchTerm")
            Function1<? super String, Unit> updateSearchTerm,
            @NotNull
            @Assisted(value = "onScrollChanged")
            Function2<? super Boolean, ? super Boolean, Unit> onScrollChanged,
            @NotNull
            @Assisted(value = "redirectToCLP")
            Function4<? super String, ? super Boolean, ? super Boolean, ? super Boolean, Unit> redirectToCLP,
            @NotNull
            @Assisted(value = "redirectToPLP")
            Function4<? super String, ? super String, ? super String, ? super String, Unit> redirectToPLP,
            @NotNull
            @Assisted(value = "updateHeaderTerm")
            Function2<? super String, ? super ExplorerHeaderState, Unit> updateHeaderTerm,
            @NotNull
            @Assisted(value = "searchRemoteConfigProvider")
            SearchRemoteConfigProvider searchRemoteConfigProvider,
            @NotNull
            @Assisted(value = "redirectToFeaturePage")
            Function2<? super String, ? super Boolean, Unit> redirectToFeaturePage,
            @NotNull
            @Assisted(value = "redirectToPDP")
            Function1<? super String, Unit> redirectToPDP,
            @NotNull
            @Assisted(value = "isFromNativePdp")
            Function0<Boolean> isFromNativePdp,
            @NotNull
            @Assisted(value = "setHeaderAndWarehouseSelectorVisibility")
            Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
            @NotNull
            @Assisted(value = "onOpenWarehouseDetail")
            Function1<? super Map<String, String>, Unit> onOpenWarehouseDetail);
}
