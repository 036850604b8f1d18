package com.eldalix.app.exception

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs a block and returns `null` when it throws one of an explicit allowlist of exception types.
 *
 * ## Design notes
 * - Matching uses [Class.isInstance] to respect polymorphism (catching a parent catches its
 *   children).
 * - Exceptions of any other type are rethrown.
 */
@Singleton
public class ReturnNullIfExceptionImpl @Inject constructor() : ReturnNullIfException {
    override fun <OUTPUT> process(
        name: String,
        exceptions: Array<out Class<out Exception>>,
        runIfNoException: () -> OUTPUT
    ): OUTPUT? = try {
        // Only Exception subclasses are caught; Errors and other Throwables always propagate.
        runIfNoException()
    } catch (e: Exception) {

        // `Class.isInstance` respects inheritance, so callers can allowlist a parent type (e.g.
        // `UnknownHostException` vs generic `IOException`) without enumerating every subclass.
        val isDoNotRethrowException = exceptions
            .any { klass -> klass.isInstance(e) }

        // An empty allowlist never matches, so every exception is rethrown.
        if (isDoNotRethrowException) {
            // Callers cannot tell this null from a block that itself returned null.
            null
        } else {
            throw e
        }
    }
}
