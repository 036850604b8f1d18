/*
 * Handles a dismissed geofence notification by reading a warehouse ID and geofence type from the
 * intent extras and checking with the event handler that a matching event still exists. When the
 * reprompt feature flag is on, it then asks LocationUpdateService to enter that circle geofence
 * again. The work runs on the injected IO dispatcher under goAsync, so the broadcast stays pending
 * until the coroutine ends.
 */
package com.eldalix.app.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.service.LocationUpdateService
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(BroadcastReceiver::class)
class GeofenceNotificationDismissReceiver : Hilt_GeofenceNotificationDismissReceiver() {

    companion object {
        private const val TAG = "GeofenceNotificationDismissReceiver"
    }

    @Inject
    lateinit var geofenceEventHandler: GeofenceEventHandler

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var permissionUtil: PermissionUtil

    @Inject
    lateinit var geofenceFeatureFlag: GeofenceFeatureFlag

    /**
     * Returns null when either extra is missing, when the type string matches no GeofenceType, or
     * when no matching event exists. Otherwise it returns the warehouse ID paired with the type.
     */
    private suspend fun getRegionInfo(context: Context, intent: Intent): Pair<String, GeofenceType>? {
        val warehouse = intent.getStringExtra("warehouseID") ?: return null
        val stringType = intent.getStringExtra("geofenceType")
        val geofenceType: GeofenceType? = if (stringType != null) {
            GeofenceType.find(stringType) ?: return null
        } else {
            return null
        }
        LogFile.d(context, "GeofenceNotificationDismissReceiver :  warehouse=$warehouse type=$geofenceType")
        // Only report the region if a matching geofence event still exists
        val isSameGeoRegion = geofenceEventHandler.isEventExist(warehouse, geofenceType!!)
        LogFile.d(context, "GeofenceNotificationDismissReceiver : isSameGeoregion=$isSameGeoRegion")
        return if (isSameGeoRegion) warehouse to geofenceType else null
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        try {
            LogFile.d(context, "DismissReceiver : onReceive called")
            // goAsync keeps the broadcast pending after onReceive returns. The finally block must
            // call finish on every path, including the early return when the region info is null.
            val pendingResult = goAsync()
            CoroutineScope(ioDispatcher).launch {
                try {
                    val regionInfo = getRegionInfo(context, intent) ?: return@launch
                    if (geofenceFeatureFlag.isGeoNotificationRepromptEnabled()) {
                        LocationUpdateService.enterCircleGeofence(
                            context, regionInfo.first, regionInfo.second,
                            permissionUtil.hasAllRequiredPermissions(), true
                        )
                    }
                } finally {
                    pendingResult.finish()
                }
            }
        } catch (e: Exception) {
            // This only catches exceptions thrown while scheduling. Failures inside the launched
            // coroutine are not caught here, though finish still runs through its finally block.
            Log.e(TAG, "DismissReceiver : onReceive Exception = ${e.message}")
        }
    }

}
