/*
 * Parses JSON strings from a payment web page into response objects, then records and reports the
 * outcome. Each handler parses first with the injected parser. Logging and analytics run only
 * after a parse succeeds, each in its own coroutine on a new scope over the IO dispatcher, so they
 * are not awaited and may finish after the handler returns. The success path calls its callbacks
 * on the caller's thread.
 */
package com.eldalix.app.dmc.utils.payments

import android.util.Log

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.dmc.analytics.payments.PaymentAnalyticsHelper
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import com.eldalix.app.dmc.data.model.PaymentWebJs
import com.eldalix.app.dmc.firestore.payments.PaymentErrorLogger

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * Implementation of the payment response handler interface
 *
 * Parses payment responses and triggers appropriate callbacks.
 * All logging is performed on the IO dispatcher.
 *
 * @param errorLogger Logger for payment errors and success
 * @param analyticsHelper Helper for payment analytics
 * @param ioDispatcher Dispatcher for background operations
 * @param paymentResponseParser Parser for payment response JSON
 */
@Singleton
class PaymentResponseHandlerImpl @Inject constructor(
    private val errorLogger: PaymentErrorLogger,
    private val analyticsHelper: PaymentAnalyticsHelper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val paymentResponseParser: PaymentResponseParser
) : PaymentResponseHandler {

    /**
     * Never throws: any parse failure is sent to logRawError instead of the parsed-error logger
     * and analytics.
     */
    override fun handlePaymentError(errorJson: String, webJs: PaymentWebJs) {
        try {
            val response = paymentResponseParser.parseError(errorJson)

            // Log asynchronously
            CoroutineScope(ioDispatcher).launch {
                errorLogger.logPaymentError(response)
            }

            // Each launch gets its own scope, so one failed coroutine does not cancel the other.
            CoroutineScope(ioDispatcher).launch {
                analyticsHelper.trackPaymentError(response)
            }

            Log.d(TAG, "DMCLogger ${webJs.name} parsed response: $response")
        } catch (e: Exception) {
            CoroutineScope(ioDispatcher).launch {
                errorLogger.logRawError(e)
            }
        }
    }

    override fun handlePaymentSuccess(
        responseJson: String,
        webJs: PaymentWebJs,
        onSuccess: (PaymentSuccessResponse) -> Unit,
        onError: () -> Unit
    ) {
        try {
            val response = paymentResponseParser.parseSuccess(responseJson)

            CoroutineScope(ioDispatcher).launch {
                // Calls for UPDATE_DMC_PAYMENT are skipped by both analytics and the success log,
                // yet still reach onSuccess.
                if (webJs != PaymentWebJs.UPDATE_DMC_PAYMENT) {
                    analyticsHelper.trackPaymentSuccess(response)
                }
            }

            CoroutineScope(ioDispatcher).launch {
                if (webJs != PaymentWebJs.UPDATE_DMC_PAYMENT) {
                    errorLogger.logPaymentSuccess(response)
                }
            }

            Log.d(TAG, "DMCLogger ${webJs.name} parsed response: $response")
            // This call is inside the try block, so if onSuccess throws, that exception is caught
            // below and onError also runs.
            onSuccess(response)

        } catch (e: JSONException) {
            // JSONException is caught before the general Exception, so malformed JSON goes to
            // logParsingError rather than logUnexpectedError.
            Log.e(TAG, "DMCLogger ${webJs.name} parsing error: ${e.message}")
            CoroutineScope(ioDispatcher).launch {
                errorLogger.logParsingError(e)
            }
            onError()
        } catch (e: Exception) {
            Log.e(TAG, "DMCLogger ${webJs.name} unexpected error: ${e.message}")
            CoroutineScope(ioDispatcher).launch {
                errorLogger.logUnexpectedError(e)
            }
            onError()
        }
    }

    companion object {
        /**
         * Tag used by every Log call in this class.
         */
        private const val TAG = "DmcWebInterface"
    }
}
