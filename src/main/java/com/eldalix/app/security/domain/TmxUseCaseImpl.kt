/*
 * Sets up a device-profiling SDK and keeps a profiling session ID stored locally. initialize reads
 * the remote configuration and stops early unless it is explicitly enabled. It then builds the SDK
 * config, initialises the singleton and calls startProfiling. startProfiling checks the
 * configuration again and starts a new profile only when sessionUtil reports no valid session.
 * When the profile returns a session ID, it is written to DataStore along with the time in epoch
 * seconds. postSessionQuery simply hands a session ID to the repository.
 */
package com.eldalix.app.security.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.security.config.TmxConfigProvider
import com.eldalix.app.security.data.model.UserSessionQueryResponse
import com.eldalix.app.security.data.repository.TmxRepository
import com.eldalix.app.security.util.SessionUtil
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.tortazo.threatmetrix.TMXConfig
import com.tortazo.threatmetrix.TMXProfiling
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

@Singleton
internal class TmxUseCaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
    private val sessionUtil: SessionUtil,
    private val tmxConfigProvider: TmxConfigProvider,
    private val tmxRepository: TmxRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : TmxUseCase {
    /**
     * Counts as granted when either fine or coarse location is allowed, and is checked again on
     * every read.
     */
    private val isLocationGranted: Boolean
        get() {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * A false result here is what makes startProfiling run a new profile.
     */
    private suspend fun isSessionIdValid(): Boolean {
        return sessionUtil.isSessionValid()
    }

    /**
     * Any failure is logged and not rethrown, so a caller cannot tell whether setup succeeded.
     */
    override suspend fun initialize(){
        val configuration = tmxConfigProvider.getTmxConfiguration()
        val additionalConfig = configuration?.additionalConfigurations
        val tmxProfilingConfig = configuration?.tmxProfilingConfiguration
        // A null configuration, null additional config or null flag all fail this check, so only
        // an explicit true continues.
        if (additionalConfig?.isEnabled != true) {
            logger.info(
                TAG,
                "ThreatMetrix sdk is not enabled in firebase remote config."
            )
            return
        }
        try {
            // Reads the permission once, so the logged value matches the value passed to the SDK.
            val isLocationGranted = this.isLocationGranted
            logger.debug(TAG, "app has location permission?  $isLocationGranted")
            // Org ID and fingerprint server are passed as null when the profiling section is
            // missing, and a null timeout becomes 10 seconds.
            val config = TMXConfig()
                .setOrgId(tmxProfilingConfig?.orgId)
                .setFPServer(tmxProfilingConfig?.fingerprintServer)
                .setContext(context)
                .setProfileTimeout(
                    tmxProfilingConfig?.profileTimeout ?: DEFAULT_PROFILE_TIMEOUT,
                    TimeUnit.SECONDS
                )
                .setRegisterForLocationServices(isLocationGranted)
            // The SDK must be initialised before the profiling call below uses the same singleton.
            TMXProfiling.getInstance().init(config)
            startProfiling()
        } catch (e: Exception) {
            logger.error(TAG, "Exception during initialization of TMX sdk ", e)
        }
    }

    override suspend fun postSessionQuery(sessionId: String): Flow<Response<UserSessionQueryResponse>> {
        return tmxRepository.postSessionQuery(sessionId)
    }

    /**
     * Reads the configuration again instead of relying on initialize, so a direct call also stops
     * when the feature is disabled.
     */
    override suspend fun startProfiling() {
        try {
            val isAdditionalConfigEnabled =
                tmxConfigProvider.getTmxConfiguration()?.additionalConfigurations?.isEnabled
                    ?: false
            if (!isAdditionalConfigEnabled) {
                logger.debug(
                    TAG,
                    "ThreatMetrix is not enabled in firebase remote config."
                )
                return
            }
            // A valid stored session skips the SDK call entirely.
            val isSessionIdValid = isSessionIdValid()
            logger.debug(TAG, "Is TmxSession valid? : >> $isSessionIdValid")
            if (!isSessionIdValid) {
                logger.debug(TAG, "Session is not valid, started profiling...")
                // The callback runs after this method has returned, and a null result or null
                // session ID stores nothing.
                TMXProfiling.getInstance().profile { result ->
                    logger.debug(
                        TAG,
                        "TmxProfile session id is >>>> " + result?.sessionID
                    )
                    val sessionId: String? = result?.sessionID
                    if (sessionId != null) {
                        // The callback is not a suspend context, so the write runs in a new IO
                        // scope that no caller's lifecycle cancels. Milliseconds are divided down
                        // to whole seconds, e.g. 5999 ms becomes 5.
                        CoroutineScope(ioDispatcher).launch {
                            // Session id is stored with its creation time in epoch seconds
                            dataStorePrefManager.setTmxSession(
                                Pair(sessionId, System.currentTimeMillis() / 1000)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Profiling errors are logged and swallowed, like errors in initialize.
            logger.error(
                TAG,
                "Exception during profiling.",
                e
            )
        }
    }

    companion object {
        private const val TAG = "Security-TmxUseCaseImpl"
        /**
         * Measured in seconds, because it is passed with TimeUnit.SECONDS.
         */
        private const val DEFAULT_PROFILE_TIMEOUT: Int = 10
    }
}
