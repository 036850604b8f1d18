package com.eldalix.app.grs.config

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.statemanagement.di.StateManagementModule
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Which search back end the app asks: GRS only in the US or Puerto Rico with the remote grs_enabled
 * flag on (and grs_clp_enabled as well for category pages); otherwise Lucidworks, in its "lws" form
 * when the e-commerce URLs carry expoption=lws.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GrsFeatureFlagImplTest {

    private val remote = mutableMapOf<String, Any?>()
    private var usOrPr = true

    private val configuration = mockk<Configuration>(relaxed = true).also {
        every { it.getValue<Any>(any(), any()) } answers { remote[firstArg<String>()] }
    }
    private val localeUtil = mockk<LocaleUtil>().also { every { it.currentRegionIsUSorPR() } answers { usOrPr } }

    private val flags = GrsFeatureFlagImpl(
        StateManagementModule().provideStore(), configuration, Json, localeUtil, UnconfinedTestDispatcher()
    )

    @Test
    fun searchBackEndFollowsRegionAndRemoteFlags() {
        remote["grs_enabled"] = true
        remote["grs_clp_enabled"] = false
        remote["config_ecom_urls"] = "https://shop.test/?expoption=lws"

        assertEquals("grs", flags.getSearchProvider())
        assertEquals("lws", flags.getSearchProviderForClp())

        remote["grs_clp_enabled"] = true
        assertEquals("grs", flags.getSearchProviderForClp())

        usOrPr = false
        assertFalse(flags.isGRSFlagOn())
        assertEquals("lws", flags.getSearchProvider())

        usOrPr = true
        remote.remove("grs_enabled")
        remote["config_ecom_urls"] = "https://shop.test/"
        assertEquals("lw", flags.getSearchProvider())
        assertEquals("lw", flags.getSearchProviderForClp())
    }

    @Test
    fun typeAheadPathCarriesTheWholeSearchTerm() = runTest {
        remote["grs_enabled"] = true
        remote["grs_config"] = """{"typeAhead": {"api_path": "grs/typeahead"}}"""
        flags.loadGrsConfigWithLock()

        assertEquals(
            "grs/typeahead?visitorId=v1&searchTerm=M%26M+candy",
            flags.getTypeAheadSearchApiPath("M&M candy", "v1")
        )
    }
}
