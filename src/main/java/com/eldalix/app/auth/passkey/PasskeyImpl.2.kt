package com.eldalix.app.auth.passkey

import android.app.Activity
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

@Singleton
class PasskeyImpl @Inject constructor(
    private val authConfigProvider: AuthConfigProvider,
    private val tokenUtil: TokenUtil,
    private val logger: Logger,
    private val authenticator: AuthenticatorImpl,
    private val ioDispatcher: CoroutineDispatcher
) : Passkey, NetworkCallbackListener {

    private val tag = "PasskeyProcess-PasskeyImpl"

    companion object {
        const val OIDC_CALL_WAIT_MS = 2_000L
    }

    /**
     * Returns the Success data, or null when any precondition fails, the saved token type is
     * missing or unknown, or the flow emits any state other than Success.
     */
    private suspend fun performOidcFlow(
        idToken: String?,
        isSkipTokenCall: Boolean = false
    ): String? {
        logger.debug(tag, "performOidcFlow)+ ")
        // These log lines call the same checks again below, so each check runs twice per call.
        logger.debug(tag, "performOidcFlow : isLoggedIn() = ${isLoggedIn()}")
        logger.debug(
            tag,
            "performOidcFlow : authenticator.isRefreshTokenExist() = ${authenticator.isRefreshTokenExist()}"
        )
        logger.debug(tag, "performOidcFlow : isPasskeyEnabled() = ${isPasskeyEnabled()}")
        logger.debug(tag, "performOidcFlow : isSkipTokenCall = $isSkipTokenCall")
        // Check condition OR = (One condition fail return)
        if (!isLoggedIn()) {
            return null
        } else if (!isPasskeyEnabled()) {
            return null
        } else if (!authenticator.isRefreshTokenExist()) {
            return null
        } else {
            logger.debug(tag, "performOidcFlow : OIDC Flow")
            val oidcFlowType = authConfigProvider.getOidcTypeForAppLaunch()
            logger.debug(tag, "performOidcFlow : oidcFlowType = $oidcFlowType")
            // Suspends 2 s before the saved token type is read; cancelling during the wait ends
            // the call.
            delay(OIDC_CALL_WAIT_MS)
            val _tokenType = tokenUtil.getTokenType() ?: return null
            // Uppercased so a saved lowercase name still matches the enum constant.
            val tokenType = _tokenType.uppercase()
            logger.debug(tag, "performOidcFlow : Saved token type >>> $tokenType")
            // valueOf throws on an unknown name; that case becomes null instead of crashing.
            val enum = runCatching {
                TokenType.valueOf(tokenType)
            }.getOrNull() ?: return null

            logger.debug(tag, "performOidcFlow : enum = $enum")
            if (enum != TokenType.AZURE_ADB2C_PASSKEY) {
                return null
            } else {
                // start the oidc flow, it will call when ADB2C saved user login
                logger.debug(tag, "performOidcFlow : runOidcFlow()!!")
                initPasskeyProcess()
                // Only the first emitted state is used; the flow is not collected further.
                return getPasskeyProcess().runOidcFlow(
                    id = idToken,
                    oidcFlowType = oidcFlowType,
                    isSkipTokenCall = isSkipTokenCall
                ).first().let {
                    when (it) {
                        is PasskeyState.Success -> it.data
                        else -> null
                    }
                }
            }
        }
    }

    private suspend fun performRefreshFlow(activity: Activity): AuthTokenState {
        logger.debug(tag, "performRefreshFlow)+")
        if (!isLoggedIn()) {
            // Both failure branches share one message, so callers cannot tell a missing refresh
            // token from being logged out.
            return AuthTokenState.Failure("User not logged in")
        } else if (!authenticator.isRefreshTokenExist()) {
            return AuthTokenState.Failure("User not logged in")
        } else {
            initPasskeyProcess()
            // getToken runs on the IO dispatcher.
            return withContext(ioDispatcher) {
                authenticator.getToken(
                    params = getAuthenticateParam(activity),
                    runRefreshFlow = true
                )
            }
        }
    }

}
