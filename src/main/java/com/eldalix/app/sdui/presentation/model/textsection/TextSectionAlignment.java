/*
 * Enumerates Left, Center and None, which getEntries() returns in that order.
 */
package com.eldalix.app.sdui.presentation.model.textsection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextSectionAlignment {
    /**
     * The names are mixed case, so valueOf("LEFT") throws IllegalArgumentException.
     */
    Left,
    Center,
    None;

    @NotNull
    public static EnumEntries<TextSectionAlignment> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
