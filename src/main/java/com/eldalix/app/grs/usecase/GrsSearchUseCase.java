package com.eldalix.app.grs.usecase;

import com.eldalix.app.grs.model.GrsResponseDto;
import com.eldalix.app.model.util.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fetch methods are Kotlin suspend functions. Each returns the Flow, or the coroutine
 * suspension marker, through Object.
 */
public interface GrsSearchUseCase {

    int getCurrentPageNumber();

    int getCalculatedOffset();

    void clearSavedGrsRequestInfo();

    @NotNull
    String getDeliveryLocation();

    @Nullable
    Object fetchGrsSearchResults(@Nullable String searchText, @Nullable String category, @Nullable List<String> filters, @Nullable List<String> brands, @Nullable String sortBy, @Nullable Boolean onSaleOption, @NotNull Continuation<? super Flow<? extends Response<GrsResponseDto>>> $completion);

    @Nullable
    List<String> getAppliedFilters();

    @Nullable
    Object fetchGrsFiltersSearchResults(@NotNull List<String> appliedFilter, @NotNull Continuation<? super Flow<? extends Response<GrsResponseDto>>> $completion);

    /**
     * Takes no query arguments, so what it requests depends on state the implementation kept from
     * an earlier fetch.
     */
    @Nullable
    Object fetchMoreGrsSearchResults(@NotNull Continuation<? super Flow<? extends Response<GrsResponseDto>>> $completion);
}
