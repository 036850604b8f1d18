package com.eldalix.app.geofence.manager

import android.content.Context
import android.util.Log
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.geofence.domain.GeofenceUseCase
import com.eldalix.app.geofence.report.GeofenceLogReportUtil
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Singleton
class GeofenceManagerImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceUseCase: GeofenceUseCase,
    private val store: Store<GlobalAppState>,
    private val logger: Logger,
    private val geofenceLogReportUtil: GeofenceLogReportUtil,
    private val permissionUtil: PermissionUtil,
    @param:IoDispatcher val ioDispatcher: CoroutineDispatcher
) : GeofenceManager {

    companion object {
        private const val TAG = "GeofenceManagerImpl"
    }

    /**
     * Reports the geofence user report event and forwards its result to [result].
     * @param result callback receiving the reported result
     */
    override suspend fun reportUserReportEvent(result: (Boolean) -> Unit) {
        try {
            // If this throws, the error is logged below and result receives false.
            geofenceLogReportUtil.reportGeofenceUserReportEvent { result(it) }
        } catch (e: Exception) {
            logger.error(TAG, "reportUserReportEvent Exception: ${e.message}", e)
            result(false)
        }
    }

    /**
     * Starts tracking when geofencing is available, otherwise stops it.
     */
    override suspend fun startGeofenceTracking() {
        LogFile.d(context, TAG + " : startGeofenceTracking)+ ")
        try {
            val isAvailable = geofenceFeatureFlag.isGeofenceAvailable()
            if (isAvailable) {
                startTracking()
            } else {
                stopTracking()
            }
        } catch (e: Exception) {
            logger.error(TAG, "$TAG : startGeofenceTracking: ${e.message}", e)
        }
    }

    /**
     * Waits for the remote config refresh, then reports a remote config failure
     * if the geofence feature is not enabled.
     */
    private suspend fun reportGeofenceRemoteConfigFailureIfNeeded() {
        try {
            // wait until refresh is true, or ~10 seconds
            for (i in 0 until 20) {
                if (isRemoteConfigRefreshed()) break
                delay(500)
            }

            // The flag is checked even when the wait timed out, so a refresh that never arrives
            // can still be reported as a remote config failure.
            if (!geofenceFeatureFlag.isGeofenceFeatureEnabled()) {
                geofenceLogReportUtil.reportGeofenceRemoteConfigFailure { }
            }
        } catch (e: Exception) {
            Log.e(TAG, "reportGeofenceRemoteConfigFailureIfNeeded Exception: ${e.message}", e)
        }
    }

    // Reads the remote config refresh state directly from the store
    private fun isRemoteConfigRefreshed(): Boolean {
        return store.state.configurationState.isRefresh
    }

    /**
     * Starts geofence tracking and marks it as tracking on success.
     */
    private suspend fun startTracking() {
        LogFile.d(context, TAG + " : startTracking : Geofence startTracking!!")
        val isSwitchOnFlow: Flow<Boolean> = geofenceUseCase.startTracking()

        // Only the first emission counts; a flow that completes empty throws here, and the catch
        // in startGeofenceTracking logs it.
        val isOn = isSwitchOnFlow.first()
        if (isOn.not()) {
            return
        }
        // The tracking flag is set only after the use case confirms, because stopTracking skips
        // stopping unless this flag is true.
        geofenceFeatureFlag.setGeofenceTracking(true)
        LogFile.d(context, TAG + " : startTracking : reportGeofenceRemoteConfigFailureIfNeeded()")
        // This can hold startGeofenceTracking suspended for up to about 10 seconds (20 × 500 ms).
        reportGeofenceRemoteConfigFailureIfNeeded()
    }

    /**
     * Reports the permission state when eligible and stops geofence tracking
     * if stopping is enabled and tracking is active.
     */
    private suspend fun stopTracking() {
        val isGeofenceStopTrackingEnabled = geofenceFeatureFlag.isGeofenceStopTrackingEnabled()
        val isGeofenceTracking = geofenceFeatureFlag.isGeofenceTracking()

        LogFile.d(context, TAG + " : stopTracking :  isGeofenceStopTrackingEnabled = " + isGeofenceStopTrackingEnabled)
        LogFile.d(context, TAG + " : stopTracking :  isGeofenceTracking = " + isGeofenceTracking)

        // The permission state is reported on every unavailable call, before the early return,
        // whether or not tracking is active.
        if (geofenceFeatureFlag.isGeofenceFeatureEnabled()) {
            if (geofenceFeatureFlag.isEligibleMembershipType()) {
                geofenceLogReportUtil.reportPermissionState(permissionUtil.hasAllRequiredPermissions())
            }
        }
        // Both values were read before the report above, so the decision uses the state from the
        // start of this call.
        if (isGeofenceStopTrackingEnabled.not() || isGeofenceTracking.not()) {
            return
        }
        val isSwitchOffFlow: Flow<Boolean> = geofenceUseCase.stopTracking()
        val isOff = isSwitchOffFlow.first()
        if (isOff.not()) {
            return
        }
        // The flag stays true when the stop is not confirmed, so a later unavailable call tries
        // again.
        geofenceFeatureFlag.setGeofenceTracking(false)
        LogFile.d(context, TAG + " : stopTracking : Geofence stopTracking!!")
    }
}
