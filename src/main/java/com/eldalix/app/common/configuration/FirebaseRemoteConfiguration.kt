/*
 * Wraps a Firebase Remote Config instance and its Analytics companion, both taken lazily from the
 * environment controller, behind the app's RemoteConfiguration interface. activateAndFetch first
 * pushes locale and language user properties from the stored locale, then fetches and activates
 * values. Each completion dispatches REFRESH to the global store and re-reads the realtime flag
 * from the config itself to register or drop the live-update listener. Live updates re-enter
 * through activate, which repeats the same refresh and flag check. getValue turns keys into typed
 * values or JSON-decoded objects, and setLocale stores the locale that the next activateAndFetch
 * reads.
 */
package com.eldalix.app.common.configuration

import android.content.Context
import com.eldalix.app.common.util.ToastUtil
import com.eldalix.app.core.configuration.RemoteConfiguration
import com.eldalix.app.core.logger.ConsoleLogger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationAction
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Singleton
class FirebaseRemoteConfiguration
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val firebaseEnvironmentController: FirebaseEnvironmentController,
    private val toastUtil: ToastUtil,
    private val logger: ConsoleLogger,
) : RemoteConfiguration {
    // Holds the realtime listener handle; non-null means a listener is registered, and it is reset
    // to null on removal so a later flag check can register again.
    private var firebaseRealtimeListenerRegistration: ConfigUpdateListenerRegistration? = null
    // Lazy, so the controller's instance is read on first use rather than at construction.
    private val firebaseConfig: FirebaseRemoteConfig by lazy {
        firebaseEnvironmentController.firebaseRemoteConfig
    }
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        firebaseEnvironmentController.firebaseAnalytics
    }

    // Applies values already fetched by a realtime update without fetching again; afterwards the
    // store is refreshed and the listener state re-checked, since the new values may have turned
    // the flag off.
    private fun activate() {
        firebaseConfig.activate().addOnCompleteListener {
            store.dispatch(ConfigurationAction.REFRESH)

            showDebugRemoteUpdateToast(
                message = "New Firebase Config Applied after remote changes",
            )
            handleFirebaseRealtimeUpdatesRegistration()
        }
    }

    // Maps a stored locale to a language code; for example "fr_CA" gives "fr", while "en_US",
    // "en_CA" and any other string give "en".
    private fun getFirebaseLanguage(locale: String): String =
        when (locale) {
            DEFAULT_LOCALE, "en_CA" -> "en"
            "fr_CA" -> "fr"
            else -> "en"
        }

    // Keeps at most one listener: it registers only when the flag is on and no handle is held, and
    // removes and clears the handle when the flag is off.
    private fun handleFirebaseRealtimeUpdatesRegistration() {
        if (areLiveUpdatesOn()) {
            if (firebaseRealtimeListenerRegistration == null) {
                listenLiveUpdates()
            }
        } else {
            firebaseRealtimeListenerRegistration?.remove()
            firebaseRealtimeListenerRegistration = null
        }
    }

    private fun isLocaleSupported(locale: String): Boolean {
        return SUPPORTED_LOCALES.contains(locale)
    }

    private fun <T> isSerializableClass(clazz: Class<T>): Boolean {
        return clazz.getAnnotation(Serializable::class.java) != null
    }

    // Acts only on Canadian locales and replaces the stored locale with one chosen from the
    // device's first locale. For example, a stored "en_CA" on a device set to fr_CA becomes
    // "fr_CA"; any other device locale gives "en_CA". This overwrites the "locale" property set
    // just before it.
    private suspend fun loadAppropriateCanadaDataSet(locale: String) {
        if (locale.contains("_CA")) {
            val canadaValue =
                if (context.resources.configuration.locales[0].toString() == "fr_CA") "fr_CA" else "en_CA"
            dataStorePrefManager.setFirebaseLocale(canadaValue)
            firebaseAnalytics.setUserProperty(
                "locale",
                canadaValue,
            )
        }
    }

    private fun showDebugRemoteUpdateToast(message: String) {}

    // Runs on the IO dispatcher. An unsupported stored locale such as "de_DE" is reported as
    // "en_US" for locale and "en" for language.
    private fun updateLocaleAndLanguageForFirebaseConfig() {
        CoroutineScope(Dispatchers.IO).launch {
            val locale = dataStorePrefManager.getFirebaseLocale()
            firebaseAnalytics.setUserProperty(
                "locale",
                if (isLocaleSupported(locale)) locale else DEFAULT_LOCALE,
            )
            val language = getFirebaseLanguage(locale)
            firebaseAnalytics.setUserProperty("language", language)
            loadAppropriateCanadaDataSet(locale)
        }
    }

    // The locale properties are set in a coroutine that is not awaited, so they may be written
    // after the fetch has already started.
    override fun activateAndFetch() {
        updateLocaleAndLanguageForFirebaseConfig()
        // The listener runs on completion whether the fetch succeeded or failed, so the store is
        // refreshed even when only cached or default values are active.
        firebaseConfig.fetchAndActivate().addOnCompleteListener {
            store.dispatch(ConfigurationAction.REFRESH)
            showDebugRemoteUpdateToast(
                message = "Firebase Config Updated after app launch",
            )
            handleFirebaseRealtimeUpdatesRegistration()
        }
    }

    // The flag is read from remote config itself, so live updates follow the fetched value; the
    // elvis only covers a null from getValue.
    override fun areLiveUpdatesOn(): Boolean = getValue(FIREBASE_REALTIME_UPDATES_FLAG_ENABLED, Boolean::class.java) ?: false

    // Unlike activateAndFetch, this activates only after a successful fetch and leaves the
    // realtime listener untouched.
    override fun fetchConfigurationWithCacheExpiration(cacheExpirationInSecs: Long) {
        firebaseConfig.fetch(
            cacheExpirationInSecs,
        ).addOnCompleteListener { result ->
            if (result.isSuccessful) {
                firebaseConfig.activate().addOnCompleteListener {
                    store.dispatch(ConfigurationAction.REFRESH)
                }
            }
        }
    }

    override fun getFirebaseConfigFetchStatus(): Int = firebaseConfig.info.lastFetchStatus

    // Chooses a getter by exact class identity; Boolean::class.java and Long::class.java are the
    // primitive classes, so boxed java.lang classes fall through to null. Types annotated
    // @Serializable are decoded from the key's JSON string; an empty string, a decode failure or
    // any other type yields null.
    override fun <T> getValue(
        key: String,
        classType: Class<T>,
    ): T? =
        when {
            classType == String::class.java -> firebaseConfig.getString(key)
            classType == Boolean::class.java -> firebaseConfig.getBoolean(key)
            classType == Long::class.java -> firebaseConfig.getLong(key)
            classType == Double::class.java -> firebaseConfig.getDouble(key)
            isSerializableClass(classType) -> {
                val jsonString = firebaseConfig.getString(key)
                if (jsonString.isNotEmpty()) {
                    try {
                        // Unknown JSON keys are skipped, so extra remote fields do not make
                        // decoding fail.
                        Json {
                            ignoreUnknownKeys = true
                        }.decodeFromString(
                            serializer(classType),
                            jsonString,
                        )
                    } catch (e: Exception) {
                        logger.error(TAG, "Exception occurred: Error decoding JSON for key : ${e.message}", e)
                        null
                    }
                } else {
                    null
                }
            }

            else -> null
        } as T?

    override fun listenLiveUpdates() {
        firebaseRealtimeListenerRegistration =
            firebaseConfig.addOnConfigUpdateListener(
                object : ConfigUpdateListener {
                    override fun onError(error: FirebaseRemoteConfigException) {
                        showDebugRemoteUpdateToast(
                            message = "Firebase Config fetch Failed. Error message: ${error.message} ${error.code}",
                        )
                    }

                    // Any realtime change triggers activate, which applies the pushed values and
                    // refreshes the store.
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        activate()
                    }
                },
            )
    }

    // Both the settings and the defaults are applied asynchronously and neither task is awaited.
    override fun setDefaults(map: Map<String, Any>) {
        firebaseConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = RELEASE_MINIMUM_FETCH_INTERVAL_IN_SEC
            },
        )
        firebaseConfig.setDefaultsAsync(map)
    }

    // Unsupported locales are stored as "en_US"; the stored value is what
    // updateLocaleAndLanguageForFirebaseConfig reads on the next activateAndFetch.
    override fun setLocale(locale: String) {
        CoroutineScope(Dispatchers.IO).launch {
            dataStorePrefManager.setFirebaseLocale(
                if (isLocaleSupported(locale)) locale else DEFAULT_LOCALE,
            )
        }
    }

    companion object {
        private const val DEFAULT_LOCALE = "en_US"

        const val RELEASE_MINIMUM_FETCH_INTERVAL_IN_SEC: Long = 0L
        const val DEBUG_MINIMUM_FETCH_INTERVAL_IN_SEC: Long = 0L
        private const val FIREBASE_REALTIME_UPDATES_FLAG_ENABLED = "ff_realtime_config_updates_enabled"
        private const val SHOW_DEBUG_REMOTE_UPDATE_TOAST = "showDebugRemoteUpdateToast"
        /**
         * Locales that setLocale stores and reports unchanged; anything else is replaced by
         * DEFAULT_LOCALE.
         */
        private val SUPPORTED_LOCALES = listOf("en_US", "en_CA", "fr_CA")
        private val TAG = FirebaseRemoteConfiguration::class.java.simpleName
    }
}
