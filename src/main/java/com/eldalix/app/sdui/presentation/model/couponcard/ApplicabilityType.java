/*
 * Lists where a coupon applies: in the warehouse, online, or both. WarehouseAndOnline stands for
 * the combined case, not for the other two together.
 */
package com.eldalix.app.sdui.presentation.model.couponcard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ApplicabilityType {
    Warehouse,
    Online,
    WarehouseAndOnline,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ApplicabilityType> getEntries() {
        return $ENTRIES;
    }
}
