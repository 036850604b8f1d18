package com.eldalix.app.auth.passkey

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.PasswordlessUserFacingText
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.util.AuthPreferences
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class PasskeyImpl @Inject constructor(
    private val dorroTroPasskey: DorroTroPasskey,
    internal val authConfigProvider: AuthConfigProvider,
    private val authPreferences: AuthPreferences,
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val authenticator: AuthenticatorImpl,
    private val buildConfigProvider: BuildConfigProvider,
    val ioDispatcher: CoroutineDispatcher
) : Passkey, NetworkCallbackListener {
    /**
     * This is in-memory state on a singleton, kept for the life of the process. Nothing here
     * clears it.
     */
    private var passkeyDetails: PasskeyDetails? = null
    private var isPasskeyExisted: Boolean? = null
    private var blankUtilTokenState: AuthTokenState? = null
    private var blankUtilTokenFetchMillis: Long = 0L

    fun getPasskeyProcess(): PasskeyProcess = dorroTroPasskey

    /**
     * Fetches passkey details for the current user.
     *
     * Performs the following checks:
     * 1. Verifies passkey is enabled in configuration
     * 2. Verifies device has passkey support
     * 3. Checks cached details, returns if available
     * 4. Fetches new details via token and response processing
     *
     * @param activity The activity context required for platform interactions
     * @return [PasskeyDetails] containing passkey information, or null if passkey
     *         is disabled or unavailable, or the details could not be fetched
     */
    override suspend fun getPasskeyDetails(activity: Activity): PasskeyDetails? {
        if (!isPasskeyEnabled()) return null
        if (!isPasskeyAvailable()) return null
        // The cache is checked only after both gates, so turning passkeys off in config hides
        // details already cached. Only a successful fetch fills the cache, so every failure or
        // missing registration fetches again on the next call.
        passkeyDetails?.let { return it }
        return withContext(ioDispatcher) {
            getToken(activity).let { state ->
                withContext(ioDispatcher) {
                    when (state) {
                        is AuthTokenState.Success -> {
                            try {
                                val resEither = authenticator.passkeyRepository.onPasskeyResAndFetchDetail(
                                    baseURL = authConfigProvider.orchestrationBaseUrl,
                                    passkeyResponseJson = null,
                                    userAuthUrl = null,
                                )
                                // This is set before the result is inspected, so any error other
                                // than NoPasswordlessRegistration still leaves it true. Only that
                                // error marks the user as having no passkey.
                                isPasskeyExisted = true
                                passkeyDetails = resEither.fold(
                                    ifLeft = {
                                        if (it is PasskeyError.NoPasswordlessRegistration) {
                                            isPasskeyExisted = false
                                        }
                                        null
                                    },
                                    ifRight = { it },
                                )
                                passkeyDetails
                            } catch (unknown: Exception) {
                                // An exception from the fetch is reported, and the report call's
                                // result is returned. The cached details and the existence flag
                                // stay as they were.
                                reportUnknownErrorWithCode(unknown, LogCode.FAILED_TO_GET_PASSKEY_DETAILS_RES)
                            }
                        }
                        is AuthTokenState.Failure -> {
                            // A 401 failure returns null without reporting. Any other failure is
                            // reported, and the report call's result is returned.
                            if (state.isFailOn401) null
                            else reportUnknownErrorWithCode(state.throwable, LogCode.FAILED_TO_GET_PASSKEY_DETAILS)
                        }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Retrieves the authentication token for the current user.
     *
     * This function builds the authenticate parameters and requests a token with them.
     * The token is used for authenticated API calls that retrieve user-specific data
     * like passkey details.
     *
     * @param activity The activity context required for certain platform interactions
     * @return An [AuthTokenState] object that includes the token and its state (success, failure).
     */
    override suspend fun getToken(activity: Activity): AuthTokenState? {
        val tokenRequest = getAuthenticateParam(activity)
        val token = authenticator.getToken(tokenRequest)
        return token
    }

    override suspend fun getSignInWithPasskeyState(): Boolean? =
        dataStorePrefManager.getSignInWithPasskeyState()

    override suspend fun getPasskeyUserFacingText(): PasswordlessUserFacingText? =
        authConfigProvider.passwordlessUserFacingText

    override fun getRefreshOIDCRefreshInterval(): Int = authConfigProvider.refreshOIDCRefreshInterval

    override suspend fun isAutoRegistrationPasskeyEnabled(): Boolean? =
        dataStorePrefManager.getAutoRegistrationPasskeyEnabled()

    /**
     * This blocks the calling thread until the config flag is read. A null flag counts as
     * disabled.
     */
    override fun isCakeOrderingSignInEnabled(): Boolean = runBlocking {
        authConfigProvider.getPasswordlessFlag()?.cakeOrderingPasskeySignInEnabled ?: false
    }

    /**
     * This is true only after a fetch has returned NoPasswordlessRegistration. While the flag is
     * still null because nothing has been fetched, the result is false.
     */
    override suspend fun isDisabledNonPasskeyUser(): Boolean =
        authConfigProvider.isDisabledNonPasskeyUser && isPasskeyExisted == false

    override suspend fun getUserEmail(): String? {
        // A logged-out user gets an empty string, not null. Null is returned only when neither
        // store has an email.
        if (isLoggedIn().not()) return ""
        return authPreferences.userEmail ?: dataStorePrefManager.getUserEmail()
    }

    override suspend fun getUserTimeZone(): String? {
        return dataStorePrefManager.getUserTimeZone()
    }

    /**
     * Returns whether email OTP is used, depending on whether a passkey version
     * has been stored for the user before.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getWithOtp(): Boolean {
        // get current app version from platform
        val currentVersion = buildConfigProvider.getVersionName()
        val userVersion: String? = authPreferences.currentVersionForPasskey
        // Both branches store the current version, so only the first call with nothing stored
        // reads the new-user flag. Every later call reads the existing-user flag.
        return if (userVersion == null) {
            // new user authentication
            authPreferences.currentVersionForPasskey = currentVersion
            isNewUserEmailOtpEnabled()
        } else {
            // existing user authentication
            // cache the current version
            authPreferences.currentVersionForPasskey = currentVersion
            isExistingUserEmailOtpEnabled()
        }
    }

    override suspend fun isBlankUtilTokenValid(): Boolean {
        val now = System.currentTimeMillis()
        // a failed token is reused for 5 seconds before another fetch
        val isCachedFailure = (blankUtilTokenState != null &&
            blankUtilTokenState is AuthTokenState.Failure &&
            (now - blankUtilTokenFetchMillis) < 5000L)
        val tokenRequest = if (isCachedFailure) false else {
            blankUtilTokenState = oAuthTokenProvider.getToken()
            // The time is taken after the fetch returns, so the 5-second window starts when the
            // response arrived.
            blankUtilTokenFetchMillis = System.currentTimeMillis()
            blankUtilTokenState is AuthTokenState.Success
        }
        return tokenRequest
    }

    suspend fun isLoggedIn(): Boolean {
        return dataStorePrefManager.getLoggedIn()
    }

    fun isNewUserEmailOtpEnabled(): Boolean {
        val isEnabled = authConfigProvider.isNewUserEmailOtpEnabled
        logger.debug(
            tag = "PasskeyProcess-PasskeyImpl",
            message = "isNewUserEmailOtpEnabled : return = " + isEnabled
        )
        return isEnabled
    }

    fun isExistingUserEmailOtpEnabled(): Boolean {
        val isEnabled = authConfigProvider.isExistingUserEmailOtpEnabled
        logger.debug(
            tag = "PasskeyProcess-PasskeyImpl",
            message = "isExistingUserEmailOtpEnabled : return = " + isEnabled
        )
        return isEnabled
    }

}
