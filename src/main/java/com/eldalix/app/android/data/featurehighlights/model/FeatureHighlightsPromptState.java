package com.eldalix.app.android.data.featurehighlights.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the prompt state for the feature highlights screen.
 */
public enum FeatureHighlightsPromptState {
    // User will be prompted as a new user.
    FEATURE_HIGHLIGHTS_PROMPT_WITH_NEW_USER,

    // User will be prompted as an existing user.
    FEATURE_HIGHLIGHTS_PROMPT_WITH_EXISTING_USER,

    // User will NOT be prompted because the highlights were completed.
    FEATURE_HIGHLIGHTS_NOT_PROMPT_DUE_TO_COMPLETED;

    /**
     * Built once from values(), so getEntries() returns the same shared list on every call, in
     * declaration order, without copying the array each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FeatureHighlightsPromptState> getEntries() {
        return $ENTRIES;
    }
}
