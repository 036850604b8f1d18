package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A fulfillment option's stock status text, as the product service sends it, read as a PdpStockStatus. */
class FulfillmentStockStatusProviderTest {

    private fun option(status: String?) = mockk<FulfillmentStockStatusProvider>(relaxed = true).also {
        every { it.isNetworkError } returns null
        every { it.status } returns status
        every { it.type } returns "shipping"
    }

    @Test
    fun aKnownStatusIsRead() {
        assertEquals(PdpStockStatus.INSTOCK, option("INSTOCK").getDeliveryStockStatus())
    }

    @Test
    fun aStatusTheAppDoesNotKnowIsNoStatus() {
        assertNull(option("InStock").getDeliveryStockStatus())
    }
}
