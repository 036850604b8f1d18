/*
 * Supplies an OAuth access token as an AuthTokenState, returning a cached result while it is valid
 * and otherwise obtaining a new one. getToken runs under a mutex and works in order: it checks the
 * cache, then the web token configuration, then the stored non-passkey refresh token via
 * runRefreshOAuthToken, and finally the first value of the AzureADB2C token flow. Each newly
 * produced result, failures and non-cancellation exceptions included, is written to cachedToken.
 * reset clears that cache and blanks the stored refresh token.
 */
package com.eldalix.app.auth.passkey.oauth

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.OAuthWebTokenConfiguration
import com.eldalix.app.auth.di.AzureADB2CAssistedFactory
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.AzureADB2C
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.isValid
import com.eldalix.app.model.auth.toJwtToken
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@StabilityInferred(parameters = 0)
@Singleton
internal class OAuthAzureADB2CTokenProviderImpl @Inject constructor(
    val azureADB2CFactory: AzureADB2CAssistedFactory,
    val tokenUtil: TokenUtil,
    val dataStorePrefManager: DataStorePrefManager,
    val authConfigProvider: AuthConfigProvider,
    val logger: Logger,
    val featureFlag: FeatureFlag
) : OAuthAzureADB2CTokenProvider {

    /**
     * Serializes getToken so concurrent callers cannot run the refresh or flow at once and
     * overwrite each other's cachedToken. A Mutex is not reentrant, so nothing inside the lock may
     * call getToken again.
     */
    private val getTokenMutex = Mutex() // Mutex for synchronizing access

    @VisibleForTesting
    internal var cachedToken: AuthTokenState? = null

    /**
     * Returns true only when the feature flag is on and the stored KMSI value is exactly false. A
     * null KMSI value gives false, so the refresh still runs.
     */
    override suspend fun disableRefreshTokenFlow(): Boolean {
        if (!featureFlag.isDisableRefreshKMSIUncheckedEnabled()) {
            return false
        }
        val kmsiValue = tokenUtil.getKmsiValue()
        return kmsiValue == false
    }

    @VisibleForTesting
    internal fun getOAuthWebTokenConfiguration(): OAuthWebTokenConfiguration? {
        // A config whose flowUrl or tokenUrl is null or empty is treated as missing. For example,
        // a tokenUrl of "" makes this return null.
        val config = authConfigProvider.getOAuthWebTokenConfiguration()
        return if (config == null || config.flowUrl.isNullOrEmpty()
            || config.tokenUrl.isNullOrEmpty()
        ) null
        else config
    }

    override suspend fun getToken(): AuthTokenState {
        return try {
            getTokenMutex.withLock {
                // Step 1: Validate cached token
                if (cachedToken.isValid()) {
                    logger.debug(TAG, "getToken Successfully returned cached token")
                    // cachedToken is a mutable property, so it cannot be smart-cast after the
                    // isValid check. The Failure fallback only applies if it has become null.
                    return@withLock cachedToken ?: AuthTokenState.Failure(
                        GET_TOKEN_FAILED_TO_GET_A_TOKEN_TO_RETURN
                    )
                }

                // Step 2: Validate configuration
                val config = getOAuthWebTokenConfiguration()
                if (config == null) {
                    // Caching this Failure replaces any earlier token, so a stale Success is not
                    // served after the configuration disappears.
                    return@withLock AuthTokenState.Failure(GET_TOKEN_FAILURE_NO_CURRENT_CONFIG)
                        .also { cachedToken = it }
                }

                // Step 3: Try refresh token if available
                val azureADB2C = azureADB2CFactory.create()
                // An empty stored refresh token skips straight to the flow fallback. Both reset
                // and a failed or expired refresh write an empty token.
                val refreshToken = tokenUtil.getNonPasskeyRefreshToken()
                if (!refreshToken.isNullOrEmpty()) {
                    // A non-Success result, including the skip for unchecked KMSI, is stored here
                    // but then overwritten in step 4.
                    cachedToken = runRefreshOAuthToken(azureADB2C, refreshToken)
                    if (cachedToken is AuthTokenState.Success) {
                        return@withLock cachedToken ?: AuthTokenState.Failure(
                            REFRESH_TOKEN_FAILED_TO_GET_A_TOKEN_TO_RETURN
                        )
                    }
                }

                // Step 4: Fallback to new refresh token via flow
                val refresh = azureADB2C.getADB2CToken().first()
                // Any emission that is not a String, such as null, becomes a Failure.
                cachedToken = when (refresh) {
                    is String -> {
                        logger.debug(TAG, "getToken Successfully returned from new refresh token")
                        AuthTokenState.Success(token = refresh, jwtToken = refresh.toJwtToken())
                    }

                    else -> AuthTokenState.Failure(GET_TOKEN_FAILED_TO_GET_A_TOKEN_TO_RETURN)
                }

                // cachedToken was assigned a non-null value just above while still holding the
                // lock.
                cachedToken!!
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being cached as a Failure.
            throw e
        } catch (e: Exception) {
            logger.error(TAG, "getToken Exception: ${e.message}", e)
            // Any other exception thrown inside the lock becomes a cached Failure carrying its
            // message, or "Unknown error" if it has none.
            AuthTokenState.Failure(e.message ?: "Unknown error").also { cachedToken = it }
        }
    }

    override suspend fun reset() {
        // Clearing both the cache and the stored refresh token makes the next getToken go straight
        // to the token flow.
        cachedToken = null
        //clean refresh token
        tokenUtil.setNonPasskeyRefreshToken("")
    }

    @VisibleForTesting
    internal suspend fun runRefreshOAuthToken(
        azureADB2C: AzureADB2C,
        refreshToken: String,
    ): AuthTokenState {
        // Skip the refresh when the user unchecked KMSI
        if (disableRefreshTokenFlow()) return AuthTokenState.Failure(USER_UN_CHECKED_KMSI)
        // Only the first emitted state is used. Failure and Expired both blank the stored refresh
        // token, so later calls skip this refresh and use the flow instead.
        return azureADB2C.runRefreshADB2CToken(refreshToken).map { state ->
            when (state) {
                is PasskeyState.Success -> {
                    logger.debug(
                        TAG,
                        "runRefreshOAuthToken Successfully retrieved Token from datastore refresh token"
                    )
                    state.data.let {
                        AuthTokenState.Success(token = it, jwtToken = it.toJwtToken())
                    }
                }

                is PasskeyState.Failure -> {
                    logger.debug(
                        TAG,
                        "runRefreshOAuthToken Failed as datastore refresh token did not work"
                    )
                    tokenUtil.setNonPasskeyRefreshToken("")
                    AuthTokenState.Failure(REFRESH_TOKEN_FAILED_TO_GET_A_TOKEN_TO_RETURN)
                }

                is PasskeyState.Expired -> {
                    logger.debug(
                        TAG,
                        "runRefreshOAuthToken Failed as datastore refresh token was expired"
                    )
                    tokenUtil.setNonPasskeyRefreshToken("")
                    AuthTokenState.Failure(REFRESH_TOKEN_EXPIRED)
                }
            }
        }.first()
    }

    @VisibleForTesting
    companion object {
        const val TAG = "OAuthProcess-OAuthWebLoginProviderImpl"
        const val GET_TOKEN_FAILED_TO_GET_A_TOKEN_TO_RETURN =
            "getToken Failed to get a token to return"
        const val GET_TOKEN_FAILURE_NO_CURRENT_CONFIG =
            "getToken Failure no current config"
        const val REFRESH_TOKEN_FAILED_TO_GET_A_TOKEN_TO_RETURN =
            "refreshToken Failed to get a token to return"
        const val REFRESH_TOKEN_EXPIRED = "refreshToken Expired"
        const val USER_UN_CHECKED_KMSI = "User unchecked KMSI preference"
    }
}
