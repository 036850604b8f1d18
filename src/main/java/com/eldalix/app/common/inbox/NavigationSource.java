/*
 * Enumerates three navigation source values. NavigationSourceResolver reads one from a Bundle
 * entry and falls back to OTHER when none is usable.
 */
package com.eldalix.app.common.inbox;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavigationSource {
    FROM_INBOX,
    FROM_SEARCH,
    OTHER;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    NavigationSource() {
    }
    
    @NotNull
    public static EnumEntries<NavigationSource> getEntries() {
        return $ENTRIES;
    }
}
