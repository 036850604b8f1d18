/*
 * Lets callers check whether a bottom sheet is showing and open a warehouse detail from string
 * data. It also returns a click handler for the warehouse selector, which the caller invokes
 * later.
 */
package com.eldalix.app.ui.util;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface WarehouseSelectorDetailsHandler {
    boolean isBottomSheetVisible();

    void openWarehouseDetail(@NotNull Map<String, String> data);

    @NotNull
    Function0<Unit> warehouseSelectorClick();
}
