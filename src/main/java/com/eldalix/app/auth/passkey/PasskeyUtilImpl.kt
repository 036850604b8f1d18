/*
 * Lazily binds the passkey process to the DorroTro implementation, initialising it on the IO
 * dispatcher and seeding a KMSI default on first use. Availability checks first consult auth
 * config, then query the process. isPasskeyAvailable reads passkeyProcess directly, so
 * initPasskeyProcess or getPasskeyProcess must have run before it. Login completion is recorded
 * both in DataStore and in the global store.
 */
package com.eldalix.app.auth.passkey

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

@Singleton
class PasskeyUtilImpl @Inject constructor(
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val store: Store<GlobalAppState>,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
    internal val authConfigProvider: AuthConfigProvider,
    private val dorroTroPasskey: DorroTroPasskey,
    private val tokenUtil: TokenUtil
    ) : PasskeyUtil {

    override suspend fun getPasskeyProcess(): PasskeyProcess {
        initPasskeyProcess()
        return passkeyProcess
    }

    override suspend fun initPasskeyProcess() {
        // Repeat calls return here, so init and KMSI seeding run only once per singleton.
        if (this::passkeyProcess.isInitialized) return
        passkeyProcess = dorroTroPasskey
        withContext(ioDispatcher) {
            passkeyProcess.init()
        }
        // Seeds the default only when initKmsiValue returns null.
        if (tokenUtil.initKmsiValue() == null) {
            setDefaultKmsiValue()
        }
    }

    override suspend fun isPasskeyAvailable(loginFallbackAvailable: Boolean): Boolean {
        if (!isPasskeyEnabled(loginFallbackAvailable)) return false
        logger.debug(TAG, "isPasskeyAvailable)+")
        return withContext(ioDispatcher) {
            val isPasskeyAvailable =
                passkeyProcess.isPasskeyAvailable().firstOrNull() ?: false
            logger.debug(TAG, "isPasskeyAvailable : $isPasskeyAvailable")
            isPasskeyAvailable
        }
    }

    override fun isPasskeyEnabled(loginFallbackAvailable: Boolean): Boolean {
        // DorroTro enabled with loginFallbackAvailable true gives false.
        val isEnabled = authConfigProvider.isDorroTroEnabled() && !loginFallbackAvailable
        logger.debug(TAG, "isPasskeyEnabled : return isEnabled = $isEnabled")
        // fallbackToLogin is only logged and never affects the result.
        logger.debug(TAG, "isPasskeyEnabled : authConfigProvider.fallbackToLogin() = ${authConfigProvider.fallbackToLogin()}")
        return isEnabled
    }

    override fun logError(exception: Exception) {
        logger.error(TAG, exception.message ?: DEFAULT_PASSKEY_ERROR_MESSAGE, exception)
    }

    override suspend fun setDefaultKmsiValue() {
        // The configured default only applies when the checkbox is shown
        val kmsiValue = if (authConfigProvider.getPasswordlessFlag()?.displayKmsiCheckbox == true) {
            authConfigProvider.getPasswordlessFlag()?.kmsiCheckboxDefaultState
        } else {
            true
        }
        tokenUtil.setKmsiValue(kmsiValue)
        if (kmsiValue == false) {
            dataStorePrefManager.setIsRememberMeFalse(true)
        }
    }

    override suspend fun setLoggedIn() {
        // Persists before dispatching, so the stored flag is set by the time reducers see
        // LoggedIn.
        dataStorePrefManager.setLoggedIn(true)
        store.dispatch(LoginAction.LoggedIn(isLoggedIn = true))
    }

    companion object {
        private const val DEFAULT_PASSKEY_ERROR_MESSAGE = "Passkey Error"
        private const val TAG = "PasskeyProcess-PasskeyUtilImpl"
    }

    /**
     * Assigned only in initPasskeyProcess.
     */
    internal lateinit var passkeyProcess: PasskeyProcess
}
