/*
 * Sets Firebase Analytics user properties for locale, language, province and region, and reads
 * remote config values from the injected Configuration. Construction registers a store observer
 * that forwards each ConfigurationState's isRefresh flag into configUpdatedFlow, then starts a
 * configuration fetch. init() picks a supported locale, keeps a Firebase locale already saved in
 * preferences, switches a Canadian locale to match the device language and then initializes the
 * configuration. setLocale writes the chosen locale to preferences and analytics, and to DataStore
 * in the background.
 */
package com.eldalix.app.android.util.firebase

import android.util.Log
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.storage.datastore.DataStorePref
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException

@Singleton
class CostcoFirebaseManagerImpl @Inject constructor(
    private val generalPreferences: GeneralPreferences,
    private val localeManager: LocaleManager,
    private val configuration: Configuration,
    private val store: Store<GlobalAppState>,
    private val dataStorePref: DataStorePref,
    private val firebaseEnvironmentController: FirebaseEnvironmentController,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : CostcoFirebaseManager {

    /**
     * Has no replay buffer, so a refresh emitted while nothing is collecting is dropped.
     */
    internal val configUpdatedFlow = MutableSharedFlow<Boolean>()

    private val coroutineScope = CoroutineScope(defaultDispatcher)

    /**
     * Fetched from the environment controller on every access rather than cached.
     */
    private val analytics: FirebaseAnalytics
        get() = firebaseEnvironmentController.getFirebaseAnalytics()

    private val dynamicLinks: FirebaseDynamicLinks
        get() = firebaseEnvironmentController.getDynamicLinks()

    // region private helper methods
    private fun getFirebaseLanguage(locale: String): String {
        // Only "fr_CA" maps to French. Any other locale, supported or not, gives "en".
        return when (locale) {
            "fr_CA" -> "fr"
            "en_CA", "en_US" -> "en"
            else -> "en"
        }
    }

    private fun getSupportedLocale(locale: String) =
        if (isLocaleSupported(locale)) {
            locale
        } else {
            DEFAULT_LOCALE
        }

    private fun isLocaleSupported(locale: String) =
        SUPPORTED_LOCALES.contains(locale)

    /**
     * Runs only when the saved locale is Canadian. A device locale of "fr_CA" stores "fr_CA". Any
     * other device locale, such as "en_US", stores "en_CA", even over a saved "fr_CA".
     */
    private fun loadAppropriateCanadaDataSet() {
        if (generalPreferences.getFirebaseLocale().contains("_CA")) {
            if (localeManager.getDeviceLocale().toString() == "fr_CA") {
                generalPreferences.setFirebaseLocale("fr_CA")
                setAnalyticsLocaleUserProperty("fr_CA")
            } else {
                generalPreferences.setFirebaseLocale("en_CA")
                setAnalyticsLocaleUserProperty("en_CA")
            }
        }
    }

    private fun setAnalyticsDevFeatureUserProperty() {
        analytics.setUserProperty("dev_feature", "base_url")
    }

    private fun setAnalyticsLanguageUserProperty(language: String) {
        analytics.setUserProperty("language", language)
    }

    private fun setAnalyticsLocaleUserProperty(locale: String) {
        analytics.setUserProperty("locale", locale)
    }

    /**
     * A saved locale wins: with "en_CA" saved, a request for "en_US" still returns "en_CA". Only
     * an empty preference is replaced, and the stored value is read back and returned.
     */
    private fun updateFirebaseLocale(locale: String) =
        generalPreferences.getFirebaseLocale()
            .ifEmpty {
                val newLocale = locale
                generalPreferences.setFirebaseLocale(newLocale)
                generalPreferences.getFirebaseLocale()
            }
    // endregion private helper methods

    // region public methods
    @Throws(JSONException::class)
    override fun fetchAndActivateRemoteConfig() {
        configuration.initialize()
    }

    override fun getConfigUpdatedFlow(): Flow<Boolean> = configUpdatedFlow

    override fun getRemoteConfigBooleanValue(key: String): Boolean {
        // A missing or null value is treated as false.
        return configuration.getValue(key, Boolean::class.java) ?: false
    }

    override fun getRemoteConfigStringValue(key: String): String {
        // A missing value becomes the text "null", not an empty string.
        return configuration.getValue(key, String::class.java).toString()
    }

    @Throws(JSONException::class)
    override fun init() {
        // An unsupported device locale such as "de_DE" falls back to "en_US" before any property
        // is set.
        val locale = localeManager.getDeviceLocale().toString()
        val supportedLocale = getSupportedLocale(locale)
        setAnalyticsLocaleUserProperty(updateFirebaseLocale(supportedLocale))
        setAnalyticsLanguageUserProperty(getFirebaseLanguage(supportedLocale))

        // load the correct data-set for Canada based on locale
        loadAppropriateCanadaDataSet()

        // calls Firebase Remote Config setup
        fetchAndActivateRemoteConfig()
    }

    override fun setLocale(locale: String) {
        getSupportedLocale(locale).run {
            generalPreferences.setFirebaseLocale(this)
            setAnalyticsLocaleUserProperty(this)
            // Launched in a new scope each time, so the DataStore write is not awaited and may
            // finish after setLocale returns.
            CoroutineScope(Dispatchers.IO).launch {
                dataStorePref.setValue("firebase_locale", this@run)
            }
        }
    }

    override fun setProvince(province: String) {
        analytics.setUserProperty("province", province)
    }

    override fun setRegion(region: String) {
        analytics.setUserProperty("region", region)
    }
    // endregion public methods

    init {
        // Registered before the fetch below, so a ConfigurationState produced by that fetch
        // reaches the flow.
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    coroutineScope.launch {
                        configUpdatedFlow.emit(state.isRefresh)
                    }
                    Log.d(TAG, "Firebase Remote Config fetched - isUpdated: ${state.isRefresh}")
                }
            }
        })
        configuration.fetchConfiguration()
    }

    companion object {
        private val TAG = CostcoFirebaseManager::class.java.simpleName

        private const val DEFAULT_LOCALE = "en_US"

        /**
         * Acts as the whitelist for getSupportedLocale. Any locale not in it is replaced by
         * DEFAULT_LOCALE.
         */
        private val SUPPORTED_LOCALES = listOf(DEFAULT_LOCALE, "en_CA", "fr_CA")
    }
}
