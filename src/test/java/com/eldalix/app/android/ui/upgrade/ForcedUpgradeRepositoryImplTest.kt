package com.eldalix.app.android.ui.upgrade

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.RemoteConfigProvider
import com.eldalix.app.android.util.AppVersionUtil
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The forced-upgrade prompt as the app reads it: remote config keys forced_update and
 * forced_update_text, read through the two providers, decide whether the upgrade dialog is shown.
 */
class ForcedUpgradeRepositoryImplTest {

    private val analyticsManager = mockk<AnalyticsManager>(relaxed = true)

    @Suppress("UNCHECKED_CAST")
    private fun repository(upgradeJson: String, textJson: String, versionCode: Int): ForcedUpgradeRepositoryImpl {
        val firebase = mockk<CostcoFirebaseManager> {
            every { configUpdatedFlow } returns emptyFlow()
            every { getRemoteConfigStringValue("forced_update") } returns upgradeJson
            every { getRemoteConfigStringValue("forced_update_text") } returns textJson
        }
        val appVersion = mockk<AppVersionUtil> { every { getVersionCode() } returns versionCode }
        // The providers read a nullable DTO (no default when the config is missing); the repository
        // takes the same objects that Hilt binds to RemoteConfigProvider<DTO>.
        return ForcedUpgradeRepositoryImpl(
            ForcedUpgradeRemoteConfigProvider(firebase, Gson(), analyticsManager, Dispatchers.Unconfined)
                as RemoteConfigProvider<ForcedUpgradeDTO>,
            ForcedUpgradeTextRemoteConfigProvider(firebase, Gson(), analyticsManager, Dispatchers.Unconfined)
                as RemoteConfigProvider<ForcedUpgradeTextDTO>,
            appVersion,
        )
    }

    private val text = """{"title":"Update","message":"Please update","button":"Go"}"""

    @Test
    fun olderBuildGetsTheUpgradeWithItsTexts() {
        val upgrade = repository(
            """{"upgradeURL":"https://example.org/app","minimum_build_number":"120"}""", text, 100
        ).getForcedUpgrade()

        assertEquals(ForcedUpgrade("Please update", "Update", "Go", "https://example.org/app"), upgrade)
    }

    @Test
    fun buildAtTheMinimumIsNotAskedToUpgrade() {
        assertNull(
            repository("""{"upgradeURL":"https://example.org/app","minimum_build_number":"120"}""", text, 120)
                .getForcedUpgrade()
        )
    }

    @Test
    fun missingTextsShowNoDialog() {
        assertNull(
            repository("""{"upgradeURL":"https://example.org/app","minimum_build_number":"120"}""", """{"title":"Update"}""", 100)
                .getForcedUpgrade()
        )
    }

    @Test
    fun aMinimumThatIsNotABuildNumberShowsNoDialog() {
        assertNull(
            repository("""{"upgradeURL":"https://example.org/app","minimum_build_number":"1.2.3"}""", text, 100)
                .getForcedUpgrade()
        )
    }

    @Test
    fun malformedConfigIsReportedAndShowsNoDialog() {
        assertNull(repository("{not json", text, 100).getForcedUpgrade())
        verify { analyticsManager.reportJsonParseException(any()) }
    }
}
