/*
 * Turns geofence broadcasts from Play services into location-tracking actions for each warehouse
 * geofence the device crosses. onReceive lets the Hilt base class inject the fields, unpacks the
 * GeofencingEvent and reports errors. For enter, exit or dwell it moves the work onto a coroutine
 * on the IO dispatcher, which goAsync holds open. Each triggering geofence's request id is parsed
 * into a warehouse number, type and shape, and these together with the transition decide the calls
 * made to GeofenceEventHandler, LocationUpdateService, GeofenceMaker and the analytics reporter.
 * GeofenceEventHandler is the shared record of entered geofences, and what it holds after a
 * removal decides whether updates move to a polygon, stop or keep running.
 */
package com.eldalix.app.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.geofence.data.maker.GeofenceMaker
import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.report.GeofenceLogReportUtil
import com.eldalix.app.geofence.service.LocationUpdateService
import com.eldalix.app.geofence.util.GeofenceUtil
import com.eldalix.app.geofence.util.GeoregionUtil
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.util.logfile.LogFile
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives geofence transition events and handles each triggering geofence.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class GeofenceBroadcastReceiver @Inject constructor() : Hilt_GeofenceBroadcastReceiver() {
    companion object {
        /**
         * Prefixed to every LogFile line written here so this receiver's entries can be picked out
         * of the log file.
         */
        private const val TAG = "GeofenceService-GeofenceBroadcastReceiver"
    }

    /**
     * Every injected field is set by the generated Hilt_GeofenceBroadcastReceiver during
     * super.onReceive, so none may be read before that call.
     */
    @Inject lateinit var geofenceUtil: GeofenceUtil
    @Inject lateinit var georegionUtil: GeoregionUtil
    @Inject lateinit var geofenceLogReportUtil: GeofenceLogReportUtil
    /**
     * Runs both the error-report coroutine and the main handling coroutine, and is also handed to
     * LocationUpdateService.exitGeofence.
     */
    @IoDispatcher @Inject lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var geofenceMaker: GeofenceMaker
    @Inject lateinit var geofenceFeatureFlag: GeofenceFeatureFlag
    @Inject lateinit var permissionUtil: PermissionUtil
    @Inject lateinit var configuration: Configuration
    /**
     * Holds the geofence events currently entered: addEvent on circle or polygon entry,
     * removeEvent or removeAllEvents on exit, and its emptiness checks decide whether location
     * updates stop after an exit.
     */
    @Inject lateinit var geofenceEventHandler: GeofenceEventHandler

    /**
     * Runs on the main thread before the coroutine starts; any exception from initialize is
     * swallowed so a failed configuration setup never blocks transition handling.
     */
    private fun setupConfiguration() {
        try {
            configuration.initialize()
        } catch (e: Exception) {
            // initialization failures are ignored
        }
    }

    /**
     * Returns quickly on the main thread: event parsing and the transition gate happen here, while
     * all per-geofence work happens in the launched coroutine.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Must stay first, because the Hilt base class performs field injection in this call and
        // every lateinit field below would otherwise be uninitialized.
        super.onReceive(context, intent)
        try {
            // A null result means the intent carries no geofencing data, and such broadcasts are
            // dropped without logging.
            val geofencingEvent = GeofencingEvent.fromIntent(intent)

            if (geofencingEvent == null) {
                return
            }

            if (geofencingEvent.hasError()) {
                // The error is reported from a separate coroutine without goAsync and the receiver
                // returns at once; GeofenceStatusCodes turns the numeric code into readable text
                // for the report.
                CoroutineScope(ioDispatcher).launch {
                    val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                    geofenceLogReportUtil.reportGeofenceTransitionError(geofencingEvent.errorCode, errorMessage)
                }
                return
            }

            val geofenceTransition = geofencingEvent.geofenceTransition
            // Only enter, exit and dwell get past here; any other value leaves the when with no
            // work. Dwell passes this gate, but below it only produces the per-geofence log and
            // permission reports, since every branch tests for enter or exit.
            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER,
                Geofence.GEOFENCE_TRANSITION_EXIT,
                Geofence.GEOFENCE_TRANSITION_DWELL -> {
                    setupConfiguration()

                    // goAsync keeps the broadcast (and so the process) alive until the coroutine
                    // below has handled the event; the finally releases it on every path.
                    val pendingResult = goAsync()
                    // Work runs off the main thread, and pendingResult.finish in the finally ends
                    // the broadcast whether the loop completes, returns early or throws.
                    CoroutineScope(ioDispatcher).launch {
                        try {

                            // A null list ends the coroutine at once; finish still runs through
                            // the finally.
                            val triggeringGeofences = geofencingEvent.triggeringGeofences ?: return@launch

                            // Geofences are handled one after another in list order. Every
                            // return@launch below exits the whole coroutine, not just this
                            // iteration, so any geofences later in the list are then skipped, and
                            // the same holds when one geofence throws.
                            triggeringGeofences.forEach { geofence ->
                                val (warehouseNumber, geofenceType, geofenceShape) =
                                    geofenceUtil.parseRequestId(geofence.requestId)

                                LogFile.d(context, "$TAG : onReceive : warehouseNumber = $warehouseNumber, geofenceType = $geofenceType, geofenceShape = $geofenceShape")

                                // Only a missing permission is reported; with all permissions
                                // granted nothing is sent. The check is repeated further down and
                                // its result at that moment is passed into each
                                // LocationUpdateService call.
                                if (!permissionUtil.hasAllRequiredPermissions()) {
                                    geofenceLogReportUtil.reportPermissionStateAtTransition(false)
                                }
                                // Notification state is reported once per triggering geofence,
                                // whether notifications are enabled or not.
                                val notificationsEnabled: Boolean =
                                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                                geofenceLogReportUtil.reportNotificationPermissionState(notificationsEnabled)

                                // ENTRANCE, GAS, GAS_STATION and USER share one path split by
                                // transition, LOCATION goes through the polygon path, and
                                // WAREHOUSE and UNKNOWN do nothing.
                                when (geofenceType) {
                                    GeofenceType.ENTRANCE,
                                    GeofenceType.GAS,
                                    GeofenceType.GAS_STATION,
                                    GeofenceType.USER -> {
                                        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

                                            // Entering a USER geofence only logs; nothing is
                                            // reported, recorded or started.
                                            if (geofenceType == GeofenceType.USER) {
                                                LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_ENTER : GeofenceType.USER : SKIP!!")

                                            } else {
                                                LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_ENTER : warehouseNumber = $warehouseNumber, geofenceType = $geofenceType, geofenceShape = $geofenceShape")

                                                // report analytics
                                                geofenceLogReportUtil.reportGeofenceTransition(
                                                    warehouseNumber, geofenceType, geofenceTransition
                                                )
                                                // update event handler
                                                geofenceEventHandler.addEvent(
                                                    warehouseNumber, geofenceType, geofenceShape
                                                )
                                                // start geofence circle location-updates
                                                LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_ENTER : startCircleGeofenceLocationUpdateService())")
                                                // The event is recorded in the handler before circle
                                                // updates start for this warehouse; if this call
                                                // throws, the started report below is skipped.
                                                LocationUpdateService.enterCircleGeofence(
                                                    context,
                                                    warehouseNumber,
                                                    geofenceType,
                                                    permissionUtil.hasAllRequiredPermissions()
                                                )
                                                geofenceLogReportUtil.reportLocationUpdatesStarted()
                                            }
                                        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                                            // Leaving a USER geofence removes the stored user
                                            // location through GeofenceMaker and restarts the
                                            // general location update request, with no analytics
                                            // report and no change to the event handler.
                                            if (geofenceType == GeofenceType.USER) {
                                                // remove user location
                                                LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_EXIT : GeofenceType.USER : geofenceMaker.removeUserLocation()")
                                                geofenceMaker.removeUserLocation()

                                                // start geofence location-updates
                                                LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_EXIT : GeofenceType.USER : LocationUpdateService.startLocationUpdateRequest()")
                                                LocationUpdateService.startLocationUpdateRequest(context, permissionUtil.hasAllRequiredPermissions())

                                            } else {
                                                LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_EXIT : warehouseNumber = $warehouseNumber, geofenceType = $geofenceType, geofenceShape = $geofenceShape")

                                                // report analytics
                                                geofenceLogReportUtil.reportGeofenceTransitionExit(
                                                    warehouseNumber, geofenceTransition
                                                )
                                                // update event handler
                                                geofenceEventHandler.removeEvent(warehouseNumber, geofenceType, geofenceShape)

                                                // Both values are read after removeEvent, so they
                                                // reflect the handler with this geofence already
                                                // gone. For example, if a circle ENTRANCE event and
                                                // a polygon event were both held for warehouse 12
                                                // and no other circle events remain, exiting the
                                                // circle makes isCircleEventEmpty true and keeps the
                                                // polygon event available for the hand-over below.
                                                val currentGeofenceEventPolygon = geofenceEventHandler.getPolygonEvent(warehouseNumber)
                                                val isCircleEventEmpty = geofenceEventHandler.isCircleEventEmpty()

                                                // All three conditions must hold to hand tracking
                                                // over to the polygon; otherwise the plain emptiness
                                                // check below decides whether to stop.
                                                if (isCircleEventEmpty
                                                    && geofenceFeatureFlag.isPolygonTypeEnabled()
                                                    && currentGeofenceEventPolygon != null) {
                                                    val matchedCoords = georegionUtil.getMatchedCoords(
                                                        currentGeofenceEventPolygon.warehouseId,
                                                        currentGeofenceEventPolygon.geofenceType,
                                                        currentGeofenceEventPolygon.geofenceShape
                                                    )
                                                    // With no matching coordinates the whole coroutine
                                                    // returns here, so neither the polygon hand-over nor
                                                    // the stop runs, and any remaining geofences are
                                                    // skipped.
                                                    if (!matchedCoords.isNullOrEmpty()) {
                                                        LogFile.d(context,"$TAG : onReceive : GEOFENCE_TRANSITION_EXIT : exitingPolygonGeofence()")
                                                        // The polygon event's stored type goes through
                                                        // GeofenceType.find before it is passed on, while
                                                        // getMatchedCoords above receives it unconverted.
                                                        LocationUpdateService.exitingPolygonGeofence(
                                                            context,
                                                            currentGeofenceEventPolygon.warehouseId,
                                                            GeofenceType.find(currentGeofenceEventPolygon.geofenceType),
                                                            matchedCoords,
                                                            permissionUtil.hasAllRequiredPermissions()
                                                        )
                                                    } else {
                                                        return@launch
                                                    }
                                                } else {
                                                    // Updates stop only when the handler holds no event
                                                    // of any kind; while another geofence is still
                                                    // entered they keep running.
                                                    val isEventEmpty = geofenceEventHandler.isEventEmpty()
                                                    if (isEventEmpty) {
                                                        LogFile.d(context, "$TAG : onReceive : GEOFENCE_TRANSITION_EXIT : exitGeofence())")
                                                        LocationUpdateService.exitGeofence(context, ioDispatcher)
                                                        geofenceLogReportUtil.reportLocationUpdatesStopped()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    GeofenceType.LOCATION -> {
                                        // Only polygon LOCATION geofences are handled; any other
                                        // shape falls through with no action.
                                        if (geofenceShape == GeofenceShape.POLYGON) {
                                            // With the polygon flag off, this returns from the
                                            // whole coroutine rather than skipping only this
                                            // geofence.
                                            if (geofenceFeatureFlag.isPolygonTypeEnabled()) {
                                                LogFile.d(context, "$TAG : onReceive : LOCATION : POLYGON")

                                                // Coordinates are looked up for this warehouse, type
                                                // and shape; a null or empty result also ends the
                                                // whole coroutine further down.
                                                val matchedCoords = georegionUtil.getMatchedCoords(warehouseNumber, geofenceType, geofenceShape)

                                                if (!matchedCoords.isNullOrEmpty()) {
                                                    LogFile.d(context, "$TAG : onReceive : LOCATION : POLYGON : coords = $matchedCoords")

                                                    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                                        LogFile.d(context, "$TAG : onReceive : LOCATION : GEOFENCE_TRANSITION_ENTER : warehouseNumber = $warehouseNumber, geofenceType = $geofenceType, geofenceShape = $geofenceShape")

                                                        // report analytics
                                                        geofenceLogReportUtil.reportGeofenceTransition(
                                                            warehouseNumber,
                                                            geofenceType,
                                                            geofenceTransition
                                                        )
                                                        // update event handler
                                                        geofenceEventHandler.addEvent(
                                                            warehouseNumber,
                                                            geofenceType,
                                                            geofenceShape
                                                        )

                                                        // start geofence location-updates
                                                        LogFile.d(context,"$TAG : onReceive : LOCATION : GEOFENCE_TRANSITION_ENTER : startPolygonGeofenceLocationUpdateService())")
                                                        // Starts polygon-based updates with the matched
                                                        // coordinates, like the circle entry path but
                                                        // passing the polygon outline.
                                                        LocationUpdateService.enterPolygonGeofence(
                                                            context,
                                                            warehouseNumber,
                                                            geofenceType,
                                                            matchedCoords,
                                                            permissionUtil.hasAllRequiredPermissions()
                                                        )
                                                        geofenceLogReportUtil.reportLocationUpdatesStarted()

                                                    } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                                                        // Unlike the circle exit, leaving a LOCATION polygon
                                                        // clears every event and stops updates
                                                        // unconditionally, without checking whether other
                                                        // geofences are still entered.
                                                        LogFile.d(context, "$TAG : onReceive : LOCATION : GEOFENCE_TRANSITION_EXIT : warehouseNumber = $warehouseNumber, geofenceType = $geofenceType, geofenceShape = $geofenceShape")

                                                        // report analytics
                                                        geofenceLogReportUtil.reportGeofenceTransitionExit(
                                                            warehouseNumber,
                                                            geofenceTransition
                                                        )
                                                        // update event handler
                                                        geofenceEventHandler.removeAllEvents()

                                                        // stop geofence location-updates
                                                        LogFile.d(context,"$TAG : onReceive : LOCATION : GEOFENCE_TRANSITION_EXIT : exitGeofence())")
                                                        LocationUpdateService.exitGeofence(context, ioDispatcher)
                                                        geofenceLogReportUtil.reportLocationUpdatesStopped()
                                                    }
                                                } else {
                                                    return@launch
                                                }
                                            } else {
                                                return@launch
                                            }
                                        }
                                    }
                                    // These types are not acted on; the geofence has only been
                                    // logged and reported above.
                                    GeofenceType.WAREHOUSE, GeofenceType.UNKNOWN -> {
                                        // Something is wrong, SKIP!!
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            // Catches failures from any geofence; the loop ends here, and the
                            // finally still finishes the pending result.
                            LogFile.d(context, "$TAG : onReceive : Exception ${exception.printStackTrace()}")
                        } finally {
                            pendingResult.finish()
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Covers only the synchronous part of onReceive; exceptions thrown inside the launched
            // coroutines never reach this catch.
            LogFile.d(context, "$TAG : onReceive : Exception ${exception.printStackTrace()}")
        }
    }
}
