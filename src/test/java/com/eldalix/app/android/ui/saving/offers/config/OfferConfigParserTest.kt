package com.eldalix.app.android.ui.saving.offers.config

import com.eldalix.app.android.ui.saving.offers.OfferManager
import io.mockk.mockk
import io.mockk.verify
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app config's "warehouseCoupons" object, as OfferConfigParser reads it per country. */
@RunWith(RobolectricTestRunner::class)
class OfferConfigParserTest {

    @Test
    fun aTopLevelEntryThatIsNoCountryLeavesTheCountriesRead() {
        val offerManager = mockk<OfferManager>(relaxed = true)
        val config = OfferConfigParser(offerManager).parseOfferConfig(JSONObject(
            """{"version": 2,
                "US": {"country": {"default": {"en": {"couponsURL": "/coupons/us_en.json"}}},
                       "nextMailerStartDate": "2026-01-05", "nextMailerEndDate": "2026-01-25"}}"""
        ))

        assertTrue(config.payloadCountryMap.containsKey("US"))
        verify { offerManager.setMailerStartDate("2026-01-05") }
        verify { offerManager.setMailerEndDate("2026-01-25") }
    }
}
