/*
 * Wraps an API call outcome as a server error message and code, a caught throwable, or success
 * data.
 */
package com.eldalix.app.core.network.result

/**
 * Represents the result of the API call
 */
sealed class NetworkResult<out T> {

    /**
     * Code defaults to -1 when none is given.
     */
    data class Error<out T>(
        val msg: String? = "",
        val code: Int? = -1
    ) : NetworkResult<T>()

    data class Exception<out T>(
        val e: Throwable
    ) : NetworkResult<T>()

    data class Success<out T : Any>(
        val data: T
    ) : NetworkResult<T>()
}
