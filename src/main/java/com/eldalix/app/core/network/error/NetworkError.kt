package com.eldalix.app.core.network.error

/**
 * Represents the network errors
 */
enum class NetworkError {
    // Client side error
    INVALID_MOCK_RESPONSE,
    INVALID_HTTP_METHOD,
    INVALID_ENVIRONMENT,
    INVALID_ENDPOINT,
    INVALID_URL,
    JSON_SERIALIZATION_FAILED,

    // No Internet infrastructure related error
    NO_INTERNET_FOUND,

    // Server related error
    JSON_DESERIALIZATION_FAILED,;

    /**
     * Constructs a [NoInternetException]
     *
     * @return A [NoInternetException] named after this error
     */
    fun asConnectionException(): NoInternetException {
        // This is an IOException, so IOException handlers also catch it.
        return NoInternetException(this.name)
    }

    /**
     * Message is the constant's name, and e becomes the cause when given.
     */
    fun asException(e: Throwable? = null): NetworkException {
        return NetworkException(this.name, e)
    }
}
