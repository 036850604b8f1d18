/*
 * Declares where review prompt settings come from; getPromptsConfig may return null.
 */
package com.eldalix.app.android.data.appreview;

public abstract interface AppReviewPromptRepository {

    @org.jetbrains.annotations.Nullable()
    public abstract com.eldalix.app.android.ui.appreview.model.AppReviewPromptsConfig getPromptsConfig();
}
