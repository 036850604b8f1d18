/*
 * Enumerates H1, H2, H3 and None, and getEntries() returns them as one shared read-only list in
 * that order.
 */
package com.eldalix.app.sdui.presentation.model.textsection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SelectSemanticsType {
    /**
     * The ordinals follow this order, so None is 3.
     */
    H1, H2, H3, None;

    @NotNull
    public static EnumEntries<SelectSemanticsType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
