/*
 * Collects a screen label, an event label, an error message and an error code through chained
 * setters, then turns that state into a typed exception. Each setter writes one private field and
 * returns the same instance, so calls can be chained in any order. A later setter for the same
 * field replaces the earlier value. The build methods read the fields at call time and do not
 * clear them, so an instance reused for several reports keeps whatever was set before. The
 * exception's cause text comes from logMessageProvider, built from the screen and event labels.
 */
package com.eldalix.app.auth.report

import javax.inject.Inject

/**
 * Created through javax.inject constructor injection. Its only dependency is the provider that
 * formats the screen and event labels into a log message.
 */
class PasskeyLogReportBuilder @Inject constructor(private val logMessageProvider: LogMessageProvider) {
    /**
     * Null until one of the screen setters runs; a null value is passed straight through to
     * getLogMessage.
     */
    private var screenName: String? = null
    private var eventName : String? = null
    /**
     * Set only by setErrorMessage and becomes the built exception's own message; it stays null if
     * that is never called.
     */
    private var errorMessage: String? = null
    /**
     * Holds the decimal text of a companion code; for example, setPasskeyAuthenticationFailureCode
     * stores "1005".
     */
    private var errorCode: String? = null

    /**
     * Each screen setter overwrites screenName, so setOnboardingScreen().setAccountScreen() leaves
     * "Accounts Screen" as the label used at build time.
     */
    fun setOnboardingScreen(): PasskeyLogReportBuilder {
        screenName = ONBOARDING_SCREEN
        return this
    }

    fun setAccountScreen(): PasskeyLogReportBuilder {
        screenName = ACCOUNT_SCREEN
        return this
    }

    fun setRegistrationScreen(): PasskeyLogReportBuilder {
        screenName = PASSKEY_REGISTRATION
        return this
    }

    fun setPasskeyDeletionScreen(): PasskeyLogReportBuilder {
        screenName = PASSKEY_DELETION_SCREEN
        return this
    }

