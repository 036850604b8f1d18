package com.eldalix.app.geofence.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.data.content.GeofenceContentProviderImpl
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.geofence.util.NotificationUtilImpl
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.translation.localizedstrings.RemoteText
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A warehouse geofence entered: the receiver's call starts the location service, which shows the
 * warehouse notification in the foreground at once and then fills it with that warehouse's hours.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationUpdateServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager: NotificationManager = app.getSystemService(NotificationManager::class.java)!!

    @After
    fun tearDown() = LocationUpdateService.setRunning(false)

    @Test
    fun enteringAWarehouseGeofenceShowsItsHoursInTheWarehouseNotification() {
        // what GeofenceBroadcastReceiver does on ENTER of warehouse 115's entrance circle
        LocationUpdateService.enterCircleGeofence(app, "115", GeofenceType.ENTRANCE, isGeofenceEnabled = true)
        val enter = shadowOf(app).nextStartedService
        val update = shadowOf(app).nextStartedService

        val seattle = GeofenceWarehouseData(
            WarehouseModel(warehouseId = 115, name = "Seattle"),
            CurrentHoursResult("Open", "10:00am - 8:30pm", true, false),
        )
        val service = Robolectric.buildService(LocationUpdateService::class.java, enter).get().apply {
            notificationManager = manager
            notificationUtil = NotificationUtilImpl(
                manager,
                mockk { every { hasAllRequiredPermissions() } returns true },
                GeofenceContentProviderImpl(mockk { every { getText(any()) } answers { firstArg<RemoteText>().default } }),
            )
            // no location request here: the fused location client is Play services'
            permissionUtil = mockk { every { hasAllRequiredPermissions() } returns false }
            geofenceAnalytics = mockk(relaxed = true)
            fetchGeofenceDataUseCase = mockk {
                coEvery { getGeofenceNotificationDataUseCase(115) } returns seattle
                coEvery { refreshWarehouseHours(any()) } returns seattle
                every { getEmergencyNoSpecialHours() } returns ""
            }
            ioDispatcher = Dispatchers.Unconfined
        }

        service.onStartCommand(enter, 0, 1)
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.content_welcometocostco), shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(LocationUpdateService.isRunning())

        service.onStartCommand(update, 0, 2)
        var filled: Notification? = null
        for (i in 0 until 500) {
            filled = shadowOf(manager).getNotification(1001)
            if (filled?.extras?.getString(Notification.EXTRA_TITLE) == "Club Seattle") break
            Thread.sleep(20)
        }
        assertEquals("Club Seattle", filled?.extras?.getString(Notification.EXTRA_TITLE))
        assertEquals("Warehouse 10:00am - 8:30pm", filled?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertTrue(filled!!.flags and Notification.FLAG_ONGOING_EVENT != 0)
        service.onDestroy()
    }

    @Test
    fun aLocationRequestWhileItIsSwitchedOffGoesForegroundAndStops() {
        // what GeofenceBroadcastReceiver does on EXIT of the user's own region
        LocationUpdateService.startLocationUpdateRequest(app, hasAllRequiredPermissions = true)
        val request = shadowOf(app).nextStartedService

        val service = Robolectric.buildService(LocationUpdateService::class.java, request).get().apply {
            notificationManager = manager
            notificationUtil = NotificationUtilImpl(
                manager,
                mockk { every { hasAllRequiredPermissions() } returns true },
                GeofenceContentProviderImpl(mockk { every { getText(any()) } answers { firstArg<RemoteText>().default } }),
            )
            locationUpdateRequest = mockk(relaxed = true) { coEvery { isEnabled() } returns false }
        }

        service.onStartCommand(request, 0, 1)
        for (i in 0 until 500) {
            if (shadowOf(service).isStoppedBySelf) break
            Thread.sleep(20)
        }
        // startForegroundService's promise is kept before the service stops itself
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isStoppedBySelf)
        service.onDestroy()
    }
}
