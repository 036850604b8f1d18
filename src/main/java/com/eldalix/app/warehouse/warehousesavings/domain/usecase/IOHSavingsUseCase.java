/*
 * Declares the calls a savings screen uses to load a warehouse's savings data and to shape it:
 * filtering items, formatting departments, and giving a yes or no for a department number and
 * category. Each method that takes a Continuation is a Kotlin suspend function, so Java callers
 * get either the value or the suspension marker.
 */
package com.eldalix.app.warehouse.warehousesavings.domain.usecase;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment;
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto;
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHSavingsUseCase {

    /**
     * The data comes back as a Flow of Response values, which the caller collects over time rather
     * than receiving once.
     */
    Object fetchBffSavingsData(@NotNull String warehouseId, @NotNull Continuation<? super Flow<? extends Response<BffIOHSavingResponseDto>>> continuation);

    Object filterIOHSavingResults(@NotNull List<IOHSavingItem> list, @NotNull Continuation<? super List<IOHSavingItem>> continuation);

    /**
     * Not suspending, and may return null rather than a list.
     */
    @Nullable
    List<BFFSavingDepartment> formatDepartmentData(@NotNull List<BFFSavingDepartment> list);

    Object hideAllPrices(@Nullable String departmentNumber, @Nullable String category, @NotNull Continuation<? super Boolean> continuation);

    Object hideCouponPrices(@Nullable String departmentNumber, @Nullable String category, @NotNull Continuation<? super Boolean> continuation);
}
