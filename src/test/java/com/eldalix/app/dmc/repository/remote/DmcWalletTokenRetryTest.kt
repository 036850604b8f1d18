package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** Only a token failure (401, or no token at all) makes the wallet ask again with a new token. */
class DmcWalletTokenRetryTest {

    private fun error(code: Int) = WalletApiResponse.Error<WalletPreferencesData>(code)

    @Test
    fun unauthorizedAndMissingTokenAreRetried() = runTest {
        // -1 is DmcWalletRemoteRepositoryImpl.TOKEN_NULL, sent when no token was loaded
        for (code in listOf(401, -1)) {
            try {
                error(code).ifTokenErrorCodesThrowRetry()
                fail("code $code was not retried")
            } catch (e: DmcWalletRetryException) {
                assertEquals(code, e.errorCode)
                assertTrue(retryOnDmcWalletRetryException(e))
            }
        }
    }

    @Test
    fun serverErrorReachesTheWalletWithoutRetry() = runTest {
        val serverError = error(500)

        assertSame(serverError, serverError.ifTokenErrorCodesThrowRetry())
        assertFalse(retryOnDmcWalletRetryException(IllegalStateException("500")))
    }
}
