package com.eldalix.app.android.nativehome

import com.eldalix.app.model.warehouse.WarehouseModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ZipCodeAndWareHouseFlowTest {

    @Test
    fun pairsZipCodeWithWarehouseIdAndKeepsAMissingId() = runBlocking {
        // The last pair holds the latest of both flows; a warehouse without an id gives null.
        val last = flowOf("98027")
            .zipCodeAndWareHouseFlow(flowOf(WarehouseModel(warehouseId = 1), WarehouseModel(warehouseId = null)))
            .last()

        assertEquals(Pair("98027", null), last)
    }
}
