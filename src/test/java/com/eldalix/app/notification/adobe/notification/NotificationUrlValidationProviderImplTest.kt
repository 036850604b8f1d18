package com.eldalix.app.notification.adobe.notification

import android.app.Application
import com.eldalix.app.common.util.locale.LocaleRegionProvider
import com.eldalix.app.notification.adobe.data.model.ExcludedRegionUrlDto
import com.eldalix.app.notification.adobe.data.repository.ExcludedRegionUrlRemoteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A push message's link is checked before its tap opens it: format, then the region's exclusions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationUrlValidationProviderImplTest {

    private var fetches = 0

    private fun provider(region: String) = NotificationUrlValidationProviderImpl(
        object : ExcludedRegionUrlRemoteRepository {
            override fun fetchExcludedDeeplinkConfig(): ExcludedRegionUrlDto {
                fetches++
                return ExcludedRegionUrlDto(usExList = listOf("/pharmacy"), caExList = listOf("/optical"))
            }
        },
        object : LocaleRegionProvider {
            override fun getUserRegion() = region
            override fun getUrlRegion(language: String) = region
        },
    )

    @Test
    fun pushLinkIsOpenedUnlessTheRegionExcludesIt() {
        val us = provider("US")

        assertTrue(us.isValidUrl("https://www.example.com/deals"))
        assertFalse(us.isValidUrl("https://www.example.com/pharmacy/refill"))
        assertTrue(us.isValidUrl("https://www.example.com/optical"))
        assertEquals(1, fetches)
    }

    @Test
    fun eachRegionUsesItsOwnListAndPuertoRicoUsesTheUsOne() {
        assertFalse(provider("PR").isValidUrl("https://www.example.com/pharmacy"))
        assertFalse(provider("CA").isValidUrl("https://www.example.ca/optical"))
        assertTrue(provider("CA").isValidUrl("https://www.example.ca/pharmacy"))
        assertTrue(provider("MX").isValidUrl("https://www.example.com/pharmacy"))
    }

    @Test
    fun blankOrMalformedLinksAreRefusedWithoutFetchingTheConfig() {
        val us = provider("US")

        assertFalse(us.isValidUrl(null))
        assertFalse(us.isValidUrl("  "))
        assertFalse(us.isValidUrl("not a url"))
        assertEquals(0, fetches)
    }

    @Test
    fun onlyTheBrandsOwnHostsCountAsInternal() {
        val us = provider("US")
        val brands = arrayOf("eldalix")

        assertFalse(us.isExternalUrl("https://www.eldalix.com/warehouse", brands))
        assertFalse(us.isExternalUrl("https://m.eldalix.ca/", brands))
        assertTrue(us.isExternalUrl("https://www.eldalix.com.evil.test/", brands))
        assertTrue(us.isExternalUrl("mailto:someone", brands))
    }
}
