package com.eldalix.app.nativecategorylanding.util

import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Whether a category link opens the native category page: only with the native category flag on
 * and for a category that remote config does not block (the GRS list when GRS search is on).
 */
class NativeCategoryLandingHelperUtilImplTest {

    private val featureFlag = mockk<FeatureFlag>()
    private val remoteConfig = mockk<CategoryLandingRemoteConfigProvider>()
    private val grsRemoteConfig = mockk<GrsCategoryLandingRemoteConfigProvider>()
    private val util = NativeCategoryLandingHelperUtilImpl(featureFlag, remoteConfig, grsRemoteConfig)

    private fun given(flagOn: Boolean, grs: Boolean = false) {
        every { featureFlag.isNativeCategoryLandingFlagOn() } returns flagOn
        every { featureFlag.isGRSEnabled() } returns grs
        every { remoteConfig.getBlockedCategories() } returns listOf("gift-cards")
        every { grsRemoteConfig.getBlockedCategories() } returns listOf("tires")
    }

    @Test
    fun aCategoryOpensNativelyOnlyWhenTheFlagIsOnAndItIsNotBlocked() {
        given(flagOn = true)
        assertTrue(util.canNavigateToClp("tvs"))
        // The query string is ignored and the match ignores case.
        assertFalse(util.canNavigateToClp("Gift-Cards?sortBy=price"))

        given(flagOn = false)
        assertFalse(util.canNavigateToClp("tvs"))
    }

    @Test
    fun withGrsSearchTheGrsBlockListApplies() {
        given(flagOn = true, grs = true)
        assertFalse(util.canNavigateToClp("tires"))
        assertTrue(util.canNavigateToClp("gift-cards"))

        every { grsRemoteConfig.getBlockedCategories() } returns null
        assertTrue(util.canNavigateToClp("tires"))
    }
}
