/*
 * Builds the product detail page state and keeps it current. It first loads a server-driven
 * layout, or a built-in one if that fails. It maps the layout into scaffold content, then fetches
 * product data and merges it into three groups: product card components, accordion sections and
 * row carousels. The result is published through pdpUiState. On the first load, control runs from
 * fetchProductDetailLandingPageScreen through mapToScaffoldContentModel and handlePcpResponse to
 * bffProductDetailRequest. Variant picks and warehouse changes come back in through
 * fetchProductVariantDetailLandingPageScreen and updateWarehouse. These paths share
 * currentScaffoldContentModel, the warehouse and delivery flows and the last Ready state, so the
 * layout must be stored and a Ready state published before variant updates can patch anything.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import android.util.Log
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.domain.FilterNullAndEmptyComponentsHelper
import com.eldalix.app.productdetaillanding.domain.updateProductAccordionDataWithPcpApi
import com.eldalix.app.productdetaillanding.domain.updateProductCardDataWithPcpApi
import com.eldalix.app.productdetaillanding.domain.updateWithMarketingContent
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productdetailsmodel.mapToProductDetailAccordionVariant
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart.updateOrGetAddToCartButtonDetails
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt.getFulfillmentCategory
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt.updateProductFulfillmentComponent
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.producthero.updateImageGalleryModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productinformationcard.updateItemNumberCard
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard.updateProductPricingComponentModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productvariantswatchcard.updateProductVariantSelectionState
import com.eldalix.app.productdetaillanding.repo.ProductDetailPageLandingRepository
import com.eldalix.app.productdetaillanding.util.ProductDetailLandingMaxHeightRowUtil
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.contentstack.cache.NativePDPCache
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.common.ProductFulfilmentComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AddToCartButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.DrugFactRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FsaEligibleRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageGalleryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ManualGuideRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MemberReviewsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.NutritionalFactsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PricePromoCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingComponentRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductFeaturesCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductFulfilmentRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductInformationCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShippingReturnsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SpecificationRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SupplementFactsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.WarrantyServicesRepoModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductAccordion
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.domain.usecase.BffUseCase
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldComponentModel
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdobeTargetExtension
import com.eldalix.app.sdui.presentation.model.adset.ad.ThirdPartyCuration
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionShippingAndReturnsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDetailsAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDrugFactsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductFSAEligibleModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductManualGuideModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.SpecificationsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.WarrantyDeliveryServiceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.getDefaultStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

/**
 * Implements the page use case over injected repositories, remote-config providers, caches and
 * helpers. repository and maxHeightRowUtil are internal rather than private, so any code in the
 * same module that holds this instance can read them, such as the recommendation loader and the
 * login synchronizer, which both receive it.
 */
