package com.eldalix.app.android.data.common

import com.eldalix.app.android.analytics.AnalyticsManager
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

class EcomRequestTaggingRemoteConfigProviderTest {
    private var remoteValue = ""
    private val firebase = mockk<CostcoFirebaseManager> {
        every { configUpdatedFlow } returns emptyFlow()
        every { getRemoteConfigStringValue("ecom_request_tagging") } answers { remoteValue }
    }
    private val analytics = mockk<AnalyticsManager>(relaxed = true)
    private val provider = EcomRequestTaggingRemoteConfigProvider(firebase, Gson(), analytics, Dispatchers.Unconfined)

    @Test
    fun theRemoteTaggingConfigIsRead() {
        remoteValue = """{"domains":["shop.example.test"],"queryStrings":["src=app"],"pathSubDir":["/m"]}"""

        val tagging = provider.getConfigDto()!!

        assertEquals(listOf("shop.example.test"), tagging.domains)
        assertEquals(listOf("src=app"), tagging.queryStrings)
        assertEquals(listOf("/m"), tagging.subDirectories)
    }

    @Test
    fun aConfigWithoutQueryStringsGivesNoTaggingAndIsReported() {
        remoteValue = """{"domains":["shop.example.test"]}"""

        assertNull(provider.getConfigDto())
        verify { analytics.reportJsonParseException("HeaderFooterConfigJson is invalid") }
    }
}
