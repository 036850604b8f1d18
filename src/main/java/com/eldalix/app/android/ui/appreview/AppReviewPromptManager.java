package com.eldalix.app.android.ui.appreview;

/**
 * Responsible for coordinating showing user one or multiple different popups - as applicable,
 * so that app review popups are shown from a single place.
 */
public abstract interface AppReviewPromptManager {
    
    /**
     * Shows the app review prompt for the given location.
     *
     * @param fragmentContainerViewId The id of the container view the prompt is shown in.
     * @param location The location where the app review prompt was triggered from.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object showPrompt(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    androidx.fragment.app.Fragment fragment, @org.jetbrains.annotations.NotNull()
    kotlinx.coroutines.CoroutineScope lifecycleScope, @org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.util.FragmentManagerType fragmentManagerType, @androidx.annotation.IdRes()
    int fragmentContainerViewId, @org.jetbrains.annotations.NotNull()
    java.lang.String location, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
