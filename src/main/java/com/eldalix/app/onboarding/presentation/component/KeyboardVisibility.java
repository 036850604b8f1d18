/*
 * Two-state flag for whether the on-screen keyboard is open or closed. getEntries returns a list
 * of both constants built once from values().
 */
package com.eldalix.app.onboarding.presentation.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum KeyboardVisibility {
    Opened,
    Closed;

    @NotNull
    private static final EnumEntries<KeyboardVisibility> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<KeyboardVisibility> getEntries() {
        return entries;
    }
}
