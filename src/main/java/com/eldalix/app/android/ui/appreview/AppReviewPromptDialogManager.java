package com.eldalix.app.android.ui.appreview;

/**
 * Simple manager interface for showing various dialogs involved in app review.
 */
public abstract interface AppReviewPromptDialogManager {
    
    /**
     * Returns nothing, so a caller cannot learn from this call whether the review prompt was
     * shown.
     */
    public abstract void showInAppReviewPrompt();
    
    /**
     * Shows an app review dialog and reports the action the user took through [onAction].
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object showDialog(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.ui.appreview.model.AppReviewDialogConfig config, @org.jetbrains.annotations.NotNull()
    java.lang.String titleText, @org.jetbrains.annotations.NotNull()
    java.lang.String descriptionText, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2<? super com.eldalix.app.android.ui.appreview.model.AppReviewPromptAction, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends java.lang.Object> onAction, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
    
    /**
     * Also returns nothing. Only the onAction callback of showDialog reports the user's choice
     * back to the caller.
     */
    public abstract void showOpinionLabFeedback();
}
