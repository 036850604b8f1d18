package com.eldalix.app.ui.featureflag

import com.eldalix.app.core.configuration.ConfigurationImpl
import com.eldalix.app.core.configuration.LocalConfiguration
import com.eldalix.app.core.configuration.RemoteConfiguration
import com.eldalix.app.ui.di.FeatureFlagConfigurationUtilImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagFromConfigurationTest {

    /** Remote values over the defaults, as the remote configuration serves them. */
    private class MapRemoteConfiguration(private val remote: Map<String, Any>) : RemoteConfiguration {
        private val defaults = mutableMapOf<String, Any>()
        var fetched = false

        override fun activateAndFetch() {
            fetched = true
        }
        override fun getFirebaseConfigFetchStatus(): Int = 0
        override fun areLiveUpdatesOn(): Boolean = false
        override fun listenLiveUpdates() = Unit
        override fun setLocale(locale: String) = Unit
        override fun setDefaults(defaults: Map<String, Any>) {
            this.defaults.putAll(defaults)
        }
        override fun fetchConfigurationWithCacheExpiration(cacheExpiration: Long) = Unit

        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String, classType: Class<T>): T? {
            val value = remote[key] ?: defaults[key] ?: return null
            return when (classType) {
                java.lang.Boolean.TYPE -> value.toString().toBoolean()
                else -> value.toString()
            } as T?
        }
    }

    private val bundledDefaults = object : LocalConfiguration {
        override suspend fun getLocalConfig(): Map<String, *> = mapOf("ff_realtime_config_updates_enabled" to false)
    }

    private fun flags(remote: Map<String, Any>): Pair<FeatureFlagConfigurationUtilImpl, MapRemoteConfiguration> {
        val remoteConfiguration = MapRemoteConfiguration(remote)
        val configuration = ConfigurationImpl(bundledDefaults, remoteConfiguration, Dispatchers.Unconfined)
        configuration.initialize()
        return FeatureFlagConfigurationUtilImpl(configuration) to remoteConfiguration
    }

    @Test
    fun flagSetRemotelyIsReadThroughTheConfiguration() {
        val (flags, remote) = flags(mapOf("no_network_screen_enabled" to true))

        assertTrue(remote.fetched)
        assertTrue(flags.featureFlag("no_network_screen_enabled", false))
    }

    @Test
    fun bundledDefaultAppliesUntilTheRemoteValueDiffers() {
        assertFalse(flags(emptyMap()).first.featureFlag("ff_realtime_config_updates_enabled", true))
        assertTrue(
            flags(mapOf("ff_realtime_config_updates_enabled" to true)).first
                .featureFlag("ff_realtime_config_updates_enabled", false),
        )
    }

    @Test
    fun missingFlagFallsBackToTheCallersDefault() {
        val (flags, _) = flags(emptyMap())

        assertTrue(flags.featureFlag("flag_nobody_set", true))
        assertEquals(null, flags.featureFlag("flag_nobody_set"))
    }
}
