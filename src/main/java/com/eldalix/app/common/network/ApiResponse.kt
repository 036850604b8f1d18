/*
 * Two-case result: Success carries data, Failure carries the exception.
 */
package com.eldalix.app.common.network

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Failure<out T>(val exception: Exception) : ApiResponse<T>()
}
