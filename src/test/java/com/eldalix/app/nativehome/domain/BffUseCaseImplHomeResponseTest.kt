package com.eldalix.app.nativehome.domain

import androidx.compose.runtime.mutableStateListOf
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.ContentStackRepository
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.model.AdButlerDataItem
import com.eldalix.app.sdui.bff.model.BffDataResponse
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.bff.model.CostcoNativeJson
import com.eldalix.app.sdui.bff.model.HomepageResponse
import com.eldalix.app.sdui.bff.model.PlacementsItem
import com.eldalix.app.sdui.bff.model.Products
import com.eldalix.app.sdui.contentstack.model.common.CategoryContentDto
import com.eldalix.app.sdui.contentstack.model.common.CategoryDto
import com.eldalix.app.sdui.contentstack.model.common.CategoryUrl
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The home's BFF responses as NativeHomeUseCaseImpl asks for them (getBffResponse), applied to the home model and sent on. */
class BffUseCaseImplHomeResponseTest {

    private val bffLayerRepository = mockk<BffLayerRepository>()
    private val contentStackRepository = mockk<ContentStackRepository>()
    private val adButlerUseCase = mockk<AdButlerUseCase>()
    private val store = mockk<Store<GlobalAppState>> { every { state } returns mockk(relaxed = true) }
    private val useCase = BffUseCaseImpl(
        bffLayerRepository, contentStackRepository, adButlerUseCase, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), store, mockk(relaxed = true), mockk(relaxed = true),
    )

    @Test
    fun curatedProductsResponseUpdatesAndSendsTheHomeModel() = runTest {
        val home = ScreenModel(title = "Home")
        coEvery { contentStackRepository.fetchBffCurateProductRequest() } returns mockk()
        coEvery { bffLayerRepository.fetchCuratedProductContent(any(), any(), any()) } returns flowOf(Response.Success(BffResponseDto()))

        val sent = useCase.getBffResponse(BffResponseType.CURATE_PRODUCT, home, null, Mutex()).toList()

        assertSame(home, (sent.single() as Response.Success).data)
    }

    @Test
    fun adButlerResponseAsksForTheProductsOfItsNativeAds() = runTest {
        val home = ScreenModel(title = "Home")
        val adsRequest = mockk<BffRequest>()
        val productsRequest = mockk<BffRequest>()
        val ads = BffResponseDto(
            BffDataResponse(
                HomepageResponse(
                    adbutlerData = listOf(
                        AdButlerDataItem(placements = listOf(PlacementsItem(costcoNativeJson = CostcoNativeJson(products = listOf(Products("123")))))),
                    ),
                ),
            ),
        )
        coEvery { adButlerUseCase.fetchAdButlerRequest() } returns adsRequest
        every { adButlerUseCase.fetchAdButlerContent(adsRequest) } returns flowOf(Response.Success(ads))
        every { contentStackRepository.getProductEntryId() } returns flowOf("home-entry")
        coEvery {
            contentStackRepository.fetchBffAdButlerProductRequest(listOf(ProductCarouselRequest("home-entry", false, listOf("123"))))
        } returns productsRequest
        every { adButlerUseCase.fetchAdButlerContent(productsRequest) } returns flowOf(Response.Success(BffResponseDto()))

        val sent = useCase.getBffResponse(BffResponseType.ADBUTLER, home, null, Mutex()).toList()

        // Sent once, after the products' response (without the request for them nothing would be sent).
        assertSame(home, (sent.single() as Response.Success).data)
    }

    @Test
    fun staticCategorySetGetsTheItemsOfEachPlacementOnce() {
        val categorySet = AdSetCategoryComponentModel(adSetIndex = 0, zoneId = "zone", adSetStyle = "STATIC", categoryItems = emptyList())
        fun placement(title: String) = PlacementsItem(
            costcoNativeJson = CostcoNativeJson(categoryContent = CategoryContentDto(listOf(CategoryDto(categoryUrl = CategoryUrl(title = title))))),
        )
        val ads = BffResponseDto(
            BffDataResponse(
                HomepageResponse(
                    adbutlerData = listOf(AdButlerDataItem("zone", listOf(placement("Produce"), placement("Bakery")), "SUCCESS")),
                ),
            ),
        )

        useCase.updateAdButlerStripsTest(mutableStateListOf<SdUiComponentType>(categorySet), ads, RowComponentModel(), null)

        assertEquals(listOf("Produce", "Bakery"), categorySet.categoryItems?.map { it.categoryTitle })
    }
}
