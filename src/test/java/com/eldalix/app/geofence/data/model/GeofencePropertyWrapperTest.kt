package com.eldalix.app.geofence.data.model

import com.eldalix.app.model.bff.geofence.Geofence
import com.eldalix.app.model.bff.geofence.GeofenceItem
import com.eldalix.app.model.bff.geofence.LatLong
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The BFF's geofence items as the geofence use case maps them to the regions it registers: an item
 * without an id has no warehouse to name its regions by, so it adds none.
 */
class GeofencePropertyWrapperTest {

    @Test
    fun anItemWithoutAnIdAddsNoRegion() {
        val entrance = Geofence(geofenceType = "entrance", type = "circle", center = LatLong(47.6, -122.3), radius = 200.0)
        val items = listOf(GeofenceItem(id = null, geofences = listOf(entrance)), GeofenceItem(id = "115", geofences = listOf(entrance)))

        assertEquals(listOf("115"), items.mapToGeoregions().map { it.warehouseNumber })
    }
}
