package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse

import kotlinx.coroutines.delay

/**
 * Checks if the throwable is a DmcWalletRetryException.
 */
private fun Throwable.checkIfDmcWalletRetryException() = this is DmcWalletRetryException

/**
 * Throws DmcWalletRetryException if response is token-related error code.
 */
fun WalletApiResponse<WalletPreferencesData>.ifTokenErrorCodesThrowRetry(): WalletApiResponse<WalletPreferencesData> {
	return apply {
		(this as? WalletApiResponse.Error)?.let {
			// Only token error codes throw; successes and other errors pass through unchanged. The
			// thrown exception is what retryOnDmcWalletRetryException treats as retryable.
			if (it.code in DmcWalletRemoteRepositoryImpl.tokenErrorCodes) {
				throw DmcWalletRetryException(
					message = "retry",
					errorCode = it.code
				)
			}
		}
	}
}

/**
 * Returns true after a 300ms delay if the throwable is a DmcWalletRetryException, false otherwise.
 */
suspend fun retryOnDmcWalletRetryException(e: Throwable): Boolean {
	return if (e.checkIfDmcWalletRetryException()) {
		// Waits 300 ms before each retry so repeated token failures are not sent back to back.
		delay(300)
		true
	} else {
		false
	}
}
