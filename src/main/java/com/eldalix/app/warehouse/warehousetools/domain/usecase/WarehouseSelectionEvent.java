/*
 * Defines a single-value event type that WarehouseToolsUserCase accepts and returns as a shared
 * flow.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WarehouseSelectionEvent {
    WAREHOUSE_TOOLS_PAGE_LOAD_EVENT;

    /**
     * The entries are built once from values(), so getEntries hands back the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WarehouseSelectionEvent> getEntries() {
        return $ENTRIES;
    }
}
