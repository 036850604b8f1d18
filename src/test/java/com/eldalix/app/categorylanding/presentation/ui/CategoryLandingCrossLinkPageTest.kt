package com.eldalix.app.categorylanding.presentation.ui

import android.net.Uri
import android.os.Looper
import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase
import com.eldalix.app.common.util.LocaleUtil
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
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

    @Test
    fun signingInFromAProductLinkKeepsTheWholeLinkAsTheRedirect() {
        val localeUtil = mockk<LocaleUtil>(relaxed = true) { every { userLocale } returns Locale.US }
        val viewModel = CategoryLandingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), localeUtil, mockk(relaxed = true),
            Dispatchers.Unconfined, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
        val productUrl = "https://www.shop.example/Gel-Pen.product.123.html?swatch=blue&ADBUTLERID=7"

        val signIn = Uri.parse(viewModel.getSignInRedirectProductDetailsUrl(productUrl))

        assertEquals("/logonForm", signIn.path)
        assertEquals(productUrl, signIn.getQueryParameter("URL"))
    }
}
