/*
 * Two overlay positions for a banner, START and CENTER. getEntries returns the cached, read-only
 * list of them in that order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerOverlayAlignment {
    START,
    CENTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BannerOverlayAlignment> getEntries() {
        return $ENTRIES;
    }
}
