/*
 * Exposes configuration by passing every call straight to the remote configuration, except
 * initialization. Initialization runs on a background coroutine: it loads the local configuration,
 * sets it as the remote defaults and then fetches remote values. Changing the locale reruns this
 * initialization.
 */
package com.eldalix.app.core.configuration

import com.eldalix.app.core.di.DefaultDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException

@Singleton
class ConfigurationImpl
    @Inject
    constructor(
        private val localConfiguration: LocalConfiguration,
        private val remoteConfiguration: RemoteConfiguration,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ) : Configuration {
        // Private scope on the injected default dispatcher; initialize returns to its caller
        // before the work launched here has run.
        private val coroutineScope = CoroutineScope(defaultDispatcher)

        override fun fetchConfiguration() {
            remoteConfiguration.activateAndFetch()
        }

        override fun fetchConfigurationWithCacheExpiration(cacheExpiration: Long) {
            remoteConfiguration.fetchConfigurationWithCacheExpiration(cacheExpiration)
        }

        override fun areLiveUpdatesOn(): Boolean = remoteConfiguration.areLiveUpdatesOn()

        override fun listenLiveUpdate() {
            remoteConfiguration.listenLiveUpdates()
        }

        override fun setLocale(locale: String) {
            remoteConfiguration.setLocale(locale = locale)
            // Runs after the locale is set, so the defaults are reloaded and a new fetch starts.
            initialize()
        }

        override fun <T> getValue(
            key: String,
            classType: Class<T>,
        ): T? {
            return remoteConfiguration.getValue(key = key, classType = classType)
        }

        // Loads the bundled configuration as remote defaults, then fetches the remote values.
        @Throws(JSONException::class)
        override fun initialize() {
            coroutineScope.launch {
                val localMap: Map<String, Any> = localConfiguration.getLocalConfig() as Map<String, Any>
                // Both steps run in order in one coroutine, so the defaults are applied before
                // fetchConfiguration is called.
                remoteConfiguration.setDefaults(defaults = localMap)
                fetchConfiguration()
            }
        }
    }
