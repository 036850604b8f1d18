package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.bff.model.ChildDataItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A child item whose additional field data comes as an empty object still decodes, without that data. */
class EmptyObjectToChildFieldDataTest {

    @Test
    fun aChildItemWithEmptyFieldDataDecodes() {
        val item = Json.decodeFromString(ChildDataItem.serializer(), """{"itemNumber": "100", "additionalFieldData": {}}""")

        assertEquals("100", item.itemNumber)
        assertNull(item.additionalFieldData)
    }
}
