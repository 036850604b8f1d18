/*
 * Two footer kinds, FEATURE_FOOTER_CONTENT and DISCLAIMER. getEntries returns the cached,
 * read-only list of them in that order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FooterType {
    FEATURE_FOOTER_CONTENT,
    DISCLAIMER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FooterType> getEntries() {
        return $ENTRIES;
    }
}
