package com.eldalix.app.core.network.error

/**
 * Thrown for a [NetworkError]: the message is the error's name, the cause what went wrong.
 */
class NetworkException(name: String, cause: Throwable? = null) : Exception(name, cause)
