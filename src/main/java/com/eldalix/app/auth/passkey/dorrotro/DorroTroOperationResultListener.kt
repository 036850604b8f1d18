/*
 * Handles callbacks from the DorroTro AppSDK. onFailure only passes an AppSDKException on to a
 * coroutine on the main dispatcher. That coroutine calls reportError when the passwordless flag
 * enables it. reportError picks an object id, writes a non-fatal log report, and then forwards the
 * exception to DorroTro's ErrorReporter if the reporting config is complete. Exceptions thrown
 * while reporting are logged and never reach the SDK.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.content.Context
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.logger.Logger
import com.dorrotro.android.client.appsdk.AppSDKException
import com.dorrotro.android.client.appsdk.ErrorReporter
import com.dorrotro.android.client.appsdk.common.DeviceIDUtil
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener
import com.dorrotro.android.client.appsdk_plus.OperationResultListener
import com.dorrotro.android.client.appsdk_plus.SessionData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports DorroTro AppSDK failures to the logger and, when configured, to the DorroTro error endpoint.
 * Completions are ignored.
 */
class DorroTroOperationResultListener(
    @param:ApplicationContext
    private val context: Context,
    private val authConfigProvider: AuthConfigProvider,
    private val tokenUtil: TokenUtil,
    private val logger: Logger,
    private val logMessageProvider: LogMessageProvider,
    private val appUtils: AppUtils,
    @MainDispatcher val mainDispatcher: CoroutineDispatcher
) : IOperationResultListener {

    companion object {
        private val TAG = DorroTroOperationResultListener::class.java.simpleName
    }

    override fun onComplete(
        type: OperationResultListener.ListenerOperationType?,
        data: IOperationResultListener.OperationData?,
        map: HashMap<String, String>?
    ) {
        //Nothing to do for now
    }

    override fun onSessionDataUpdated(data: SessionData?) {
        //Nothing to do for now
    }


    override fun onFailure(
        operationType: OperationResultListener.ListenerOperationType,
        ex: RuntimeException?,
        map: HashMap<String, String>?
    ) {
        try {
            // If ex is null or any other RuntimeException type, the cast yields null, so nothing
            // is launched and nothing is logged.
            val exception = ex as? AppSDKException

            exception?.let {
                // Each failure creates its own new scope, and nothing in this class cancels or
                // awaits the job, so onFailure returns right away.
                CoroutineScope(mainDispatcher).launch {
                    try {
                        logger.debug(TAG,"onFailure : reportError()")
                        // The == true comparison treats a missing passwordlessFlag the same as a
                        // disabled one.
                        if (authConfigProvider.passwordlessFlag?.dorrotroReportErrorEnabled == true) {
                            reportError(it)
                        }
                    } catch (e: Exception) {
                        // This catch is needed because exceptions thrown inside launch are not
                        // caught by the outer try.
                        logger.error(TAG, "onFailure : Error while reporting error", e)
                    }
                }
            }
        } catch (e: Exception) {
            // The outer try only protects the cast and the launch call itself.
            logger.error(TAG, "onFailure : Error while reporting error", e)
        }
    }

    private suspend fun reportError(exception: AppSDKException) {
        logger.debug(TAG, "reportError)+")
        // Without an error-reporting configuration, both url and apiKey are null and the remote
        // report is skipped.
        val url = authConfigProvider.getDorroTroErrorReportingConfiguration()?.url
        val apiKey = authConfigProvider.getDorroTroErrorReportingConfiguration()?.apiKey

        val subValue = tokenUtil.getSubValue()
        // If subValue is null or "", the device id from DeviceIDUtil is used instead. Otherwise
        // the token's sub value becomes the objectId in both reports.
        val sub = if (subValue.isNullOrEmpty()) DeviceIDUtil(context).deviceId else subValue

        // The non-fatal log is written before the url and key check, so it happens whenever the
        // flag is on, even if the remote report is skipped.
        reportNonFatalException(sub, exception)
        logger.debug(TAG, "reportError : url = $url")
        // Only whether an API key is present is logged, never the key itself.
        logger.debug(TAG, "reportError : apiKey set = ${!apiKey.isNullOrEmpty()}")
        logger.debug(TAG, "reportError : objectID = $sub")
        if (!url.isNullOrEmpty() && !apiKey.isNullOrEmpty() && sub.isNotEmpty()) {
            val errorReporter = ErrorReporter(url, apiKey)
            // The result is handled only through the then and error callbacks. The error log
            // attaches the original exception, and the reason appears only in the log text.
            errorReporter.reportError(context, sub, exception)
                .then { logger.debug(TAG, "reportError Success") }
                .error { reason -> logger.error(TAG, "reportError Error = $reason", exception) }
        }
    }

    private suspend fun reportNonFatalException(
        sub: String,
        exception: AppSDKException
    ) {
        // The message joins the device id, objectId, resultType with its localized text, and a
        // deep copy of additionalData. When additionalData is null, the message ends with ":
        // null".
        val passkeyLogMessage = PasskeyLogReportBuilder(logMessageProvider)
            .setErrorMessage(
                "deviceId = ${appUtils.getDeviceId()}, objectId = $sub, resultType = ${
                    exception.resultType
                }(${
                    exception.resultType.getMessage(
                        context
                    )
                }) : ${
                    exception.additionalData?.deepCopy()
                }"
            )
            .setAppSDKExceptionScreen()
            .setAppSDKExceptionEvent()
            .buildDorroTroAppSDKException()
        // localizedMessage is used as the log text when the built report has no message.
        logger.error(
            TAG,
            passkeyLogMessage.message ?: passkeyLogMessage.localizedMessage,
            passkeyLogMessage
        )
    }
}
