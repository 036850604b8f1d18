package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.CategoryLandingBffRequest
import com.eldalix.app.sdui.bff.GenericScaffoldBffRequest
import com.eldalix.app.sdui.bff.ShopMenuRedesignBffRequest
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.GenericScaffoldPageCache
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HomePageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShopMenuRedesignPageRepoModel
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Test

/**
 * A page's curated product carousels, asked of the BFF as the SDUI use case hands the page to BffUseCaseImpl: a
 * category page's by its page entry (the entry its content was cached under), the shop menu's and a feature page's.
 */
class SdUiUseCaseImplPageRequestsTest {

    private val bffLayer = mockk<BffLayerRepository>(relaxed = true).also {
        coEvery { it.fetchCuratedProductContent(any(), any(), any()) } returns flowOf(Response.Success(BffResponseDto()))
    }
    private val clpRequest = mockk<CategoryLandingBffRequest>(relaxed = true)
    private val shopMenuRequest = mockk<ShopMenuRedesignBffRequest>(relaxed = true)
    private val genericRequest = mockk<GenericScaffoldBffRequest>(relaxed = true)
    private val clpCache = mockk<CategoryLandingPageCache>().also { every { it.getCache(any()) } returns null }
    private val genericCache = mockk<GenericScaffoldPageCache>().also { coEvery { it.getCache() } returns null }
    private val localeUtil = mockk<LocaleUtil>().also { every { it.userLocale } returns Locale.US }
    private val store = mockk<Store<GlobalAppState>>().also { every { it.state } returns mockk<GlobalAppState>(relaxed = true) }

    private val bffUseCase = BffUseCaseImpl(
        clpRequest, mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined, mockk(relaxed = true),
        mockk(relaxed = true), bffLayer, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        clpCache, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), localeUtil, mockk(relaxed = true), store, genericRequest,
        genericCache, mockk(relaxed = true), shopMenuRequest,
    )
    private val useCase = SdUiUseCaseImpl(
        mockk(relaxed = true), bffUseCase, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        store, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk<AppHeaderScaffoldCache>().also { coEvery { it.getCache() } returns null },
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
    )

    private fun carousel(uid: String) = listOf(ProductCarouselRequest(uid, productIds = listOf("100")))

    private fun curatedCarouselAsked(uid: String) = coVerify {
        bffLayer.fetchCuratedProductContent(any(), match { it.productCarouselRequest?.single()?.entryIdentifier == uid }, any())
    }

    @Test
    fun categoryPageAsksForTheCuratedProductsOfItsPageEntry() = runBlocking {
        val page = mockk<CategoryLandingPageDto>()
        every { clpCache.getCache("CLP_tvs") } returns page
        every { clpRequest.getClpCuratedProducts(page) } returns carousel("clp-carousel")

        // As NativeCategoryLandingUseCaseImpl asks: the page id, the Criteo filter, the search results, not FSA eligible.
        useCase.fetchSdUiScaffoldContentModel(CategoryLandingPageRepoModel(), "tvs", "brand:x", mockk<ClientInfo>(relaxed = true), false)
            .toList()

        curatedCarouselAsked("clp-carousel")
    }

    @Test
    fun shopMenuAndFeaturePageAskForTheirCuratedProducts() = runBlocking {
        val shopMenu = mockk<CategoryLandingPageDto>()
        every { clpCache.getCache("CLP_shop_menu") } returns shopMenu
        every { shopMenuRequest.getShopMenuCuratedProducts(shopMenu) } returns carousel("shop-carousel")
        val featurePage = mockk<GenericPageDto>()
        coEvery { genericCache.getCache() } returns featurePage
        every { genericRequest.getCuratedProducts(featurePage) } returns carousel("feature-carousel")

        useCase.fetchSdUiShopMenuScaffoldContentModel(ShopMenuRedesignPageRepoModel(), "shop_menu").toList()
        useCase.fetchSdUiGenericScaffoldContentModel(HomePageRepoModel(title = "Optical"), "optical").toList()

        curatedCarouselAsked("shop-carousel")
        curatedCarouselAsked("feature-carousel")
    }
}
