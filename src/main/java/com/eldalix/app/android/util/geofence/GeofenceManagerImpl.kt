/*
 * Registers a single circular geofence around the home warehouse and exposes repository-held
 * settings to the broadcast receiver. init attaches a listener to the repository, so every
 * non-null home warehouse change re-runs registration. Registration checks repository readiness,
 * builds a request from the warehouse position and the configured radius, and hands
 * GeofencingClient a broadcast PendingIntent that carries the notification texts. Failures are
 * logged rather than thrown. The state and timestamp setters forward to the repository.
 */
package com.eldalix.app.android.util.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.eldalix.app.android.data.geofence.GeofenceRepository
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_ANALYTICS_EXTRA_KEY
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_MESSAGE_EXTRA_KEY
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_TARGET_TAB_EXTRA_KEY
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_TITLE_EXTRA_KEY
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.raizlabs.android.coreutils.functions.Delegate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Manages all Geofence related APIs that comply to configuration. Must be initialised via init.
 *
 * Registers a geofence around the home warehouse. Only one geofence is supported.
 */
@Singleton
class GeofenceManagerImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val geofencingClient: GeofencingClient,
    private val geofenceRepository: GeofenceRepository
): GeofenceManager {

    /**
     * Checks and agrees with a time threshold if a geofence enter notification can be triggered.
     */
    override fun canNotificationBeDisplayed(): Boolean = geofenceRepository.canNotificationBeDisplayed()

    override fun init(): GeofenceManager {

        // Any exception from attaching the listener is logged and swallowed, leaving no automatic
        // registration on warehouse changes. The manager is still returned so callers can chain
        // after init.
        try {
            geofenceRepository.setHomeWarehouseEventListener(homeWarehouseListener)
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        return this
    }

    /**
     * True if geofence logic is active otherwise false
     */
    override fun isGeofenceLogicActive(): Boolean = geofenceRepository.getLogic().active

    /**
     * Registers geofence for the home warehouse according to configuration.
     */
    override fun registerGeofenceIfAllowed() {
        // When the repository reports that it is not ready, the call does nothing.
        if (geofenceRepository.isReadyToRegisterGeofence()) {

            try {
                // A null request, meaning no home warehouse, skips registration. addGeofences
                // completes asynchronously and its outcome is only logged.
                getGeofencingRequest()?.let { geofencingRequest ->
                    geofencingClient.addGeofences(
                        geofencingRequest, getGeofencePendingIntent()
                    ).addOnSuccessListener {
                        showToastMessage("Registering geofence successful")
                    }.addOnFailureListener {
                        showToastMessage("Registering geofence failed")
                    }
                }
            } catch (securityException: SecurityException) {
                // App is not allowed to register geofence required permission must be granted.
                showToastMessage("Not all required location permissions are granted")
            }
        }
    }

    override fun setGeofenceState(value: String) = geofenceRepository.setGeofenceState(value)

    override fun setTimeStampForEntrance(time: Long) = geofenceRepository.setTimeStampForEntrance(time)

    /**
     * Listener for changes on home warehouse
     */
    private val homeWarehouseListener = Delegate<Warehouse> { homeWarehouse ->
        if (homeWarehouse != null) {
            // Every registration reuses the same request id, so each re-registration replaces the
            // previous geofence instead of adding another.
            registerGeofenceIfAllowed()
        } else {
            Timber.w("Received null Warehouse in homeWarehouseListener")
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent and overwrites its extras
     * with the repository's current actions on each call. The extras therefore reflect the actions
     * at the last registration.
     */
    private fun getGeofencePendingIntent(): PendingIntent {
        geofenceRepository.getActions().also { actions ->
            // A mutability flag is required from API level 31 on
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            return PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, GeofenceBroadcastReceiver::class.java).also {
                    it.putExtra(GEOFENCE_NOTIFICATION_TITLE_EXTRA_KEY, actions.title)
                    it.putExtra(GEOFENCE_NOTIFICATION_MESSAGE_EXTRA_KEY, actions.message)
                    it.putExtra(GEOFENCE_NOTIFICATION_TARGET_TAB_EXTRA_KEY, actions.targetTab)
                    it.putExtra(GEOFENCE_NOTIFICATION_ANALYTICS_EXTRA_KEY, actions.analytics)
                },
                flag
            )
        }
    }

    private fun getGeofencingRequest(): GeofencingRequest? {
        // INITIAL_TRIGGER_ENTER fires an enter transition right away if the device is already
        // inside the region when it is added. For example, a configured radiusInMeters of 500
        // becomes a 500f-metre circle centred on the warehouse latitude and longitude that never
        // expires.
        return geofenceRepository.getHomeWarehouse()?.let { homeWarehouse ->
            GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(Geofence.Builder()
                                .setRequestId(HOME_GEOFENCE_REQUEST_ID)
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setCircularRegion(
                                    homeWarehouse.position.latitude,
                                    homeWarehouse.position.longitude,
                                    geofenceRepository.getConfig().radiusInMeters.toFloat()
                                ).setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build()
                            )
                .build()
        } ?: null.also {
            // With no warehouse the method returns null after logging, so
            // registerGeofenceIfAllowed skips adding.
            showToastMessage("No home warehouse set")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showToastMessage(text: String, duration: Int = Toast.LENGTH_SHORT) {
        // This logs under the GeofenceManager tag; no toast appears and duration is ignored.
        Timber.tag(TAG).d(text)
    }

    companion object {
        private const val TAG = "GeofenceManager"
        private const val HOME_GEOFENCE_REQUEST_ID = "HOME_GEOFENCE_REQUEST_ID"
    }
}
