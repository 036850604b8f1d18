/*
 * Bridges JavaScript calls from a payment web page into the app, where each @JavascriptInterface
 * method logs only whether its payload is present. Close calls ask the listener to return to the
 * account screen, while other calls hand the payload to PaymentResponseHandler. For link success
 * and payment updates, the handler's parsed response goes to listener.updatePayment with a
 * completion callback, and a second callback refreshes the wallet. On completion, link success
 * only refreshes, while an update also navigates to the account screen. Errors go to the handler
 * tagged LINK_ERROR.
 */
package com.eldalix.app.dmc.presentation.ui

import android.util.Log
import android.webkit.JavascriptInterface
import com.eldalix.app.dmc.data.model.PaymentWebJs
import com.eldalix.app.dmc.utils.payments.PaymentResponseHandler

class DmcWebInterface(
    private val listener: DmcWebInterfaceListener,
    private val paymentResponseHandler: PaymentResponseHandler
) {

    @JavascriptInterface
    fun closeWindow(dmcPayment: String?) {
        // The log gets a boolean, never the payment text itself, and the argument is otherwise
        // unused.
        Log.i(DMC_LOGGER, "Payment closeWindow: ${!dmcPayment.isNullOrBlank()}")
        listener.navigateToAccountCallBack()
    }

    @JavascriptInterface
    fun handleDMCLinkSuccess(dmcPayment: String) {
        Log.i(DMC_LOGGER, "Payment handleDMCLinkSuccess: ${dmcPayment.isNotBlank()}")
        // A blank payload stops here, so neither the handler nor the listener is called.
        if (dmcPayment.isBlank()) return
        paymentResponseHandler.handlePaymentSuccess(
            dmcPayment,
            PaymentWebJs.LINK_SUCCESS,
            { paymentResponse ->
                listener.updatePayment(
                    paymentResponse.ccDigits.isNotBlank(),
                    paymentResponse.isCCLinked,
                    paymentResponse.ccProductType,
                    paymentResponse.ccDigits,
                    paymentResponse.memberCardNumber,
                    paymentResponse.isCobranded,
                    { listener.refreshWallet() } // no navigation for link success
                )
            },
            { listener.refreshWallet() }
        )
    }

    @JavascriptInterface
    fun handleDMCLinkClose(dmcPayment: String?) {
        Log.i(DMC_LOGGER, "Payment handleDMCLinkClose: ${!dmcPayment.isNullOrBlank()}")
        listener.navigateToAccountCallBack()
    }

    @JavascriptInterface
    fun onPaymentError(message: String) {
        Log.i(DMC_LOGGER, "Payment onPaymentError: ${message.isNotBlank()}")
        paymentResponseHandler.handlePaymentError(
            message,
            PaymentWebJs.LINK_ERROR
        )
    }


    @JavascriptInterface
    fun updateDMCPayment(dmcPayment: String) {
        Log.i(DMC_LOGGER, "Payment updateDMCPayment: ${dmcPayment.isNotBlank()}")
        if (dmcPayment.isBlank()) return
        paymentResponseHandler.handlePaymentSuccess(
            dmcPayment,
            PaymentWebJs.UPDATE_DMC_PAYMENT,
            { paymentResponse ->
                listener.updatePayment(
                    paymentResponse.ccDigits.isNotBlank(),
                    paymentResponse.isCCLinked,
                    paymentResponse.ccProductType,
                    paymentResponse.ccDigits,
                    paymentResponse.memberCardNumber,
                    paymentResponse.isCobranded,
                    {
                        listener.refreshWallet()
                        listener.navigateToAccountCallBack()
                    }
                )
            },
            {
                listener.refreshWallet()
            }
        )
    }

    companion object {
        private const val DMC_LOGGER = "DMCLOGGER"
    }
}
