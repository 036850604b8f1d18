package com.eldalix.app.auth.report

/**
 * Sealed class representing exceptions specific to blank utility operations.
 * Each subclass handles a distinct operation-specific error case.
 *
 * @param message Error description
 * @param cause Optional underlying cause
 */
sealed class BlankUtilException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * Exception thrown when a failure occurs during the token retrieval process.
     * Extends [BlankUtilException] to provide specific error context for this scenario.
     */
    class BlankUtilGetTokenException(
        message: String? = null,
        cause: Throwable? = null
    ) : BlankUtilException(message, cause)

    /**
     * Exception for failures while setting the WCS session.
     * Inherits from [BlankUtilException] to provide unified error handling while distinguishing this particular failure case.
     */
    class BlankUtilSetWcsSessionException(
        message: String? = null,
        cause: Throwable? = null
    ) : BlankUtilException(message, cause)
}
