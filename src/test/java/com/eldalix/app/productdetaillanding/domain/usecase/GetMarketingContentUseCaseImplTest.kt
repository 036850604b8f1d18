package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepository
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class) // for android.util.Log
class GetMarketingContentUseCaseImplTest {

    @Test
    fun aFeatureHighlightCardKeepsItsUid() = runBlocking {
        val body = """{"entries":[{"content_placement_identifier":"product_top","dynamic_content":{"reference":
            [{"_content_type_uid":"feature_highlight_card_v2","uid":"card1"}]}}]}"""
        val repository = mockk<ContentstackDeliveryRepository> {
            every { fetchContentStackProductDetailMarketingContent(any(), any(), any(), any(), any(), any(), any()) } returns
                flowOf(Response.Success(body))
        }
        val entries = GetMarketingContentUseCaseImpl(Json, repository)
            .getMarketingContentWithQuery("q", 1L, emptyList(), emptyList(), emptyList(), emptyList())
        assertEquals("card1", (entries.single().contentScaffoldList.single() as FeatureHighlightV2ComponentModel).uid)
    }
}
