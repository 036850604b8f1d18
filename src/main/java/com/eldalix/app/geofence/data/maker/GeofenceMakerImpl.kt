/*
 * Keeps the platform's registered geofences in step with a list of georegions, and records the
 * request IDs it registers in DataStore so they can be removed later. registerGeofences, while
 * holding a mutex, compares the wanted regions with the saved ones field by field and builds a
 * flow that first removes stale fences, then adds new ones only if removal succeeded.
 * addUserLocation and removeUserLocation change the region list through GeoregionUtil, run
 * registerGeofences, take its first result and save the new list only when it is true. Each
 * platform call is wrapped in a callbackFlow that sends one Boolean from the task's listeners and
 * stays open until its collector cancels.
 */
package com.eldalix.app.geofence.data.maker

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.report.GeofenceLogReportUtil
import com.eldalix.app.geofence.util.GeofenceUtil
import com.eldalix.app.geofence.util.GeoregionUtil
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.logfile.LogFile
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class GeofenceMakerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofencingClient: GeofencingClient,
    private val pendingIntent: PendingIntent,
    private val dataStorePrefManager: DataStorePrefManager,
    private val geofenceUtil: GeofenceUtil,
    private val georegionUtil: GeoregionUtil,
    private val geofenceLogReportUtil: GeofenceLogReportUtil,
    private val locationUtil: LocationUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : GeofenceMaker {

    companion object {
        private const val TAG = "GeofenceService-GeofenceMaker"

        /**
         * Caps how many Geofence objects go into one add request; regions past the first 80 are
         * left out of the request.
         */
        private const val MAX_GEOFENCE_COUNT = 80
    }

    /**
     * Serializes registerGeofences so two calls do not read the saved regions and build their
     * diffs at the same time.
     */
    private val mutex = Mutex()

    /**
     * Builds one circular fence per region, keyed by encodeRequestId and watching both enter and
     * exit. It never expires, so only a remove call takes it away. INITIAL_TRIGGER_ENTER has the
     * platform fire an enter event at once for fences the device is already inside. Sends true on
     * success and false on failure.
     */
    @SuppressLint("MissingPermission")
    @VisibleForTesting
    internal fun addGeofences(regions: List<Georegion>): Flow<Boolean> = callbackFlow {
        LogFile.d(context, "$TAG : addGeofences)+ ")

        // If regions empty, return true (nothing to do)
        if (regions.isEmpty()) {
            LogFile.d(context, "$TAG : addGeofences : regions.isEmpty() = ${regions.isEmpty()} ")
            // With no regions the platform is not called, and true still lets registerGeofences
            // finish when only removals were needed. awaitClose keeps the flow open until the
            // collector cancels, and the return skips the rest.
            trySend(true)
            awaitClose()
            return@callbackFlow
        }

        // Create Geofence objects
        val geofenceList: List<Geofence> = regions.map { region ->
            Geofence
                .Builder()
                .setRequestId(geofenceUtil.encodeRequestId(region))
                .setCircularRegion(
                    region.latitude,
                    region.longitude,
                    region.radiusMeters
                )
                .setTransitionTypes(
                    Geofence.GEOFENCE_TRANSITION_ENTER or
                            Geofence.GEOFENCE_TRANSITION_EXIT
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE) // Removed by API call
                .build()
        }.take(MAX_GEOFENCE_COUNT)

        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofenceList)
            .build()

        // Call the platform API
        val task = geofencingClient.addGeofences(geofencingRequest, pendingIntent)

        // True is sent right after launching the storage coroutine, so a collector can see true
        // before the new IDs are persisted.
        task.addOnSuccessListener {
            // Store the added request IDs for later removal
            CoroutineScope(ioDispatcher).launch {
                // New IDs are merged into the stored ones and deduplicated, e.g. stored [a, b]
                // plus added [b, c] saves [a, b, c].
                val addedRequestIds: List<String> = regions.map { geofenceUtil.encodeRequestId(it) }
                val currentIds = dataStorePrefManager.getGeofenceRequestIds().toMutableList()
                currentIds.addAll(addedRequestIds)
                dataStorePrefManager.setGeofenceRequestIds(currentIds.distinct())

                geofenceLogReportUtil.reportGeofenceRegistrationSuccess(regions)
            }

            Log.d(TAG, "$TAG : addGeofences : geofence added successfully")
            LogFile.d(context, "$TAG : addGeofences : GEOFENCE added successfully !!")
            trySend(true)
        }

        task.addOnFailureListener { exception: Exception ->
            Log.d(TAG, "$TAG : addGeofences : geofence failed to add")
            LogFile.d(context, "$TAG : addGeofences : GEOFENCE failed to add !!")

            CoroutineScope(ioDispatcher).launch {
                geofenceLogReportUtil.reportGeofenceRegistrationFailure(regions, exception)
            }

            trySend(false)
        }

        awaitClose()
    }


    /**
     * Scans every saved georegion for the one nearest to (lat, lon). With no regions, minDistance
     * stays Float.MAX_VALUE and radius is 0, so the location is always added.
     */
    override suspend fun addUserLocation(lat: Double, lon: Double) {
        LogFile.d(context, "$TAG : addUserLocation)+")

        // Check if user is sufficiently far from current georegions, else skip adding new user location
        // NOTE: Calculate nearest Georegion distance inline
        var minDistance = Float.MAX_VALUE
        var nearestGeoregion: Georegion? = null
        georegionUtil.getGeoregions().let { regions ->
            regions.forEach { region ->
                val distance =
                    locationUtil.distanceBetween(lat, lon, region.latitude, region.longitude)
                if (distance < minDistance) {
                    minDistance = distance
                    nearestGeoregion = region
                }
            }
        }

        // The 30% margin works like this: a nearest radius of 100 m gives a threshold of 130 m, so
        // a user 120 m away is skipped and one 150 m away is added.
        val radius: Float = nearestGeoregion?.radiusMeters ?: 0f
        LogFile.d(context, "$TAG : addUserLocation : minDistance = $minDistance")
        LogFile.d(context, "$TAG : addUserLocation : nearestGeoregion?.type = ${nearestGeoregion?.type}")
        LogFile.d(context, "$TAG : addUserLocation : nearestGeoregion?.radiusMeters = $radius")

        // Only add if user is sufficiently far from current georegions (30% margin)
        if (minDistance > radius * 1.3f) {

            // Add new user location to the list and persist
            val newGeoregions = georegionUtil.addUserLocation(lat, lon)

            // first() takes the single Boolean and then cancels the flow, which ends its
            // awaitClose. The new list is saved only on true, so a failed registration leaves the
            // saved regions unchanged.
            val result = registerGeofences(newGeoregions).first()
            LogFile.d(context, "$TAG : addUserLocation : registerGeofences() = $result")

            // Update only when handling succeeds.
            if (result) georegionUtil.setGeoregions(newGeoregions)
        }

        LogFile.d(context, "$TAG : addUserLocation)-")

        return
    }


    /**
     * Removes every geofence registered with this PendingIntent. Both listeners empty the stored
     * request IDs, and each sends its Boolean from inside the launched coroutine after storage and
     * reporting.
     */
    override fun clearGeofences(): Flow<Boolean> = callbackFlow {
        LogFile.d(context, "$TAG : clearGeofences)+ ")

        // Call the platform API to remove all geofences
        val task = geofencingClient.removeGeofences(pendingIntent)

        task.addOnSuccessListener {
            CoroutineScope(ioDispatcher).launch {
                dataStorePrefManager.setGeofenceRequestIds(emptyList())

                geofenceLogReportUtil.reportGeofenceCleared()

                LogFile.d(context, "$TAG : clearGeofences : GEOFENCE removed successfully !!")
                trySend(true)
            }
        }

        // A failed removal still empties the stored IDs, so fences may remain registered with no
        // ID recorded for them.
        task.addOnFailureListener { exception: Exception ->
            CoroutineScope(ioDispatcher).launch {
                // Stored IDs are cleared even if removal fails
                dataStorePrefManager.setGeofenceRequestIds(emptyList())

                geofenceLogReportUtil.reportGeofenceClearFailure(exception)

                LogFile.d(context, "$TAG : clearGeofences : GEOFENCE failed to remove !!")
                trySend(false)
            }
        }

        awaitClose()
    }


    /**
     * Diffs the wanted regions against the saved ones. Two regions match only when
     * warehouseNumber, latitude, longitude and radiusMeters are all exactly equal, so a change to
     * any one of them gives a remove plus an add.
     */
    override suspend fun registerGeofences(regions: List<Georegion>): Flow<Boolean> {
        LogFile.d(context, "$TAG : registerGeofences)+ ")

        mutex.withLock {
            // If reading the saved regions throws, the list is treated as absent. Then every
            // passed region is registered and nothing is removed.
            val savedGeofences: List<Georegion>? = try {
                georegionUtil.getGeoregions()
            } catch (e: Exception) {
                LogFile.d(context, "$TAG : registerGeofences : Failed to deserialize saved georegions JSON : ${e.message}")
                null
            }

            // Identify regions to register (only those not already present) based on linearly comparison
            val toRegister: List<Georegion> = regions.filter { candidate ->
                val exists = savedGeofences?.any { saved ->
                    saved.warehouseNumber == candidate.warehouseNumber &&
                            saved.latitude == candidate.latitude &&
                            saved.longitude == candidate.longitude &&
                            saved.radiusMeters == candidate.radiusMeters
                } ?: false
                !exists
            }
            LogFile.d(context, "$TAG : registerGeofences : toRegister = ${toRegister}")

            // Identify saved regions that are no longer passed to updater, to be removed
            val toRemove: List<Georegion> = if (savedGeofences != null) {
                // For example, saved [A, B] and passed [B, C] give toRegister [C] and toRemove
                // [A].
                savedGeofences.filter { saved ->
                    val shouldKeep = regions.any { candidate ->
                        saved.warehouseNumber == candidate.warehouseNumber &&
                                saved.latitude == candidate.latitude &&
                                saved.longitude == candidate.longitude &&
                                saved.radiusMeters == candidate.radiusMeters
                    }
                    !shouldKeep
                }
            } else {
                emptyList()
            }
            LogFile.d(context, "$TAG : registerGeofences : toRemove = ${toRemove}")

            // With nothing to add or remove, true is returned without calling the platform.
            val result = if (toRegister.isEmpty() && toRemove.isEmpty()) {
                LogFile.d(
                    context,
                    "$TAG : registerGeofences : No changes in georegions, skipping registration"
                )
                flowOf(true)
            } else {
                // Remove geofences from system first, then register new ones
                removeGeofences(toRemove)
                    .flatMapLatest { removed ->
                        LogFile.d(context, "$TAG : registerGeofences : removeGeofences() : removed = ${removed}")

                        // When removal fails nothing is added, so stale and new fences are never
                        // registered together by this call. removeGeofences sends only one value,
                        // so flatMapLatest runs addGeofences once.
                        if (!removed) {
                            LogFile.d(context, "$TAG : registerGeofences : Failed to remove existing geofences, skipping registration")
                            flowOf(false)
                        } else {
                            LogFile.d(context, "$TAG : registerGeofences : addGeofences()")
                            addGeofences(toRegister)
                        }
                    }
            }

            return result
        }
    }

    /**
     * Removes fences by their encoded request IDs and, on success, drops those IDs from the stored
     * list.
     */
    @VisibleForTesting
    internal fun removeGeofences(regions: List<Georegion>): Flow<Boolean> = callbackFlow {

        LogFile.d(context, "$TAG : removeGeofences)+ ")

        val geofenceIds = regions.map { geofenceUtil.encodeRequestId(it) }

        // If the list of ids to remove is empty, nothing to do. Return true to allow caller to continue.
        if (geofenceIds.isEmpty()) {
            // An empty list skips the platform call, and true lets registerGeofences go on to the
            // add step.
            trySend(true)
            awaitClose()
            return@callbackFlow
        }

        // Perform removal
        val task = geofencingClient.removeGeofences(geofenceIds)

        task.addOnSuccessListener {
            CoroutineScope(ioDispatcher).launch {
                val stored = dataStorePrefManager.getGeofenceRequestIds().toMutableList()
                // Log if some requested IDs are not present in stored list for troubleshooting
                val missing = geofenceIds.filter { !stored.contains(it) }
                if (missing.isNotEmpty()) {
                    LogFile.d(context, "$TAG : removeGeofences : Requested to remove IDs not present in stored list. missingIds=${missing}, storedIds=${stored}")
                }
                // Removes each matching ID from the stored list, e.g. stored [a, b, c] minus [b]
                // saves [a, c].
                stored.removeAll(geofenceIds)
                dataStorePrefManager.setGeofenceRequestIds(stored)

                LogFile.d(context, "$TAG : removeGeofences : GEOFENCE(s) removed successfully !!")
                trySend(true)
            }
        }

        // On failure the stored IDs are left unchanged and false stops registerGeofences before
        // any add.
        task.addOnFailureListener {
            CoroutineScope(ioDispatcher).launch {
                LogFile.d(context, "$TAG : removeGeofences : GEOFENCE(s) failed to remove !!")
                trySend(false)
            }
        }

        awaitClose()
    }


    /**
     * Does nothing unless a user location is present. Otherwise it registers the list without that
     * location and saves the list only if registration returns true.
     */
    override suspend fun removeUserLocation() {
        LogFile.d(context, "$TAG : removeUserLocation)+ georegionUtil.hasNewLocation() = ${georegionUtil.hasUserLocation()}")

        if (!georegionUtil.hasUserLocation()) return

        val newGeoregions = georegionUtil.removeUserLocation()

        val result = registerGeofences(newGeoregions).first()
        LogFile.d(context, "$TAG : removeUserLocation : registerGeofences() = $result")

        // On failure the saved georegions keep the user location, so a later call can try again.
        if (!result) return

        georegionUtil.setGeoregions(newGeoregions)

        return
    }
}
