/*
 * Sets up and tears down geofence tracking around the device's current position. startTracking
 * reads one location, gets georegions near it (from the BFF endpoint or from GeoregionRepository,
 * as a feature flag chooses), and decides whether to register them by checking the stored app
 * version code and the saved georegions. Registration goes through GeofenceMaker. Only on a
 * successful registration are the georegions and the location saved through GeofenceUtil, and a
 * user-location geofence added if its flag allows. GeofenceUtil's stored version code and geofence
 * info are the state shared between calls. stopTracking clears both the registered geofences and
 * that stored info.
 */
package com.eldalix.app.geofence.domain

import android.content.Context
import android.location.Location
import com.eldalix.app.bff.domain.FetchGeofencesByCount
import com.eldalix.app.geofence.data.location.LocationProvider
import com.eldalix.app.geofence.data.maker.GeofenceMaker
import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.data.model.mapToGeoregions
import com.eldalix.app.geofence.data.model.print
import com.eldalix.app.geofence.data.repository.GeoregionRepository
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.report.GeofenceLogReportUtil
import com.eldalix.app.geofence.util.GeofenceUtil
import com.eldalix.app.geofence.util.GeoregionUtil
import com.eldalix.app.model.bff.geofence.GeofenceItem
import com.eldalix.app.model.bff.geofence.GeofenceRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.util.AppVersionProvider
import com.eldalix.app.util.logfile.LogFile
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@Singleton
internal class GeofenceUseCaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val fetchGeofencesByCount: FetchGeofencesByCount,
    private val georegionRepository: GeoregionRepository,
    private val locationProvider: LocationProvider,
    private val geofenceMaker: GeofenceMaker,
    private val appVersionProvider: AppVersionProvider,
    private val geofenceUtil: GeofenceUtil,
    private val georegionUtil: GeoregionUtil,
    private val geofenceLogReportUtil: GeofenceLogReportUtil,
) : GeofenceUseCase {

    /**
     * Used only when the polygon feature flag is off, so that polygon georegions never reach
     * registration or the change comparison.
     */
    private fun filterNotPolygonShape(georegions: List<Georegion>): List<Georegion> {
        return georegions.filter { it.shape != GeofenceShape.POLYGON }
    }

    private fun getGeofenceRequest(location: LatLng): GeofenceRequest {
        // Asks the BFF for at most MAX_BFF_GEOFENCE_LIMIT (20) geofences around the given point.
        return GeofenceRequest(
            location.latitude,
            location.longitude,
            MAX_BFF_GEOFENCE_LIMIT
        )
    }

    /**
     * Any difference in version code counts as an upgrade, a downgrade included. This call also
     * writes to storage, so calling it twice in a row gives true and then false. For example,
     * stored 41 and current 42 stores 42, clears the saved geofence info and returns true; the
     * next call sees 42 against 42 and returns false.
     */
    private suspend fun isAppUpgraded(): Boolean {
        // Get the current app version code (not version name)
        val appVersionCode = appVersionProvider.appVersionCode
        // Get the stored geofence version code
        val geofenceVersionCode = geofenceUtil.getGeofenceVersion()

        LogFile.d(context, "$TAG : shouldGeofenceUpdate : appVersionCode = $appVersionCode")
        LogFile.d(context,
            "$TAG : shouldGeofenceUpdate : geofenceVersionCode = $geofenceVersionCode"
        )

        if (appVersionCode != geofenceVersionCode) {
            // App is upgraded, store the latest version code
            LogFile.d(
                context,
                "$TAG : shouldGeofenceUpdate : App is upgraded from $geofenceVersionCode" +
                            " to $appVersionCode !!!!"
            )
            geofenceUtil.setGeofenceVersion(appVersionCode)
            /*
             * Geofence will be registered in startTracking().transformLatest.
             * Therefore, we skip to call registerGeofences() here.
             */
            LogFile.d(context,
                "$TAG : shouldGeofenceUpdate : Reset the stored user location"
            )
            // Clearing here, before startTracking compares georegions, means the comparison that
            // follows works against whatever getGeoregions returns after the reset.
            geofenceUtil.clearGeofenceInfo()
            return true
        }
        return false
    }

    /**
     * A null Location maps to a null LatLng, which startTracking treats as "no location".
     */
    private fun Location?.toLatLng(): LatLng? =
        this?.let {
            LatLng(
                this.latitude,
                this.longitude
            )
        }

    /**
     * Returns a flow that emits null when the BFF response is not a Success, and otherwise a list
     * of georegions, with polygons removed unless polygon support is enabled. transformLatest
     * cancels work on an older upstream value as soon as a newer one arrives.
     */
    internal suspend fun getGeoregions(currentLocation: LatLng): Flow<List<Georegion>?> {
        return if (geofenceFeatureFlag.isGeofencesFromBff()) {
            val request = getGeofenceRequest(currentLocation)

            fetchGeofencesByCount(request).transformLatest { result ->
                if (result is Response.Success) {
                    LogFile.d(context,
                        "$TAG : getGeoregions : response is Success"
                    )

                    // The payload is cast straight to List<GeofenceItem> and then mapped to the
                    // same Georegion model that the repository path yields.
                    val bffGeofenceItems = result.data.data as List<GeofenceItem>
                    LogFile.d(context,
                        "$TAG : getGeoregions : geofenceItems = $bffGeofenceItems"
                    )

                    val geofencesGeoItems = bffGeofenceItems.mapToGeoregions()
                    emitAll(
                        flowOf(
                            if (!geofenceFeatureFlag.isPolygonTypeEnabled())
                                filterNotPolygonShape(geofencesGeoItems)
                            else
                                geofencesGeoItems
                        )
                    )
                } else {
                    LogFile.d(context,
                        "$TAG : getGeoregions : response is not Success"
                    )
                    // Null signals a failed fetch; startTracking treats it the same as an empty
                    // list and skips the update.
                    emitAll(flowOf(null))
                }
            }
        } else {
            georegionRepository.fetchGeoregions(currentLocation).transformLatest { result ->
                emitAll(
                    flowOf(
                        if (!geofenceFeatureFlag.isPolygonTypeEnabled()) {
                            filterNotPolygonShape(result)
                        } else {
                            result
                        }
                    )
                )
            }
        }
    }

    /**
     * Returns true when the stored georegions cannot be read, when either list is null, or when
     * the two differ by size or membership. Membership is checked with equals and ignores order,
     * so a saved [A, B] against a current [B, A] counts as unchanged.
     */
    internal suspend fun hasGeoregionsChanged(georegions: List<Georegion>?): Boolean {
        val savedGeoregions: List<Georegion>?
        try {
            savedGeoregions = georegionUtil.getGeoregions()
        } catch (e: Exception) {
            // Handle JSON deserialization failures - assume georegions have changed
            LogFile.d(
                context,
                "$TAG : hasGeoregionsChanged : Failed to deserialize saved georegions JSON : " + e.message
            )
            // An unreadable stored value is treated as a change, so a fresh registration replaces
            // it.
            return true
        }

        // If we don't have both saved georegions and current georegions,
        // assume they have changed
        if (savedGeoregions == null || georegions == null) {
            return true
        }

        // If the number of georegions has changed, they have definitely changed
        if (savedGeoregions.size != georegions.size) {
            return true
        }

        // Check if any saved georegions were removed
        val removedGeoregionsExist = savedGeoregions.any { savedGeoregion ->
            !georegions.contains(savedGeoregion)
        }

        // Check if any new georegions were added
        val addedGeoregionsExist = georegions.any { currentGeoregion ->
            !savedGeoregions.contains(currentGeoregion)
        }

        // If we found differences, georegions have changed
        return removedGeoregionsExist || addedGeoregionsExist
    }

    /**
     * The version check runs first and short-circuits, so on an upgrade hasGeoregionsChanged is
     * never called. Because isAppUpgraded writes the new version as it runs, this method's answer
     * can change between calls.
     */
    internal suspend fun shouldGeofenceUpdate(georegions: List<Georegion>): Boolean {
        if (isAppUpgraded()) {
            LogFile.d(context,
                "$TAG : shouldGeofenceUpdate : Detected change in app version, triggering geofence update"
            )
            return true
        }
        if (hasGeoregionsChanged(georegions) ){
            LogFile.d(context,
                "$TAG : shouldGeofenceUpdate : Detected change in georegions, triggering geofence update"
            )
            return true
        }
        return false
    }

    /**
     * Called only after a successful registration, with the same location that was saved alongside
     * the georegions.
     */
    internal suspend fun startLocationUpdateRequest(location: LatLng) {
        LogFile.d(context, "$TAG : startLocationUpdateRequest)+ ")
        LogFile.d(context,
            "$TAG : startLocationUpdateRequest : geofenceFeatureFlag.isLocationUpdateRequestEnabled() = ${geofenceFeatureFlag.isLocationUpdateRequestEnabled()}")

        // Feature flag to disable user location update.
        // You can disable the following code by feature flag.
        if (!geofenceFeatureFlag.isLocationUpdateRequestEnabled()) {
            return
        }

        // Adding geofence to cover the user location.
        LogFile.d(context,
            "$TAG : startLocationUpdateRequest : geofenceMaker.addUserLocation!! ")
        // Gives GeofenceMaker the user's own position, in addition to the georegion geofences.
        geofenceMaker.addUserLocation(
            location.latitude,
            location.longitude
        )
    }

    /**
     * Always returns a flow of Booleans. A single false is emitted when no location is available,
     * the georegions are null or empty, or nothing has changed. Otherwise there is one value per
     * registration result, and true means the info was stored.
     */
    override suspend fun startTracking(): Flow<Boolean> {
        LogFile.d(context, "$TAG : startTracking)+ ")
        // The location is read once with first(), so later location changes do not restart this
        // flow.
        geofenceLogReportUtil.reportGeofenceInitializationInfo()

        // initialize > Compare with stored locations > registerGeofences()
        val currentLocation = locationProvider.location.first().toLatLng()
        LogFile.d(context, "$TAG : startTracking : newLocation = $currentLocation ")

        // If the location is null, we will not update the geofences.
        currentLocation ?: run {
            LogFile.d(context,
                "$TAG : startTracking : newLocation is null, skipping geofence update"
            )
            // Returns early, before any network or repository call is made.
            return flowOf(false)
        }

        // Fetch current georegions
        return getGeoregions(currentLocation).transformLatest { georegions ->
            if (georegions.isNullOrEmpty()) {
                // Covers both a failed BFF response (null) and an empty result, so an empty list
                // is never registered.
                LogFile.d(context, "$TAG : startTracking : Skipping geofence update")
                emitAll(flowOf(false)) // Skip updating geofences
                return@transformLatest
            }

            // This may store the new app version code and clear the geofence info as a side
            // effect.
            val shouldGeofenceUpdate = shouldGeofenceUpdate(georegions)

            if (!shouldGeofenceUpdate) {
                LogFile.d(context,
                    "$TAG : startTracking : Skipping geofence update"
                )
                emitAll(flowOf(false)) // Skip updating geofences
                return@transformLatest
            }

            LogFile.d(context,
                "$TAG : startTracking : registerGeofences()"
            )
            georegions.print(context, TAG)

            // Each value in the flow returned by registration is mapped on its own, so the save
            // and user-location steps run once per true value.
            val result = geofenceMaker.registerGeofences(georegions)
            emitAll(result.map { success ->
                if (success) {
                    LogFile.d(context,
                        "$TAG : startTracking : registerGeofences() : get response = $success"
                    )
                    // Stores the georegions and location together; the next startTracking compares
                    // its georegions against what is saved here.
                    geofenceUtil.setGeofenceInfo(
                        georegions,
                        currentLocation
                    ) // This method saves both user location and the georegions
                    // Runs only after the save above, and only on success.
                    startLocationUpdateRequest(currentLocation)
                    true
                } else {
                    // Registration failed; the stored geofence info is left unchanged.
                    false
                }
            })
        }
    }

    /**
     * Maps each clear result to itself. The stop report and clearGeofenceInfo run for every
     * emitted value, whether it is true or false.
     */
    override suspend fun stopTracking(): Flow<Boolean> {
        LogFile.d(context, "$TAG : stopTracking)+ ")
        LogFile.d(context, "$TAG : stopTracking : clearGeofences() ")
        val result = geofenceMaker.clearGeofences()
        return result.map { success ->
            LogFile.d(
                context,
                "$TAG : stopTracking : setGeofenceLastLocation(null, null) : reset!!"
            )
            // Report geofence cleanup
            geofenceLogReportUtil.reportGeofenceStopTrackingInfo()
            // Wiping the stored info means the next startTracking finds no saved georegions, so
            // hasGeoregionsChanged returns true and a full registration follows.
            geofenceUtil.clearGeofenceInfo()
            success
        }
    }

    companion object {
        private const val TAG = "GeofenceService-GeofenceUseCaseImpl"
        /**
         * Sent as the count in every BFF GeofenceRequest.
         */
        private const val MAX_BFF_GEOFENCE_LIMIT = 20
    }
}
