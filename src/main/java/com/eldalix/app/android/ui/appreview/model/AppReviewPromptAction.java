/*
 * Declares the four AppReviewPromptAction constants and, once at class load, builds a Kotlin
 * EnumEntries list of them that getEntries returns on every call.
 */
package com.eldalix.app.android.ui.appreview.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppReviewPromptAction {

    REVIEW,

    PRE_OPINION,

    OPINION_LAB,

    CANCEL;

    // All entries of this enum in their declared order
    private static final EnumEntries<AppReviewPromptAction> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AppReviewPromptAction> getEntries() {
        return entries;
    }

}
