/*
 * Three placements for an ad set: Left, Right and Center. getEntries returns the cached read-only
 * list in that order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdSetDisplayOptions {
    Left,
    Right,
    Center;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdSetDisplayOptions> getEntries() {
        return $ENTRIES;
    }
}
