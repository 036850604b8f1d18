package com.eldalix.app.categorylanding.presentation.ui

import android.os.Looper
import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A category page reached by a cross link, as CategoryLandingFragmentFetchResultCollector hands it to the view model:
 * the page is marked a cross-link search and its first results are fetched with the link's sort.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryLandingCrossLinkPageTest {

    @Test
    fun aCrossLinkedPageIsMarkedAndFetchedWithItsSort() {
        val useCase = mockk<CategoryLandingUseCase>(relaxed = true)
        coEvery { useCase.mapGrsFiltersToList(any()) } returns listOf("Brand_attr:Sony")
        val viewModel = CategoryLandingViewModel(
            useCase, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            Dispatchers.Unconfined, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        viewModel.updateCategoryPageIdAndSearchKey(
            "tvs?refine=1", true, "Electronics|TVs", mapOf("keyword" to "tv", "Brand_attr" to "Sony"), "price:desc",
        )
        shadowOf(Looper.getMainLooper()).idle()

        verify { useCase.updateIsCrossLinkSearch(true) }
        verify { useCase.updateCategoryPageId("tvs") }
        coVerify { useCase.fetchNavigationResults("tvs", listOf("Brand_attr:Sony"), "price:desc", emptyList(), "", true) }
    }
}
