/*
 * Adapts a fused-location subscription to how far the device is from the nearest relevant
 * georegion, and detects when the user has stopped moving. start registers a passive request. The
 * shared locationCallback sends each non-null fix to switchLocationUpdateRequestModeIfNeeded on
 * the IO dispatcher, which checks the battery and then either re-registers in a faster or slower
 * distance band through switchTrackingMode, or, when the band is unchanged, runs handleUserStay.
 * handleUserStay starts a three-minute timer and then takes one high-accuracy fix. If the user is
 * still within 50 m of initLocation, it records a user location, stops tracking and notifies the
 * listener. init must run before start so the clients exist, and stop resets the callback, mode,
 * anchor, timer and running flag.
 */
package com.eldalix.app.geofence.service

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.util.Log
import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.geofence.data.maker.GeofenceMaker
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.util.GeoregionUtil
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.util.logfile.LogFile
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One instance holds the shared callback, anchor and timer state. That state is written both from
 * main-looper callbacks and from IO coroutines.
 */
@Singleton
class LocationUpdateRequestImpl @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceMaker: GeofenceMaker,
    private val georegionUtil: GeoregionUtil,
    private val locationUtil: LocationUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : LocationUpdateRequest {

    /**
     * Client used for periodic updates and for removing them. It is null when init failed, and
     * requestLocationUpdates then returns null without registering.
     */
    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * Separate client used only for the one-shot fix in getCurrentLocation.
     */
    private var currentLocationClient: FusedLocationProviderClient? = null
    /**
     * The callback that is currently registered. stop removes updates only when this is non-null,
     * so it is set only after a request succeeds.
     */
    private var currentLocationCallback: LocationCallback? = null

    /**
     * Volatile because coroutines on the IO dispatcher read it while start, stop and
     * switchTrackingMode write it from other threads.
     */
    @Volatile
    private var isRunning = false

    /**
     * The mode of the active request. The band computed for each fix is compared with it to choose
     * between re-registering and a stay check, and stop resets it to PassiveMode.
     */
    internal var currentMode: LocationUpdateRequestMode = LocationUpdateRequestMode.PassiveMode

    /**
     * Anchor point for stay detection. It is set on the first handleUserStay, on a band change,
     * and whenever shouldNotCancel finds the user 40 m or more away.
     */
    internal var initLocation: LatLng? = null

    private var listener: LocationUpdateRequestListener? = null

    /**
     * The single pending stay timer. Starting a new one always cancels and replaces the old one.
     */
    private var userStayStateJob: Job? = null

    /**
     * One callback instance is reused for every request, so that removeLocationUpdates in stop
     * matches what was registered.
     */
    private val locationCallback = object : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            try {
                val location = result.lastLocation
                LogFile.d(context, "$TAG : LocationUpdateRequest : onLocationResult : location = $location")
                if (location != null) {
                    // Fixes arrive on the main looper, so the suspend work moves to a fresh IO
                    // scope. stop does not cancel these coroutines, which is why the isRunning
                    // check later guards them.
                    CoroutineScope(ioDispatcher).launch {
                        switchLocationUpdateRequestModeIfNeeded(
                            location.latitude, location.longitude
                        )
                    }
                }
            } catch (ex: Exception) {
                // Any failure while handing off the fix is printed and dropped, so one bad result
                // does not affect later ones.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Also records the requested mode in currentMode, before the platform call is made. Closer
     * bands get shorter intervals, higher priority and smaller minimum-distance floors.
     */
    private fun createLocationRequest(currentMode: LocationUpdateRequestMode): LocationRequest {
        LogFile.d(context, "$TAG : createLocationRequest)+ trackingMode = $currentMode")
        this.currentMode = currentMode

        return when (currentMode) {

            LocationUpdateRequestMode.PassiveMode -> {
                // Passive priority with an hourly interval only receives fixes that other
                // requesters cause, at most one every 5 seconds.
                LocationRequest.Builder(
                    Priority.PRIORITY_PASSIVE,
                    60L * 60 * 1000  // 60 minutes interval
                ).setMinUpdateIntervalMillis(
                    5000L
                ).build()
            }

            LocationUpdateRequestMode.TenMinuteInterval -> {
                LogFile.d(context, "$TAG : createLocationRequest : 10 minutes 1000 meters")
                // Low power every 10 minutes, and a fix is delivered only after 1000 m of
                // movement.
                LocationRequest.Builder(
                    Priority.PRIORITY_LOW_POWER,
                    10L * 60 * 1000 // 10 minutes interval
                ).setMinUpdateDistanceMeters(
                    1000f // 1000 meters
                ).build()
            }

            LocationUpdateRequestMode.FiveMinuteInterval -> {
                LogFile.d(context, "$TAG : createLocationRequest : 5 minutes 500 meters")
                LocationRequest.Builder(
                    Priority.PRIORITY_LOW_POWER,
                    5L * 60 * 1000 // 5 minutes interval
                ).setMinUpdateDistanceMeters(
                    500f // 500 meters
                ).build()
            }

            LocationUpdateRequestMode.TwoMinuteInterval -> {
                LogFile.d(context, "$TAG : createLocationRequest : 2 minutes 300 meters")
                LocationRequest.Builder(
                    Priority.PRIORITY_LOW_POWER,
                    2L * 60 * 1000 // 2 minutes interval
                ).setMinUpdateDistanceMeters(
                    300f // 300 meters
                ).build()
            }

            LocationUpdateRequestMode.FortyFiveSecInterval -> {
                LogFile.d(context, "$TAG : createLocationRequest : 45 sec + 100 meters")
                LocationRequest.Builder(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    45L * 1000 // 45 seconds interval
                ).setMinUpdateDistanceMeters(
                    100f // 100 meters
                ).build()
            }

            LocationUpdateRequestMode.ThirtySecInterval -> {
                LogFile.d(context, "$TAG : createLocationRequest : 30 sec + 30 meters")
                LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    30L * 1000 // 30 seconds interval
                ).setMinUpdateDistanceMeters(
                    30f // 30 meters
                ).build()
            }

            // The nearest band: high accuracy every 10 seconds with a 10 m floor.
            LocationUpdateRequestMode.TenSecInterval -> {
                LogFile.d(context, "$TAG : createLocationRequest : 10 sec + 10 meters")
                LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    10L * 1000 // 10 seconds interval
                ).setMinUpdateDistanceMeters(
                    10f // 10 meters
                ).build()
            }

            else -> {
                // Reached only for a mode not matched above; the band selection in this class
                // never produces one.
                LogFile.d(context, "$TAG : createLocationRequest : 5 sec + 5 meters")
                LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    5L * 1000 // 5 seconds interval
                ).setMinUpdateDistanceMeters(
                    5f // 5 meter
                ).build()
            }
        }
    }

    /**
     * Reads the battery level as a percentage.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun getBatteryPercentage(): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val percentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // getIntProperty returns Int.MIN_VALUE when the property is unsupported. That is mapped to
        // -1, which switchLocationUpdateRequestMode treats as unknown and skips.
        return if (percentage == Int.MIN_VALUE) -1 else percentage
    }

    /**
     * Suspends until one high-accuracy fix arrives from currentLocationClient. It resumes with an
     * exception if the client is missing, the fix is null or the task fails. The null cancellation
     * token means that cancelling the coroutine does not cancel the platform request.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getCurrentLocation(): LatLng = suspendCancellableCoroutine { cont ->
        val fusedClient = currentLocationClient

        if (fusedClient == null) {
            cont.resumeWithException(
                IllegalStateException("FusedLocationProviderClient is not available")
            )
            return@suspendCancellableCoroutine
        }

        fusedClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            null
        ).addOnSuccessListener { location ->
            if (location != null) {
                cont.resume(location.toLatLng())
            } else {
                cont.resumeWithException(IllegalStateException("Location null"))
            }
        }.addOnFailureListener {
            cont.resumeWithException(it)
        }
    }

    /**
     * Distance between two points from locationUtil, compared against the meter constants below.
     */
    private fun getDistance(initialLocation: LatLng, currentLocation: LatLng): Float {
        return locationUtil.distanceBetween(
            initialLocation.latitude,
            initialLocation.longitude,
            currentLocation.latitude,
            currentLocation.longitude
        )
    }

    /**
     * Synchronized so that two fixes handled at once cannot each launch a timer.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    internal fun handleUserStay(latitude: Double, longitude: Double) {

        LogFile.d(context, "$TAG : handleUserStayState)+")

        // The first stay check anchors at the current fix.
        if (initLocation == null) {
            initLocation = LatLng(latitude, longitude)
        }

        // With a timer pending, a fix within 40 m of the anchor keeps it running. Otherwise
        // shouldNotCancel has already moved the anchor to this fix and the timer restarts.
        // Example: a fix 35 m from the anchor returns here, while one 60 m away re-anchors and
        // waits a fresh 3 minutes.
        userStayStateJob?.let {
            val shouldNotCancel = shouldNotCancel(latitude, longitude)
            if (shouldNotCancel) {
                LogFile.d(
                    context, "$TAG : handleUserStayState : shouldNotCancel() is true!!"
                )
                return
            } else {
                LogFile.d(
                    context, "$TAG : handleUserStayState : userStayStateJob cancelled"
                )
                it.cancel()
                userStayStateJob = null
            }
        }

        userStayStateJob = CoroutineScope(ioDispatcher).launch {
            LogFile.d(
                context, "$TAG : handleUserStayState : userStayStateJob waiting ..."
            )
            // This wait ends early if stop or a replacement timer cancels the job.
            delay(USER_STAY_TIME_MILLIS)

            LogFile.d(
                context, "$TAG : handleUserStayState : userStayStateJob resume ..."
            )
            val latLng = try {
                getCurrentLocation()
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so a cancelled timer ends quietly instead of being
                // logged as a failed fix.
                throw ex
            } catch (ex: Exception) {
                LogFile.d(
                    context, "$TAG : handleUserStayState : getCurrentLocation failed : ${ex.localizedMessage}"
                )
                // Cleared so that the next handleUserStay launches a new timer.
                userStayStateJob = null
                return@launch
            }
            val distance = getDistance(initLocation!!, latLng)

            LogFile.d(context, "$TAG : handleUserStayState : initial Location = $initLocation")
            LogFile.d(context, "$TAG : handleUserStayState : current location = $latLng")
            LogFile.d(context, "$TAG : handleUserStayState : distance = $distance")

            // Confirmation uses 50 m, looser than the 40 m kept while waiting. Example: every fix
            // stays within 40 m for 3 minutes, and a final fix 45 m away still counts as a stay.
            if (distance < USER_STAY_DISTANCE_METERS) {

                LogFile.d(
                    context,
                    "$TAG : handleUserStayState : geofenceMaker.addNewLocation(${latLng.latitude}, ${latLng.longitude})"
                )
                geofenceMaker.addUserLocation(latLng.latitude, latLng.longitude)

                LogFile.d(
                    context, "$TAG : handleUserStayState : stop()"
                )
                // stop cancels this same job, but no suspension point follows, so the listener
                // call below still runs.
                stop()

                LogFile.d(
                    context, "$TAG : handleUserStayState : listener?.onUserStayed()!!"
                )
                listener?.onUserStayed()
            } else {
                LogFile.d(
                    context, "$TAG : handleUserStayState : userStayStateJob reset ..."
                )
                // User moved away, reset for next batch
                initLocation = latLng
                // Dropping the timer and falling back to PassiveMode lets the next fix choose its
                // distance band afresh.
                userStayStateJob?.cancel()
                userStayStateJob = null

                //STATE CHANGE
                switchTrackingMode(LocationUpdateRequestMode.PassiveMode)
            }
        }
    }

    /**
     * Registers the shared callback on the main looper for the given mode and returns it so stop
     * can remove it later. Returns null when there is no client. Platform exceptions are logged
     * and rethrown so start and switchTrackingMode set isRunning to false.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(
        trackingMode: LocationUpdateRequestMode = LocationUpdateRequestMode.PassiveMode
    ): LocationCallback? {
        // Check if FusedLocationProviderClient is available
        if (fusedClient == null) {
            LogFile.d(
                context,
                "$TAG : FusedLocationProviderClient is not available. Location updates cannot be requested."
            )
            return null
        }

        val callback = locationCallback
        fusedClient?.let {
            try {
                it.requestLocationUpdates(
                    createLocationRequest(trackingMode), locationCallback, Looper.getMainLooper()
                )
            } catch (ex: Exception) {
                LogFile.d(
                    context, "$TAG : requestLocationUpdates : Exception = ${ex.localizedMessage}"
                )
                throw ex
            }
        }

        return callback
    }

    /**
     * Returns true when the fix is within 40 m of the anchor. Otherwise it moves the anchor to the
     * fix and returns false. With no anchor it returns false and changes nothing.
     */
    private fun shouldNotCancel(
        latitude: Double, longitude: Double
    ): Boolean {
        val initialLoc = initLocation
        if (initialLoc != null) {
            val currentLoc = LatLng(latitude, longitude)

            LogFile.d(context, "$TAG : shouldNotCancel : initialLocation = $initialLoc")
            LogFile.d(context, "$TAG : shouldNotCancel : currentLocation = $currentLoc")

            val distance = getDistance(initialLoc, currentLoc)
            LogFile.d(context, "$TAG : shouldNotCancel : distance = $distance")

            if (distance < MIN_USER_STAY_DISTANCE_METERS) {
                LogFile.d(context, "$TAG : shouldNotCancel : return true!!")
                return true
            }

            initLocation = currentLoc
        }
        LogFile.d(context, "$TAG : shouldNotCancel : return false!!")

        return false
    }

    private fun switchLocationUpdateRequestMode(
        latitude: Double,
        longitude: Double,
        distanceToNearest: Int
    ) {
        LogFile.d(context, "$TAG : switchLocationUpdateRequestMode : distance = $distanceToNearest")

        // Example: a nearest distance of 4200 m is above 3000, so TwoMinuteInterval is chosen.
        // Exactly 500 m is not above 500, so it falls to TenSecInterval.
        val newTrackingMode = when {
            distanceToNearest > 10000 -> LocationUpdateRequestMode.TenMinuteInterval    // Far: >10km
            distanceToNearest > 5000 -> LocationUpdateRequestMode.FiveMinuteInterval    // Medium: 5-10km
            distanceToNearest > 3000 -> LocationUpdateRequestMode.TwoMinuteInterval    // Medium: 3-5km
            distanceToNearest > 1000 -> LocationUpdateRequestMode.FortyFiveSecInterval  // Medium: 1-3km
            distanceToNearest > 500 -> LocationUpdateRequestMode.ThirtySecInterval    // Medium: 500m-1km
            else -> LocationUpdateRequestMode.TenSecInterval        // Near: <500m
        }

        val batteryLevel = getBatteryPercentage()

        LogFile.d(
            context, "$TAG : switchLocationUpdateRequestMode : batteryLevel = $batteryLevel"
        )

        // Example: at 15% tracking stops and the listener hears onBatteryLow, while 20% or -1
        // continues.
        if (batteryLevel > -1 && batteryLevel < MIN_BATTERY_CAPACITY) {
            stop()
            listener?.onBatteryLow()

        } else {
            CoroutineScope(ioDispatcher).launch {

                // Tracking was stopped while this fix was being processed.
                if (!isRunning) return@launch

                // Repeated fixes in the same band trigger stay checks. A band change re-anchors
                // and re-registers, and the timer is cleared by the stop inside
                // switchTrackingMode.
                if (newTrackingMode != currentMode) {
                    initLocation = LatLng(latitude, longitude)
                    LogFile.d(
                        context,
                        "$TAG : switchLocationUpdateRequestMode : initLocation = $initLocation"
                    )
                    LogFile.d(
                        context,
                        "$TAG : switchLocationUpdateRequestMode : Switching mode from $currentMode to $newTrackingMode"
                    )
                    //STATE CHANGE
                    switchTrackingMode(newTrackingMode)
                } else {
                    //STATE PERSISTENT CHECK
                    handleUserStay(latitude, longitude)
                }
            }
        }
    }

    /**
     * Finds the nearest georegion, skipping USER and UNKNOWN types, with a linear scan, and passes
     * the truncated distance on. With no georegions, or none left after filtering, the mode is
     * left as it is.
     */
    internal suspend fun switchLocationUpdateRequestModeIfNeeded(
        latitude: Double,
        longitude: Double
    ) {
        LogFile.d(context, "$TAG : switchLocationUpdateRequestModeIfNeeded)+ ")

        val georegions = georegionUtil.getGeoregions()
        if (georegions.isEmpty()) {
            LogFile.d(context, "$TAG : No georegions available")
            return
        }

        val filteredGeoregions: MutableList<Georegion> = ArrayList()
        for (georegion in georegions) {
            if (georegion.type != GeofenceType.USER && georegion.type != GeofenceType.UNKNOWN) {
                filteredGeoregions.add(georegion)
            }
        }

        // Calculate distances to all georegions
        var nearestGeoregion: Georegion? = null
        // Starting at Float.MAX_VALUE makes the first georegion the initial nearest.
        var shortestDistance = Float.MAX_VALUE

        for (georegion in filteredGeoregions) {
            val distance = locationUtil.distanceBetween(
                latitude, longitude, georegion.latitude, georegion.longitude
            )

            if (distance < shortestDistance) {
                shortestDistance = distance
                nearestGeoregion = georegion
            }
        }

        nearestGeoregion?.let { it ->

            LogFile.d(
                context,
                "$TAG : Nearest Georegion: [${it.warehouseNumber}:${it.type.value}], Distance: $shortestDistance meters"
            )

            // The distance is truncated toward zero. Example: 1000.9 m becomes 1000, which is not
            // above 1000, so ThirtySecInterval is chosen instead of FortyFiveSecInterval.
            switchLocationUpdateRequestMode(latitude, longitude, shortestDistance.toInt())
        }
    }

    /**
     * Re-registers updates in the new mode. stop runs first, so the anchor, timer and mode are
     * reset before createLocationRequest records the new mode. If the feature flag is off,
     * tracking stays stopped.
     */
    internal suspend fun switchTrackingMode(
        newTrackingMode: LocationUpdateRequestMode
    ) {
        LogFile.d(
            context, "$TAG : switchTrackingMode)+ newTrackingMode = $newTrackingMode"
        )

        try {
            stop()
            if (isEnabled()) {
                LogFile.d(
                    context, "$TAG : switchTrackingMode : newTrackingMode = $newTrackingMode"
                )
                val callback = requestLocationUpdates(newTrackingMode)
                currentLocationCallback = callback
                isRunning = true
            } else {
                isRunning = false
            }
        } catch (ex: Exception) {
            isRunning = false
            LogFile.d(
                context,
                "$TAG : Exception occurs on the switch() method : e = ${ex.localizedMessage}"
            )
        }
    }

    internal fun Location.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * Stores the listener and creates both clients. On any failure both clients are left null,
     * which later turns requests into no-ops or exceptions. It must run before start.
     */
    override fun init(listener: LocationUpdateRequestListener) {
        LogFile.d(context, "$TAG : init)+")
        this.listener = listener

        try {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
            currentLocationClient = LocationServices.getFusedLocationProviderClient(context)
        } catch (ex: NoSuchMethodError) {
            // Handle API level compatibility issue
            Log.w(
                TAG,
                "FusedLocationProviderClient not available on API ${Build.VERSION.SDK_INT}. " +
                    "Requires Android 12.1 (API 32+). Error: ${ex.message}"
            )
            LogFile.d(context, "$TAG : FusedLocationProviderClient initialization failed: ${ex.message}")
            // Set to null to indicate it's not available - the rest of the code should handle this gracefully
            fusedClient = null
            currentLocationClient = null
        } catch (ex: Exception) {
            // Catch any other unexpected errors
            Log.e(TAG, "Unexpected error initializing FusedLocationProviderClient: ${ex.message}", ex)
            LogFile.d(context, "$TAG : Unexpected error: ${ex.message}")
            fusedClient = null
            currentLocationClient = null
        }

        // Clears the anchor so the next stay check starts from a fresh fix.
        initLocation = null
    }

    /**
     * Returns false when reading the feature flag throws.
     */
    override suspend fun isEnabled(): Boolean {
        var enable = false
        try {
            enable = geofenceFeatureFlag.isLocationUpdateRequestEnabled()
            LogFile.d(context, "$TAG : isEnabled = $enable")
        } catch (ex: Exception) {
            LogFile.d(
                context,
                "$TAG : Exception occurs on the isEnabled() method : e = ${ex.localizedMessage}"
            )
        }

        return enable
    }

    override fun isRunning(): Boolean {
        return isRunning
    }

    /**
     * Always starts in PassiveMode through the default argument. stop runs first so a second start
     * does not register the callback twice.
     */
    override suspend fun start() {
        LogFile.d(context, "$TAG : start)+")

        try {
            stop()
            if (isEnabled()) {
                val callback = requestLocationUpdates()
                currentLocationCallback = callback
                isRunning = true
            } else {
                isRunning = false
            }
        } catch (ex: Exception) {
            isRunning = false
            LogFile.d(
                context,
                "$TAG : Exception occurs on the start() method : e = ${ex.localizedMessage}"
            )
        }

        LogFile.d(
            context,
            "$TAG : start : isRunning = $isRunning"
        )
    }

    /**
     * Can be called repeatedly: with no registered callback it only resets the fields. Coroutines
     * launched from the location callback are not cancelled here and instead check isRunning.
     */
    override fun stop() {
        LogFile.d(context, "$TAG : stop)+")

        // Remove location updates if client is available
        currentLocationCallback?.let { callback ->
            try {
                fusedClient?.removeLocationUpdates(callback)
            } catch (ex: Exception) {
                LogFile.d(context, "$TAG : Error removing location updates: ${ex.message}")
            }
        }

        currentLocationCallback = null
        currentMode = LocationUpdateRequestMode.PassiveMode
        initLocation = null

        userStayStateJob?.cancel()
        userStayStateJob = null

        isRunning = false
    }

    companion object {
        private const val TAG = "GeofenceService-LocationUpdateRequestImpl"

        /**
         * Battery percentage below which tracking stops.
         */
        private const val MIN_BATTERY_CAPACITY = 20

        /**
         * Tolerance while a stay timer is pending, kept tighter than the 50 m used to confirm a
         * stay.
         */
        private const val MIN_USER_STAY_DISTANCE_METERS = 40
        private const val USER_STAY_DISTANCE_METERS = 50

        /**
         * 180,000 ms of waiting before the stay is confirmed.
         */
        private const val USER_STAY_TIME_MILLIS: Long = (1000L * 60 * 3) // 3 minutes
    }
}
