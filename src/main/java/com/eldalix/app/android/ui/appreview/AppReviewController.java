package com.eldalix.app.android.ui.appreview;

/**
 * Main controller class for options available through app review.
 */
public abstract interface AppReviewController {
    
    /**
     * userType is required and names the type of user that applies when the task completes.
     */
    public abstract void onTaskCompleted(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.common.util.UserType userType);
    
    /**
     * Pairs with isReviewFlowRunning; after cancelling, that check is expected to report no
     * running flow.
     */
    public abstract void cancelReviewFlow();
    
    public abstract boolean isReviewFlowRunning();
    
    /**
     * Never null. Callers can rely on getting a string to compare against.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getPurchaseCompleteMarker();
    
    /**
     * Used by components to optionally report the activity that user is now starting.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object onUserActivityStarted(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType event, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.UUID> $completion);
    
    /**
     * Counterpart of the suspend onUserActivityStarted for callers without a coroutine. The future
     * completes with the id that is later passed to onUserActivityStopped.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.util.concurrent.CompletableFuture<java.util.UUID> onUserActivityStartedAsync(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType event);
    
    /**
     * Used by components to optionally report UUID of running activity, user has switched to
     * another activity.
     */
    public abstract void onUserActivityStopped(@org.jetbrains.annotations.NotNull()
    java.util.UUID activityId);
    
    /**
     * Asks the user for a review when the conditions for it are met.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object tryToAskForReview(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    androidx.fragment.app.Fragment fragment, @org.jetbrains.annotations.NotNull()
    kotlinx.coroutines.CoroutineScope lifecycleScope, @org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.util.FragmentManagerType fragmentManagerType, @androidx.annotation.IdRes()
    int fragmentContainerViewId, @org.jetbrains.annotations.NotNull()
    java.lang.String location, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
