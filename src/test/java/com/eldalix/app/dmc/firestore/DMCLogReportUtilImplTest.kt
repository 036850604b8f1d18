package com.eldalix.app.dmc.firestore

import com.eldalix.app.dmc.data.model.PaymentErrorResponse
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Test

/** A payment error is logged with the retention of the error logging config. */
class DMCLogReportUtilImplTest {

    @Test
    fun paymentErrorUsesTheErrorConfigsTtlDays() = runTest {
        val configProvider = mockk<DMCConfigProvider> {
            every { paymentLoggingInfoConfig } returns LoggingInfoConfig(ttlDays = 30)
            every { paymentLoggingErrorConfig } returns LoggingInfoConfig(ttlDays = 90)
        }
        val messageProvider = mockk<DMCLogMessageProvider> {
            coEvery { getFirestoreErrorLoggingData(any(), any(), any()) } returns null
        }
        val response = mockk<PaymentErrorResponse>()

        DMCLogReportUtilImpl(mockk(relaxed = true), UnconfinedTestDispatcher(testScheduler), configProvider, messageProvider)
            .reportPaymentError(response)

        coVerify { messageProvider.getFirestoreErrorLoggingData(response, "payment", 90) }
    }
}
