/*
 * Models a result as loading, success, error or thrown exception, where loading may carry partial
 * data; out T makes Response covariant in T.
 */
package com.eldalix.app.ui.util

sealed class Response<out T> {

    class Loading<T>(
        val data: T? = null,
    ) : Response<T>()

    class Success<T>(
        val data: T,
    ) : Response<T>()

    /**
     * Code defaults to -1 and message to an empty string.
     */
    class Error<T>(
        val code: Int? = -1,
        val message: String? = "",
        val param1: String? = null,
    ) : Response<T>()

    class Exception<T>(
        val e: Throwable,
        val param1: String? = null,
    ) : Response<T>()
}