    /**
     * Event setters work like the screen setters but write eventName, and only the last one called
     * before a build reaches the log message.
     */
    fun setTokenRefreshFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_TOKEN_REFRESH_FAILURE
        return this
    }

    fun setRefreshTokenExpiredFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_REFRESH_TOKEN_EXPIRED
        return this
    }

    fun setWcsSessionFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_SET_WCS_SESSION_FAILURE
        return this
    }

    fun setFetchTokenFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_FETCH_TOKEN_FAILURE
        return this
    }

    fun setPasskeyAuthenticationFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_PASSKEY_AUTHENTICATION_FAILURE
        return this
    }

    fun setPasskeyRegistrationFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_PASSKEY_REGISTRATION_FAILURE
        return this
    }

    fun setAppSDKExceptionEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_APP_SDK_EXCEPTION
        return this
    }


    /**
     * Although it sits among the event setters, this writes screenName, so together with
     * setAppSDKExceptionEvent it labels both the screen and the event of an app SDK report.
     */
    fun setAppSDKExceptionScreen(): PasskeyLogReportBuilder {
        screenName = APP_SDK_EXCEPTION_SCREEN
        return this
    }

    fun setPasskeyDeletionFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_PASSKEY_DELETION_FAILURE
        return this
    }

    fun setPasskeyOidcFailureEvent(): PasskeyLogReportBuilder {
        eventName = EVENT_PASSKEY_OIDC_FLOW_FAILURE
        return this
    }



    fun setPasskeyAuthenticationCompletedCode(): PasskeyLogReportBuilder {
        // toString gives the plain decimal form, so the stored code is "1004".
        errorCode = PASSKEY_AUTHENTICATION_COMPLETED.toString()
        return this
    }

    fun setPasskeyAuthenticationFailureCode(): PasskeyLogReportBuilder {
        errorCode = PASSKEY_AUTHENTICATION_FAILED.toString()
        return this
    }

    fun setOauthReauthorizationFailureCode(): PasskeyLogReportBuilder {
        errorCode = OAUTH_REAUTHORIZATION_REDIRECT_FAILED.toString()
        return this
    }

    fun setPerformOIDCFailureCode(): PasskeyLogReportBuilder {
        errorCode = PERFORM_OIDC_FLOW_GRANT_API_FAILED.toString()
        return this
    }

    fun setWcsSessionFailureCode(): PasskeyLogReportBuilder {
        errorCode = SET_WCS_SESSION_CALLBACK_FAILED.toString()
        return this
    }

    fun setPasskeyEmailFailureCode(): PasskeyLogReportBuilder {
        errorCode = PASSKEY_EMAIL_NOTIFIER_FAILED.toString()
        return this
    }

    /**
     * Any string is accepted as it is, including an empty one, and calling this again replaces the
     * earlier message.
     */
    fun setErrorMessage(message: String): PasskeyLogReportBuilder {
        this.errorMessage = message
        return this
    }

    /**
     * The message argument gets the text from setErrorMessage, or null if that was never called.
     * The cause's message comes from logMessageProvider and is built from the current screenName
     * and eventName, either of which may be null. The remaining builders follow this same pattern
     * and differ only in the exception type.
     */
    suspend fun buildDorroTroRegistrationException() = DorroTroPasskeyException.DorroTroRegistrationException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    /**
     * Declared suspend like every build method here, so it can only be called from a coroutine or
     * another suspend function.
     */
    suspend fun buildDorroTroAuthenticationException() = DorroTroPasskeyException.DorroTroAuthenticationException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildDorroTroRefreshException() = DorroTroPasskeyException.DorroTroRefreshException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )
    /**
     * Reads the same fields as the passkey builders, so screen and event labels set for an earlier
     * report are still present here unless they are replaced.
     */
    suspend fun buildAzureRefreshException() = AzureADB2CException.AzureRefreshException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildAzureAuthorizationException() = AzureADB2CException.AzureAuthorizationException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildDorroTroAppSDKException() = DorroTroPasskeyException.DorroTroAppSDKException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildDorroTroEmailNotifierException() = DorroTroPasskeyException.DorroTroEmailNotifierException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    /**
     * No check ties the event label to the exception type, so any screen and event combination is
     * accepted, including none at all.
     */
    suspend fun buildBlankUtilFetchTokenException() = BlankUtilException.BlankUtilGetTokenException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildBlankUtilSetWcsSessionException() = BlankUtilException.BlankUtilSetWcsSessionException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildOAuthFetchTokenException() = OAuthException.OAuthGetTokenException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    suspend fun buildDorroTroRunOIDCFlownException() = DorroTroPasskeyException.DorroTroRunOIDCFlownException(
        message = errorMessage,
        cause = Throwable(message = logMessageProvider.getLogMessage(screenName, eventName))
    )

    /**
     * The labels and codes are private, so callers can choose them only through the setter
     * methods.
     */
    companion object {
        // log message screen names
        private const val ONBOARDING_SCREEN = "Onboarding Screen"
        private const val ACCOUNT_SCREEN = "Accounts Screen"
        private const val APP_SDK_EXCEPTION_SCREEN = "App SDK Exception"
        private const val PASSKEY_REGISTRATION = "Passkey Registration"
        private const val PASSKEY_DELETION_SCREEN = "Passkey Deletion"

        // error code
        private const val PASSKEY_AUTHENTICATION_COMPLETED = 1004
        private const val PASSKEY_AUTHENTICATION_FAILED = 1005
        private const val OAUTH_REAUTHORIZATION_REDIRECT_FAILED = 1010
        private const val PERFORM_OIDC_FLOW_GRANT_API_FAILED = 1009
        private const val SET_WCS_SESSION_CALLBACK_FAILED = 1012
        private const val PASSKEY_EMAIL_NOTIFIER_FAILED = 1013

        // log message event names
        private const val EVENT_TOKEN_REFRESH_FAILURE = "token_refresh_failure"
        private const val EVENT_SET_WCS_SESSION_FAILURE = "wcs_session_set_failure"
        private const val EVENT_FETCH_TOKEN_FAILURE = "fetch_token_failure"
        private const val EVENT_PASSKEY_AUTHENTICATION_FAILURE = "passkey_authentication_failure"
        private const val EVENT_PASSKEY_REGISTRATION_FAILURE = "passkey_registration_failure"
        private const val EVENT_APP_SDK_EXCEPTION = "app_sdk_exception"
        private const val EVENT_PASSKEY_DELETION_FAILURE = "passkey_deletion_failure"
        private const val EVENT_PASSKEY_OIDC_FLOW_FAILURE = "oidc_flow_failure"
        private const val EVENT_REFRESH_TOKEN_EXPIRED = "refresh_token_expired"
        private const val EVENT_PASSKEY_EMAIL_NOTIFY_FAILURE = "passkey_email_notify_failure"
     }

}
