/*
 * Logging contract with four levels, each taking a tag and a message; only error also takes a
 * Throwable, and that may be null.
 */
package com.eldalix.app.core.logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Logger {
    void debug(@NotNull String tag, @NotNull String message);

    void info(@NotNull String tag, @NotNull String message);

    void warning(@NotNull String tag, @NotNull String message);

    void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable);
}
