package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldComponentModel
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.ExternalIngridPositionItem
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.mapper.prepareSdUiComponents
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * A BFF response in, the page's ad set, Criteo carousel, curated and Adobe carousels (a product page's too), in-grid
 * products, frequently viewed categories and a search's top deals filled from it.
 */
class SdUiUseCaseImplHandleResponseTest {

    private val json = Json { ignoreUnknownKeys = true }

    private val criteoConfig = mockk<CriteoRemoteConfigProvider>(relaxed = true).also {
        every { it.categoryCriteoMapping } returns
            hashMapOf("Carousel" to "viewCategory_API_app-Carousel", "inGrid" to "viewCategory_API_app-InGrid")
    }

    private val store = mockk<Store<GlobalAppState>>().also {
        every { it.state } returns mockk<GlobalAppState>(relaxed = true)
    }

    private val bffUseCase = mockk<BffUseCase>(relaxed = true).also {
        every { it.YOUR_TOP_DEALS } returns "cs-your-top-deals"
        every { it.NATIVE_SEARCH_UID_SUFFICE } returns "_native_search"
    }

    private val useCase = SdUiUseCaseImpl(
        mockk(relaxed = true), bffUseCase, mockk(relaxed = true), mockk(relaxed = true), criteoConfig,
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        store, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), criteoConfig,
    )

    private val adSet = AdSetAdComponentModel(
        header = HeadingComponentModel("Deals", null), adSetComponentIndex = 0, itemCuration = "adbutler",
        adSetStyle = "STATIC", adSetHeading = null, zoneId = "z1", mBoxId = null, title = null,
        privacyToggle = null, destinationUrl = null,
    )
    // The page's Criteo ad set as the content mapper draws it: an empty carousel.
    private val carousel = listOf(AdSetRepoModel(itemCuration = "criteo", criteoPlacementName = "Carousel"))
        .prepareSdUiComponents(0).single() as ProductMultiItemCarouselComponentModel
    private val curated = listOf(AdSetRepoModel(uid = "cur1", itemType = "product", itemCuration = "costco"))
        .prepareSdUiComponents(0).single() as ProductMultiItemCarouselComponentModel
    private val adobe = listOf(AdSetRepoModel(uid = "set9", itemType = "product", itemCuration = "adobe", mBoxId = "mbox-1"))
        .prepareSdUiComponents(0).single() as ProductMultiItemCarouselComponentModel
    private val page = CategoryLandingScaffoldContentModel(
        topComponents = mutableListOf(ScreenSdUiComponentItemModel(true, sdUiComponentTypes = mutableListOf(adSet, carousel, curated, adobe))),
        searchConfig = SearchConfig(externalIngridPosition = listOf(ExternalIngridPositionItem("inGrid", placementPositionNth = listOf(1)))),
    )

    private fun handle(type: BffResponseType, body: String, model: SdUiScaffoldContentModel = page) = runBlocking {
        val dto = json.decodeFromString<BffResponseDto>("""{"data":{"homepage":$body}}""")
        useCase.handleResponse(type to ApiResponse.Success(dto), model, "blt1", null).first()
    }

    @Test
    fun adButlerResponseFillsTheAdSetOfItsZone() {
        val result = handle(BffResponseType.ADBUTLER,
            """{"adbutlerData":[{"zoneId":"z1","status":"SUCCESS","placements":[{"image_url":"https://ads.test/a.png"}]}]}""")

        assertSame(page, (result as ApiResponse.Success).data)
        val filled = page.topComponents[0].sdUiComponentTypes[0] as AdSetAdComponentModel
        assertEquals(1, filled.adComponentModel.size)
    }

    @Test
    fun criteoResponseFillsTheCarouselOfItsPlacement() {
        handle(BffResponseType.CRITEO,
            """{"criteoData":[{"placements":[{"placementId":"viewCategory_API_app-Carousel","OnViewBeacon":"https://b.test/v",
               "items":[{"productId":"100123","productDetails":{"itemNumber":"100123"}}]}]}]}""")

        assertEquals("https://b.test/v", carousel.onViewBeaconUrl)
        assertEquals(listOf("100123"), carousel.products?.map { it.productId })
    }

    @Test
    fun curatedProductsResponseFillsTheCarouselOfItsEntry() {
        handle(BffResponseType.CURATE_PRODUCT,
            """{"productCarouselData":[{"entryIdentifier":"cur1","items":[{"itemId":"300789","itemNumber":"300789"}]}]}""")

        assertEquals(listOf("300789"), curated.products?.map { it.productId })
    }

    @Test
    fun adobeProductsResponseFillsTheCarouselOfItsMBox() {
        handle(BffResponseType.ADOBE_PRODUCT,
            """{"productCarouselData":[{"entryIdentifier":"mbox-1","items":[{"itemId":"400123","itemNumber":"400123"}]}]}""")

        assertEquals(listOf("400123"), adobe.products?.map { it.productId })
    }

    @Test
    fun criteoInGridProductsReachTheCategoryResultsList() {
        handle(BffResponseType.CRITEO,
            """{"criteoData":[{"placements":[{"placementId":"viewCategory_API_app-InGrid",
               "items":[{"productId":"200456","productDetails":{"itemNumber":"200456"}}]}]}]}""")
        val results = SearchItemsContainerComponent(
            listOf(SearchItemComponentModel(itemNumber = "1"), SearchItemComponentModel(itemNumber = "2")),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        val merged = useCase.mergeInGidCriteoProductsWithSearchList(page, results, null as SearchClientInfo?, false)

        assertEquals(listOf("1", "200456", "2"), merged?.searchItems?.map { (it as SearchItemComponentModel).itemNumber })
    }

    @Test
    fun adobeProductsResponseFillsTheProductPageCarouselOfItsMBox() {
        val pdpCarousel = listOf(AdSetRepoModel(itemType = "product", itemCuration = "adobe", mBoxId = "pdp-mbox"))
            .prepareSdUiComponents(0).single() as ProductMultiItemCarouselComponentModel
        val rows = ScreenSdUiComponentModel(homeComponents = mutableListOf(ScreenSdUiComponentItemModel(true, sdUiComponentTypes = mutableListOf(pdpCarousel))))
        val pdp = ProductDetailLandingScaffoldContentModel(listOf(ProductDetailLandingScaffoldComponentModel(rowComponents = rows)))

        handle(BffResponseType.ADOBE_PRODUCT,
            """{"productCarouselData":[{"entryIdentifier":"pdp-mbox","items":[{"itemId":"500123","itemNumber":"500123"}]}]}""", pdp)

        assertEquals(listOf("500123"), pdpCarousel.products?.map { it.productId })
    }

    @Test
    fun topDealsResponseBecomesTheSearchPageTopDealsCarousel() {
        val search = ProductLandingScaffoldContentModel()

        handle(BffResponseType.ADOBE_TOP_DEALS,
            """{"productCarouselData":[{"entryIdentifier":"cs-your-top-deals","items":[{"itemId":"600123","itemNumber":"600123"}]}]}""", search)

        assertEquals("cs-your-top-deals_native_search", search.topDealsForYouItems?.uid)
        assertEquals(listOf("600123"), search.topDealsForYouItems?.products?.map { it.productId })
    }

    @Test
    fun frequentlyViewedPayloadFillsTheAdobeCategorySetOfItsMBox() = runBlocking {
        // An Adobe category set as the content mapper draws it: the frequently viewed categories of its mBox.
        val set = listOf(AdSetRepoModel(itemType = "category", itemCuration = "adobe", mBoxId = "fv-1"))
            .prepareSdUiComponents(0).single() as FrequentlyViewedCategoriesComponentModel
        val model = CategoryLandingScaffoldContentModel(topComponents = mutableListOf(ScreenSdUiComponentItemModel(true, sdUiComponentTypes = mutableListOf(set))))
        val payload = """{"visitorFavCategories":"tvs,sofas","categoryDisplayProperties":{
            "tvs":{"tileTitle":"TVs","catURL":"/tvs.html"},"pets":{"tileTitle":"Pets"},"sofas":{"tileTitle":"Sofas"}}}"""

        useCase.handleResponse(BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY to ApiResponse.Success("fv-1" to payload), model, "blt1", null).first()

        assertEquals(setOf("TVs", "Sofas"), set.categories?.map { it.tileTitle }?.toSet())
    }
}
