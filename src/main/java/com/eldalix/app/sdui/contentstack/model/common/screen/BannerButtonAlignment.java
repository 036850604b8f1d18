/*
 * Two button layouts for a banner, HORIZONTAL and VERTICAL. getEntries returns the cached,
 * read-only list of them in that order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerButtonAlignment {
    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BannerButtonAlignment> getEntries() {
        return $ENTRIES;
    }
}
