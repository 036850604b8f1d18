/*
 * Runs an Android foreground service that tracks the device around warehouse geofences, switching
 * between two notifications that share one ID: a location-update notification and a warehouse
 * "persistent" notification. Companion helpers build action intents and start the service through
 * ContextCompat.startForegroundService. onStartCommand dispatches each action to one of several
 * jobs: fused location updates for a circle or a polygon, a refresh of the persistent notification
 * with fetched warehouse data, or a fallback to the injected LocationUpdateRequest. Each polygon
 * fix is tested against coordinates decoded from the intent, moving the service into or out of the
 * persistent notification, and a ten-minute timer hands polygon tracking to exitService. A
 * process-wide isRunning flag, set and cleared by the service, gates the companion helpers, and
 * stopService tears down notifications, requests and timers before calling stopSelf.
 */
package com.eldalix.app.geofence.service

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.geofence.analytics.GeofenceAnalytics
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.domain.FetchGeofenceDataUseCase
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.geofence.util.NotificationUtil
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.model.bff.geofence.LatLong
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.logfile.LogFile
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Hilt-injected service that also receives LocationUpdateRequestListener callbacks, because it
 * passes itself to locationUpdateRequest.init.
 */
@AndroidEntryPoint(Service::class)
class LocationUpdateService : Hilt_LocationUpdateService(), LocationUpdateRequestListener {
  @Inject lateinit var json: Json
  @Inject lateinit var locationUtil: LocationUtil
  @Inject lateinit var locationUpdateRequest: LocationUpdateRequest
  @Inject lateinit var notificationManager: NotificationManager
  @Inject lateinit var notificationUtil: NotificationUtil
  @Inject lateinit var permissionUtil: PermissionUtil
  @Inject lateinit var geofenceAnalytics: GeofenceAnalytics
  @Inject lateinit var dataStorePrefManager: DataStorePrefManager
  @Inject lateinit var fetchGeofenceDataUseCase: FetchGeofenceDataUseCase
  @IoDispatcher @Inject lateinit var ioDispatcher: CoroutineDispatcher

  /**
   * Assigned in onCreate; if that assignment threw, any later request or removal through this
   * lateinit field throws as well.
   */
  private lateinit var fusedClient: FusedLocationProviderClient
  /**
   * Pending ten-minute polygon stay timer; it runs outside serviceScope, so only
   * cancelPolygonUserStay stops it.
   */
  private var polygonUserStayStateJob: Job? = null
  /**
   * Parent job of serviceScope; cancelling it in onDestroy cancels every coroutine launched
   * through serviceScope.
   */
  private val serviceJob = Job()
  private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

