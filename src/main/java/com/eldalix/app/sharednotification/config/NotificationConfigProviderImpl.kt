/*
 * Supplies in-app notification settings by decoding a JSON string read from Configuration into an
 * InAppNotificationFeatureFlag that is cached in a field. Both getters load and decode on demand
 * whenever that cache is null. A store observer registered at construction clears the cache on
 * configuration refreshes, so the next getter call re-decodes. A successful decode also writes the
 * raw JSON to DataStore in the background. A failed decode leaves the cache null, so later calls
 * try again.
 */
package com.eldalix.app.sharednotification.config

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Singleton
class NotificationConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
    private val logger: Logger,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,

    ) : NotificationConfigProvider {

    /**
     * Null when nothing is loaded yet, when decoding failed, or after a refresh cleared it.
     */
    private var inAppNotificationFeatureFlag: InAppNotificationFeatureFlag? = null

    companion object {
        @VisibleForTesting
        internal const val IN_APP_NOTIFICATION = "local_notification_core_configuration"
        private const val TAG = "NotificationConfigProviderImpl"
    }

    init {
        addAppStateObserver()
    }

    private fun addAppStateObserver(): Int {
        // The Int returned by addObserver is ignored by init.
        return store.getState().addObserver {
            when (it) {
                is ConfigurationState -> {
                    // Only refresh events drop the cache, and other ConfigurationState updates
                    // keep the decoded value.
                    if (it.isRefresh) {
                        inAppNotificationFeatureFlag = null
                    }
                }
            }
        }
    }

    private fun loadInAppNotificationConfig() {
        val jsonString = configuration.getValue(
            IN_APP_NOTIFICATION,
            String::class.java
        )
        // A missing key leaves the cache as it was, so getters fall back to null or false.
        if (null != jsonString) {
            try {
                inAppNotificationFeatureFlag = json.decodeFromString<InAppNotificationFeatureFlag>(jsonString)

                // A new scope on the IO dispatcher keeps the caller from waiting on the write, and
                // the log then reads back the stored JSON.
                CoroutineScope(ioDispatcher).launch {
                    dataStorePrefManager.setInAppNotificationContent(jsonString)
                    logger.debug(TAG, "loadInAppNotificationConfig  JSON:"+ dataStorePrefManager.getInAppNotificationContent())
                }

            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
                // Resetting to null makes the next getter call retry the decode.
                inAppNotificationFeatureFlag = null
            }


        }
    }


    override fun getLocalNotificationConfigs(): List<LocalNotificationConfig>? {
         if (null != inAppNotificationFeatureFlag){
            // A cached flag whose list is null triggers a fresh load, so that case re-reads
            // configuration on every call.
            return inAppNotificationFeatureFlag?.localNotificationConfig ?: run {
                loadInAppNotificationConfig()
                inAppNotificationFeatureFlag?.localNotificationConfig
            }
        } else {
            loadInAppNotificationConfig()
            return inAppNotificationFeatureFlag?.localNotificationConfig
        }
    }

    override fun isInAppNotificationEnabled(): Boolean {

        if (null != inAppNotificationFeatureFlag){
            // A null enabled value on a cached flag forces a reload, and the result falls back to
            // false if the value is still absent.
            return inAppNotificationFeatureFlag?.enabled ?: run {
                loadInAppNotificationConfig()
                inAppNotificationFeatureFlag?.enabled ?: false
            }

        } else {
            loadInAppNotificationConfig()
            return inAppNotificationFeatureFlag?.enabled ?: false

        }
    }
}
