package com.eldalix.app.android.ui.setting

import com.eldalix.app.account.analytics.AccountAnalytics
import com.eldalix.app.android.util.locale.LocaleManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test

class SettingsViewModelTest {

    @Test
    fun privacyPageReportsPrivacyRightsOnlyInUsAndPuertoRico() {
        val analytics = mockk<AccountAnalytics>(relaxed = true)
        val localeManager = mockk<LocaleManager>()
        val model = SettingsViewModel(analytics, localeManager, mockk(), mockk())

        every { localeManager.currentRegionIsUSorPR() } returns true
        model.reportPrivacyPolicyPageLoad()
        verify(exactly = 1) { analytics.reportPrivacyRightsPageLoad() }
        verify(exactly = 0) { analytics.reportPrivacyPolicyPageLoad() }

        every { localeManager.currentRegionIsUSorPR() } returns false
        model.reportPrivacyPolicyPageLoad()
        verify(exactly = 1) { analytics.reportPrivacyPolicyPageLoad() }
    }
}
