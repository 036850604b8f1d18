/*
 * Holds a wallet call result as either data or an error code, which defaults to -2.
 */
package com.eldalix.app.dmc.repository.util

sealed class WalletApiResponse<T> {
    class Success<T : Any>(val data: T) : WalletApiResponse<T>()
    class Error<T>(val code: Int? = -2) : WalletApiResponse<T>()
}
