package com.eldalix.app.android.ui.main.costid

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracking parameter a deep link carries into the shop's pages. */
@RunWith(RobolectricTestRunner::class)
class CostIdProviderImplTest {

    private val provider = CostIdProviderImpl(RuntimeEnvironment.getApplication())

    @Test
    fun aDeepLinkGetsTheTrackingParameterOnceAndLastKeepingItsOwnParameters() {
        val link = Uri.parse("https://www.example.test/p/item.html?cid=old&color=red&size=m#top")

        assertEquals(
            "https://www.example.test/p/item.html?color=red&size=m&cid=app_deeplink_26.4.2#top",
            provider.applyCostIdInDeeplink(link)
        )
    }

    @Test
    fun aNewValueChangesTheQueryOfPagesButNotOfDeepLinks() {
        provider.setCostIdValue("campaign")

        assertEquals("cid=campaign_26.4.2", provider.getCompletedCostIdQuery())
        assertEquals(
            "https://h.test/?cid=app_deeplink_26.4.2",
            provider.applyCostIdInDeeplink(Uri.parse("https://h.test/"))
        )
    }
}
