/*
 * Names two permission prompts, each tied to a fixed page number: LOCATION to page 1 and
 * NOTIFICATION to page 2.
 */
package com.eldalix.app.onboarding.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PermissionType {
    LOCATION(1),
    NOTIFICATION(2);

    /**
     * Built once from values(), so getEntries hands back the same list in declaration order on
     * every call.
     */
    private static final EnumEntries<PermissionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int pageNumber;

    PermissionType(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @NotNull
    public static EnumEntries<PermissionType> getEntries() {
        return $ENTRIES;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }
}
