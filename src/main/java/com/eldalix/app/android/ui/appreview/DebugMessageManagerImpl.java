/*
 * Provides a DebugMessageManager that does nothing: every method ignores its arguments and returns
 * Unit.INSTANCE at once. A suspend function that returns a value instead of the suspended marker
 * counts as finished, so callers resume immediately without any dispatch. Routing the review flow
 * through this class therefore adds no delay and shows nothing. The no-argument constructor is
 * marked for injection, so Dagger can construct it without any other dependencies.
 */
package com.eldalix.app.android.ui.appreview;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Implementation that shows no messages.
 */
@StabilityInferred(parameters = 1)
public final class DebugMessageManagerImpl implements com.eldalix.app.android.ui.appreview.DebugMessageManager {
    public static final int $stable = 0;
    
    @javax.inject.Inject()
    public DebugMessageManagerImpl() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object showNewUserTypeMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.common.util.UserType userType, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Returning Unit directly, rather than the coroutine-suspended marker, completes the call
        // synchronously. The continuation is never resumed or stored.
        return kotlin.Unit.INSTANCE;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object showPointsForUserActivityMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType activityType, int points, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return kotlin.Unit.INSTANCE;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object showUserActivityCompleteMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType activityType, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return kotlin.Unit.INSTANCE;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object showUserActivityStartedMessage(@org.jetbrains.annotations.NotNull()
    com.eldalix.app.android.data.appreview.config.model.UserActivityType activityType, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return kotlin.Unit.INSTANCE;
    }
}
