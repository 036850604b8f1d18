/*
 * Holds the string keys used to read the review prompts configuration, from the top-level
 * prompts_config entry down to each button's text, action and url, plus the four button action
 * values. All keys are static constants, so callers reach them through the class without using
 * INSTANCE.
 */
package com.eldalix.app.android.data.appreview.prompts;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AppReviewPromptsConfigConstants {

    public static final int $stable = 0;

    @NotNull
    public static final String PROMPTS_CONFIG_KEY = "prompts_config";

    @NotNull
    public static final String TYPE_KEY = "type";

    @NotNull
    public static final String PRE_ALERT_KEY = "pre_alert";

    /**
     * Spelled with a capital O, so it is not equal to PRE_OPINION_BUTTON_ACTION_KEY under
     * case-sensitive String comparison.
     */
    @NotNull
    public static final String PRE_OPINION_KEY = "pre_Opinion";

    @NotNull
    public static final String ASK_LOCATIONS_KEY = "askLocations";

    @NotNull
    public static final String TITLE_KEY = "title";

    @NotNull
    public static final String BODY_KEY = "body";

    @NotNull
    public static final String BUTTONS_KEY = "buttons";

    @NotNull
    public static final String TEXT_KEY = "text";

    @NotNull
    public static final String ACTION_KEY = "action";

    @NotNull
    public static final String URL_KEY = "url";

    /**
     * These four values match the SerializedName values of AppReviewPromptActionDto.
     */
    @NotNull
    public static final String REVIEW_BUTTON_ACTION_KEY = "review";

    @NotNull
    public static final String PRE_OPINION_BUTTON_ACTION_KEY = "pre_opinion";

    @NotNull
    public static final String OPINION_LAB_BUTTON_ACTION_KEY = "opinionlab";

    @NotNull
    public static final String CANCEL_BUTTON_ACTION_KEY = "cancel";

    @NotNull
    public static final AppReviewPromptsConfigConstants INSTANCE = new AppReviewPromptsConfigConstants();

    private AppReviewPromptsConfigConstants() {}
}
