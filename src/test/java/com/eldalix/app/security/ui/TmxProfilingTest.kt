package com.eldalix.app.security.ui

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.eldalix.app.common.configuration.FirebaseEnvironmentControllerImpl
import com.eldalix.app.common.configuration.FirebaseRemoteConfiguration
import com.eldalix.app.core.configuration.ConfigurationImpl
import com.eldalix.app.core.configuration.LocalConfiguration
import com.eldalix.app.security.config.TmxConfigProviderImpl
import com.eldalix.app.security.domain.TmxUseCaseImpl
import com.eldalix.app.security.util.SessionUtilImpl
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Device profiling as the app runs it: TmxViewModel over the real TmxUseCaseImpl, which reads the
 * remote-config key threatmetrix_configuration through FirebaseRemoteConfiguration, profiles with
 * TMXProfiling and stores the session in DataStorePrefManager (the only fake).
 */
@RunWith(RobolectricTestRunner::class)
class TmxProfilingTest {

    private val dataStore = mockk<DataStorePrefManager>(relaxed = true).also {
        // No stored session: it is too old, so a new profile is needed.
        coEvery { it.getTmxSession() } returns Pair("", 0L)
    }

    private fun viewModelWithRemoteConfig(threatmetrixConfiguration: String): TmxViewModel {
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("threatmetrix_configuration" to threatmetrixConfiguration) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val context = RuntimeEnvironment.getApplication()
        val remote = FirebaseRemoteConfiguration(
            context, mockk(relaxed = true), dataStore, FirebaseEnvironmentControllerImpl(), mockk(relaxed = true), mockk(relaxed = true),
        )
        val local = object : LocalConfiguration {
            override suspend fun getLocalConfig(): Map<String, *> = emptyMap<String, Any>()
        }
        val configuration = ConfigurationImpl(local, remote, Dispatchers.Unconfined)
        val tmxConfig = TmxConfigProviderImpl(configuration, Json { ignoreUnknownKeys = true }, mockk(relaxed = true))
        val useCase = TmxUseCaseImpl(
            context, dataStore, mockk(relaxed = true), SessionUtilImpl(dataStore, tmxConfig, mockk(relaxed = true)),
            tmxConfig, mockk(relaxed = true), Dispatchers.Unconfined,
        )
        return TmxViewModel(useCase)
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun enabledInRemoteConfigProfilesAndStoresTheSession() {
        val viewModel = viewModelWithRemoteConfig(
            """{"Additional_configurations":{"is_enabled":true,"expiration_time":3600},
               "Threat_metrix_profiling_configuration":{"orgId":"org","fingerprint_server":"fp.localhost","profile_timeout":5}}""",
        )

        viewModel.initializeSdk()
        shadowOf(Looper.getMainLooper()).idle()

        coVerify { dataStore.setTmxSession(match { it.first.isNotEmpty() && it.second > 0L }) }
    }

    @Test
    fun disabledInRemoteConfigRunsNothing() {
        val viewModel = viewModelWithRemoteConfig("""{"Additional_configurations":{"is_enabled":false}}""")

        viewModel.initializeSdk()
        viewModel.startProfiling()
        shadowOf(Looper.getMainLooper()).idle()

        coVerify(exactly = 0) { dataStore.getTmxSession() }
        coVerify(exactly = 0) { dataStore.setTmxSession(any()) }
    }
}
