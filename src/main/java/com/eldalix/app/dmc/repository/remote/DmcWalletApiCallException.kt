package com.eldalix.app.dmc.repository.remote

/**
 * Exception thrown when an API call fails.
 * @param message The detail message.
 * @param cause The cause of the exception.
 */
class DmcWalletApiCallException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
