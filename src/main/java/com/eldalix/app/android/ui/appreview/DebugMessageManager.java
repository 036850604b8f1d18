/*
 * Declares four suspending hooks that the review flow can use to surface developer-facing notices:
 * a change of user type, points awarded for an activity, and an activity starting or completing.
 * Each method takes a trailing Continuation and returns Object, which is how Kotlin suspend
 * functions appear from Java. A Java caller must therefore supply the continuation and treat the
 * return value as either the result or the suspended marker.
 */
package com.eldalix.app.android.ui.appreview;

/**
 * Shows in-app messages about the app review flow that are not intended for end users but are
 * useful on developer level to get a feedback on what's going on.
 */
public abstract interface DebugMessageManager {
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object showNewUserTypeMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.common.util.UserType userType, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
    
    /**
     * points is a plain int with no stated range, so an implementation cannot assume it is
     * positive or nonzero.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object showPointsForUserActivityMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType activityType, int points, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object showUserActivityCompleteMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType activityType, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object showUserActivityStartedMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType activityType, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
