package com.eldalix.app.geofence.receiver

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.service.LocationUpdateService
import com.google.android.gms.location.Geofence
import dagger.hilt.EntryPoints
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

/**
 * Play services reports a geofence transition to GeofenceBroadcastReceiver (the manifest's receiver of the geofences'
 * PendingIntent), which handles it off the main thread.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class GeofenceBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        LocationUpdateService.setRunning(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The broadcast, and so the process kept for it, lasts until the enter has started the location service. */
    @Test
    fun enteringAWarehouseCircleStartsTheLocationServiceBeforeTheBroadcastEnds() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )
        val graph = GeofenceBroadcastReceiver().also {
            EntryPoints.get(app, GeofenceBroadcastReceiver_GeneratedInjector::class.java).injectGeofenceBroadcastReceiver(it)
        }
        val region = Georegion("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE, 47.6, -122.3, 200f)
        val fence = Geofence.Builder().setRequestId(graph.geofenceUtil.encodeRequestId(region))
            .setCircularRegion(47.6, -122.3, 200f).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).build()
        val parcel = Parcel.obtain().apply { (fence as Parcelable).writeToParcel(this, 0) }
        // the extras GeofencingEvent.fromIntent reads
        val event = Intent(app, GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        parcel.recycle()
        shadowOf(app).clearStartedServices()

        app.sendBroadcast(event)
        shadowOf(Looper.getMainLooper()).idle()
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .single { it is GeofenceBroadcastReceiver }
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)

        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == LocationUpdateService::class.java.name }
        assertEquals("ACTION_GEOFENCE_CIRCLE_ENTER_EVENT", started?.action)
    }
}
