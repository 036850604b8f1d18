package com.eldalix.app.shop.analytics

import com.eldalix.app.common.analytics.AdobeAnalyticsImpl
import com.eldalix.app.common.analytics.AnalyticsWmhmdaComplianceChecker
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.shop.util.ShopDataStore
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Shop analytics on a featured-service tap: in the US a service whose first word names a health
 * service (the built-in terms, or the Adobe configuration's terms when it has any) is never
 * reported; other services are reported as a "Featured Services" nav click when compliant.
 */
class ShopAnalyticsImplTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    private var excludedTerms: List<String> = emptyList()

    private val shopAnalytics = ShopAnalyticsImpl(
        mockk<Analytics>().also { every { it.trackEvent(any()) } answers { tracked += firstArg<AnalyticsEvent>() } },
        mockk<AnalyticsWmhmdaComplianceChecker>().also {
            every { it.ifCompliantThenReportEvent(any(), any()) } answers {
                if (firstArg()) secondArg<Function0<Unit>>().invoke()
            }
        },
        ShopAnalyticsEventFactoryImpl(mockk(relaxed = true)),
        mockk<AdobeAnalyticsImpl>().also { every { it.excludedTermsNotToReport } answers { excludedTerms } },
    )

    @After
    fun tearDown() {
        ShopDataStore.region = ""
    }

    private fun tap(service: String): List<String> {
        tracked.clear()
        shopAnalytics.reportShopFeaturedServiceClickEvent(service, true, ShopDataStore)
        return tracked.map { it.eventData!!["navname"] as String }
    }

    @Test
    fun healthServicesAreNotReportedInTheUs() {
        ShopDataStore.region = "US"
        assertEquals(emptyList<String>(), tap("Pharmacy Services"))
        assertEquals(emptyList<String>(), tap("optical Center"))
        assertEquals(listOf("Shop | Featured Services | Tire Center"), tap("Tire Center"))

        // outside the US the check does not apply
        ShopDataStore.region = "CA"
        assertEquals(listOf("Shop | Featured Services | Pharmacy"), tap("Pharmacy"))
    }

    @Test
    fun theConfiguredTermsReplaceTheBuiltInOnes() {
        ShopDataStore.region = "us"
        excludedTerms = listOf("Tire shop")
        assertEquals(emptyList<String>(), tap("Tire Center"))
        assertEquals(listOf("Shop | Featured Services | Pharmacy"), tap("Pharmacy"))
    }
}
