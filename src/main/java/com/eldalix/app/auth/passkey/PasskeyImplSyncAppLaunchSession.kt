/*
 * Syncs sessions at app launch by running the OIDC flow with the token. Only if that flow yields a
 * result does it set the WCS session on the IO dispatcher, and a failed WCS call is logged as an
 * error report.
 */
package com.eldalix.app.auth.passkey

import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.model.auth.AuthTokenState

import kotlinx.coroutines.withContext

internal suspend fun PasskeyImpl.syncAppLaunchSessionFlow(authTokenState: AuthTokenState) {
    // The state must be Success; any other state throws ClassCastException here.
    val token = (authTokenState as AuthTokenState.Success).token

    val isSkip = canSkipTokenCall()
    logger.debug("PasskeyProcess-PasskeyImpl", "syncSession : start runOidcFlow()")
    // A null result ends the sync, so the WCS session is never set.
    performOidcFlow(token, isSkip) ?: return

    // Sync WCS session
    withContext(ioDispatcher) {
        syncWcsSessionFlow(authTokenState)
    }
}

internal suspend fun PasskeyImpl.syncWcsSessionFlow(authTokenState: AuthTokenState) {
    logger.debug(
        "PasskeyProcess-PasskeyImpl",
        "syncSession : start oAuthTokenProvider.setWCSSession()"
    )
    val result = oAuthTokenProvider.setWCSSession((authTokenState as AuthTokenState.Success).token)
    // A false result is only reported, not thrown, so the caller carries on normally.
    if (!result) {
        passkeyUtil.logError(
            PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage(
                    "SetWcsSession failed BlankUtil::setWCSSession()" +
                            " method returns false!"
                )
                .setRegistrationScreen()
                .setWcsSessionFailureEvent()
                .setWcsSessionFailureCode()
                .buildBlankUtilSetWcsSessionException()
        )
    }
}
