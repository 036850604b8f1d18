package com.eldalix.app.android.productlisting

import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.presentation.model.OnLinkClickEventFeatureCard
import com.eldalix.app.sdui.presentation.model.OnLoadWebPageEvent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Test

/** The product listing's click and search handlers as ProductListingHelper's collectors run them. */
class ProductListingHelperJoinTest {

    private val viewModel = mockk<ProductListingViewModel>(relaxed = true)
    private val loadWebPage = mockk<(String, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit>(relaxed = true)
    private val helper = mockk<ProductListingHelper>(relaxed = true).also {
        every { it.productListingViewModel } returns viewModel
        every { it.onLoadWebPageFromSearch } returns loadWebPage
    }

    @Test
    fun aWebPageClickLoadsTheRedirectUrlWithItsTitle() = runBlocking {
        every { viewModel.getRedirectUrl("/tv") } returns "https://shop.local/tv"

        helper.handleUiClickEvent(OnLoadWebPageEvent("/tv"))

        verify { loadWebPage("https://shop.local/tv", true, false, false, false, false) }
    }

    @Test
    fun aFeatureCardButtonWithARelativePathRedirectsToItsFullUrl() = runBlocking {
        every { viewModel.appendCostcoDomain("/tv") } returns "https://shop.local/tv"

        helper.handleUiClickEvent(OnLinkClickEventFeatureCard(ButtonConfigComponentModel(buttonNavUrl = "/tv")))

        verify { helper.handleRedirectState("https://shop.local/tv", any(), any(), any()) }
    }

    @Test
    fun aNewCrossLinkSearchSendsItsParsedFiltersOnlyWithoutACriteoFilter() = runBlocking {
        val raw = "fq={!tag=b}brand:(\"A\")"
        every { helper.parseQueryToMap(raw) } returns "(brand,in,A)"

        FetchSearchResultAction(helper, true, "", raw, "tv", null, true, null, true, null, null, null)(Pair("98027", 1))
        FetchSearchResultAction(helper, true, "criteo", raw, "tv", null, true, null, true, null, null, null)(Pair("98027", 1))

        coVerify {
            viewModel.getSearchComponentModel(searchKey = "tv", isLoadMore = false, categoryUrl = null,
                criteoCategoryFilter = "", criteoFilterQuery = "(brand,in,A)", isNewSearch = true, isCrossLinkSearch = true,
                crossLinkFilterQuery = raw, crossLinkSortQuery = null, shouldAddToSearchHistory = true,
                grsFilters = null, filterQuery = null, categoryHierarchy = null)
            viewModel.getSearchComponentModel(searchKey = "tv", isLoadMore = false, categoryUrl = null,
                criteoCategoryFilter = "criteo", criteoFilterQuery = null, isNewSearch = true, isCrossLinkSearch = true,
                crossLinkFilterQuery = raw, crossLinkSortQuery = null, shouldAddToSearchHistory = true,
                grsFilters = null, filterQuery = null, categoryHierarchy = null)
        }
    }
}
