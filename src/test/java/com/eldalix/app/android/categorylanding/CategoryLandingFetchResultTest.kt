package com.eldalix.app.android.categorylanding

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category page's fetch on each zip code / warehouse pair, as CategoryLandingFragment collects it. */
@RunWith(RobolectricTestRunner::class)
class CategoryLandingFetchResultTest {

    private val viewModel = mockk<CategoryLandingViewModel>(relaxed = true)
    private val fragment = mockk<CategoryLandingFragment>(relaxed = true).also {
        every { it.categoryLandingViewModel } returns viewModel
        every { it.mapToSortQuery(any()) } answers { callOriginal() }
        every { viewModel.getCategorySearchUrl() } returns "/s?keyword="
    }
    private val filters = mapOf("sortBy" to "price%3Adesc")

    @Test
    fun aCatalogPageLoadsByIdWhileASearchTermRedirects() {
        every { viewModel.getCatalogSearchTerms("tvs") } returns "tvs"
        every { viewModel.getCatalogSearchTerms("deals") } returns "/s?keyword=deals"

        CategoryLandingFragmentFetchResultCollector("tvs?x=1", fragment, "Electronics|TVs", false, filters)(Pair("98027", 1))
        CategoryLandingFragmentFetchResultCollector("deals", fragment, "Deals", false, filters)(Pair("98027", 1))

        verify { viewModel.updateCategoryPageIdAndSearchKey("tvs?x=1", false, "Electronics|TVs", filters, "price:desc") }
        verify { fragment.handleRedirectState(locationUrl = "deals", keyword = "deals") }
    }
}
