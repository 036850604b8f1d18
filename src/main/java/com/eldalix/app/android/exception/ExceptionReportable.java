package com.eldalix.app.android.exception;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

/**
 * Exception handling information reporting which targeted to Crashlytics.
 */
public interface ExceptionReportable {
    /**
     * Records the message and the exception in Crashlytics. All three arguments are non-null.
     */
    void report(@NotNull FirebaseCrashlytics crashlytics, @NotNull String message, @NotNull CostcoException exception);
}
