package com.eldalix.app.android.nativesearch

import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.SourceUiType
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import io.mockk.verifyOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search-result clicks, as NativeSearchHelper's click collector hands them to ClickEventHandler. */
class NativeSearchClickEventTest {

    private val viewModel = mockk<NativeSearchViewModel>(relaxed = true)
    private val loadWebPage = mockk<(String, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit>(relaxed = true)
    private val analytics = mockk<AnalyticsDataHelper>(relaxed = true)
    private val helper = mockk<NativeSearchHelper>(relaxed = true).also {
        every { it.nativeSearchViewModel } returns viewModel
        every { it.onLoadWebPageFromSearch } returns loadWebPage
        every { it.analyticsDataHelper } returns analytics
    }

    @Test
    fun aProductClickOpensItsPageWithTheSwatchAndBackToHomeFlag() = runBlocking {
        val item = mockk<SearchItemComponentModel>(relaxed = true)
        every { viewModel.getProductDetailsUrl(item, 2) } returns "https://shop.local/tv.p.html"

        ClickEventHandler(helper)(OnLoadProductDetailsWebPageEvent(item, navigateBackToHome = true, selectedSwatchIndex = 2))

        verifyOrder {
            loadWebPage("https://shop.local/tv.p.html", true, false, false, true, false)
            analytics.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_WEB_VIEW)
        }
    }

    @Test
    fun aCategoryTileSearchesTheOldTermInItsCategoryThenShowsTheHeader() = runBlocking {
        val term = mutableStateOf("tv")
        val updateSearchTerm = mockk<(String) -> Unit>(relaxed = true)
        every { viewModel.searchTerm } returns term
        every { helper.updateSearchTerm } returns updateSearchTerm

        ClickEventHandler(helper)(OnLoadCategoryItemWebPageEvent("/tvs.html", "criteo", headerTerm = "TVs"))

        verifyOrder {
            helper.fetchSearchResult(searchTerm = "tv", categoryUrl = "/tvs.html", criteoFilterString = "criteo", isNewSearch = false)
            updateSearchTerm("TVs")
        }
        assertEquals("", term.value)
    }

    @Test
    fun anAdWithAnEmptyDestinationOpensItsNavigationUrl() = runBlocking {
        val ad = AdComponentModel(adIndex = 0, adMobileImage = null, imageModel = null, urlForLargerViewPort = null,
            navigationUrl = "/tvs.html", scaffoldIndex = 0, destinationURL = "")
        every { viewModel.appendCostcoDomain("/tvs.html") } returns "https://shop.local/tvs.html"

        ClickEventHandler(helper)(OnSduiComponentClick(ad, SourceUiType.Default))

        verify { helper.handleRedirectState("https://shop.local/tvs.html", true, false) }
    }

    @Test
    fun aSponsoredCardWithoutANavigationUrlIsReportedButOpensNoPage() = runBlocking {
        val card = mockk<ProductCardComponentModel>(relaxed = true)
        every { card.navigationUrl } returns null

        ClickEventHandler(helper)(OnSponseredCommerceProductCardClickEventForAnalytics(false, card))

        verify { viewModel.reportOnSponseredCommerceDisplayItemClickAnalytics(card, false) }
        verify(exactly = 0) { loadWebPage(any(), any(), any(), any(), any(), any()) }
    }
}
