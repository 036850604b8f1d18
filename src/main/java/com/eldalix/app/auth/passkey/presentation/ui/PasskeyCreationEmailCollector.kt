/*
 * Reports failures of the email that follows a passkey creation. Every response is first logged at
 * debug level. Error and Exception responses are then turned into a report exception tagged with
 * the registration screen and the passkey email failure code, and passed to the view model's
 * logError. Other responses are only logged.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.util.Log

import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.model.util.Response

import kotlinx.coroutines.flow.FlowCollector

internal class PasskeyCreationEmailCollector(
    private val viewModel: PasskeyViewModel
) : FlowCollector<Response<TriggerEmailResponse>> {

    /**
     * The view model's logMessageProvider feeds every report, so both failure branches depend on
     * that shared provider.
     */
    override suspend fun emit(value: Response<TriggerEmailResponse>) {

        Log.d(
            "PasskeyViewModel",
            "triggerEmailOnSuccessfulPasskeyCreation: response  " + value
        )

        when (value) {
            is Response.Error -> {
                // Parts are joined without separators, so message "timeout" and code 504 give
                // "...notifier failedtimeouterror code :504".
                val cause =
                    PasskeyLogReportBuilder(viewModel.logMessageProvider)
                        .setErrorMessage("Passkey Creation email notifier failed" + value.message + "error code :" + value.code)
                        .setRegistrationScreen()
                        .setPasskeyEmailFailureCode()
                        .buildDorroTroEmailNotifierException()
                viewModel.logError(cause)
            }

            is Response.Exception -> {
                // This branch has no error code, so only value.e's string form is appended to the
                // fixed prefix.
                val cause =
                    PasskeyLogReportBuilder(viewModel.logMessageProvider)
                        .setErrorMessage("Passkey Creation email notifier failed" + value.e)
                        .setRegistrationScreen()
                        .setPasskeyEmailFailureCode()
                        .buildDorroTroEmailNotifierException()
                viewModel.logError(cause)
            }

            else -> {}
        }
    }
}
