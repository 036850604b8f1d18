/*
 * Defines the contract for the warehouse tools ad carousel. A suspending fetch keyed by a screen
 * ID returns only Unit, while the carousel model is exposed as a mutable state flow that callers
 * can collect.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase;

import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel;
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CSAdsProductListUseCase {
    @NotNull
    public MutableStateFlow<AdMultiItemCarouselComponentModel> getWhseToolsScreenComponentModelFlow();

    @Nullable
    public InventoryOHItem handleNoImageConditionForIOH(@Nullable InventoryOHItem ohItem, @Nullable String title);

    /**
     * This is a Kotlin suspend function seen from Java: the Continuation receives completion, and
     * the Object return carries either the value or the suspension marker.
     */
    public Object fetchWhseToolsAdsListScreen(@NotNull String whseToolsAdsScreenID, @NotNull Continuation<? super Unit> $completion);
}
