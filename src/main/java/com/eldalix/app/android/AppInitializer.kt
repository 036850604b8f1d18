package com.eldalix.app.android

import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.eldalix.app.android.config.ConfigManager
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsManager
import com.eldalix.app.android.ui.pharmacy.PharmacyReceiver
import com.eldalix.app.android.ui.saving.offers.ClippedOffersManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.apptutorial.presentation.components.initializeAppRestartDataStoreVariable
import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.geofence.service.LocationUpdateService
import com.eldalix.app.onboarding.util.OnboardingUtility
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsImpl
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsServiceLocator
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.biometric.BiometricUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * AppInitializer is responsible for initializing various services and configurations
 * required by the application. This class centralizes the setup of components such as
 * Configuration, Fingerprint authentication, and offer managers etc.
 */
@Singleton
class AppInitializer @Inject constructor(
    @ApplicationContext val context: Context,
    private val firebaseEnvironmentController: FirebaseEnvironmentController,
    private val configuration: Configuration,
    private val configManager: ConfigManager,
    private val biometricUtil: BiometricUtil,
    private val generalPreferences: GeneralPreferences,
    private val featureHighlightsManager: FeatureHighlightsManager,
    private val analytics: Analytics,
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
    private val logger: Logger
) {
    companion object {
        private const val TAG = "AppInitializer"
    }

    /**
     * The initialization flow is:
     * 1. Initialize the Firebase environment and any environment-specific services before app startup completes.
     * 2. Initialize other core services required by the app, such as configuration, config manager,
     *    biometric capability checks, and feature highlights.
     * 3. Register any global receivers.
     * 4. Initialize configurations related to onboarding flow.
     *
     * This ensures that all necessary configurations are initialized at startup.
     */
    @Suppress("CheckResult")
    fun initialize() {
        // Runs first so the Firebase environment is ready before the later steps. Order matters
        // below too: setupOnBoardingStatus must run before the onboarding data store call, because
        // that call reads isAppStartOnboardingCompleted after a first launch may have reset it to
        // false.
        firebaseEnvironmentController.initIfNeeded()
        // Setup Configuration
        setupConfiguration()
        // Setup ClippedOfferManager
        setupClippedOfferManager()
        // Setup ConfigManager
        setupConfigManager()
        // Register Pharmacy Receiver
        registerPharmacyReceiver()
        // Setup Fingerprint
        setupFingerprint()
        // Setup Onboarding status
        setupOnBoardingStatus()
        // Setup Version and Feature Highlights status
        setupVersionAndFeatureHighlightsStatus()
        //Initialize Product carousel
        initializeProductCarouselAnalytics()
        // Setup AppRestartDataStore variable Home Onboarding.
        OnboardingUtility.initializeAppRestartDataStoreVariableForOnBoarding(
            dataStorePrefManager = dataStorePrefManager,
            currentVersion = 60035,
            isOldOnBoardingCompleted = generalPreferences.isAppStartOnboardingCompleted
        )
        // Uses the same gilbertVersionCode, 60035, as the onboarding call above; keep the two
        // values in step.
        initializeAppRestartDataStoreVariable(
            dataStorePrefManager = dataStorePrefManager,
            currentVersion = 60035,
            json = json
        )
    }

    private fun initializeProductCarouselAnalytics() {
        // The service locator receives one implementation backed by the injected Analytics
        // instance.
        val productCarouselAnalyticsImpl = ProductCarouselAnalyticsImpl(analytics)
        ProductCarouselAnalyticsServiceLocator.registerProductCarouselAnalytics(productCarouselAnalyticsImpl)
    }

    private fun registerPharmacyReceiver() {
        val mPharmacyReceiver = PharmacyReceiver()
        val mainLocalBroadcastManager = LocalBroadcastManager.getInstance(
            context
        )
        // Registered with LocalBroadcastManager, so only in-process broadcasts with this exact
        // action reach the receiver. It is tied to the application context and lives as long as
        // the process.
        mainLocalBroadcastManager.registerReceiver(
            mPharmacyReceiver,
            IntentFilter("com.sellerel.sdk.PARENT_DIRECTIVE")
        )
    }

    private fun setupClippedOfferManager() {
        // The context is the application context, so the manager holding it does not keep any
        // activity alive.
        ClippedOffersManager.getInstance().init(context)
    }

    private fun setupConfigManager() {
        configManager.init()
    }

    private fun setupConfiguration() {
        // A failure here is only logged at debug level and swallowed, so the remaining setup steps
        // still run.
        try {
            configuration.initialize()
        } catch (e: Exception) {
            logger.debug(TAG,"Exception occurs in setupConfiguration() : ${e.localizedMessage}")
        }
    }

    private fun setupFingerprint() {
        biometricUtil.evaluateFingerprintCapability(context)
    }

    private fun setupOnBoardingStatus() {
        //Check if we are running the app for the first time and set the default onboarding data accordingly.
        if (generalPreferences.isFirstLaunch()) {
            // Only a first launch forces the flag to false; later launches keep whatever value was
            // stored.
            generalPreferences.isAppStartOnboardingCompleted = false
        }
    }

    private fun setupVersionAndFeatureHighlightsStatus() {
        featureHighlightsManager.setupFeatureHighlightsStatus()
    }

    /**
     * Determines if the app is running with other processes.
     * Currently, returns the running status of the LocationUpdateService.
     */
    fun isAppRunningWithOtherProcesses(): Boolean {
        return LocationUpdateService.isRunning()
    }
}
