package com.eldalix.app.auth.passkey

import android.app.Activity
import android.webkit.WebView
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.auth.util.DateFormatter
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.NetworkUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

@Singleton
class PasskeyImpl @Inject constructor(
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val dateFormatter: DateFormatter,
    private val passkeyFallbackUtilImpl: PasskeyFallbackUtilImpl,
    private val logMessageProvider: LogMessageProvider,
    private val networkUtil: NetworkUtil,
    private val passkeyUtil: PasskeyUtil,
    private val globalSpinner: GlobalSpinner,
    val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : Passkey, NetworkCallbackListener {

    private var isPasskeyExisted: Boolean? = null

    override suspend fun registerPasskey(
        activity: Activity,
        ui: CompleteRegisterPasskeyUi
    ) {

        // The network check runs first and is the only guard that reports back to the UI: it
        // reports all false once the dialog is dismissed. Every later guard returns without
        // notifying the UI.
        if (!networkUtil.isNetworkConnected()) {
            showNetworkErrorDialog(activity) { ui.onCompleteRegisterPasskeyUi(false, false, false) }
            return
        }

        if (!isLoggedIn()) return

        if (!isPasskeyEnabled()) return

        if (isPasskeyExisted(activity)) return

        if (!isPasskeyAvailable()) return

        logger.debug("PasskeyProcess-PasskeyImpl", "registerPasskey)+")

        // The spinner stays up for the whole token fetch and registration flow. The finally block
        // hides it on success, on failure and on cancellation.
        globalSpinner.show()

        try {
            initPasskeyProcess()
            // The token fetch and the registration flow run on the IO dispatcher.
            withContext(ioDispatcher) {
                val tokenResponse = oAuthTokenProvider.getToken()
                if (tokenResponse !is AuthTokenState.Success) {
                    val passkeyUtil = passkeyUtil
                    val passkeyLogBuilder = PasskeyLogReportBuilder(logMessageProvider)
                        .setErrorMessage(
                            "The BlankUtil::getToken() method returns failure!"
                        )
                        .setRegistrationScreen()
                        .setFetchTokenFailureEvent()

                    val exception = passkeyLogBuilder.buildBlankUtilFetchTokenException()

                    passkeyUtil.logError(exception as Exception)

                    // The failure handling goes back to the main dispatcher because it drives the
                    // UI with the activity.
                    withContext(mainDispatcher) {
                        registerPasskeyTokenFailure(
                            passkeyImpl = this@PasskeyImpl,
                            activity = activity,
                            ui = ui
                        )
                    }
                } else {

                    /**
                     * token is not null, registration is not canceled or completed
                     */
                    ui.onCompleteRegisterPasskeyUi(
                        isPasskeyRegistered = false,
                        isPasskeyCanceled = false,
                        needToContinue = true
                    )

                    logger.debug("PasskeyProcess-PasskeyImpl", "registerPasskey : token = $tokenResponse")

                    passkeyUtil.getPasskeyProcess()
                        .register(activity, withOtp, tokenResponse.token)
                        .collectLatest(
                            registerPasskeyCollector(
                                passkeyImpl = this@PasskeyImpl,
                                ui = ui,
                                activity = activity
                            )
                        )
                }
            }
        } finally {
            globalSpinner.hide()
        }
    }

    override suspend fun remindRegisterPasskey() {
        // A null timestamp leaves the stored reminder date unchanged.
        dateFormatter.getCurrentTimeStamp()?.let {
            dataStorePrefManager.setPassKeyFirstReminderDate(it)
        }
    }


    override suspend fun requestToken(activity: Activity, view: WebView, isLoggedIn: Boolean) {

        logger.debug("PasskeyProcess-PasskeyImpl", "requestToken)+")

        if (!isPasskeyEnabled()) return

        if (!isPasskeyAvailable())  {
            return
        }

        // The token request runs on the IO dispatcher. Unlike registration, it has no network or
        // spinner handling here.
        withContext(ioDispatcher) {
            requestTokenOnIo(isLoggedIn, this@PasskeyImpl, activity, view)
        }
    }

    override suspend fun resetFallbackCount() {
        passkeyFallbackUtilImpl.resetFallbackCount()
    }

    override suspend fun setAutoRegistrationPasskey(isAuto: Boolean) {
        dataStorePrefManager.setAutoRegistrationPasskeyEnabled(isAuto)
    }
}
