/*
 * Sealed result type for a request: loading with optional data, success, error, or thrown
 * exception.
 */
package com.eldalix.app.shop.util

sealed class Response<T> {
    class Loading<T>(val data: T? = null) : Response<T>()

    class Success<T : Any>(val data: T) : Response<T>()

    /**
     * Code defaults to -1 and message to empty when the caller gives none.
     */
    class Error<T>(val code: Int? = -1, val message: String? = "") : Response<T>()

    class Exception<T>(val e: Throwable) : Response<T>()
}
