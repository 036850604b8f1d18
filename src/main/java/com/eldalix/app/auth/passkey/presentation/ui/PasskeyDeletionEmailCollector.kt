/*
 * Reports failures of the email sent after a passkey deletion, in the same way as the creation
 * collector. Every response is logged at debug level. Error and Exception responses become a
 * report tagged with the passkey deletion screen and the passkey email failure code, which is
 * handed to the view model's logError.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.util.Log

import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.model.util.Response

import kotlinx.coroutines.flow.FlowCollector

internal class PasskeyDeletionEmailCollector(
    private val viewModel: PasskeyViewModel
) : FlowCollector<Response<TriggerEmailResponse>> {

    /**
     * Responses that are neither Error nor Exception return right after the debug log and produce
     * no report.
     */
    override suspend fun emit(value: Response<TriggerEmailResponse>) {

        Log.d(
            "PasskeyViewModel",
            "triggerEmailOnSuccessfulPasskeyDeletion: response  " + value
        )

        when (value) {
            is Response.Error -> {
                // The message, the "error code :" label and the code are joined with no spaces
                // between them.
                val cause =
                    PasskeyLogReportBuilder(viewModel.logMessageProvider)
                        .setErrorMessage("Passkey deletion email notifier failed" + value.message + "error code :" + value.code)
                        .setPasskeyDeletionScreen()
                        .setPasskeyEmailFailureCode()
                        .buildDorroTroEmailNotifierException()
                viewModel.logError(cause)
            }

            is Response.Exception -> {
                // Only the exception's string form follows the prefix here, with no code.
                val cause =
                    PasskeyLogReportBuilder(viewModel.logMessageProvider)
                        .setErrorMessage("Passkey deletion email notifier failed" + value.e)
                        .setPasskeyDeletionScreen()
                        .setPasskeyEmailFailureCode()
                        .buildDorroTroEmailNotifierException()
                viewModel.logError(cause)
            }

            else -> {}
        }
    }
}
