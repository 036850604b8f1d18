/*
 * Two fragment-manager choices: the parent fragment's or the activity's support manager. $ENTRIES
 * wraps values() once, so getEntries() returns the same list on each call.
 */
package com.eldalix.app.android.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FragmentManagerType {
    PARENT_FRAGMENT_MANAGER,

    ACTIVITY_SUPPORT_FRAGMENT_MANAGER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FragmentManagerType> getEntries() {
        return $ENTRIES;
    }
}
