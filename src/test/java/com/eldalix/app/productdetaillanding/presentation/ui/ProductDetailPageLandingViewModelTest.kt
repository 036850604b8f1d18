package com.eldalix.app.productdetaillanding.presentation.ui

import android.net.Uri
import android.os.Looper
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.domain.FilterNullAndEmptyComponentsHelperImpl
import com.eldalix.app.productdetaillanding.data.ProductDetailPageConfigProvider
import com.eldalix.app.productdetaillanding.domain.usecase.GetMarketingContentUseCase
import com.eldalix.app.productdetaillanding.domain.usecase.GetProductDetailConfigUseCase
import com.eldalix.app.productdetaillanding.domain.usecase.PdpUiState
import com.eldalix.app.productdetaillanding.domain.usecase.ProductDetailPageLandingUseCaseImpl
import com.eldalix.app.productdetaillanding.repo.ProductDetailPageLandingRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingComponentRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductInformationCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductHeader
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page as ProductDetailPageLandingHelperImpl.fetchProductDetailLandingResult loads it: the view model over the
 * real ProductDetailPageLandingUseCaseImpl and its mappers, with only the product service (the repository) and the page
 * layout source (SdUiUseCase) faked.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailPageLandingViewModelTest {

    private val io = StandardTestDispatcher()
    private val repository = mockk<ProductDetailPageLandingRepository>()

    // The page layout: one product card row holding the information card.
    private val sdUiUseCase = mockk<SdUiUseCase> {
        every { fetchProductDetailPageRepoModel(any()) } returns flowOf(
            ApiResponse.Success(
                ProductDetailLandingPageRepoModel(
                    listOf(
                        ProductDetailLandingComponentRepoModel(
                            productDataCards = listOf(RowScaffoldRepoModel(listOf(ProductInformationCardRepoModel()))),
                        ),
                    ),
                ),
            ),
        )
        every { fetchPDPSdUiScaffoldContentModel(any(), any(), any(), any(), any(), any(), any()) } returns emptyFlow()
    }
    private val store = mockk<Store<GlobalAppState>> { every { state } returns mockk(relaxed = true) }
    private val warehouseConfigHandler = mockk<WarehouseConfigHandler>(relaxed = true) {
        every { pdpWioEnabledFlow } returns MutableStateFlow(false)
    }
    private val dataStorePrefManager = mockk<DataStorePrefManager>(relaxed = true) {
        coEvery { getWarehouseLocationCoordinates() } returns Pair(0.0, 0.0)
        coEvery { getStateCode(any(), any()) } returns "WA"
    }
    private val marketingContent = mockk<GetMarketingContentUseCase> {
        coEvery { getMarketingContentWithQuery(any(), any(), any(), any(), any(), any()) } returns emptyList()
    }

    private fun viewModel(config: GetProductDetailConfigUseCase = mockk(relaxed = true)): ProductDetailPageLandingViewModel {
        val useCase = ProductDetailPageLandingUseCaseImpl(
            sdUiUseCase = sdUiUseCase,
            brandFolderCdnRemoteConfigProvider = mockk<BrandFolderCdnRemoteConfigProvider> { every { updatedCdnInfo } returns null },
            repository = repository,
            filterNullAndEmptyComponentsHelper = FilterNullAndEmptyComponentsHelperImpl(),
            localeUtil = mockk(relaxed = true),
            cookieUtil = mockk(relaxed = true),
            bffUseCase = mockk(relaxed = true),
            pdpRemoteConfigProvider = mockk(relaxed = true),
            homeRemoteConfigProvider = mockk(relaxed = true),
            warehouseConfigHandler = warehouseConfigHandler,
            getMarketingContentUseCase = marketingContent,
            nativePDPCache = mockk(relaxed = true),
            store = store,
            dataStorePrefManager = dataStorePrefManager,
            ioDispatcher = io,
            maxHeightRowUtil = mockk(relaxed = true),
        )
        return ProductDetailPageLandingViewModel(
            productDetailPageLandingUseCase = useCase,
            getProductDetailConfigUseCase = config,
            globalAppState = store,
            featureFlag = mockk(relaxed = true),
            maxHeightRowUtil = mockk(relaxed = true),
            blankUtil = mockk(relaxed = true),
            cookieUtil = mockk(relaxed = true),
            localeUtil = mockk(relaxed = true),
            ioDispatcher = io,
            baseUrlProductDetailLandingInterface = mockk(relaxed = true),
            analyticsEventProvider = mockk(relaxed = true),
            baseUrlRepository = mockk(relaxed = true),
            dataStorePrefManager = dataStorePrefManager,
            warehouseConfigHandler = warehouseConfigHandler,
            pdpRemoteConfigProvider = mockk(relaxed = true),
        )
    }

    // The order of ProductDetailPageLandingHelperImpl.fetchProductDetailLandingResult.
    private fun ProductDetailPageLandingViewModel.load(url: String) {
        setUrlWithPreselectColor(url)
        setProductId()
        fetchProductDetailLandingPageScreen()
        io.scheduler.advanceUntilIdle()
    }

    @After
    fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadedProductFillsTheInformationCardOfTheReadyPage() {
        // The id and preselected colour come from the product URL.
        coEvery { repository.fetchProductDetailLandingPageResults("100012345", "Navy Blue", any(), any()) } returns flowOf(
            Response.Success(
                ProductDetailPageResponseRootDto(
                    ItemDetail(id = "100012345", productHeader = ProductHeader(title = "Kirkland Signature Almonds", modelNumber = "KS-1")),
                ),
            ),
        )
        val viewModel = viewModel()

        viewModel.load("https://www.shop-us.example/almonds.product.100012345.html?preselect=color:Navy+Blue")

        val page = (viewModel.pdpUiState.value as PdpUiState.Ready).productDetailLandingScaffoldContentModel
        assertEquals("Kirkland Signature Almonds", page.title)
        assertEquals("Model KS-1", page.attribute)
        val card = page.productCardUi.orEmpty().single() as ProductInformationCardModel
        assertEquals("100012345", card.productID)
    }

    @Test
    fun failedProductFetchSendsThePageToTheWeb() {
        coEvery { repository.fetchProductDetailLandingPageResults(any(), any(), any(), any()) } returns
            flowOf(Response.Error(503, "Service Unavailable"))
        val viewModel = viewModel()

        viewModel.load("https://www.shop-us.example/almonds.product.100012345.html")

        assertSame(PdpUiState.RedirectToWeb, viewModel.pdpUiState.value)
    }

    @Test
    fun signInLinkCarriesTheWholeProductUrl() {
        // The sign-in page reads its URL parameter back to open the product after sign-in.
        val productUrl = "https://www.shop-us.example/almonds.product.100012345.html?ADBUTLERID=42&NAE=home"

        val link = Uri.parse(viewModel().getSignInRedirectProductDetailsUrl(productUrl))

        assertEquals("/logonForm", link.path)
        assertEquals(productUrl, link.getQueryParameter("URL"))
    }

    @Test
    fun withoutAnAbTestConfigThePageReportsTheDefaultLayout() {
        // No product_detail_config in the remote configuration: the provider's default variant (VARIANT_0).
        val provider = mockk<ProductDetailPageConfigProvider> { every { abTestingData } returns PdpAbTestingInfo() }
        val viewModel = viewModel(config = GetProductDetailConfigUseCase(provider))

        assertEquals("Information Card Above | Information Card Share Only (Layout 1-A)", viewModel.abTestExp.value)
    }
}
