package com.eldalix.app.dmc.repository.remote

/**
 * Exception thrown when a Dmc Wallet request fails and should be retried.
 */
class DmcWalletRetryException(
	message: String? = "retry",
	val errorCode: Int? = -2
) : Throwable(message)
