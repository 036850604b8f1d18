package com.eldalix.app.exception;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for handling exceptions in a centralized manner.
 * Provides a standardized way to handle exceptions during processing.
 *
 * Characteristics:
 * - Allows for consistent exception handling across the application.
 * - Useful in scenarios where a fallback value (e.g., null) is desired instead of throwing an exception.
 */
public interface ReturnNullIfException {
    /**
     * Handles exceptions by returning a fallback value.
     *
     * This method executes the given block and attempts to capture specified exceptions.
     * If an exception is caught, a null value is returned.
     *
     * @param name The name of the operation or process being executed.
     * @param exceptions An array of exception classes to be caught.
     * @param block A lambda function representing the code block to be executed.
     * @param <OUTPUT> The type of output returned by the block.
     * @return The result of the block execution, or null if an exception occurs.
     */
    @Nullable
    <OUTPUT> OUTPUT process(@NotNull String name, @NotNull Class<? extends Exception>[] exceptions, @NotNull Function0<? extends OUTPUT> block);
}
