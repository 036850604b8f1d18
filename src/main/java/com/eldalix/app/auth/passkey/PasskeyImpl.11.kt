package com.eldalix.app.auth.passkey

import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class PasskeyImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val logger: Logger,
    private val authenticator: AuthenticatorImpl,
) : Passkey, NetworkCallbackListener {

    /**
     * When called, it will establish the OIDC session from the cached auth token.
     */
    override suspend fun syncSession() {
        // 0. Check if we should perform the syncSession
        if (disableRefreshTokenFlow()) {
            // Exits without reading the cached token or touching the WCS session.
            return
        }
        // 1. Check cached auth state
        val tokenState = authenticator.cachedTokenState

        // Only a Success state carries a token; a missing or other cached state leaves the session
        // as it is.
        if(tokenState != null && tokenState is AuthTokenState.Success){
            // 2. Perform OIDC flow if auth succeed
            withContext(ioDispatcher) {
                // The flow runs on ioDispatcher, and syncSession suspends until it finishes.
                logger.debug("PasskeyProcess-PasskeyImpl", "syncSession : start runOidcFlow()")
                // Run the OIDC flow and store the resulting WCS session
                performOidcFlow(tokenState.token)?.let {
                    // A null flow result skips this, keeping any previously stored WCS session.
                    oAuthTokenProvider.setWCSSession(it)
                }
            }
        }
    }

    companion object

}
