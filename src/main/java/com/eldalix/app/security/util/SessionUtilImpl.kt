/*
 * Decides whether the stored session is still young enough: its age in seconds, from the DataStore
 * start time, is checked against the remote config expirationTime, or one day when that is absent.
 */
package com.eldalix.app.security.util

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.security.config.TmxConfigProvider
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val tmxConfigProvider: TmxConfigProvider,
    private val logger: Logger
) : SessionUtil {

    override suspend fun isSessionValid(): Boolean {
        // get configuration from remoteConfig here
        val tmxConfig = tmxConfigProvider.getTmxConfiguration()
        val expiryTimeFromRemoteConfig = tmxConfig?.additionalConfigurations?.expirationTime ?: ONE_DAY_IN_SECONDS
        logger.debug(TAG, "ExpiryTime in seconds from remoteConfig >>$expiryTimeFromRemoteConfig")

        val (_, startTime) = dataStorePrefManager.getTmxSession()
        // Millis become whole seconds; for example, start 1000 and now 87400 give 86400, which is
        // still valid at the default limit because equality passes.
        return (System.currentTimeMillis()/1000 - startTime.toLong()) <= expiryTimeFromRemoteConfig
    }

    companion object {
        private const val TAG = "Security-SessionUtilImpl"
        private const val ONE_DAY_IN_SECONDS = 24*60*60
    }
}
