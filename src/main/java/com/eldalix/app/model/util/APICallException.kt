package com.eldalix.app.model.util

/**
 * Used to signify when an API has an error.
 */
class APICallException(
    message : String? = null,
    cause : Throwable? = null
    ) : Exception(message, cause) {}
