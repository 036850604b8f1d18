package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.bff.model.CriteoPlacement
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A Criteo placement whose rendering comes as an empty string still decodes, without a rendering. */
class EmptyStringToRenderingObjectTest {

    @Test
    fun aPlacementWithAnEmptyRenderingDecodes() {
        val placement = Json.decodeFromString(CriteoPlacement.serializer(), """{"placementId": "p1", "rendering": ""}""")

        assertEquals("p1", placement.placementId)
        assertNull(placement.rendering)
    }
}
