/*
 * Three image shapes: SQUARE, ROUNDED and CIRCULAR. getEntries returns the same cached, read-only
 * list of them on every call.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageFormFactor {
    SQUARE,
    ROUNDED,
    CIRCULAR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImageFormFactor> getEntries() {
        return $ENTRIES;
    }
}
