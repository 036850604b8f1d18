package com.eldalix.app.geofence.report

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider
import com.eldalix.app.geofence.data.config.LoggingInfoConfig
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.logfile.LogFile
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.MemoryCacheSettings
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class GeofenceLogReportUtilImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofenceLogMessageProvider: GeofenceLogMessageProvider,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceConfigProvider: GeofenceConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher
) : GeofenceLogReportUtil {

    private val mutex = Mutex()

    // Track last logged states to prevent duplicates
    private var lastFeatureState: GeofenceFeatureState? = null
    private var lastRegistrationState: RegistrationState? = null
    private var locationUpdatesActive = false

    private val lastGeofenceTransition = mutableMapOf<String, Int>() // key: geofenceId_type
    private val lastNotificationState = mutableMapOf<String, Boolean>() // key: geofenceId_type
    private val lastPermissionState = mutableMapOf<String, Boolean>() // key: permissionType
    private val lastNotificationPermissionState = mutableMapOf<String, Boolean>() // key: permissionType

    private suspend fun addLog(
        geofenceFSFlyerLogInfo: GeofenceFirestoreLoggingData,
        completionHandler: (Boolean) -> Unit = {}
    ) {
        LogFile.d(context, "${TAG} : addLog : $geofenceFSFlyerLogInfo")
        val db = getCollection()
        // If no collection is configured, completionHandler is never called.
        db?.let { collection ->
            val document = collection.document()
            collection.firestore.runTransaction { transaction ->
                transaction.set(document, geofenceFSFlyerLogInfo)
            }.addOnSuccessListener {
                LogFile.d(context, "${TAG} : addLog : Collection.set() = Success")
                completionHandler(true)
            }.addOnFailureListener {
                LogFile.d(context, "${TAG} : addLog : Collection.set() = Failure : ${it.message}")
                completionHandler(false)
            }
        }
        // Printed as soon as the transaction is started, before its success or failure listener
        // runs.
        LogFile.d(context, "${TAG} : addLog)-")
    }

    private fun areDatabaseAndCollectionAvailable(config: LoggingInfoConfig?): Boolean {
        return config != null &&
                !config.database.isNullOrEmpty() &&
                !config.collection.isNullOrEmpty()
    }

    private fun getLocalMemoryCacheSettings(): FirebaseFirestoreSettings {
        val settings = FirebaseFirestoreSettings.Builder()
            .setLocalCacheSettings(MemoryCacheSettings.newBuilder().build())
            .build()
        return settings
    }

    /**
     * All three flags must be true for anything to be written.
     */
    private suspend fun isLogReportEnabled(): Boolean =
        geofenceFeatureFlag.isGeofenceFeatureEnabled() &&
                geofenceFeatureFlag.isGeofenceLogReportEnabled() &&
                geofenceFeatureFlag.isEligibleMembershipType()

    suspend fun getCollection(): CollectionReference? {
        try {
            val environment = dataStorePrefManager.getFirebaseTestEnvironment()
            val env = environment.lowercase(Locale.getDefault())
            val config = geofenceConfigProvider.getGeofenceLoggingInfoConfig()

            // Both a null and an empty database or collection name mean no collection is returned.
            if (areDatabaseAndCollectionAvailable(config)) {
                // The non-null assertions follow from the check above.
                val db = Firebase.firestore(config!!.database!!)
                db.firestoreSettings = getLocalMemoryCacheSettings()
                return db.collection(config.collection!!)
            } else {
                logger.debug(
                    TAG, "getCollection: Missing collection or database configuration"
                )
            }
        } catch (e: Exception) {
            logger.error(
                TAG, "getCollection Exception: ${e.message}", e
            )
        }
        return null
    }

    @VisibleForTesting
    suspend fun log(
        geofenceLoggingData: GeofenceFirestoreLoggingData?,
        completionHandler: (Boolean) -> Unit = {}
    ) {
        // When reporting is disabled or there is no data, nothing is written and completionHandler
        // is never called.
        if (!isLogReportEnabled() || geofenceLoggingData == null) return

        // The write runs in a new coroutine, so this returns before the document is stored.
        // Callers holding the mutex in logIfChanged release it without waiting for the write.
        CoroutineScope(ioDispatcher).launch {
            try {
                addLog(geofenceLoggingData, completionHandler)
            } catch (e: Exception) {
                // Exceptions thrown before the Firestore task is created are reported to the
                // caller as failure.
                Log.e(TAG, "log failed: ${e.message}", e)
                completionHandler(false)
            }
        }
    }

    /**
     * Logs an event only if it differs from the last logged state.
     *
     * @param event        The Firestore logging event type.
     * @param key          Unique key used for state tracking (e.g., notification ID, permission type).
     * @param currentState The current state to compare and potentially log.
     * @param completion   Optional callback invoked with success or failure.
     */
    suspend fun logIfChanged(
        event: GeofenceFirestoreEvent,
        key: String,
        currentState: Any,
        completion: (Boolean) -> Unit = {}
    ) {
        try {
            if (!isLogReportEnabled()) return
            mutex.withLock {
                var shouldLog = false

                when (event) {
                    GeofenceFirestoreEvent.LocationUpdate -> {
                        // A plain return ends logIfChanged itself, and withLock still releases the
                        // mutex. A value of the wrong type is never logged and leaves the tracked
                        // state unchanged.
                        val newUpdateState = currentState as? Boolean ?: return
                        // locationUpdatesActive starts false, so a first "stopped" report is not
                        // logged.
                        if (locationUpdatesActive != newUpdateState) {
                            shouldLog = true
                            locationUpdatesActive = newUpdateState
                        }
                    }

                    GeofenceFirestoreEvent.GeofenceFeatureStateChanged -> {
                        val newState = currentState as? GeofenceFeatureState ?: return
                        if (lastFeatureState != newState) {
                            shouldLog = true
                            lastFeatureState = newState
                        }
                    }

                    GeofenceFirestoreEvent.GeofenceTransition -> {
                        val newTransition = currentState as? Int ?: return
                        // A null lookup never equals an Int, so the first transition reported for
                        // a key is always logged. For example, transitions 1, 1, 2 for the same
                        // key log the first and third.
                        val lastTransition = lastGeofenceTransition[key]
                        if (lastTransition != newTransition) {
                            shouldLog = true
                            lastGeofenceTransition[key] = newTransition
                        }
                    }

                    GeofenceFirestoreEvent.GeofenceTransitionEnter -> {
                        val newTransition = currentState as? Int ?: return@withLock
                        val lastTransition = lastGeofenceTransition[key]
                        if (lastTransition != newTransition) {
                            shouldLog = true
                            lastGeofenceTransition[key] = newTransition
                        }
                    }

                    GeofenceFirestoreEvent.NotificationDisplay -> {
                        val newNotifState = currentState as? Boolean ?: return@withLock
                        if (lastNotificationState[key] != newNotifState) {
                            shouldLog = true
                            lastNotificationState[key] = newNotifState
                        }
                    }

                    GeofenceFirestoreEvent.PermissionState -> {
                        val newPermStateType = currentState as? Boolean ?: return@withLock
                        val lastPermissionType = lastPermissionState[key]
                        if (lastPermissionType != newPermStateType) {
                            shouldLog = true
                            lastPermissionState[key] = newPermStateType
                        }
                    }

                    GeofenceFirestoreEvent.NotificationPermissionState -> {
                        val newStateType = currentState as? Boolean ?: return@withLock
                        val lastStateType = lastNotificationPermissionState[key]
                        if (lastStateType != newStateType) {
                            shouldLog = true
                            lastNotificationPermissionState[key] = newStateType
                        }
                    }

                    // Events without tracked state are always logged
                    else -> shouldLog = true
                }

                if (shouldLog) {
                    val data = geofenceLogMessageProvider.getFirestoreLoggingData(event)
                    log(data, completion)
                }
            }
        } catch (e: Exception) {
            logger.error(
                TAG, "logIfChanged Exception: ${e.message}", e
            )
        }
    }

    override suspend fun reportGeofenceClearFailure(error: Exception) {
        // Falls back to UNKNOWN_ERROR when the exception has no message. customError is only
        // attached when the provider returns data.
        val customError = CustomError("GEOFENCE_CLEAR_FAILED", error.message ?: UNKNOWN_ERROR)
        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceClearFailure)
                ?.copy(customError = customError)
        data?.let { log(it) }
    }

    override suspend fun reportGeofenceCleared() {
        // This only records the state and writes no log. It lets the next attempt or success be
        // logged again after a clear.
        if (lastRegistrationState != RegistrationState.CLEARED) {
            lastRegistrationState = RegistrationState.CLEARED
        }
    }

    override suspend fun reportGeofenceConfigChanged(config: String) {
        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceConfigChanged)
        data?.let { log(it) }
    }

    override suspend fun reportGeofenceInitializationInfo() {
        logIfChanged(
            GeofenceFirestoreEvent.GeofenceFeatureStateChanged,
            "featureInit",
            GeofenceFeatureState.INITIALIZED
        )
    }

    override suspend fun reportGeofenceRegistrationAttempt(georegions: List<Georegion>) {
        // Only the first of consecutive attempts is logged. The state is recorded before logging,
        // even when reporting is disabled.
        val alreadyAttempted = mutex.withLock {
            (lastRegistrationState == RegistrationState.ATTEMPTED).also {
                lastRegistrationState = RegistrationState.ATTEMPTED
            }
        }
        if (alreadyAttempted) return

        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceRegistrationAttempt)
        // log() accepts null data and then does nothing.
        log(data)
    }

    override suspend fun reportGeofenceRegistrationFailure(georegions: List<Georegion>, error: Exception) {
        val customError = CustomError("GEOFENCE_REGISTRATION_FAILED", error.message ?: UNKNOWN_ERROR)
        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceRegistrationFailure)
                ?.copy(customError = customError)
        data?.let { log(it) }
    }

    override suspend fun reportGeofenceRegistrationSuccess(georegions: List<Georegion>) {
        if (lastRegistrationState == RegistrationState.SUCCESS) return

        lastRegistrationState = RegistrationState.SUCCESS

        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceRegistrationSuccess)
        log(data)
    }

    override suspend fun reportGeofenceRemoteConfigFailure(completionHandler: (Boolean) -> Unit) {
        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceRemoteConfigFailure)
        data?.let { log(it, completionHandler) }
    }

    override suspend fun reportGeofenceStopTrackingInfo() {
        logIfChanged(
            GeofenceFirestoreEvent.GeofenceFeatureStateChanged,
            "featureStop",
            GeofenceFeatureState.STOPPED
        )
    }

    override suspend fun reportGeofenceTransition(geofenceId: String, type: GeofenceType, transition: Int) {
        val key = "${geofenceId}_${type.value}"
        logIfChanged(
            GeofenceFirestoreEvent.GeofenceTransition, key, transition
        )
    }

    override suspend fun reportGeofenceTransitionError(errorCode: Int, errorMessage: String?) {
        val customError = CustomError(
            errorCode = errorCode.toString(), errorMessage = errorMessage ?: UNKNOWN_ERROR
        )
        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceTransitionError)
                ?.copy(customError = customError)
        data?.let { log(it) }
    }

    override suspend fun reportGeofenceTransitionExit(geofenceId: String, transition: Int) {
        // For example, id "store1" with transition 2 gives "store1_EXIT_2".
        val key = "${geofenceId}_EXIT_$transition"
        logIfChanged(
            GeofenceFirestoreEvent.GeofenceTransitionExit, key, transition
        )
    }

    override suspend fun reportGeofenceUserReportEvent(completionHandler: (Boolean) -> Unit) {
        val data =
            geofenceLogMessageProvider.getFirestoreLoggingData(GeofenceFirestoreEvent.GeofenceUserReportEvent)
        data?.let { log(it, completionHandler) }
    }

    override suspend fun reportLocationUpdatesStarted() {
        logIfChanged(
            GeofenceFirestoreEvent.LocationUpdate, "locationUpdates", true
        )
        // Also set here because logIfChanged returns before updating state when reporting is
        // disabled. This keeps the flag current either way.
        mutex.withLock { locationUpdatesActive = true }
    }

    override suspend fun reportLocationUpdatesStopped() {
        logIfChanged(
            GeofenceFirestoreEvent.LocationUpdate, "locationUpdates", false
        )
        mutex.withLock { locationUpdatesActive = false }
    }

    override suspend fun reportNotificationHidden() {
        // Only notifications that were previously shown have keys here. Each one logs a hide once,
        // until it is shown again.
        mutex.withLock { lastNotificationState.keys.toList() }.forEach { notificationId ->
            logIfChanged(
                GeofenceFirestoreEvent.NotificationDisplay,
                notificationId,
                false
            )
        }
    }

    override suspend fun reportNotificationPermissionState(granted: Boolean) {
        logIfChanged(
            GeofenceFirestoreEvent.NotificationPermissionState,
            "notificationPermission",
            granted
        )
    }

    /**
     * Logs when a geofence notification is shown.
     *
     * @param geofenceId Unique geofence ID.
     * @param type       Geofence type.
     */
    override suspend fun reportNotificationShown(geofenceId: String, type: GeofenceType) {
        logIfChanged(
            GeofenceFirestoreEvent.NotificationDisplay,
            "${geofenceId}_${type.value}",
            true
        )
    }

    override suspend fun reportPermissionState(granted: Boolean) {
        logIfChanged(
            GeofenceFirestoreEvent.PermissionState, "locationPermission", granted
        )
    }

    override suspend fun reportPermissionStateAtTransition(granted: Boolean) {
        // This is tracked under a different key than reportPermissionState, so the two permission
        // reports change independently.
        logIfChanged(
            GeofenceFirestoreEvent.PermissionState, "permissions", granted
        )
    }

    companion object {
        const val TAG = "GeofenceLogReportUtilImpl"
        private const val PRODUCTION_ENV = "prod"
        private const val UNKNOWN_ERROR = "Unknown error"
    }
}
