package com.eldalix.app.android.exception

/**
 * A file for the web view's upload could not be created. Written from its callers: the message and the cause go to
 * the base, which keeps its default reporting.
 */
class InvalidFileCreationException(
    message: String,
    cause: Throwable? = null,
) : FileCreationException(message, cause)
