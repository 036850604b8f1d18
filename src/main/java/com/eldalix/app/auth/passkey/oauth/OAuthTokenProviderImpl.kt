/*
 * Supplies auth tokens by caching one AuthTokenState and picking its source by a feature flag:
 * either the BlankUtil extension, or the Azure AD B2C provider with a BlankUtil fallback whenever
 * that provider does not return Success. Interactive fetches, WCS session setup and WebView token
 * requests pass straight to BlankUtil without touching the cache. Calling reset clears the cache
 * and both providers.
 */
package com.eldalix.app.auth.passkey.oauth

import android.webkit.WebView

import androidx.annotation.VisibleForTesting

import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.auth.util.BlankUtilExt
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.isValid
import com.eldalix.app.ui.featureflag.FeatureFlag

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OAuthTokenProviderImpl @Inject constructor(
    private val blankUtilExt: BlankUtilExt,
    private val oAuthAzureADB2CTokenProvider: OAuthAzureADB2CTokenProvider,
    private val featureFlag: FeatureFlag,
    private val logger: Logger,
    private val logMessageProvider: LogMessageProvider,
) : OAuthTokenProvider {

    /**
     * Shared across calls because the class is a Singleton; getToken refills it only when
     * isValid() rejects the current value, and reset sets it to null.
     */
    @VisibleForTesting
    internal var cachedToken: AuthTokenState? = null

    override suspend fun getToken(): AuthTokenState {
        if (!cachedToken.isValid()) {
            // With the flag off, the Azure provider is never asked and BlankUtil alone supplies
            // the token.
            if (!featureFlag.isOauthWebLoginProviderEnabled) {
                logger.debug(TAG, "getToken BlankUtil")
                cachedToken = blankUtilExt.getToken()
            } else {
                logger.debug(TAG, "getToken OAuth token)+")
                cachedToken = oAuthAzureADB2CTokenProvider.getToken()

                if (cachedToken is AuthTokenState.Success) {
                    logger.debug(TAG, "getToken OAuth : Success")
                } else {
                    logger.debug(TAG, "getToken OAuth : Failed")
                    // The built exception is only logged, not thrown, so the method continues to
                    // the BlankUtil fallback.
                    val exception = PasskeyLogReportBuilder(logMessageProvider)
                        .setErrorMessage(GET_TOKEN_FAILURE_MESSAGE)
                        .setRegistrationScreen()
                        .setFetchTokenFailureEvent()
                        .buildBlankUtilFetchTokenException()
                    logger.error(TAG, GET_TOKEN_FAILURE_MESSAGE, exception)
                    // Fall back to the BlankUtil token when the OAuth provider fails
                    cachedToken = blankUtilExt.getToken()
                }
            }
        }
        // If nothing ended up cached, callers get a Failure carrying the fixed message rather than
        // null.
        return cachedToken ?: AuthTokenState.Failure(GET_TOKEN_FAILURE_MESSAGE)
    }

    override suspend fun getTokenInteractively(): AuthTokenState {
        // Bypasses both the cache and the feature flag; a null from BlankUtil becomes the same
        // Failure that getToken uses.
        return blankUtilExt.getTokenInteractively() ?: AuthTokenState.Failure(GET_TOKEN_FAILURE_MESSAGE)
    }

    override suspend fun setWCSSession(
        token: String,
        fromLogin: Boolean?,
    ): Boolean {
        return blankUtilExt.setWCSSession(token, fromLogin)
    }

    override suspend fun requestToken(
        view: WebView,
        tokenId: String?,
    ): Boolean {
        return blankUtilExt.requestToken(view, tokenId)
    }

    override suspend fun reset() {
        // Clearing the cache makes the next getToken fetch anew from whichever source the flag
        // then selects.
        cachedToken = null
        blankUtilExt.reset()
        oAuthAzureADB2CTokenProvider.reset()
    }

    companion object {
        @VisibleForTesting
        const val TAG = "OAuthProcess-OAuthTokenProviderImpl"
        private const val GET_TOKEN_FAILURE_MESSAGE: String = "The OAuthTokenProviderImpl::getToken() method returns failure!"
    }
}
