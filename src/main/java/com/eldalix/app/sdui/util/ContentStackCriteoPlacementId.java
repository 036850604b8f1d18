/*
 * Maps three placement constants to fixed key strings. The constructor sets each key once, and
 * getPlacementIdKey() reads it.
 */
package com.eldalix.app.sdui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContentStackCriteoPlacementId {
    BUTTERFLY("criteo_butterFly"),
    VIDEO_SPOTLIGHT("VideoSpotlight"),
    IN_GRID("inGrid");


    @NotNull
    private final String placementIdKey;

    @NotNull
    public final String getPlacementIdKey() {
        return placementIdKey;
    }

    @NotNull
    public static EnumEntries<ContentStackCriteoPlacementId> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * valueOf looks up the constant name, not this key: valueOf("inGrid") throws, so a lookup by
     * key has to scan getEntries().
     */
    ContentStackCriteoPlacementId(String placementIdKey) {
        this.placementIdKey = placementIdKey;
    }
}
