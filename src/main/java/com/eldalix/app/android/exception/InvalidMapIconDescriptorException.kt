package com.eldalix.app.android.exception

/**
 * A map pin icon could not be made. Written from its callers: the message and the cause go to
 * the base, which keeps its default reporting.
 */
class InvalidMapIconDescriptorException(
    message: String,
    cause: Throwable? = null,
) : FindAStoreException(message, cause)
