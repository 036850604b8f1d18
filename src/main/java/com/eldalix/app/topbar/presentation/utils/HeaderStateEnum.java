/*
 * Names the nine TopBar header levels, L1 to L5 with their variants, and exposes them through one
 * shared entries list.
 */
package com.eldalix.app.topbar.presentation.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enumerations to define the TopBar Header State
 */
public enum HeaderStateEnum {
    L1,
    L2,
    L3,
    L3Sheet,
    L4Blue,
    L4Gray,
    L4GrayWithoutBack,
    L5,
    L1Beta;

    /**
     * Created once at class load, so every getEntries call returns the same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HeaderStateEnum> getEntries() {
        return $ENTRIES;
    }
}
