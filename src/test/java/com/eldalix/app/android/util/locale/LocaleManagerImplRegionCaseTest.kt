package com.eldalix.app.android.util.locale

import com.eldalix.app.android.util.preferences.GeneralPreferences
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A region set in lowercase (setUserRegion accepts and stores it as given) is still that region.
 */
@RunWith(RobolectricTestRunner::class)
class LocaleManagerImplRegionCaseTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun localeManager(storedRegion: String): LocaleManagerImpl {
        val preferences = mockk<GeneralPreferences>(relaxed = true) { every { selectedRegion } returns storedRegion }
        return LocaleManagerImpl(context, preferences, mockk(relaxed = true), null)
    }

    @Test
    fun aCanadianRegionInLowercaseOpensTheCanadianSite() {
        val localeManager = localeManager("US")
        localeManager.setUserRegion("ca")
        assertEquals("ca", localeManager.userWebsiteSuffix)
    }

    @Test
    fun aUsRegionInLowercaseCountsAsUsOrPr() {
        val localeManager = localeManager("CA")
        localeManager.setUserRegion("us")
        assertTrue(localeManager.currentRegionIsUSorPR())
    }
}
