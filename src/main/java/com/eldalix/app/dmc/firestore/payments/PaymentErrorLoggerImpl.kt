/*
 * Turns payment outcomes into reports sent through the injected DMCLogReportUtil. The three
 * exception methods each build a new PaymentErrorResponse from a thrown exception: an empty first
 * argument, the current epoch-millisecond time as a string, 500 twice, a fixed label, the
 * exception message and PaymentAction.DEFAULT, with an empty list last. The two response methods
 * pass already-built success or error responses through unchanged.
 */
package com.eldalix.app.dmc.firestore.payments

import com.eldalix.app.dmc.data.model.PaymentAction
import com.eldalix.app.dmc.data.model.PaymentErrorResponse
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import com.eldalix.app.dmc.firestore.DMCLogReportUtil
import org.json.JSONException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentErrorLoggerImpl @Inject constructor(
    private val dmcLogReportUtil: DMCLogReportUtil
) : PaymentErrorLogger {

    companion object {
        private const val TAG = "DmcWebInterface"
    }

    /**
     * If e.message is null, a fixed fallback text is used, so the report's message argument is
     * never null; for example, a message-less JSONException is reported as "Failed to parse
     * payment response".
     */
    override suspend fun logParsingError(e: JSONException) {
        dmcLogReportUtil.reportPaymentError(
            PaymentErrorResponse(
                "",
                System.currentTimeMillis().toString(),
                500,
                500,
                "Parsing Error",
                e.message ?: "Failed to parse payment response",
                PaymentAction.DEFAULT,
                emptyList()
            )
        )
    }

    /**
     * Builds the same report shape as logParsingError and differs only in the "Raw Error" label
     * and its fallback text.
     */
    override suspend fun logRawError(e: Exception) {
        dmcLogReportUtil.reportPaymentError(
            PaymentErrorResponse(
                "",
                System.currentTimeMillis().toString(),
                500,
                500,
                "Raw Error",
                e.message ?: "Raw error during payment processing",
                PaymentAction.DEFAULT,
                emptyList()
            )
        )
    }

    /**
     * Same shape again; only the "Unexpected Error" label and the fallback text tell these reports
     * apart from the other two.
     */
    override suspend fun logUnexpectedError(e: Exception) {
        dmcLogReportUtil.reportPaymentError(
            PaymentErrorResponse(
                "",
                System.currentTimeMillis().toString(),
                500,
                500,
                "Unexpected Error",
                e.message ?: "Unexpected error during payment processing",
                PaymentAction.DEFAULT,
                emptyList()
            )
        )
    }

    /**
     * Forwards the response as is, with no timestamp or label added here.
     */
    override suspend fun logPaymentError(response: PaymentErrorResponse) {
        dmcLogReportUtil.reportPaymentError(response)
    }

    override suspend fun logPaymentSuccess(response: PaymentSuccessResponse) {
        dmcLogReportUtil.reportPaymentSuccess(response)
    }
}