  /**
   * Last polygon intent received, kept so enterPolygon can build the persistent notification from
   * its extras when a later fix lands inside.
   */
  private var polygonTypeIntent: Intent? = null
  /**
   * The one fused callback currently registered, either circle or polygon; both stop methods
   * remove whatever is held here.
   */
  private var currentLocationCallback: LocationCallback? = null
  /**
   * High-accuracy polygon updates every 10000 ms, delivered only after moving at least 10 m.
   */
  internal val polygonLocationUpdateRequest: LocationRequest by lazy {
    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, POLYGON_LOCATION_REQUEST_INTERVAL_MILLIS)
      .setMinUpdateDistanceMeters(POLYGON_LOCATION_REQUEST_DISTANCE_METERS)
      .build()
  }
  /**
   * Polygon vertices from the latest polygon intent, replaced as a whole on each one; while empty,
   * isValid rejects every fix.
   */
  private val polygonCoords: MutableList<LatLong> = mutableListOf()
  /**
   * For each fix, decides whether the user is inside the stored polygon and switches notifications
   * to match.
   */
  private val polygonLocationUpdateCallback: LocationCallback =
    object : LocationCallback() {
      override fun onLocationResult(result: LocationResult) {
        try {
          val location = result.lastLocation
          LogFile.d(this@LocationUpdateService, "$TAG : polygonLocationUpdateCallback : location = $location")
          if (isValid(location)) {
            // isValid has already rejected a null location, so the non-null assertion holds here.
            val isInsidePolygon = isInsidePolygon(location!!)
            LogFile.d(this@LocationUpdateService, "$TAG : polygonLocationUpdateCallback : isInsidePolygon = $isInsidePolygon")
            if (isInsidePolygon) {
              enterPolygon()
            } else {
              exitPolygon()
            }
          }
        } catch (e: Exception) {
          // Any exception while handling a fix stops the whole service, not just this request.
          stopService()
        }
      }
    }

  private val binder = LocalBinder()

  /**
   * Notification flags that the event branches, onBatteryLow and onUserStayed read to decide what
   * to show or whether to stop.
   */
  private var isPersistentNotificationRunning = false
  private var isLocationUpdateNotificationRunning = false
  /**
   * Circle and polygon request flags; startCircleLocationUpdateRequest refuses to run while the
   * polygon flag is set.
   */
  private var isCircleLocationUpdateRequestRunning = false
  private var isPolygonLocationUpdateRequestRunning = false

  /**
   * High-accuracy circle updates every 5000 ms, delivered only after moving at least 5 m.
   */
  internal val circleLocationUpdateRequest: LocationRequest by lazy {
    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, CIRCLE_LOCATION_REQUEST_INTERVAL_MILLIS)
      .setMinUpdateDistanceMeters(CIRCLE_LOCATION_REQUEST_DISTANCE_METERS)
      .build()
  }

  /**
   * Receives circle fixes; it logs each fix and runs no geometry test.
   */
  private val circleLocationUpdateCallback: LocationCallback =
    object : LocationCallback() {
      override fun onLocationResult(result: LocationResult) {
        try {
          val location = result.lastLocation
          LogFile.d(this@LocationUpdateService, "$TAG : circleLocationUpdateCallback : location = $location")
        } catch (e: Exception) {
          stopService()
        }
      }
    }

  /**
   * Returns a LocalBinder, so in-process clients get this service instance directly.
   */
  override fun onBind(intent: Intent?): IBinder {
    return binder
  }

  override fun onCreate() {
    super.onCreate()
    try {
      LogFile.d(this, "$TAG : onCreate)+")
      // Created once per service instance and shared by the circle and polygon requests.
      fusedClient = LocationServices.getFusedLocationProviderClient(this)
    } catch (e: Exception) {
      LogFile.d(this, "$TAG : onCreate : Exception = ${e.localizedMessage}")
    }
  }

  override fun onDestroy() {
    try {
      LogFile.d(this, "$TAG : onDestroy)+")
      // Clears the process-wide flag first, so a pending exitGeofence coroutine that wakes later
      // sees the service as stopped.
      setRunning(false)
      cancelPolygonUserStay()
      // Cancels serviceScope work such as notification refreshes; the stay timer was cancelled on
      // the line before because it is not a child of this job.
      serviceJob.cancel()
    } catch (e: Exception) {
      LogFile.d(this, "$TAG : onDestroy : Exception = ${e.localizedMessage}")
    }
    super.onDestroy()
  }

  /**
   * Dispatches on the intent action; any exception clears isRunning and is only logged, and the
   * method always returns START_STICKY.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    try {
      LogFile.d(this, "$TAG : onStartCommand)+ intent?.action = ${intent?.action}")
      // A null intent occurs when the system recreates a sticky service; the service then falls
      // back to the general location request.
      if (intent == null || intent.action.isNullOrBlank()) {
        LogFile.d(this, "$TAG : onStartCommand : intent or action is null")
        startLocationUpdateRequestIfNeeded { isEnabled ->
          if (!isEnabled) {
            // Calls startForeground before stopping, because a service started through
            // startForegroundService must enter the foreground.
            showLocationUpdateNotification()
            stopService()
          }
        }
      } else {
        when (intent.action) {
          // Polygon entry shows the location-update notification unless the persistent one is
          // already up, then loads the shape and starts polygon updates.
          ACTION_GEOFENCE_POLYGON_ENTERING_EVENT -> {
            setRunning(true)
            polygonTypeIntent = intent
            val warehouseId: String? = intent.getStringExtra("warehouseID")
            val geofenceType: String? = intent.getStringExtra("geofenceType")
            val coords: String? = intent.getStringExtra("geofenceShape")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_ENTERING_EVENT : Warehouse ID : $warehouseId")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_ENTERING_EVENT : geofenceType : $geofenceType")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_ENTERING_EVENT : coords : $coords")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_ENTERING_EVENT : isPersistentNotificationRunning : $isPersistentNotificationRunning")

            if (!isPersistentNotificationRunning) {
              showLocationUpdateNotification()
            }
            // If the coordinate extra cannot be decoded, the exception reaches the catch below,
            // which clears isRunning, and polygon updates never start.
            setPolygonCoords(coords)
            startPolygonLocationUpdateRequest()
          }
          // Circle entry replaces any location-update state with the persistent notification and
          // stops the polygon stay timer.
          ACTION_GEOFENCE_CIRCLE_ENTER_EVENT -> {
            setRunning(true)
            if (isLocationUpdateNotificationRunning) {
              removeLocationUpdateNotification()
            }
            cancelPolygonUserStay()
            showPersistentNotification(intent)
            LogFile.d(this, "$TAG : onStartCommand : $ACTION_GEOFENCE_CIRCLE_ENTER_EVENT")
            // showPersistentNotification leaves this flag false when startForeground failed, so
            // circle updates start only once the notification is up.
            if (isPersistentNotificationRunning) {
              startCircleLocationUpdateRequest()
            }
          }
          // Polygon exit reports the analytics event and restarts polygon updates on the new
          // shape, without changing notifications here.
          ACTION_GEOFENCE_POLYGON_EXITING_EVENT -> {
            setRunning(true)
            polygonTypeIntent = intent
            val warehouseId: String? = intent.getStringExtra("warehouseID")
            val geofenceType: String? = intent.getStringExtra("geofenceType")
            val coords: String? = intent.getStringExtra("geofenceShape")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_EXITING_EVENT : Warehouse ID : $warehouseId")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_EXITING_EVENT : geofenceType : $geofenceType")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_EXITING_EVENT : coords : $coords")
            Log.d(TAG, "onStartCommand : $ACTION_GEOFENCE_POLYGON_EXITING_EVENT : isPersistentNotificationRunning : $isPersistentNotificationRunning")

            reportPersistentNotificationSentEvent(warehouseId, geofenceType)
            setPolygonCoords(coords)
            startPolygonLocationUpdateRequest()
          }
          // Refreshes the persistent notification content asynchronously; enterCircleGeofence
          // sends this action right after the enter action.
          ACTION_GEOFENCE_CIRCLE_UPDATE_EVENT -> {
            setRunning(true)
            if (isLocationUpdateNotificationRunning) {
              removeLocationUpdateNotification()
            }
            updatePersistentNotification(intent)
            LogFile.d(this, "$TAG : onStartCommand : $ACTION_GEOFENCE_CIRCLE_UPDATE_EVENT")
          }
          // The general request runs only if locationUpdateRequest reports it enabled; otherwise
          // the service enters the foreground and then stops.
          ACTION_LOCATION_UPDATE_REQUEST -> {
            LogFile.d(this, "$TAG : onStartCommand : $ACTION_LOCATION_UPDATE_REQUEST")
            startLocationUpdateRequestIfNeeded { isEnabled ->
              if (!isEnabled) {
                showLocationUpdateNotification()
                stopService()
              }
            }
          }
          // Exit keeps the service alive only through the general location request; exitService
          // stops it when that request is disabled.
          ACTION_GEOFENCE_EXIT_EVENT -> {
            LogFile.d(this, "$TAG : onStartCommand : $ACTION_GEOFENCE_EXIT_EVENT")
            exitService()
          }
        }
      }
    } catch (e: SecurityException) {
      // Both failure paths leave the service alive but mark it not running, so companion helpers
      // may start it again.
      setRunning(false)
      LogFile.d(this, "$TAG : onStartCommand : SecurityException = ${e.localizedMessage}")
    } catch (e: Exception) {
      setRunning(false)
      LogFile.d(this, "$TAG : onStartCommand : Exception = ${e.localizedMessage}")
    }
    // START_STICKY asks the system to recreate the service after it is killed, delivering a null
    // intent handled above.
    return START_STICKY
  }

  /**
   * Listener callback: stops the service on low battery unless a warehouse notification is
   * showing.
   */
  override fun onBatteryLow() {
    if (!isPersistentNotificationRunning) {
      LogFile.d(this, "$TAG : onBatteryLow : stopService()!!")
      stopService()
    }
  }

  /**
   * Listener callback: when the user has stayed put, stops the service unless a warehouse
   * notification is showing.
   */
  override fun onUserStayed() {
    LogFile.d(this, "$TAG : onUserStayed)+")
    if (!isPersistentNotificationRunning) {
      LogFile.d(this, "$TAG : onUserStayed : stopService()!!")
      stopService()
    }
  }

  /**
   * Safe to call with no timer pending; it also clears the reference so a new timer can be stored.
   */
  private fun cancelPolygonUserStay() {
    LogFile.d(this, "$TAG : cancelPolygonUserStay)+ ")
    polygonUserStayStateJob?.cancel()
    polygonUserStayStateJob = null
  }

  /**
   * Switches to the warehouse notification only on the first inside fix; later inside fixes see
   * the flag set and do nothing.
   */
  private fun enterPolygon() {
    LogFile.d(this, "$TAG : enterPolygon)+ ")
    if (!isPersistentNotificationRunning) {
      LogFile.d(this, "$TAG : enterPolygon : stopLocationRequest()!!!")

      // With no stored polygon intent, no notification can be built, so nothing changes.
      polygonTypeIntent?.let {
        LogFile.d(this, "$TAG : enterPolygon : removeForegroundNotification()!!!")
        removeLocationUpdateNotification()
        LogFile.d(this, "$TAG : enterPolygon : showPersistentNotification()!!!")
        showPersistentNotification(it)
        LogFile.d(this, "$TAG : enterPolygon : updatePersistentNotification()!!!")
        // Shows the notification with intent extras first, then launches the asynchronous fetch
        // that fills in warehouse data.
        updatePersistentNotification(it)
      }
    }
  }

  /**
   * On leaving the polygon, reverts from the warehouse notification to the location-update
   * foreground notification; it does nothing if none was showing.
   */
  private fun exitPolygon() {
    LogFile.d(this, "$TAG : exitPolygon)+ ")
    LogFile.d(this, "$TAG : exitPolygon : isPersistentNotificationRunning = $isPersistentNotificationRunning ")
    if (isPersistentNotificationRunning) {
      LogFile.d(this, "$TAG : exitPolygon : removePersistentNotification()!!!")
      removePersistentNotification()
      LogFile.d(this, "$TAG : exitPolygon : showLocationUpdateNotification()!!!")
      showLocationUpdateNotification()
    }
  }

  /**
   * Clears both notification flags, then hands tracking back to the general location request,
   * stopping the service when that request is disabled.
   */
  private fun exitService() {
    LogFile.d(this, "$TAG : exitService)+ ")
    removePersistentNotification()
    removeLocationUpdateNotification()
    startLocationUpdateRequestIfNeeded { isEnabled ->
      if (!isEnabled) {
        stopService()
      }
    }
  }

  /**
   * Converts the stored vertices to map coordinates and asks LocationUtil whether the fix lies
   * inside them.
   */
  private fun isInsidePolygon(location: Location): Boolean {
    return locationUtil.isInsidePolygon(
      LatLng(location.latitude, location.longitude),
      polygonCoords.toLatLngs().toMutableList()
    )
  }

  /**
   * A fix counts only when it is non-null and a polygon has been loaded.
   */
  private fun isValid(location: Location?): Boolean {
    if (location != null) {
      location.latitude
      location.longitude
      if (polygonCoords.isNotEmpty()) {
        return true
      }
    }
    return false
  }

  /**
   * Drops vertices missing either coordinate; for example, [(1.0, 2.0), (null, 3.0)] becomes one
   * LatLng.
   */
  private fun List<LatLong>.toLatLngs(): List<LatLng> =
    this.filter { it.lat != null && it.long != null }.map { LatLng(it.lat!!, it.long!!) }
  /**
   * Removes the foreground notification, then cancels any flagged notification and resets its
   * flag.
   */
  private fun removeAllNotifications() {
    LogFile.d(this, "$TAG : removeForegroundNotification)+")
    // STOP_FOREGROUND_REMOVE takes the service out of the foreground and removes its notification
    // in one step.
    stopForeground(STOP_FOREGROUND_REMOVE)
    if (isPersistentNotificationRunning) {
      notificationManager.cancel(PERSISTENT_NOTIFICATION_ID)
      setPersistentNotificationRunning(false)
    }
    if (isLocationUpdateNotificationRunning) {
      notificationManager.cancel(LOCATION_UPDATE_NOTIFICATION_ID)
      setLocationUpdateNotificationRunning(false)
    }
  }

  /**
   * Only resets the flag; the shown notification is replaced when the next startForeground posts
   * under the same ID.
   */
  private fun removeLocationUpdateNotification() {
    LogFile.d(this, "$TAG : removeLocationUpdateNotification)+")
    setLocationUpdateNotificationRunning(false)
  }

  private fun removePersistentNotification() {
    setPersistentNotificationRunning(false)
  }

  /**
   * Analytics receives empty strings in place of missing warehouse ID or type.
   */
  private fun reportPersistentNotificationSentEvent(warehouseId: String?, geofenceType: String?) {
    geofenceAnalytics.reportPersistentNotificationSentEvent(warehouseId ?: "", geofenceType ?: "")
  }

  private fun setLocationUpdateNotificationRunning(isRunning: Boolean) {
    this.isLocationUpdateNotificationRunning = isRunning
  }

  private fun setPersistentNotificationRunning(isRunning: Boolean) {
    this.isPersistentNotificationRunning = isRunning
  }

  /**
   * Decodes with the same ListSerializer that getServiceIntent encodes with; if decoding throws,
   * the previous vertices stay untouched.
   */
  private fun setPolygonCoords(coords: String?) {
    val coordsList: List<LatLong> = json.decodeFromString(ListSerializer(LatLong.serializer()), coords ?: "")
    polygonCoords.clear()
    polygonCoords.addAll(coordsList)
  }

  /**
   * Makes sure the channel exists before posting, then puts the service in the foreground with the
   * location-update notification.
   */
  private fun showLocationUpdateNotification() {
    LogFile.d(this, "$TAG : showLocationUpdateNotification)+")
    notificationUtil.ensureLocationUpdateNotificationChannel()
    setLocationUpdateNotificationRunning(true)
    // Uses the two-argument startForeground, unlike the persistent notification, which declares
    // the location service type.
    startForeground(
      LOCATION_UPDATE_NOTIFICATION_ID,
      notificationUtil.createLocationUpdateNotification(this)
    )
  }

  /**
   * Puts the service in the foreground with the warehouse notification built from the intent
   * extras; on any failure, the flag is reset to false.
   */
  private fun showPersistentNotification(intent: Intent) {
    try {
      notificationUtil.ensurePersistentNotificationChannel()
      setPersistentNotificationRunning(true)
      Log.d(TAG, "showPersistentNotification)+ ")
      val warehouseId: String? = intent.getStringExtra("warehouseID")
      val geofenceType: String? = intent.getStringExtra("geofenceType")
      // Set by enterCircleGeofence callers; when true, the analytics event is skipped so a
      // re-shown notification is not counted again.
      val isFromSwipeToDismiss: Boolean = intent.getBooleanExtra("isFromSwipeToDismiss", false)
      Log.d(TAG, "showPersistentNotification : Warehouse ID : $warehouseId")
      Log.d(TAG, "showPersistentNotification : geofenceType : $geofenceType")
      Log.d(TAG, "showPersistentNotification : isFromSwipeToDismiss : $isFromSwipeToDismiss")
      // Passes FOREGROUND_SERVICE_TYPE_LOCATION so the foreground service is declared as using
      // location.
      startForeground(
        PERSISTENT_NOTIFICATION_ID,
        notificationUtil.createPersistentNotification(
          this,
          PERSISTENT_NOTIFICATION_ID,
          intent.extras,
        ),
        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
      )

      if(!isFromSwipeToDismiss){
        reportPersistentNotificationSentEvent(warehouseId, geofenceType)
      }

      Log.d(TAG, "showPersistentNotification)- ")
    } catch (e: ForegroundServiceStartNotAllowedException) {
      // App not in a valid state to start foreground service
      // (e.g started from bg)
      setPersistentNotificationRunning(false)
      e.printStackTrace()
    }catch (e:Exception){
      setPersistentNotificationRunning(false)
      e.printStackTrace()
    }
  }

  /**
   * Circle updates replace any general or circle request, but not a running polygon request.
   */
  @SuppressLint("MissingPermission")
  private fun startCircleLocationUpdateRequest() {
    LogFile.d(this, "$TAG : startCircleLocationUpdateRequest)+ ")
    // While polygon tracking is active, circle entry leaves polygon updates in place.
    if (permissionUtil.hasAllRequiredPermissions() && !isPolygonLocationUpdateRequestRunning) {
      stopAllLocationUpdateRequests()
      isCircleLocationUpdateRequestRunning = true
      // The callback is recorded after the request so the stop methods can later remove it from
      // the fused client.
      val currentLocationCallback = this.circleLocationUpdateCallback
      try {
        fusedClient.requestLocationUpdates(
          circleLocationUpdateRequest,
          circleLocationUpdateCallback,
          Looper.getMainLooper()
        )
      } catch (e: Exception) {
        LogFile.d(this, "$TAG : startCircleLocationUpdateRequest : Exception = ${e.localizedMessage}")
      }
      this.currentLocationCallback = currentLocationCallback
    }
  }

  /**
   * Suspends only for its own calls; it marks the service running, clears other requests and
   * enters the foreground before starting the general request.
   */
  private suspend fun startLocationUpdateRequest() {
    LogFile.d(this@LocationUpdateService, "$TAG : startLocationUpdateRequest)+ ")
    setRunning(true)
    stopAllLocationUpdateRequests()
    LogFile.d(this@LocationUpdateService, "$TAG : startLocationUpdateRequest : showLocationUpdateNotification() ")
    showLocationUpdateNotification()
    LogFile.d(
      this@LocationUpdateService,
      "$TAG : startLocationUpdateRequestIfNeeded : isRunning = ${locationUpdateRequest.isRunning()}"
    )
    // Skips init and start when the general request already runs, so repeated calls do not restart
    // it.
    if (!locationUpdateRequest.isRunning()) {
      LogFile.d(this@LocationUpdateService, "$TAG : startLocationUpdateRequest : locationUpdateRequest.init()")
      locationUpdateRequest.init(this@LocationUpdateService)
      LogFile.d(this@LocationUpdateService, "$TAG : startLocationUpdateRequest : start()")
      locationUpdateRequest.start()
    }
  }

  /**
   * Launches on serviceScope because isEnabled suspends; the callback receives the enabled result
   * after any start completes.
   */
  private fun startLocationUpdateRequestIfNeeded(callback: (isEnabled: Boolean) -> Unit = {}) {
    LogFile.d(this, "$TAG : startLocationUpdateRequestIfNeeded)+ ")
    serviceScope.launch {
      val isEnabled = locationUpdateRequest.isEnabled()
      LogFile.d(this@LocationUpdateService, "$TAG : startLocationUpdateRequestIfNeeded : isEnabled = ${locationUpdateRequest.isEnabled()}")
      if (isEnabled) {
        startLocationUpdateRequest()
      }
      // The callback runs on the IO coroutine, not the main thread.
      callback.invoke(isEnabled)
    }
  }

  /**
   * Polygon updates replace every other request and restart the ten-minute stay timer.
   */
  @SuppressLint("MissingPermission")
  private fun startPolygonLocationUpdateRequest() {
    LogFile.d(this, "$TAG : startPolygonLocationUpdateRequest")
    if (permissionUtil.hasAllRequiredPermissions()) {
      stopAllLocationUpdateRequests()
      // Setting this flag blocks later circle requests until stopPolygonLocationUpdateRequest
      // clears it.
      isPolygonLocationUpdateRequestRunning = true
      val currentLocationCallback = this.polygonLocationUpdateCallback
      try {
        fusedClient.requestLocationUpdates(
          polygonLocationUpdateRequest,
          polygonLocationUpdateCallback,
          Looper.getMainLooper()
        )
      } catch (e: Exception) {
        LogFile.d(this, "$TAG : startPolygonLocationUpdateRequest : Exception = ${e.localizedMessage}")
      }
      this.currentLocationCallback = currentLocationCallback
      // Each polygon start resets the timer, so ten minutes count from the latest polygon event.
      trackPolygonUserStay()
    }
  }

  /**
   * Stops the general request, then removes the single fused callback and clears both circle and
   * polygon flags.
   */
  private fun stopAllLocationUpdateRequests() {
    stopLocationUpdateRequest()
    stopCircleLocationUpdateRequest()
    stopPolygonLocationUpdateRequest()
  }

  /**
   * Shares currentLocationCallback with the polygon stop, so calling either removes whichever
   * fused callback is registered.
   */
  private fun stopCircleLocationUpdateRequest() {
    LogFile.d(this, "$TAG : stopCircleLocationUpdateRequest)+")
    isCircleLocationUpdateRequestRunning = false
    currentLocationCallback?.run(fusedClient::removeLocationUpdates)
    currentLocationCallback = null
  }

  private fun stopLocationUpdateRequest() {
    LogFile.d(this, "$TAG : stopLocationUpdateRequest)+")
    locationUpdateRequest.stop()
  }

  private fun stopPolygonLocationUpdateRequest() {
    LogFile.d(this, "$TAG : stopPolygonLocationUpdateRequest)+")
    isPolygonLocationUpdateRequestRunning = false
    currentLocationCallback?.run(fusedClient::removeLocationUpdates)
    currentLocationCallback = null
  }

  /**
   * The flag is cleared first; then notifications, the fused callback, the stay timer and the
   * general request are torn down before stopSelf.
   */
  private fun stopService() {
    setRunning(false)
    LogFile.d(this, "$TAG : stopService : removeForegroundNotification()")
    removeAllNotifications()
    LogFile.d(this, "$TAG : stopService : stopPolygonLocationUpdateRequest()")
    stopPolygonLocationUpdateRequest()
    cancelPolygonUserStay()
    LogFile.d(this, "$TAG : stopService : stopLocationUpdateRequest()")
    stopLocationUpdateRequest()
    LogFile.d(this, "$TAG : stopService : stopSelf()!!")
    stopSelf()
  }

  /**
   * Replaces any earlier timer; after POLYGON_USER_STAY_TIME_MILLIS it calls exitService from the
   * IO dispatcher.
   */
  private fun trackPolygonUserStay() {
    LogFile.d(this, "$TAG : trackPolygonUserStay)+ ")
    cancelPolygonUserStay()
    // The scope is not tied to serviceJob, so cancelPolygonUserStay is the only path that cancels
    // it.
    polygonUserStayStateJob = CoroutineScope(ioDispatcher).launch {
      LogFile.d(
        this@LocationUpdateService,
        "$TAG : trackPolygonUserStay : start waiting for POLYGON_USER_STAY_TIME_MILLIS !!"
      )
      delay(POLYGON_USER_STAY_TIME_MILLIS)
      LogFile.d(
        this@LocationUpdateService,
        "$TAG : trackPolygonUserStay : end waiting for POLYGON_USER_STAY_TIME_MILLIS !!"
      )
      exitService()
    }
  }

  /**
   * Fetches warehouse data on serviceScope and reposts the persistent notification under the same
   * ID; failures are only logged.
   */
  private fun updatePersistentNotification(intent: Intent) {
    serviceScope.launch {
      try {
        notificationUtil.ensurePersistentNotificationChannel()
        setPersistentNotificationRunning(true)
        Log.d(TAG, "updatePersistentNotification)+ ")
        val warehouseId: String? = intent.getStringExtra("warehouseID")
        Log.d(TAG, "Warehouse ID : $warehouseId")
        // The extra is parsed as Int; for example, "42" gives 42, while a missing or non-numeric
        // ID gives -1.
        val data = fetchGeofenceDataUseCase.getGeofenceNotificationDataUseCase(warehouseId?.toIntOrNull() ?: -1)
        // A null result or a warehouse ID of -1 yields a notification built with isApiError = true
        // instead of warehouse hours.
        if (data == null || data.warehouseModel.warehouseId == -1) {
          val notification =
            notificationUtil.createPersistentNotification(
              this@LocationUpdateService,
              PERSISTENT_NOTIFICATION_ID,
              intent.extras,
              GeofenceWarehouseData(
                isApiError = true
              )
            )

          LogFile.d(
            this@LocationUpdateService,
            "$TAG : onStartCommand : ACTION_GEOFENCE_UPDATE : notify!!"
          )
          notificationUtil.updatePersistentNotification(PERSISTENT_NOTIFICATION_ID, notification)
        } else {
          // Refreshes the warehouse hours and adds the emergency special-hours data before
          // building the notification.
          val notification = notificationUtil.createPersistentNotification(
            this@LocationUpdateService,
            PERSISTENT_NOTIFICATION_ID,
            intent.extras,
            fetchGeofenceDataUseCase.refreshWarehouseHours(data.warehouseModel),
            fetchGeofenceDataUseCase.getEmergencyNoSpecialHours()
          )
          LogFile.d(
            this@LocationUpdateService,
            "$TAG : onStartCommand : ACTION_GEOFENCE_UPDATE : notify!!"
          )
          notificationUtil.updatePersistentNotification(PERSISTENT_NOTIFICATION_ID, notification)
        }
        Log.d(TAG, "updatePersistentNotification)- ")
      } catch (e: Exception) {
        LogFile.d(
          this@LocationUpdateService,
          "$TAG : onStartCommand : Exception ${e.message} ACTION_GEOFENCE_UPDATE : notify!!"
        )
      }
    }
  }

  /**
   * Lets bound clients in the same process call the service directly.
   */
  inner class LocalBinder : Binder() {
    fun getService(): LocationUpdateService = this@LocationUpdateService
  }

  companion object {
    private const val TAG: String = "GeofenceService-Geofence-LocationUpdateService"

    /**
     * Both IDs are 1001, so startForeground or cancel with either one acts on the same
     * notification slot.
     */
    private const val LOCATION_UPDATE_NOTIFICATION_ID: Int = 1001
    private const val PERSISTENT_NOTIFICATION_ID: Int = 1001
    const val CIRCLE_LOCATION_REQUEST_INTERVAL_MILLIS: Long = 5000L
    const val CIRCLE_LOCATION_REQUEST_DISTANCE_METERS: Float = 5f
    const val POLYGON_LOCATION_REQUEST_INTERVAL_MILLIS: Long = 10000L
    const val POLYGON_LOCATION_REQUEST_DISTANCE_METERS: Float = 10f
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private const val POLYGON_USER_STAY_TIME_MILLIS: Long = 10 * 60 * 1000
    const val ACTION_GEOFENCE_POLYGON_ENTERING_EVENT = "ACTION_GEOFENCE_POLYGON_ENTERING_EVENT"
    private const val ACTION_GEOFENCE_POLYGON_EXITING_EVENT = "ACTION_GEOFENCE_POLYGON_EXITING_EVENT"
    private const val ACTION_GEOFENCE_CIRCLE_ENTER_EVENT = "ACTION_GEOFENCE_CIRCLE_ENTER_EVENT"
    private const val ACTION_GEOFENCE_CIRCLE_UPDATE_EVENT = "ACTION_GEOFENCE_CIRCLE_UPDATE_EVENT"
    private const val ACTION_GEOFENCE_EXIT_EVENT = "ACTION_GEOFENCE_EXIT_EVENT"
    private const val ACTION_LOCATION_UPDATE_REQUEST = "ACTION_LOCATION_UPDATE_REQUEST"

    @Volatile
    private var isRunning: Boolean = false
    /**
     * Holds the pending delayed exit so a newer exitGeofence call can cancel it.
     */
    private var geofenceExitJob: Job? = null

    fun isRunning(): Boolean = isRunning
    fun setRunning(isRunning: Boolean) { this.isRunning = isRunning }

    /**
     * Sends two start intents in order: enter to show the notification, then update to fetch its
     * data; nothing is sent when geofencing is disabled.
     */
    fun enterCircleGeofence(
      context: Context,
      warehouseId: String?,
      geofenceType: GeofenceType?,
      isGeofenceEnabled: Boolean,
      isFromSwipeToDismiss:Boolean = false
    ) {
      if (isGeofenceEnabled) {
        startLocationUpdateService(
          context,
          getServiceIntent(
            context = context,
            action = ACTION_GEOFENCE_CIRCLE_ENTER_EVENT,
            warehouseId = warehouseId,
            geofenceType = geofenceType,
            isFromSwipeToDismiss = isFromSwipeToDismiss
          )
        )
        startLocationUpdateService(
          context,
          getServiceIntent(
            context = context,
            action = ACTION_GEOFENCE_CIRCLE_UPDATE_EVENT,
            warehouseId = warehouseId,
            geofenceType = geofenceType,
            isFromSwipeToDismiss = isFromSwipeToDismiss
          )
        )
      }
    }
    /**
     * Starts polygon tracking with the shape JSON-encoded into the intent, only when geofencing is
     * enabled.
     */
    fun enterPolygonGeofence(
      context: Context,
      warehouseId: String?,
      geofenceType: GeofenceType?,
      coords: List<LatLong>,
      isGeofenceEnabled: Boolean
    ) {
      if (isGeofenceEnabled) {
        startLocationUpdateService(
          context,
          getServiceIntent(
            context = context,
            action = ACTION_GEOFENCE_POLYGON_ENTERING_EVENT,
            warehouseId = warehouseId,
            geofenceType = geofenceType,
            coords = coords
          )
        )
      }
    }
    /**
     * Debounces exits: each call cancels any pending exit and waits 2000 ms, so calls within two
     * seconds collapse into one exit intent.
     */
    fun exitGeofence(context: Context, ioDispatcher: CoroutineDispatcher) {
      if (isRunning()) {
        geofenceExitJob?.cancel()
        geofenceExitJob = null
        geofenceExitJob = CoroutineScope(ioDispatcher).launch {
          delay(2000)
          // Checks isRunning again after the delay, so an exit is not sent to a service that
          // stopped meanwhile.
          if (isRunning()) {
            startLocationUpdateService(
              context,
              getServiceIntent(
                context = context,
                action = ACTION_GEOFENCE_EXIT_EVENT
              )
            )
          }
        }
      }
    }

    /**
     * Sent only while the service already runs; otherwise the exiting event is dropped.
     */
    fun exitingPolygonGeofence(
      context: Context,
      warehouseId: String?,
      geofenceType: GeofenceType?,
      coords: List<LatLong>,
      isGeofenceEnabled: Boolean
    ) {
      if (isRunning() && isGeofenceEnabled) {
        startLocationUpdateService(
          context,
          getServiceIntent(
            context = context,
            action = ACTION_GEOFENCE_POLYGON_EXITING_EVENT,
            warehouseId = warehouseId,
            geofenceType = geofenceType,
            coords = coords
          )
        )
      }
    }

    /**
     * Starts the general request only with all permissions and when the service is not already
     * running.
     */
    fun startLocationUpdateRequest(context: Context, hasAllRequiredPermissions: Boolean) {
      LogFile.d(context, "LocationUpdateService::startLocationUpdateRequest)+ ")
      LogFile.d(context, "LocationUpdateService::startLocationUpdateRequest : hasAllRequiredPermissions = $hasAllRequiredPermissions")
      LogFile.d(context, "LocationUpdateService::startLocationUpdateRequest : isRunning = ${isRunning()}")
      if (hasAllRequiredPermissions && !isRunning()) {
        LogFile.d(context, "LocationUpdateService::startLocationUpdateRequest : trigger the ACTION_LOCATION_UPDATE_REQUEST")
        startLocationUpdateService(
          context,
          getServiceIntent(
            context = context,
            action = ACTION_LOCATION_UPDATE_REQUEST
          )
        )
      }
    }

    /**
     * Extra keys match those read in onStartCommand and showPersistentNotification; optional
     * extras are omitted when absent.
     */
    private fun getServiceIntent(
      context: Context,
      action: String,
      warehouseId: String? = null,
      geofenceType: GeofenceType? = null,
      coords: List<LatLong> = emptyList(),
      isFromSwipeToDismiss:Boolean = false
    ): Intent {
      return Intent(context, LocationUpdateService::class.java).apply {
        this.action = action
        warehouseId?.let {
          this.putExtra("warehouseID", it)
        }
        geofenceType?.let {
          // Stores the type's value string, which the service reads back with getStringExtra.
          this.putExtra("geofenceType", it.value)
        }
        if (coords.isNotEmpty()) {
          // Empty coordinate lists add no extra, so the service reads null for the shape.
          this.putExtra("geofenceShape", Json.encodeToString(ListSerializer(LatLong.serializer()), coords))
        }
        // Always written, defaulting to false, so the service sees an explicit value.
        this.putExtra("isFromSwipeToDismiss", isFromSwipeToDismiss)
      }
    }

    /**
     * Starts the service as a foreground service; a start refused by the system is logged and not
     * retried.
     */
    private fun startLocationUpdateService(context: Context, intent: Intent) {
      try {
        if (intent.action != null) {
          LogFile.d(context, "$TAG : startLocationUpdateService)+ action = ${intent.action}")
          ContextCompat.startForegroundService(context, intent)
        }
      } catch (e: ForegroundServiceStartNotAllowedException){
        // Foreground service is not allowed to start in the current app state
        LogFile.d(context, "$TAG : startLocationUpdateService : ForegroundServiceStartNotAllowedException occurs")
        e.printStackTrace()
      } catch (e: Exception){
        LogFile.d(context, "$TAG : startLocationUpdateService : Exception ${e.printStackTrace()}")
        e.printStackTrace()
      }
    }
  }
}
