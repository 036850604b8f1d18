package com.eldalix.app.model.util

import android.location.Address
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WarehouseAddressFormatterTest {

    @Test
    fun anAddressWithoutLinesFallsBackToTheCityAndState() {
        val address = Address(Locale.US).apply { locality = "Issaquah" }
        var parts: Pair<String?, String?>? = null

        WarehouseAddressFormatter.formatTwoPartAddress(address, object : WarehouseAddressFormatter.TwoPartAddressCallback {
            override fun onAddressFormatted(addressPartOne: String?, addressPartTwo: String?) {
                parts = addressPartOne to addressPartTwo
            }
        })

        assertEquals("Issaquah" to null, parts)
    }
}
