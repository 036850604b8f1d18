/*
 * Helpers for ApiResponse: fold maps either case to one value through the matching lambda, and
 * getOrThrow returns the data or rethrows the stored exception.
 */
package com.eldalix.app.common.network

inline fun <T, R> ApiResponse<T>.fold(
    onSuccess: (data: T) -> R,
    onFailure: (exception: Exception) -> R
): R {
    return when (this) {
        is ApiResponse.Success -> onSuccess(this.data)
        is ApiResponse.Failure -> onFailure(this.exception)
    }
}

fun <T> ApiResponse<T>.getOrThrow(): T {
    return when (this) {
        is ApiResponse.Success -> this.data
        is ApiResponse.Failure -> throw this.exception
    }
}
