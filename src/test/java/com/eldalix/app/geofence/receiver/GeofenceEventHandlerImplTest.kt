package com.eldalix.app.geofence.receiver

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The geofence events the receiver keeps between transitions: an entry is remembered until its
 * exit or for two hours, and only circle geofences other than LOCATION keep location updates on.
 */
class GeofenceEventHandlerImplTest {

    private var stored = ""
    private val prefs = mockk<DataStorePrefManager> {
        coEvery { getGeofenceEvents() } answers { stored }
        coEvery { setGeofenceEvents(any()) } answers { stored = firstArg() }
    }
    private val handler = GeofenceEventHandlerImpl(prefs, Json)

    @Test
    fun enteredGeofenceIsRememberedUntilItsExit() = runBlocking {
        handler.addEvent("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE)
        handler.addEvent("115", GeofenceType.LOCATION, GeofenceShape.POLYGON)

        assertTrue(handler.isEventExist("115", GeofenceType.ENTRANCE))
        assertFalse(handler.isCircleEventEmpty())
        assertEquals("polygon", handler.getPolygonEvent("115")?.geofenceShape)

        handler.removeEvent("115", GeofenceType.ENTRANCE, GeofenceShape.CIRCLE)

        assertFalse(handler.isEventExist("115", GeofenceType.ENTRANCE))
        assertTrue(handler.isCircleEventEmpty())
        assertFalse(handler.isEventEmpty())
    }

    @Test
    fun eventsOlderThanTwoHoursAreDroppedAndAnUnreadableStoreIsLeftAsItWas() = runBlocking {
        val threeHoursAgo = System.currentTimeMillis() - 3 * 60 * 60 * 1000L
        stored = """[{"warehouseId":"115","geofenceType":"gas","geofenceShape":"circle","timestamp":$threeHoursAgo}]"""

        assertTrue(handler.isEventEmpty())
        handler.addEvent("200", GeofenceType.GAS, GeofenceShape.CIRCLE)
        assertFalse(stored.contains("115"))
        assertNull(handler.getPolygonEvent("200"))

        stored = "not json"
        handler.addEvent("300", GeofenceType.GAS, GeofenceShape.CIRCLE)
        assertEquals("not json", stored)
    }
}
