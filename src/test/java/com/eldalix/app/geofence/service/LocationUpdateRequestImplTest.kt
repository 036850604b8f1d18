package com.eldalix.app.geofence.service

import android.app.Application
import android.os.BatteryManager
import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.model.util.LocationUtilImpl
import io.mockk.coEvery
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The location updates behind the geofences, as the location service starts them: tracking starts
 * passive, each fix picks a faster request the nearer the closest warehouse region is (the user's
 * own region does not count), and a low battery stops tracking and tells the service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationUpdateRequestImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val battery = shadowOf(app.getSystemService(BatteryManager::class.java))

    @Test
    fun eachFixPicksTheRequestForTheDistanceToTheNearestWarehouse() = runBlocking {
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        val regions = mockk<com.eldalix.app.geofence.util.GeoregionUtil> {
            coEvery { getGeoregions() } returns listOf(
                Georegion("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE, 47.6000, -122.3000, 200f),
                Georegion("user", GeofenceType.USER, GeofenceShape.CIRCLE, 47.9000, -122.3000, 200f),
            )
        }
        val request = LocationUpdateRequestImpl(
            app, mockk { coEvery { isLocationUpdateRequestEnabled() } returns true }, mockk(relaxed = true),
            regions, LocationUtilImpl(), Dispatchers.Unconfined,
        )
        val service = mockk<LocationUpdateRequestListener>(relaxed = true)
        request.init(service)
        request.start()
        assertTrue(request.isRunning())
        assertEquals(LocationUpdateRequestMode.PassiveMode, request.currentMode)

        // about 330 m from warehouse 115
        request.switchLocationUpdateRequestModeIfNeeded(47.6030, -122.3000)
        assertEquals(LocationUpdateRequestMode.TenSecInterval, request.currentMode)
        // about 33 km from 115; the user's region 3 km away does not count
        request.switchLocationUpdateRequestModeIfNeeded(47.9300, -122.3000)
        assertEquals(LocationUpdateRequestMode.TenMinuteInterval, request.currentMode)

        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 10)
        request.switchLocationUpdateRequestModeIfNeeded(47.6030, -122.3000)
        assertFalse(request.isRunning())
        verify { service.onBatteryLow() }
    }

    @Test
    fun aFixHandledAfterStopDoesNotStartTrackingAgain() = runBlocking {
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        val regions = mockk<com.eldalix.app.geofence.util.GeoregionUtil> {
            coEvery { getGeoregions() } returns listOf(
                Georegion("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE, 47.6000, -122.3000, 200f),
            )
        }
        val request = LocationUpdateRequestImpl(
            app, mockk { coEvery { isLocationUpdateRequestEnabled() } returns true }, mockk(relaxed = true),
            regions, LocationUtilImpl(), Dispatchers.Unconfined,
        )
        request.init(mockk(relaxed = true))
        request.start()
        request.stop()

        // a fix that arrived before stop() is handled after it, about 330 m from warehouse 115
        request.switchLocationUpdateRequestModeIfNeeded(47.6030, -122.3000)
        assertFalse(request.isRunning())
        assertEquals(LocationUpdateRequestMode.PassiveMode, request.currentMode)
    }
}
