/*
 * Turns a non-null JSON string into review prompt settings; the result may be null, so callers
 * must handle it.
 */
package com.eldalix.app.android.data.appreview;

public abstract interface AppReviewPromptsConfigMapper {

    @org.jetbrains.annotations.Nullable()
    public abstract com.eldalix.app.android.ui.appreview.model.AppReviewPromptsConfig getAppReviewPromptConfig(@org.jetbrains.annotations.NotNull()
    java.lang.String configJson);
}
