/*
 * Lists the actions a review prompt button can carry, mapped from JSON strings by Gson.
 */
package com.eldalix.app.android.data.appreview.prompts;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppReviewPromptActionDto {
    /**
     * Each SerializedName value equals the matching button action key constant in
     * AppReviewPromptsConfigConstants.
     */
    @SerializedName("review")
    REVIEW,

    @SerializedName("pre_opinion")
    PRE_OPINION,

    @SerializedName("opinionlab")
    OPINION_LAB,

    @SerializedName("cancel")
    CANCEL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AppReviewPromptActionDto> getEntries() {
        return $ENTRIES;
    }
}
