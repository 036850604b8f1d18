package com.eldalix.app.geofence.receiver

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.os.Looper
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.service.LocationUpdateService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.EntryPoints
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

/**
 * A member swipes away the warehouse notification of LocationUpdateService: its delete intent reaches
 * GeofenceNotificationDismissReceiver, which (re-prompt flag notification_geofencing_reprompt_enabled on) enters the
 * geofence again while the member is still inside it (its event is still stored), and does nothing after the exit.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class GeofenceNotificationDismissReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun repromptOnWithAllPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("notification_geofencing_reprompt_enabled" to true) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun tearDown() {
        LocationUpdateService.setRunning(false)
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dismissingInsideTheGeofenceShowsTheNotificationAgain() {
        // GeofenceBroadcastReceiver stored the ENTER of warehouse 115's entrance circle
        val events = EntryPoints.get(app, GeofenceBroadcastReceiver_GeneratedInjector::class.java)
        val graph = GeofenceBroadcastReceiver().also { events.injectGeofenceBroadcastReceiver(it) }
        runWhileLooping { graph.geofenceEventHandler.addEvent("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE) }

        swipeAway(warehouseNotification("115"))

        val again = startedLocationServices().first()
        assertEquals("ACTION_GEOFENCE_CIRCLE_ENTER_EVENT", again.action)
        assertEquals("115", again.getStringExtra("warehouseID"))
        assertEquals(GeofenceType.ENTRANCE.value, again.getStringExtra("geofenceType"))
        assertTrue(again.getBooleanExtra("isFromSwipeToDismiss", false))
    }

    @Test
    fun dismissingAfterLeavingTheGeofenceStartsNothing() {
        swipeAway(warehouseNotification("200"))

        assertTrue(startedLocationServices().isEmpty())
    }

    /** The notification LocationUpdateService shows in the foreground on entering the warehouse's circle. */
    private fun warehouseNotification(warehouse: String): Notification {
        shadowOf(app).clearStartedServices() // the start's own (Firebase sessions)
        LocationUpdateService.enterCircleGeofence(app, warehouse, GeofenceType.ENTRANCE, isGeofenceEnabled = true)
        val enter = shadowOf(app).nextStartedService
        val controller = Robolectric.buildService(LocationUpdateService::class.java, enter).create()
        controller.get().onStartCommand(enter, 0, 1)
        val shown = shadowOf(controller.get()).lastForegroundNotification
        controller.destroy()
        shadowOf(app).clearStartedServices()
        return shown
    }

    /** Swiping it away sends its delete intent; waits until the receiver has finished its (goAsync) broadcast. */
    private fun swipeAway(notification: Notification) {
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .single { it is GeofenceNotificationDismissReceiver }
        val pending = shadowOf(receiver).originalPendingResult
        Shadow.extract<ShadowBroadcastPendingResult>(pending).future.get(10, TimeUnit.SECONDS)
    }

    private fun startedLocationServices(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == LocationUpdateService::class.java.name }.toList()
}
