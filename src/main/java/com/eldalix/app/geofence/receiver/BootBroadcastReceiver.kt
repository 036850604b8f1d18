/*
 * On boot completion, clears stored geofence information using GeofenceUtil on a background
 * coroutine. The generated Hilt base class injects both fields during super.onReceive, so they
 * must not be read before that call. Failures in the synchronous part are logged instead of
 * thrown.
 */
package com.eldalix.app.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.geofence.util.GeofenceUtil
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(BroadcastReceiver::class)
class BootBroadcastReceiver @Inject constructor() : Hilt_BootBroadcastReceiver() {
    @Inject
    lateinit var geofenceUtil: GeofenceUtil

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    companion object {
        private const val TAG = "GeofenceService-BootBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The generated Hilt base class performs field injection here.
        super.onReceive(context, intent)
        try {
            LogFile.d(context, "$TAG : BootBroadcastReceiver)+ ")
            // Any other action that reaches this receiver is only logged on entry, and nothing
            // else is done.
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                // A new scope on the injected IO dispatcher moves the clearing off the main
                // thread. onReceive returns before it ends, so the surrounding try does not catch
                // its errors.
                CoroutineScope(ioDispatcher).launch {
                    LogFile.d(
                        context,
                        "$TAG : BootBroadcastReceiver : geofenceUtil.clearGeofenceInfo()!!"
                    )
                    geofenceUtil.clearGeofenceInfo()
                }
            }
        } catch (e: Exception) {
            LogFile.d(
                context,
                "$TAG : Exception occurs on OnReceive() method : e = ${e.localizedMessage}"
            )
        }
    }
}
