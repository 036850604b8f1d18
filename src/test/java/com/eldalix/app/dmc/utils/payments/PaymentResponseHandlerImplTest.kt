package com.eldalix.app.dmc.utils.payments

import android.app.Application
import com.eldalix.app.dmc.data.model.PaymentAction
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import com.eldalix.app.dmc.data.model.PaymentWebJs
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wallet web page reports a linked card; the handler parses it for the membership card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentResponseHandlerImplTest {

    // the app's Json (StorageModule.provideJsonParser)
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    private val handler = PaymentResponseHandlerImpl(
        mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined, PaymentResponseParserImpl(json)
    )

    private fun handle(body: String): Pair<PaymentSuccessResponse?, Boolean> {
        var success: PaymentSuccessResponse? = null
        var failed = false
        handler.handlePaymentSuccess(body, PaymentWebJs.LINK_SUCCESS, { success = it }, { failed = true })
        return success to failed
    }

    private fun legacy(status: String, dmcCC: String) = """
        {"context":{"trackingId":"t-1","timestamp":"2024-03-15T10:00:00",
         "statusMessage":{"statusCode":"$status","code":0,"status":"OK","message":"done"}},
         "dmcCC":$dmcCC}
    """.trimIndent()

    private val linkedCard =
        """[{"memberCardNumber":"111222333","payments":{"isCCLinked":true,"isCobranded":true,"ccProductType":"VISA","ccDigits":"4321"}}]"""

    @Test
    fun linkedCardReachesTheWalletAsLinked() {
        val (response, failed) = handle(legacy("Success", linkedCard))

        assertEquals(false, failed)
        assertEquals("111222333", response!!.memberCardNumber)
        assertTrue(response.isCCLinked)
        assertEquals("4321", response.ccDigits)
        assertEquals(PaymentAction.LINKED, response.action)
        assertEquals(200, response.statusCode)
        assertEquals("t-1", response.trackingId)
    }

    @Test
    fun statusOtherThanSuccessIsReportedAsServerError() {
        // the legacy status is matched exactly: "success" is not "Success"
        assertEquals(500, handle(legacy("success", linkedCard)).first!!.statusCode)
    }

    @Test
    fun unlinkedCardHidesTheCardDigits() {
        val unlinked =
            """[{"memberCardNumber":"111222333","payments":{"isCCLinked":false,"ccProductType":"VISA","ccDigits":"4321"}}]"""
        val response = handle(legacy("Success", unlinked)).first!!

        assertEquals("", response.ccDigits)
        assertEquals(PaymentAction.UNLINKED, response.action)
    }

    @Test
    fun responseWithoutCardsGoesToTheErrorCallback() {
        val (response, failed) = handle(legacy("Success", "[]"))

        assertNull(response)
        assertTrue(failed)
    }
}
