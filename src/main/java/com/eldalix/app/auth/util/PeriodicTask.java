package com.eldalix.app.auth.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PeriodicTask {
    /**
     * A Kotlin suspend lambda with no arguments, seen from Java as a Function1 that takes a
     * Continuation.
     */
    void start(@NotNull Function1<? super Continuation<? super Unit>, ? extends Object> task);

    void stop();

}