class ProductDetailPageLandingUseCaseImpl @Inject constructor(
    private val sdUiUseCase: SdUiUseCase,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    internal val repository: ProductDetailPageLandingRepository,
    private val filterNullAndEmptyComponentsHelper: FilterNullAndEmptyComponentsHelper,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    private val bffUseCase: BffUseCase,
    private val pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val getMarketingContentUseCase: GetMarketingContentUseCase,
    private val nativePDPCache: NativePDPCache,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    internal val maxHeightRowUtil: ProductDetailLandingMaxHeightRowUtil
) : ProductDetailPageLandingUseCase {

    /**
     * One lock is shared by every mapToScreenSdUiComponentModel call in this class, for both the
     * fallback layout and the server layout, so all layout mappings made by this instance go
     * through the same Mutex.
     */
    private val mutex = Mutex()

    /**
     * Starts as Idle. It moves to Loading while product data is requested, to Ready with the
     * merged content model, or to RedirectToWeb on missing data, Error or Exception. Writers
     * replace the whole value, and variant updates read the latest Ready value back as their base.
     */
    override val pdpUiState = MutableStateFlow<PdpUiState>(PdpUiState.Idle)
    /**
     * Starts empty. It is emitted only when the product response reports an item id different from
     * the one requested, so observers learn the id the backend resolved.
     */
    override val _productId = MutableStateFlow("")
    /**
     * Seeded once from the store at construction and then kept current by the observer that
     * observeLoginState registers. Its snapshot decides the logged-in input for each add-to-cart
     * button update.
     */
    override val loggedInFlow = MutableStateFlow(value = store.state.loginState.isLoggedIn)
    /**
     * Shared from the warehouse config handler and only read through .value. Each page build
     * therefore uses whatever flag value holds at that moment, not a collected stream.
     */
    override val pdpWioEnabledFlow: StateFlow<Boolean> = warehouseConfigHandler.pdpWioEnabledFlow
    /**
     * The warehouse name, warehouse id and delivery code all start empty. updateWarehouse writes
     * the name and id. Changes to the delivery code drive the collector in
     * mapToScaffoldContentModel.
     */
    override val _uiStateWarehouseName = MutableStateFlow("")
    override val _uiStateWarehouseId = MutableStateFlow("")
    override val _uiStateDeliveryCode = MutableStateFlow("")
    /**
     * Holds the layout mapped to UI components. It stays null until
     * fetchProductDetailLandingPageScreen stores one, and while it is null both the delivery-code
     * collector and updateWarehouse skip the product fetch entirely.
     */
    private val currentScaffoldContentModel =
        MutableStateFlow<ProductDetailLandingScaffoldContentModel?>(null)

    /**
     * Read-only views over the three mutable flows above. Internal reads go through these so that
     * only the override properties expose writable state.
     */
    private val uiStateWarehouseName: StateFlow<String>
        get() = _uiStateWarehouseName
    private val uiStateWarehouseId: StateFlow<String>
        get() = _uiStateWarehouseId
    private val uiStateDeliveryCode: StateFlow<String>
        get() = _uiStateDeliveryCode

    //region Criteo Beacon Trigger

    override suspend fun triggerCriteoBeacon(category: String) {
        // The beacon is sent only when the personalized-advertising cookie setting is on;
        // otherwise the call returns without any network work.
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.triggerCriteoBeacon(category)
        }
    }

    /**
     * Add-to-cart overload of the beacon: it carries quantity, item id, name and category.
     */
    override suspend fun triggerCriteoBeacon(
        quantity: Int,
        itemId: String,
        itemName: String,
        category: String
    ) {
        // It follows the same consent check as the category overload, so nothing is sent when
        // personalized advertising is off.
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.trigerAddToCartCriteoBecon(quantity, itemId, itemName, category)
        }
    }

    /**
     * Collects the PDP scaffold content, gathers the non-empty product multi item carousel
     * components of its row components and puts them into the current ready UI state.
     *
     * @param model The current `ProductDetailLandingScaffoldContentModel` containing all PDP components.
     * @param productId The ID of the product.
     * @param price The price to be displayed on the page.
     * @param fsaEligible Whether the product is FSA eligible.
     */
    private suspend fun bffProductDetailRequest(
        model: ProductDetailLandingScaffoldContentModel,
        productId: String,
        price: String?,
        fsaEligible: Boolean?
    ) {
        // The product id is passed in two argument positions and the price is turned into a
        // string; a null fsaEligible becomes false. With collectLatest, a new scaffold emission
        // cancels the scan of the previous one. Each emission is scanned through every row
        // component for product multi-item carousels that report content.
        sdUiUseCase.fetchPDPSdUiScaffoldContentModel(
            model,
            productId,
            null,
            null,
            productId,
            price.toString(),
            fsaEligible ?: false
        ).collectLatest { sdUiModel ->
            val multiItemCarouselComponents = mutableListOf<SdUiComponentType>()
            (sdUiModel as? ProductDetailLandingScaffoldContentModel)
                ?.productDetailLandingScaffoldComponentModelList
                ?.filterNotNull()
                ?.forEach { componentModel ->
                    componentModel.rowComponents?.homeComponents?.toList()?.forEach { componentModelItem ->
                        componentModelItem.sdUiComponentTypes.toList().forEach { type ->
                            if (type is ProductMultiItemCarouselComponentModel && type.isNotEmpty()) {
                                // Only carousels that report content are kept. For example, four
                                // ad-set carousels of which two came back with items leave a list
                                // of two.
                                multiItemCarouselComponents.add(type)
                            }
                        }
                    }
                }
            // The carousels are applied only if the page is still Ready. If a later Loading or
            // RedirectToWeb has replaced it, the result is dropped. rowComponents is replaced
            // outright, so after this only the non-empty carousels stay in the row area.
            if (pdpUiState.value is PdpUiState.Ready) {
                pdpUiState.value = PdpUiState.Ready(
                    (pdpUiState.value as PdpUiState.Ready).productDetailLandingScaffoldContentModel.copy(
                        rowComponents = multiItemCarouselComponents
                    )
                )
            }
        }
    }

    /**
     * Creates a default layout order for the Product Detail Landing Page when Content Stack fails to return data.
     * @return RepoModel, serving as a fallback layout configuration.
     */
    private fun createDefaultLayoutOrder(): ProductDetailLandingPageRepoModel {
        // The fallback product card lists its six components in display order: gallery,
        // information, price promo, fulfilment, add-to-cart button and features. All are built
        // with default constructor values.
        val defaultProductCardScaffoldComp = listOf(
            ImageGalleryRepoModel(),
            ProductInformationCardRepoModel(),
            PricePromoCardRepoModel(),
            ProductFulfilmentRepoModel(),
            AddToCartButtonRepoModel(),
            ProductFeaturesCardRepoModel()
        )
        // The six card components are wrapped in one row scaffold.
        val productCard =
            listOf(RowScaffoldRepoModel(defaultProductCardScaffoldComp))

        // The fallback accordion row has ten section models, each tagged with a string identifier.
        // It also has an accordion configuration that lists the same ten identifiers in the same
        // order. These identifiers become map keys in processPdpUiData; for example,
        // "product_details" is the key the variant update looks up.
        val productDataCard = listOf(
            RowScaffoldRepoModel(
                listOf(
                    ProductDetailsRepoModel("product_details"),
                    SpecificationRepoModel("specifications"),
                    ManualGuideRepoModel("manuals_guides"),
                    DrugFactRepoModel("drug_facts"),
                    NutritionalFactsRepoModel("nutritional_facts"),
                    SupplementFactsRepoModel("supplement_facts"),
                    WarrantyServicesRepoModel("warranty_services"),
                    ShippingReturnsRepoModel("shipping_returns"),
                    MemberReviewsRepoModel("member_reviews"),
                    FsaEligibleRepoModel("fsa_eligible"),
                    ProductAccordionRepoModel(
                        configuration = listOf(
                            ProductAccordion("product_details"),
                            ProductAccordion("specifications"),
                            ProductAccordion("manuals_guides"),
                            ProductAccordion("drug_facts"),
                            ProductAccordion("nutritional_facts"),
                            ProductAccordion("supplement_facts"),
                            ProductAccordion("warranty_services"),
                            ProductAccordion("shipping_returns"),
                            ProductAccordion("member_reviews"),
                            ProductAccordion("fsa_eligible")
                        )
                    )
                )
            )
        )
        // The fallback carousel row holds four ad sets, each with an item curation, a placement or
        // mbox id and a title. Three titles come from PDPStringsUtil keys; the recently viewed set
        // uses a literal string. The first two sets share the same mbox id but differ in curation
        // source.
        val rowCard = listOf(
            RowScaffoldRepoModel(
                listOf(
                    AdSetRepoModel(
                        title = PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.SPONSOREDPRODUCTS),
                        displayTitle = PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.SPONSOREDPRODUCTS),
                        itemCuration = "criteo",
                        itemType = "product",
                        thirdPartyCuration = ThirdPartyCuration(criteoPlacementName = "cs-pdp-similar"),
                        mBoxId = "cs-pdp-similar"
                    ),
                    AdSetRepoModel(
                        title = PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.SIMILARPRODUCTS),
                        displayTitle = PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.SIMILARPRODUCTS),
                        itemCuration = "adobe",
                        itemType = "product",
                        thirdPartyCuration = ThirdPartyCuration(
                            adobeTargetExtension = AdobeTargetExtension("cs-pdp-similar")
                        ),
                        mBoxId = "cs-pdp-similar"
                    ),
                    AdSetRepoModel(
                        title = "Recently Viewed",
                        displayTitle = "Recently Viewed",
                        itemCuration = "Adobe",
                        itemType = "product",
                        thirdPartyCuration = ThirdPartyCuration(
                            adobeTargetExtension = AdobeTargetExtension("cs-recently-viewed")
                        ),
                        mBoxId = "cs-recently-viewed"
                    ),
                    AdSetRepoModel(
                        title = PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.MEMBERSALSOBOUGHT),
                        displayTitle = PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.MEMBERSALSOBOUGHT),
                        itemCuration = "adobe",
                        itemType = "product",
                        thirdPartyCuration = ThirdPartyCuration(
                            adobeTargetExtension = AdobeTargetExtension("cs-pdp-rightrail")
                        ),
                        mBoxId = "cs-pdp-rightrail"
                    )
                )
            )
        )

        // The three row lists are passed to the component repo model by position, so which list
        // acts as rows, product card or accordions depends on that constructor's parameter order.
        // The page model wraps one such component.
        return ProductDetailLandingPageRepoModel(
            components = listOf(
                ProductDetailLandingComponentRepoModel(
                    rowCard,
                    productCard,
                    productDataCard
                )
            )
        )
    }

    /**
     * Returns the stored state code for the device province, or an empty string when none is
     * stored.
     */
    private suspend fun getDeliveryStateCode(): String {
        // Both the store state and the province chain are read with safe calls, so a missing
        // province becomes an empty key instead of a crash.
        val deviceProvinceOrEmpty = store.state?.provinceState?.deviceProvince.orEmpty()
        // The data store lookup takes the province plus an empty default. orEmpty then makes sure
        // a non-null string always comes back.
        return dataStorePrefManager.getStateCode(
            deviceProvinceOrEmpty,
            ""
        ).orEmpty()
    }

    /**
     * Fetches the product details for a given product detail landing scaffold, updates the
     * product card and accordion UI components with them and publishes the resulting UI state.
     *
     * @param productId The ID of the product.
     * @param colorId The color variant ID of the preselected product.
     * @param rowComponentUi The list of row UI components.
     * @param productCardUi The list of product card UI components.
     * @param accordionUi A map of accordion UI components.
     * @param model The current `ProductDetailLandingScaffoldContentModel` containing all PDP components.
     * @param warehouseId The warehouse to query; falls back to the selected warehouse when null.
     */
    private suspend fun handlePcpResponse(
        productId: String,
        colorId: String,
        rowComponentUi: List<SdUiComponentType>,
        productCardUi: List<SdUiComponentType>,
        accordionUi: Map<String, SdUiComponentType>,
        model: ProductDetailLandingScaffoldContentModel,
        warehouseId: String? = null
    ) {
        // An explicit warehouse id wins. Otherwise the stored id is used only when it is not
        // blank, and the request gets null. For example, warehouseId null with a stored "" gives
        // null, while a stored "42" gives "42".
        val resolvedWarehouseId = warehouseId ?: uiStateWarehouseId.value.takeIf { it.isNotBlank() }
        // The repository returns a flow of Response states for this product, colour and warehouse.
        // It is collected below.
        val response = repository.fetchProductDetailLandingPageResults(
            productId = productId,
            colorId = colorId,
            warehouseId = resolvedWarehouseId
        )
        // collectLatest cancels handling of the previous emission when a new one arrives. That
        // includes the marketing content query and the carousel fetch below, which suspend inside
        // this block.
        response.collectLatest { responseState ->
            when (responseState) {
                is Response.Loading -> {
                    // A Loading emission replaces any Ready page with the Loading state.
                    Log.d(TAG, "Loading")
                    pdpUiState.update { PdpUiState.Loading }
                }

                is Response.Success -> {
                    // Both the response body and its itemDetail must be present. If either is
                    // null, the page redirects to web and the rest of this emission is skipped.
                    val pcpResponse = responseState.data
                    val itemDetail = pcpResponse?.itemDetail
                    if (pcpResponse == null || itemDetail == null) {
                        pdpUiState.update { PdpUiState.RedirectToWeb }
                        return@collectLatest
                    }

                    // The backend can resolve the request to a different item. In that case its id
                    // is published through _productId, and a null id is published as an empty
                    // string.
                    if (productId != itemDetail.id) {
                        _productId.emit(itemDetail.id ?: "")
                    }

                    // Update the View Product Card UI with the pcp api response data
                    val isWapoPdpEnabled = pdpRemoteConfigProvider.isWapoPdpEnabled() &&
                            warehouseConfigHandler.isWapoPdpEnabledForSelectedWarehouse()

                    // The card components are rebuilt from the response using the warehouse id,
                    // the delivery state code and both feature flags. The helper's result can be
                    // null. In that case every card-based step below is skipped and the model gets
                    // a null product card list.
                    val newProductCardUi = productCardUi.updateProductCardDataWithPcpApi(
                        pcpResponse,
                        homeRemoteConfigProvider,
                        pdpRemoteConfigProvider,
                        uiStateWarehouseId.value,
                        getDeliveryStateCode(),
                        isWapoPdpEnabled,
                        pdpWioEnabledFlow.value
                    )

                    // A mutable copy lets the following steps replace single components by index
                    // without touching productCardUi.
                    val newUi: MutableList<SdUiComponentType>? = newProductCardUi?.toMutableList()

                    // Update the View Product Accordion Data with the pcp api response data
                    val newAccordionUi = accordionUi.updateProductAccordionDataWithPcpApi(
                        pcpResponse
                    )

                    // Takes the first variant swatches card, or null; it is attached to the image
                    // gallery below.
                    val pricingCardModel = newUi?.filterIsInstance<VariantSwatchesCardModel>()
                        ?.getOrNull(0)
                    // Only the first image gallery in the list is patched. When none exists the
                    // index is -1 and the copy is skipped.
                    val indexOfImageGalleryCard = newUi?.indexOfFirst { sdUiComponentType ->
                        sdUiComponentType is ImageGalleryComponentModel
                    } ?: -1

                    if (indexOfImageGalleryCard != -1 && newUi != null) {
                        val imageGalleryCard =
                            newUi[indexOfImageGalleryCard] as ImageGalleryComponentModel
                        // The gallery gets the selected child id, or an empty string, plus the
                        // swatches card, so it can show that child's images.
                        newUi[indexOfImageGalleryCard] = imageGalleryCard.copy(
                            selectedItemNumber = itemDetail.selectedChildDetails?.id ?: "",
                            variantSwatchesCardModel = pricingCardModel
                        )
                    }

                    // Both helpers below replace entries of newUi in place. The warehouse and
                    // delivery names are written before the add-to-cart button is rebuilt from the
                    // fulfilment card.
                    if (newUi != null) {
                        updateWareHouseNameAndDeliveryZipcode(newUi)

                        // Update the View Add to cart button selected child details in PDP screen.
                        val productType = newUi.filterIsInstance<ProductInformationCardModel>()
                            .getOrNull(0)?.productType

                        // The product id and the high-value flag come from this response. The
                        // logged-in value is a snapshot of loggedInFlow at this point.
                        updateAddToCartButtonDetails(
                            productCardUi = newUi,
                            productType = productType,
                            quantity = pcpResponse.itemDetail?.selectedChildDetails?.id,
                            productId = pcpResponse.itemDetail?.id,
                            isHighValueProduct = itemDetail.selectedChildDetails?.isHighValueProduct,
                            loginState = loggedInFlow.value,
                            isPricingRefactorEnabled = pdpWioEnabledFlow.value,
                            itemDetail = pcpResponse.itemDetail
                        )
                    }

                    // Title, attribute, image name, add-to-list button and product type are all
                    // read from the first information card. The string fields default to an empty
                    // string when no card exists.
                    val title =
                        newUi?.filterIsInstance<ProductInformationCardModel>()?.getOrNull(0)?.title
                            ?: ""
                    val attribute =
                        newUi?.filterIsInstance<ProductInformationCardModel>()
                            ?.getOrNull(0)?.attribute ?: ""
                    val imageName =
                        newUi?.filterIsInstance<ProductInformationCardModel>()
                            ?.getOrNull(0)?.imageName ?: ""
                    val addToListButton =
                        newUi?.filterIsInstance<ProductInformationCardModel>()
                            ?.getOrNull(0)?.addToListButton
                    val productCategory =
                        newUi?.filterIsInstance<ProductInformationCardModel>()
                            ?.getOrNull(0)?.productType
                    // Navigation category, selected child id and accessory associations come
                    // straight from itemDetail. Each may be null.
                    val navCategory = itemDetail.navCategory?.name
                    val itemNumber =
                        itemDetail.selectedChildDetails?.id
                    val accessories =
                        itemDetail.merchAssociation?.accessories

                    // When the buy-in-warehouse status is missing, the literal "Unavailable" is
                    // passed to the filter as the status text.
                    val wioStatus =
                        pcpResponse.itemDetail?.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.status
                            ?: "Unavailable"

                    // The arguments go into model.copy by position, so their order must match the
                    // scaffold content model's parameter order. The filter helper then removes
                    // null and empty components, using the warehouse-only flag, the WIO flag and
                    // the status text.
                    val productDetailLandingScaffoldContentModel =
                        filterNullAndEmptyComponentsHelper.filterNullAndEmptyComponents(
                            model.copy(
                                model.productDetailLandingScaffoldComponentModelList,
                                newUi,
                                rowComponentUi,
                                newAccordionUi,
                                title,
                                attribute,
                                imageName,
                                addToListButton,
                                accessories,
                                productCategory,
                                navCategory,
                                itemNumber
                            ),
                            isWapoPdpEnabled,
                            warehouseConfigHandler.pdpWioEnabledFlow.value,
                            wioStatus
                        )

                    // An empty string stands in for a missing navigation category id in the
                    // marketing query.
                    val categoryId = pcpResponse.itemDetail?.navCategory?.categoryId ?: ""

                    // Category ids from every level of the hierarchy are flattened and nulls
                    // dropped. For example, levels with keys [a, null] and [b] give [a, b].
                    val categoryList: List<String> =
                        pcpResponse.itemDetail?.categoryHierarchy?.flatMap { categoryModel ->
                            categoryModel.objectKey?.mapNotNull { it?.categoryId } ?: emptyList()
                        } ?: emptyList()

                    // The item id is parsed as a Long. A null or non-numeric id becomes 0.
                    val intIdentifierString = itemDetail.id?.toLongOrNull() ?: 0L

                    // Pill badge keys are joined with commas. For example, keys ["x", null, "y"]
                    // become "x,y", which goes to tptContent as one tag. With no keys the value is
                    // null and the tag list is empty.
                    val joinedPillNames: String? = pcpResponse.itemDetail?.pillBadges
                        ?.mapNotNull { it?.key }
                        ?.takeIf { it.isNotEmpty() }
                        ?.joinToString(",")

                    val tptContent: List<String> = listOfNotNull(joinedPillNames)

                    // Marketing content is queried by category, numeric id, category path and
                    // tags. A null result is applied as an empty set.
                    val marketingContent = getMarketingContentUseCase.getMarketingContentWithQuery(
                        categoryId,
                        intIdentifierString,
                        categoryList,
                        tags = tptContent
                    )
                    productDetailLandingScaffoldContentModel.updateWithMarketingContent(
                        marketingContent.orEmpty()
                    )
                    // Ready is published before the carousel request, so the page shows without
                    // waiting for sponsored or recommended rows.
                    pdpUiState.update { PdpUiState.Ready(productDetailLandingScaffoldContentModel) }

                    // The carousel fetch gets the delivered price of the selected child, or an
                    // empty string, as text. It keeps collecting inside this emission until its
                    // flow completes or a newer emission cancels it.
                    bffProductDetailRequest(
                        productDetailLandingScaffoldContentModel,
                        productId,
                        price = (pcpResponse.itemDetail?.selectedChildDetails?.priceData?.displayPrice?.deliveredPrice
                            ?: "").toString(),
                        fsaEligible = pcpResponse.itemDetail?.fsaProduct
                    )
                }

                is Response.Error -> {
                    // An Error response sends the user to the web page instead of the native one.
                    Log.d(TAG, "Error: ${responseState.message}")
                    pdpUiState.update { PdpUiState.RedirectToWeb }
                }

                is Response.Exception -> {
                    // An Exception response also ends in RedirectToWeb; only its message is
                    // logged.
                    Log.d(TAG, "Exception: ${responseState.e.message}")
                    pdpUiState.update { PdpUiState.RedirectToWeb }
                }
            }
        }
    }

    /**
     * Splits the stored layout once, then reruns the product fetch for each delivery code value.
     */
    private suspend fun mapToScaffoldContentModel(
        productId: String,
        colorId: String
    ) {
        // The split uses a snapshot of the model taken when this function starts. The model handed
        // to handlePcpResponse is read again on each emission.
        val productDetailLandingScaffoldContentModel =
            currentScaffoldContentModel.value
        // Row, product card and accordion parts are destructured from the Triple in that order.
        val (rowComponent, productCardUi, accordionUi) = processPdpUiData(
            productDetailLandingScaffoldContentModel?.productDetailLandingScaffoldComponentModelList
        )

        // A StateFlow emits its current value on collection, so the first fetch starts at once.
        // Each later delivery code change cancels the in-flight fetch and starts another. A
        // StateFlow never completes, so this call suspends until its coroutine is cancelled.
        uiStateDeliveryCode.collectLatest {
            currentScaffoldContentModel.value?.let { model ->
                updatePdpUiState(
                    PdpUiState.Loading
                )
                handlePcpResponse(
                    productId = productId,
                    colorId = colorId,
                    rowComponentUi = rowComponent,
                    productCardUi = productCardUi,
                    accordionUi = accordionUi,
                    model = model
                )
            }
        }
    }

    /**
     * Sorts layout components into three groups: row components, product card components and
     * accordion components keyed by identifier.
     */
    private fun processPdpUiData(
        productDetailLandingScaffoldContentModel: List<ProductDetailLandingScaffoldComponentModel?>?
    ): Triple<
            List<SdUiComponentType>,
            List<SdUiComponentType>,
            Map<String, SdUiComponentType>
            > {

        val rowComponentData: MutableList<SdUiComponentType> = mutableListOf()
        val productCardData: MutableList<SdUiComponentType> = mutableListOf()
        val accordionData: MutableList<SdUiComponentType> = mutableListOf()
        val tempAccordionMap: MutableMap<String, SdUiComponentType> =
            mutableMapOf()

        // Extract product card data from the content model list before making the PCP call
        productDetailLandingScaffoldContentModel?.forEach {
            it?.rowComponents?.homeComponents?.forEach { componentModelItem ->
                rowComponentData.addAll(componentModelItem.sdUiComponentTypes)
            }
            it?.productDataCards?.homeComponents?.forEach { componentModelItem ->
                productCardData.addAll(componentModelItem.sdUiComponentTypes)
            }
            it?.productAccordions?.homeComponents?.forEach { componentModelItem ->
                val otherAccordionTypes = componentModelItem.sdUiComponentTypes.filter {
                    it.type != "ProductAccordionComponentType"
                }
                // Accordion containers are kept only when they are a ProductAccordionModel with at
                // least one section.
                val actualProductAccordions = componentModelItem.sdUiComponentTypes
                    .filter { it.type == "ProductAccordionComponentType" }
                    .mapNotNull { it as? ProductAccordionModel }
                    .filter { it.productAccordions?.isNotEmpty() == true }

                if (otherAccordionTypes.isNotEmpty()) {
                    accordionData.addAll(otherAccordionTypes)
                }

                if (actualProductAccordions.isNotEmpty()) {
                    // Only the first qualifying container is stored, under the fixed key
                    // "AccordionType". A later home component with its own container overwrites
                    // it, so the last one wins.
                    val wrappedAccordionType = actualProductAccordions.first()
                    tempAccordionMap["AccordionType"] = wrappedAccordionType
                }
            }
        }

        // Parse accordionData into map
        for (item in accordionData) {
            // Each known section model supplies its identifier. Any other type yields null and is
            // left out of the map.
            val identifier = when (item) {
                is ProductDetailsAccordionModel -> item.identifier
                is SpecificationsModel -> item.identifier
                is ProductDrugFactsModel -> item.identifier
                is ProductAccordionFactsModel -> item.identifier
                is ProductManualGuideModel -> item.identifier
                is WarrantyDeliveryServiceModel -> item.identifier
                is ProductAccordionShippingAndReturnsModel -> item.identifier
                is ProductFSAEligibleModel -> item.identifier
                else -> null
            }
            // With duplicate identifiers the later section replaces the earlier one. For example,
            // two "specifications" sections leave only the second.
            identifier?.let { tempAccordionMap[it] = item }
        }
        return Triple(rowComponentData, productCardData, tempAccordionMap)
    }

    /**
     * Rebuilds the add-to-cart button in productCardUi in place from the fulfilment card and the
     * price data. It returns early, leaving the list unchanged, when no fulfilment model or no
     * button is present.
     */
    @Suppress("LongParameterList")
    private fun updateAddToCartButtonDetails(
        productCardUi: MutableList<SdUiComponentType>,
        productType: String?,
        quantity: String?,
        productId: String?,
        isHighValueProduct: Boolean?,
        loginState: Boolean,
        isPricingRefactorEnabled: Boolean,
        itemDetail: ItemDetail? = null
    ) {
        // The warehouse-only mode needs both the remote flag and the selected warehouse's flag. It
        // decides which price block and stock display are used.
        val isPdpWioEnabled = pdpRemoteConfigProvider.isWapoPdpEnabled() &&
                warehouseConfigHandler.isWapoPdpEnabledForSelectedWarehouse()

        // In warehouse-only mode the warehouse price's display fields are copied; otherwise the
        // online price's are. Either result is null when that price data is missing.
        val onlinePrice = if (isPdpWioEnabled) {
            itemDetail?.selectedChildDetails?.warehousePrice?.priceData?.displayPrice?.let { dp ->
                DisplayPriceModel(
                    onlinePrice = dp.onlinePrice,
                    aggregatedDiscountAmt = dp.aggregatedDiscountAmt,
                    deliveredPrice = dp.deliveredPrice,
                    currency = dp.currency
                )
            }
        } else {
            itemDetail?.selectedChildDetails?.onlinePrice?.priceData?.displayPrice?.let { dp ->
                DisplayPriceModel(
                    onlinePrice = dp.onlinePrice,
                    aggregatedDiscountAmt = dp.aggregatedDiscountAmt,
                    deliveredPrice = dp.deliveredPrice,
                    currency = dp.currency
                )
            }
        }

        // Only the first fulfilment-typed component is considered. If it is not a
        // ProductFulfilmentComponentModel, the function returns with nothing changed.
        val indexOfFirst = productCardUi.filterIsInstance<ProductFulfilmentComponentType>()
            .firstOrNull()
        val productFulfillmentCard = (indexOfFirst as? ProductFulfilmentComponentModel)
            ?: run {
                return
            }
        // Get the fulfillment options list from the product fulfillment component model.
        val fulfillmentOptionsList = productFulfillmentCard.fulfillmentOptionsList

        // Picks the option whose type matches the card's own type, or else the first option. With
        // no option list the result is null.
        val fulfillment = fulfillmentOptionsList?.let {
            val fulfillmentOption = it.firstOrNull { it.type?.type == productFulfillmentCard.type }
            fulfillmentOption ?: productFulfillmentCard.fulfillmentOptionsList?.firstOrNull()
        } ?: productFulfillmentCard.fulfillmentOptionsList?.firstOrNull()
        // if found no fulfillmentOptions with the provided type,
        // picking the fulfillmentOptions present at the first place.

        // Get the fulfillment type from the fulfillment options object.
        val fulfillmentType = fulfillment?.type
        // Get the current fulfillment category using the fulfillment type and product fulfillment component model.
        val currentFulfillmentCategory =
            fulfillmentType?.let { it.getFulfillmentCategory(productFulfillmentCard) }
                ?: productFulfillmentCard.getDefaultStockStatus()

        // Create the button details using the current fulfillment category and fulfillment data.
        val productIndex = productCardUi.indexOfFirst { it is AddToCartButtonComponentType }
        // With no add-to-cart component in the list, nothing is replaced.
        if (productIndex == -1) return // No button to update

        val oldButtonModel = productCardUi[productIndex] as AddToCartButtonModel

        // The button updater of this generation takes no delivery zip name and no pricing-refactor
        // flag; the warehouse stock is shown when WIO is enabled for the page.
        val generatedDetails = oldButtonModel.updateOrGetAddToCartButtonDetails(
            inStockStatus = currentFulfillmentCategory,
            fulfillmentOptions = fulfillment,
            productType = productType,
            isHighValuedProduct = isHighValueProduct,
            showStockAtWarehouse = isPdpWioEnabled,
            isLoggedIn = loginState
        )

        // A null result from the helper falls back to a default details object, so the copied
        // button never carries null details.
        val safeDetails = generatedDetails ?: AddToCartButtonDetails()

        // When no new price could be built, the button keeps its previous display price.
        val updateticatedDisplayPrice = onlinePrice ?: oldButtonModel.onlineDisplayPrice

        // The button at its index is replaced with a copy carrying the new parent id, child model,
        // details, price and product type. The caller's list sees the change.
        productCardUi[productIndex] = oldButtonModel.copy(
            parentPartNumber = productId,
            addToCartChildModel = AddToCartChildModel(quantity),
            addToCartBtnDetails = safeDetails,
            onlineDisplayPrice = updateticatedDisplayPrice,
            productType = productType,
        )
    }

    /**
     * Replaces the published page state.
     */
    private fun updatePdpUiState(newState: PdpUiState) {
        pdpUiState.update { newState }
    }

    /**
     * Writes the current warehouse id and name, and the delivery code as the name of three
     * delivery-related sub-models, into the first fulfilment card. Values are read from the flows
     * at call time.
     */
    private fun updateWareHouseNameAndDeliveryZipcode(newUi: MutableList<SdUiComponentType>) {
        val productFulfillmentIndex = newUi.indexOfFirst { it is ProductFulfilmentComponentType }

        // When no fulfilment-typed component exists the list is left as is. The component found is
        // cast to ProductFulfilmentComponentModel.
        if (productFulfillmentIndex != -1) {
            val productFulfillmentComponent =
                newUi[productFulfillmentIndex] as ProductFulfilmentComponentModel
            newUi[productFulfillmentIndex] = productFulfillmentComponent.copy(
                warehouseDetails =
                    productFulfillmentComponent.warehouseDetails
                        .copy(
                            warehouseId = uiStateWarehouseId.value,
                            name = uiStateWarehouseName.value
                        ),
                deliveryDetails =
                    productFulfillmentComponent.deliveryDetails
                        .copy(name = uiStateDeliveryCode.value),
                shippingAndDelivery =
                    productFulfillmentComponent.shippingAndDelivery
                        .copy(name = uiStateDeliveryCode.value),
                wareHousePurchaseOption =
                    productFulfillmentComponent.wareHousePurchaseOption
                        .copy(name = uiStateDeliveryCode.value)
            )
        }
    }

    /**
     * Loads the page layout by view name, stores its mapped form, then hands off to the product
     * fetch pipeline.
     */
    override suspend fun fetchProductDetailLandingPageScreen(
        productId: String,
        colorId: String,
    ) {

        // The remote view name is used when present and non-empty; otherwise
        // "product_details_page".
        val viewName = pdpRemoteConfigProvider.viewName?.takeIf { it.isNotEmpty() }
            ?: "product_details_page"

        // collectLatest means a new layout emission cancels the running pipeline. That matters
        // because mapToScaffoldContentModel does not return while its collector is alive.
        sdUiUseCase.fetchProductDetailPageRepoModel(viewName).collectLatest { response ->
            when (response) {
                is ApiResponse.Failure -> {
                    Log.e(TAG, "Error")
                    // On failure the built-in layout is mapped with the same lock and CDN info as
                    // a server layout, so later steps cannot tell the two apart.
                    val repoModel = createDefaultLayoutOrder()
                    val updatedCdnInfo = brandFolderCdnRemoteConfigProvider.updatedCdnInfo
                    val mappedComponents =
                        repoModel.mapToScreenSdUiComponentModel(mutex, updatedCdnInfo)
                    currentScaffoldContentModel.value =
                        ProductDetailLandingScaffoldContentModel(mappedComponents)
                    // The layout is stored before this call because the delivery-code collector
                    // reads currentScaffoldContentModel on every emission.
                    mapToScaffoldContentModel(productId, colorId)
                }

                is ApiResponse.Success -> {

                    // The value is unwrapped from the Success response.
                    val repoModel = response.getOrThrow()
                    val updatedCdnInfo = brandFolderCdnRemoteConfigProvider.updatedCdnInfo
                    // A success whose body is not a page repo model is treated like a failure and
                    // falls back to the built-in layout.
                    val mappedComponents = when (repoModel) {
                        is ProductDetailLandingPageRepoModel -> {
                            repoModel.mapToScreenSdUiComponentModel(mutex, updatedCdnInfo)
                        }

                        else -> {
                            // Handle error from Content Stack response.
                            Log.e(
                                TAG,
                                "Error processing Content Stack response, creating default layout."
                            )
                            val defaultRepoModel = createDefaultLayoutOrder()
                            defaultRepoModel.mapToScreenSdUiComponentModel(mutex, updatedCdnInfo)
                        }
                    }
                    // Same order as the failure path: store the layout first, then start the
                    // product fetch.
                    currentScaffoldContentModel.value =
                        ProductDetailLandingScaffoldContentModel(mappedComponents)
                    mapToScaffoldContentModel(productId, colorId)
                }
            }
        }
    }

    /**
     * Fetches the Product Detail Page (PDP) details for the given product and variant.
     * This function collects the latest response, maps it to the UI state, and triggers
     * the necessary fulfillment, pricing, and gallery updates.
     *
     * @param productId The unique ID of the product to retrieve.
     * @param variantId The variant of the product to request.
     * @param selectedVariant The selected variant used to update the image gallery.
     */
    override suspend fun fetchProductVariantDetailLandingPageScreen(
        productId: String,
        variantId: String,
        selectedVariant: String
    ) {
        // The variant is sent as the request type. The stored warehouse id is passed even when
        // empty, unlike handlePcpResponse, which turns a blank id into null.
        val pcResponse = repository.fetchProductDetailLandingPageResults(
            productId = productId,
            requestType = variantId,
            warehouseId = uiStateWarehouseId.value
        )

        // Holds the last Ready page, because the Loading emission below replaces it in pdpUiState
        // before the data arrives.
        var lastReadyState = pdpUiState.value as? PdpUiState.Ready
        pcResponse.collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    Log.d(TAG, "Loading")
                    // The remembered state is refreshed only when the current state is Ready. That
                    // way a second Loading cannot wipe it.
                    lastReadyState = pdpUiState.value as? PdpUiState.Ready ?: lastReadyState
                    pdpUiState.update { PdpUiState.Loading }
                }

                is Response.Success -> {
                    val pcpResponse = response.data
                    // A missing body or itemDetail redirects to web, as in the first load.
                    if (pcpResponse == null || pcpResponse.itemDetail == null) {
                        pdpUiState.update { PdpUiState.RedirectToWeb }
                        return@collectLatest
                    }

                    // The patch base is the current Ready state if there is one, otherwise the one
                    // remembered before Loading.
                    val pdpReadyModel =
                        pdpUiState.value as? PdpUiState.Ready ?: lastReadyState as PdpUiState.Ready
                    val productCardsDetail =
                        pdpReadyModel.productDetailLandingScaffoldContentModel.productCardUi
                    val accordionUi =
                        pdpReadyModel.productDetailLandingScaffoldContentModel.accordionUi

                    // Each index is -1 when that component is absent. getOrNull(-1) then returns
                    // null, so the matching update below is skipped without an error.
                    val imageGalleryIndex =
                        productCardsDetail?.indexOfFirst { it is ImageGalleryComponentModel } ?: -1

                    val productInformationIndex =
                        productCardsDetail?.indexOfFirst { it is ProductInformationCardModel } ?: -1

                    val productPricingIndex =
                        productCardsDetail?.indexOfFirst { it is ProductPricingCardModel } ?: -1

                    val fulfillmentDataIndex =
                        productCardsDetail?.indexOfFirst { it is ProductFulfilmentComponentModel }
                            ?: -1

                    val variantSwatchIndex =
                        productCardsDetail?.indexOfFirst { it is VariantSwatchesCardModel } ?: -1

                    // The product details section is found under the "product_details" key that
                    // processPdpUiData assigned.
                    if (accordionUi != null) {
                        val productDetailsAccordionModel =
                            accordionUi["product_details"] as? ProductDetailsAccordionModel
                        productDetailsAccordionModel?.let {
                            it.mapToProductDetailAccordionVariant(
                                pcpResponse.itemDetail
                            )
                        }
                    }

                    // The swatches, gallery and information card are each handed the variant's
                    // itemDetail. The gallery also gets the selected variant string.
                    productCardsDetail?.let { list ->
                        list.getOrNull(variantSwatchIndex)?.let { model ->
                            (model as? VariantSwatchesCardModel)?.let {
                                it.updateProductVariantSelectionState(
                                    pcpResponse.itemDetail
                                )
                            }
                        }
                        list.getOrNull(imageGalleryIndex)?.let { model ->
                            (model as? ImageGalleryComponentModel)?.let {
                                it.updateImageGalleryModel(
                                    pcpResponse.itemDetail,
                                    selectedVariant
                                )
                            }
                        }
                        list.getOrNull(productInformationIndex)
                            ?.let { model ->
                                (model as? ProductInformationCardModel)?.let {
                                    it.updateItemNumberCard(
                                        pcpResponse.itemDetail
                                    )
                                }
                            }
                    }

                    // Warehouse-only pricing follows the same two-flag rule as the first load.
                    val isWapoPdpEnabled = pdpRemoteConfigProvider.isWapoPdpEnabled() &&
                            warehouseConfigHandler.isWapoPdpEnabledForSelectedWarehouse()

                    // The pricing card is rebuilt for the variant. The result replaces the old
                    // card at its index below.
                    val updatedPricingCard = productCardsDetail?.getOrNull(productPricingIndex)
                        ?.let {
                            (it as? ProductPricingCardModel)?.let { card ->
                                card.updateProductPricingComponentModel(
                                    pcpResponse.itemDetail,
                                    inWarehouseOnlyShopping = isWapoPdpEnabled
                                )
                            }
                        }

                    // The cached first-load response gets the variant's selected child. Fulfilment
                    // is then computed from the original item with the new child. A null cache
                    // passes null itemDetail to the updater.
                    val originalPcp = nativePDPCache.getCache()

                    originalPcp?.itemDetail?.selectedChildDetails =
                        pcpResponse.itemDetail?.selectedChildDetails

                    // Fulfilment uses the current delivery code, warehouse id and name, the device
                    // state code and both feature flags.
                    val model = productCardsDetail?.getOrNull(fulfillmentDataIndex)
                        ?.let {
                            (it as? ProductFulfilmentComponentModel)?.let { fulfilmentModel ->
                                fulfilmentModel.updateProductFulfillmentComponent(
                                    originalPcp?.itemDetail,
                                    localeUtil,
                                    pdpRemoteConfigProvider,
                                    deliveryZipCode = uiStateDeliveryCode.value,
                                    warehouseId = uiStateWarehouseId.value,
                                    warehouseName = uiStateWarehouseName.value,
                                    stateCode = getDeliveryStateCode(),
                                    isEnabledForBuyInWarehouse = isWapoPdpEnabled,
                                    isEnabledForSameDayDelivery = pdpWioEnabledFlow.value
                                )
                            }
                        }

                    // The card list is copied, and the rebuilt pricing and fulfilment cards are
                    // put back at their indices. Warehouse and delivery names are then refreshed,
                    // and the add-to-cart button is rebuilt.
                    val newUi: List<SdUiComponentType>? = productCardsDetail?.toMutableList()?.let {
                        if (updatedPricingCard != null) {
                            it[productPricingIndex] = updatedPricingCard
                        }
                        if (model != null) {
                            it[fulfillmentDataIndex] = model
                        }
                        updateWareHouseNameAndDeliveryZipcode(it)

                        // Update the View Add to cart button selected child details in PDP screen.
                        val productType =
                            productCardsDetail.filterIsInstance<ProductInformationCardModel>().getOrNull(0)
                                ?.productType

                        // The parent id and the high-value flag come from the cached first-load
                        // item. Prices come from the variant response.
                        updateAddToCartButtonDetails(
                            productCardUi = it,
                            productType = productType,
                            quantity = pcpResponse.itemDetail?.selectedChildDetails?.id,
                            productId = originalPcp?.itemDetail?.id,
                            isHighValueProduct = originalPcp?.itemDetail?.selectedChildDetails?.isHighValueProduct,
                            loginState = loggedInFlow.value,
                            isPricingRefactorEnabled = pdpWioEnabledFlow.value,
                            itemDetail = pcpResponse.itemDetail
                        )
                        it.toList()
                    }

                    // The Ready model read above is reused here.
                    val updatedContentModel =
                        pdpReadyModel.productDetailLandingScaffoldContentModel.copy(
                            productCardUi = newUi
                        )
                    // Stock status is read from the rebuilt fulfilment card. It is null when no
                    // fulfilment card was rebuilt.
                    val wioStatusNew = model?.shippingAndDelivery?.stockStatus

                    // A presell or backordered variant sends the user to the web page instead of
                    // showing the native page.
                    if (wioStatusNew == PdpStockStatus.PRESELL || wioStatusNew == PdpStockStatus.BACKORDERED) {
                        pdpUiState.update { PdpUiState.RedirectToWeb }
                    } else {
                        // Unlike the first load, there is no "Unavailable" default here; a missing
                        // status reaches the filter as null.
                        val wioStatus =
                            pcpResponse.itemDetail?.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.status

                        val filteredModel = filterNullAndEmptyComponentsHelper.filterNullAndEmptyComponents(
                            updatedContentModel,
                            pricingFlag = warehouseConfigHandler.pdpWioEnabledFlow.value,
                            unavailableText = wioStatus
                        )

                        // The filtered variant page is published as the new Ready state.
                        pdpUiState.update { PdpUiState.Ready(filteredModel) }
                    }
                }

                is Response.Error -> {
                    // Variant fetch errors and exceptions redirect to web just as first-load
                    // failures do.
                    Log.d(TAG, "Error: ${response.message}")
                    pdpUiState.update { PdpUiState.RedirectToWeb }
                }

                is Response.Exception -> {
                    Log.d(TAG, "Exception: ${response.e.message}")
                    pdpUiState.update { PdpUiState.RedirectToWeb }
                }
            }
        }
    }

    /**
     * Fetches the recommendations for the given product ids and logs the time taken.
     * @return List of ProductRecommendationCardModel
     */
    override suspend fun fetchRecommendedProducts(productIds: List<String>): List<ProductRecommendationCardModel> {
        // Wall-clock time is measured around the whole batch, so the log shows the total for all
        // ids together.
        val startTime = System.currentTimeMillis()

        // Inside supervisorScope, a failing child coroutine does not cancel the other children
        // started by the loader in this scope.
        val recommendations = supervisorScope {
            loadRecommendedProducts(productIds)
        }
        val endTime = System.currentTimeMillis()
        val timeTaken = endTime - startTime

        // The log line reports how many ids were requested and the milliseconds taken.
        Log.i(
            TAG,
            "Total time to fetch ${productIds.size} recommended products: $timeTaken ms"
        )

        return recommendations
    }

    /** One recommendation fetch per id, started together in this scope (RecommendedProductsLoader). */
    private suspend fun CoroutineScope.loadRecommendedProducts(
        productIds: List<String>
    ): List<ProductRecommendationCardModel> =
        RecommendedProductsLoader(productIds, this@ProductDetailPageLandingUseCaseImpl).load(this)

    /** Clears the stored row heights when the login flag changed (LoginStateSynchronizer). */
    private suspend fun observeLoginStateEffect(state: LoginState) {
        LoginStateSynchronizer(this, state).sync()
    }

    /**
     * Registers a store observer that reacts only to LoginState changes.
     */
    override suspend fun observeLoginState() {
        store.state.addObserver { state ->
            if (state is LoginState) {
                // The sync runs in a new scope on the IO dispatcher, not tied to the caller. It is
                // not awaited, so loggedInFlow below is set without waiting for it.
                CoroutineScope(ioDispatcher).launch {
                    observeLoginStateEffect(state)
                }
                // Updating this flow changes the login input for the next add-to-cart button
                // rebuild.
                this.loggedInFlow.value = state.isLoggedIn
            }
        }
    }

    /**
     * Switches the warehouse and refetches the product for it.
     */
    override suspend fun updateWarehouse(
        productId: String,
        colorId: String,
        warehouseId: String,
        warehouseName: String
    ) {
        // The id and name are stored first so that updateWareHouseNameAndDeliveryZipcode, run
        // during the refetch, writes the new values into the fulfilment card.
        _uiStateWarehouseId.value = warehouseId
        _uiStateWarehouseName.value = warehouseName
        val productDetailLandingScaffoldContentModel =
            currentScaffoldContentModel.value
        // With no stored layout only the two flows change and no fetch happens.
        if (productDetailLandingScaffoldContentModel != null) {
            val (rowComponent, productCardUi, accordionUi) = processPdpUiData(
                productDetailLandingScaffoldContentModel.productDetailLandingScaffoldComponentModelList
            )
            // The fetch runs directly here with the explicit warehouse id. The delivery code is
            // unchanged, so the delivery-code collector does not start a second fetch.
            updatePdpUiState(PdpUiState.Loading)
            handlePcpResponse(
                productId,
                colorId,
                rowComponent,
                productCardUi,
                accordionUi,
                productDetailLandingScaffoldContentModel,
                warehouseId
            )
        }
    }

    /**
     * TAG labels every log line written by this class.
     */
    companion object {
        const val BLUE = "blue"
        /**
         * Matches any single character that is not an ASCII letter or digit, so replacing matches
         * with an empty string keeps only those.
         */
        val REGEX_REMOVE_SPECIAL_CHARACTERS = Regex("[^a-zA-Z0-9]")
        const val GET_REQUEST = "GET"
        const val USER_AGENT = "device/Android"
        const val TAG = "ProductDetailLandingUseCaseImpl"
    }
}
