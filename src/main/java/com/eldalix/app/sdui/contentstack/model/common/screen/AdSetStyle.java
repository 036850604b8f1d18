/*
 * Two ad-set presentation modes, STATIC and ROTATING. getEntries returns the same cached,
 * read-only list on each call.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdSetStyle {
    STATIC,
    ROTATING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdSetStyle> getEntries() {
        return $ENTRIES;
    }
}
