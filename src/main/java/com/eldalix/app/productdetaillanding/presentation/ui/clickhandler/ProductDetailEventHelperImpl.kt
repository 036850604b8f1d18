/*
 * Routes user actions on the product detail page to view models, analytics and navigation. Events
 * arrive through the ProductDetailEventHelper overrides. Many of them report an analytics event
 * and then either toggle sheet flags on ProductDetailPageLandingViewModel or send a URL to
 * handleRedirectState, where CrossLinkHelper picks a native listing, category, product or web
 * screen. Cart changes run through the injected onAddOrUpdateToCartAction flow, and
 * CartStateUpdater applies each CartUiState it emits. Sign-in and heart clicks first run passkey
 * authentication in PasskeyViewModel's scope and continue in its callback. Fulfillment option
 * clicks rebuild the add-to-cart and pricing cards from the current Ready page state.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart.updateOrGetAddToCartButtonDetails
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart.updateWarehouseOptionState
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt.getFulfillmentCategory
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard.getPriceLabel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard.getPricingCardType
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard.shouldHidePricingCardOnFulfillmentClick
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard.updateFinalDisplayPriceModel
import com.eldalix.app.productdetaillanding.domain.usecase.PdpUiState
import com.eldalix.app.productdetaillanding.presentation.destination.NearbyWarehouseDestination
import com.eldalix.app.productdetaillanding.presentation.destination.ProductImageGalleryLightBoxComponentDestination
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductPricingComponentType
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.model.LinkOutOrderEvent
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnAccordionClickEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnChangeDeliveryZipcodeClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnLoadWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnMemberOnlyInfoIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFeaturesCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentInfoIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentOptionClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentWarehouseClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductImageGalleryClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductPricingCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductVariantClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.OnWHInfoClickEvent
import com.eldalix.app.sdui.presentation.model.OpenMapEvent
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.SaveUserVariantSelectionEvent
import com.eldalix.app.sdui.presentation.model.ShopCostcoNextEvent
import com.eldalix.app.sdui.presentation.model.ShopCostcoSameDayEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionId
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PricingCardType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.ui.util.findActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The page, cart, warehouse, save-to-list and passkey view models are shared with the rest of the
 * page, so every state change made here is seen there. The cart action and same-day navigation
 * arrive as lambdas. Context is nullable: any step that needs an Activity or a string resource is
 * skipped or falls back when it is null.
 */
class ProductDetailEventHelperImpl @Inject constructor(
    private val nativeSearchNavigationHelper: NativeSearchNavigationHelper,
    internal val productDetailPageAnalytics: ProductDetailPageAnalytics,
    internal val productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
    internal val addToCartViewModel: ProductAddToCartViewModel,
    private val warehouseIOHViewModel: WarehouseIOHViewModel,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val onAddOrUpdateToCartAction: (
        orderedPartNumber: String,
        partNumber: String,
        quantity: Int,
        isCartUpdate: Boolean,
        warehousePurchaseOptionState: WarehousePurchaseOptionState
    ) -> Flow<CartUiState>,
    private val saveToListViewModel: ProductSaveToListViewModel,
    private val crossLinkHelper: CrossLinkHelper,
    private val navigateToSameDayDelivery: (String) -> Unit,
    private val context: Context?,
    private val logger: Logger,
    private val passkeyViewModel: PasskeyViewModel
) : ProductDetailEventHelper {

    /**
     * Holds one collector Job per requiredProductId, so a later heart click for the same product
     * can cancel the collector started by the earlier one.
     */
    private val favoriteCollectors = mutableMapOf<String, Job>()

    companion object {
        private const val TAG = "ProductDetailEventHelper"

        // Last fallback title for reviews, used when neither the localized string table nor the
        // app resource gives a value.
        private const val MEMBER_REVIEW = "Member Reviews"
        private const val COSTCO_DIRECT_URL = "https://www.shop.example/s?keyword=shop%20direct"
        // handleReviewClick appends the product id directly to this base.
        private const val REVIEWS_AND_RATING_URL = "https://www.shop.example/reviews/"
        // handleLinkClick matches this as a case-sensitive substring and opens a Terms and
        // Conditions sheet instead of navigating.
        private const val PROMO_URL = "/promo-terms-conditions.html"
        // Relative path; navigateToMembershipLanding makes it absolute through the page view model
        // before loading it.
        private const val JOIN_COSTCO_PATH = "/join-costco.html"
        // Relative account page path carrying a from=pdp query; the domain is added before use.
        private const val ACCOUNT_DETAILS_PATH = "/AccountInformationView?from=pdp"
        // Header title shown on the web screen that opens the account page.
        private const val ACCOUNT_DETAILS_HEADER = "Account Details"
    }

    /**
     * Runs passkey authentication and then redirects to the URL after it is rewritten for the
     * current environment. Unlike handlePasskeySignIn, it does not check the passkey feature flag.
     * If context is null or no Activity is found from it, no authentication starts and no
     * navigation happens.
     */
    private fun handleAuthenticationRedirectState(url:String){
        passkeyViewModel.viewModelScope.launch {
            val activity = context?.let { context -> context.findActivity() }
            activity?.let {
                passkeyViewModel.authenticateUser(
                    it,ScreenName.DEFAULT, {
                        handleRedirectState(passkeyViewModel.transformUrlWithEnvironment(url))
                    }
                )
            }
        }
    }

    private fun handlePasskeySignIn(url:String){
        passkeyViewModel.viewModelScope.launch {
            // With passkey sign-in disabled, the URL is redirected unchanged and
            // transformUrlWithEnvironment is not applied.
            if (!passkeyViewModel.isPLPPasskeySignInEnabled()){
                handleRedirectState(url)
            }else{
                val activity = context?.let { context -> context.findActivity() }
                activity?.let {
                    passkeyViewModel.authenticateUser(
                        it,ScreenName.DEFAULT, {
                            handleRedirectState(passkeyViewModel.transformUrlWithEnvironment(url))
                        }
                    )
                }
            }
        }
    }
    
    /**
     * Single routing point for in-app URLs. An empty URL is ignored. For any other URL,
     * CrossLinkHelper's classification decides the target. Coupon links and any state not listed
     * here lead to no navigation.
     */
    private fun handleRedirectState(url: String) {
        if (url.isNotEmpty()) {
            when (val state = crossLinkHelper.shouldRedirectNativeState(url)) {
                is CrossLinkRedirectState.RedirectStateToPLP -> {
                    // The listing is built from the search map parsed out of the URL; the second
                    // argument is passed as null.
                    nativeSearchNavigationHelper.loadPlpFromSearchMap(state.map, null)
                }

                is CrossLinkRedirectState.RedirectStateToCoupon -> {  /* no navigation for coupon links */ }
                is CrossLinkRedirectState.RedirectStateToCLP -> {
                    nativeSearchNavigationHelper.loadCategoryLandingFragment(state.pageId)
                }

                is CrossLinkRedirectState.RedirectStateToWeb -> {
                    // The web fallback loads the original URL, not a value taken from the state.
                    nativeSearchNavigationHelper.loadWebFragment(url, false)
                }

                is CrossLinkRedirectState.RedirectStateToGrsPLP -> {
                    // Only categoryId and keyword come from the state; every other listing
                    // argument is fixed to a neutral value.
                    nativeSearchNavigationHelper.loadProductListingFragment(
                        sourceId = null,
                        isSearch = false,
                        isFromDeepLink = false,
                        isFilterApplied = false,
                        title = null,
                        url = null,
                        categoryId = state.pageId,
                        keyword = state.keyword,
                        source = NavigationSource.OTHER
                    )
                }

                is CrossLinkRedirectState.RedirectStateToPDP -> {
                    // The whole URL is passed as productId, and title, image and sku are left
                    // null.
                    nativeSearchNavigationHelper.loadNativePdpFragment(
                        productId = url,
                        isFromSearch = false,
                        title = null,
                        imageUrl = null,
                        sku = null
                    )
                }

                else -> {}
            }
        } 
    }

    /**
     * Adds the domain to the account path and then drops one trailing slash if the result ends
     * with one. The web screen gets a fixed header title.
     */
    private fun navigateToAccountDetails() {
        val membershipAccountDetailsUrl = productDetailPageLandingViewModel
            .appendCostcoDomain(ACCOUNT_DETAILS_PATH).removeSuffix("/")

        nativeSearchNavigationHelper.loadWebFragment(
            url = membershipAccountDetailsUrl,
            isSearch = false,
            urlName = ACCOUNT_DETAILS_HEADER
        )
    }

    private fun navigateToMembershipLanding() {
        val membershipLandingUrl = productDetailPageLandingViewModel.appendCostcoDomain(JOIN_COSTCO_PATH)
        nativeSearchNavigationHelper.loadWebFragment(url = membershipLandingUrl, isSearch = false)
    }

    /**
     * Each call creates its own Main-dispatcher scope, which no lifecycle owns. The cart flow is
     * collected with collectLatest, so if a new CartUiState arrives while an earlier one is still
     * being handled, that earlier handling is cancelled. The same scope is passed down so
     * CartStateUpdater can launch follow-up work on it.
     */
    private fun onAddOrUpdateCart(
        orderedPartNumber: String, partNumber: String,
        quantity: Int,
        isCartUpdate: Boolean,
        isFromProductCarousel: Boolean = false,
        increaseQuantity: Boolean,
        isQuantityTyped: Boolean,
        isFromRecommendedProduct: Boolean = false,
        warehousePurchaseOptionState: WarehousePurchaseOptionState
    ) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            onAddOrUpdateToCartAction(
                orderedPartNumber,
                partNumber,
                quantity,
                isCartUpdate,
                warehousePurchaseOptionState
            ).collectLatest { cartUiState ->
                addToCartViewModel.handleCartUiState(
                    cartUiState = cartUiState,
                    isFromProductCarousel = isFromProductCarousel,
                    isFromRecommendedProduct = isFromRecommendedProduct,
                    increaseQuantity = increaseQuantity,
                    isQuantityTyped = isQuantityTyped,
                    productDetailPageLandingViewModel = productDetailPageLandingViewModel,
                    productDetailPageAnalytics = productDetailPageAnalytics,
                    scope = scope
                )
            }
        }
    }

    /**
     * Applies one cart answer through CartStateUpdater, the handler's body.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    private suspend fun ProductAddToCartViewModel.handleCartUiState(
        cartUiState: CartUiState,
        isFromProductCarousel: Boolean,
        isFromRecommendedProduct: Boolean,
        increaseQuantity: Boolean,
        isQuantityTyped: Boolean,
        productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        scope: CoroutineScope
    ) {
        // A fresh updater is built for every emission and called through its invoke operator.
        // Passing this helper as impl gives it the internal page view model, analytics and cart
        // view model fields.
        CartStateUpdater(
            isFromProductCarousel = isFromProductCarousel,
            impl = this@ProductDetailEventHelperImpl,
            isFromRecommendedProduct = isFromRecommendedProduct,
            increaseQuantity = increaseQuantity,
            isQuantityTyped = isQuantityTyped,
            scope = scope
        )(cartUiState)
    }

    /**
     * The page's heart follows the saved-list answer for the page's own product; other products'
     * hearts (carousel cards) read favoriteProducts themselves.
     */
    private fun updateFavoriteState(productId: String, favoriteProducts: Map<String, Boolean>) {
        // A blank id is skipped. Only the id currently shown on the page drives the page heart.
        if (productId.isNotBlank() && productId == productDetailPageLandingViewModel.getProductId().value) {
            // A product missing from the map counts as not favorite.
            saveToListViewModel.setFavorite(favoriteProducts[productId] == true)
        }
    }

    /**
     * Reports the variant click against the product and breadcrumbs as they are before the reload.
     * It then clears the cart UI state so the previous variant's quantity is not shown, and
     * fetches the page again for the chosen item number and variant.
     */
    private fun onProductVariantClick(event: OnProductVariantClickEvent) {
        productDetailPageAnalytics.reportVariantClickEvent(
            productDetailPageLandingViewModel.getProductId().value,
            event.variantType,
            event.variantTitle,
            productDetailPageLandingViewModel.getPageCrumbs().value,
            productDetailPageLandingViewModel.getPageCrumbsTop().value
        )
        addToCartViewModel.resetCartUiState()
        productDetailPageLandingViewModel.fetchProductDetailPageLandingResults(
            event.itemNumber,
            event.selectedVariant
        )
    }

    /**
     * Both null and exactly 0.0 become null, so a zero coordinate falls through to the next source
     * in an elvis chain. For example, a myWarehouse latitude of 0.0 yields null, and the stored
     * warehouse coordinates are tried next.
     */
    private fun Double?.takeIfValid(): Double? =
        this?.takeIf { it != 0.0 }

    /**
     * For MDO, the coordinates come from the MDO entry in the component's option list, not from
     * the clicked option. For buy-in-warehouse they come from the clicked option itself. Any other
     * type, or a null type, clears both coordinates.
     */
    private fun updateFulfillmentCoordinates(event: OnProductFulfillmentOptionClickEvent) {
        val mdoOption = event.productFulfilmentComponentModel.fulfillmentOptionsList
            ?.firstOrNull { it.type == FulfillmentType.MDO }

        when (event.fulfillmentOptions?.type) {
            FulfillmentType.MDO -> {
                productDetailPageLandingViewModel.setFulfillmentCoordinates(
                    mdoOption?.address?.latitude,
                    mdoOption?.address?.longitude
                )
            }
            FulfillmentType.BUY_IN_WAREHOUSE -> {
                productDetailPageLandingViewModel.setFulfillmentCoordinates(
                    event.fulfillmentOptions?.address?.latitude,
                    event.fulfillmentOptions?.address?.longitude
                )
            }
            else -> {
                productDetailPageLandingViewModel.setFulfillmentCoordinates(null, null)
            }
        }
    }

    /**
     * Analytics is reported for every action type. Only SIGN_IN_FOR_DETAILS navigates, through
     * authentication, to a sign-in URL built from the card's navigation URL; a null URL becomes an
     * empty string before that URL is built.
     */
    override fun addToCartProductCarouselEvent(
        data: ProductCardComponentModel,
        actionType: AddToCartActionType,
        isFromPdp: Boolean,
        isAddToCartForPackage: Boolean
    ) {
        productDetailPageLandingViewModel.reportProductTileAddToCartAnalyticsEvent(
            data,
            actionType,
            isFromPdp,
            isAddToCartForPackage
        )

        when (actionType) {
            AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                val productDetailsUrl = data.navigationUrl ?: ""
                handleAuthenticationRedirectState(productDetailPageLandingViewModel.getSignInRedirectProductDetailsUrl(productDetailsUrl))
            }

            else -> {}
        }
    }

    /**
     * The event URL is made absolute with the page view model's domain helper before
     * CrossLinkHelper classifies it.
     */
    override fun handle2DayDeliveryClick(event: On2DayDeliveryClickEvent) {
        productDetailPageAnalytics.report2DayDeliveryBadgeClick(productDetailPageLandingViewModel.getProductId().value)
        handleRedirectState(productDetailPageLandingViewModel.appendCostcoDomain(event.url))
    }

    override fun handleAccordionClick(event: OnAccordionClickEvent) {
        // The title is set before the sheet is shown, and it is the event title converted with
        // toString.
        productDetailPageLandingViewModel.setSheetTitle(event.title.toString())
        productDetailPageLandingViewModel.setShowSheet(true)
    }

    /**
     * Processes the click event for an ad component.
     *
     * @param event component which trigger the event click.
     */
    override fun handleAdComponentModelClickEvent(event: OnSduiComponentClick) {
        if (event.sdUiComponentType is AdComponentModel) {
            val component = event.sdUiComponentType as AdComponentModel

            // Case-insensitive substring match on the accordion identifier. Shipping and returns
            // is checked first, so a URL that contains both identifiers opens the shipping sheet.
            if (component.navigationUrl?.contains(
                    ProductAccordionId.SHIPPING_AND_RETURNS.identifier,
                    true
                ) == true
            ) {
                productDetailPageLandingViewModel.setSheetTitle(ProductAccordionId.SHIPPING_AND_RETURNS.identifier)
                productDetailPageLandingViewModel.setShowSheet(true)
                return
            }

            if (component.navigationUrl?.contains(
                    ProductAccordionId.PRODUCT_DETAILS.identifier,
                    true
                ) == true
            ) {
                productDetailPageLandingViewModel.setSheetTitle(ProductAccordionId.PRODUCT_DETAILS.identifier)
                productDetailPageLandingViewModel.setShowSheet(true)
                return
            }

            // A URL that matches neither identifier goes through normal redirect classification; a
            // null URL does nothing.
            component.navigationUrl?.let {
                handleRedirectState(it)
            }
        }
    }

    /**
     * Reports the click, then opens the account details web page, where a membership number can be
     * entered.
     */
    override fun handleAddMembershipNumberClickEvent(productId: String) {
        productDetailPageAnalytics.reportAddMembershipNumberClickEvent(productId)
        navigateToAccountDetails()
    }

    /**
     * A fresh add to cart always uses isCartUpdate false, increaseQuantity true and
     * isQuantityTyped false. Only the part numbers, quantity, source flags and warehouse option
     * come from the event.
     */
    override fun handleAddToCart(event: OnAddToCartEvent) {
        onAddOrUpdateCart(
            orderedPartNumber = event.parentPartNumber,
            partNumber = event.itemPartNumber,
            quantity = event.quantity,
            isCartUpdate = false,
            isFromProductCarousel = event.isProductCardEvent,
            increaseQuantity = true,
            isQuantityTyped = false,
            isFromRecommendedProduct = event.isFromRecommendedProduct,
            warehousePurchaseOptionState = event.warehousePurchaseOptionState
        )
    }

    /**
     * The delivery bottom sheet opens whatever the option is. Analytics is sent only when the
     * option's type has an analytic channel. The body matches
     * handleOnChangeDeliveryZipcodeClickEvent.
     */
    override fun handleChangeDeliveryZipcodeClick(event: OnChangeDeliveryZipcodeClickEvent,productId: String) {
        productDetailPageLandingViewModel.setShowDeliveryChangeBottomSheet(true)
        event.fulfillmentOptions?.type?.analyticChannel?.let { channel ->
            productDetailPageAnalytics.reportChangeDeliveryZipcodeClickEvent(channel, productId)
        }
    }

    /**
     * Concierge button URLs go through the same redirect classification as links.
     */
    override fun handleConciergeButtonClick(url: String) {
        handleRedirectState(url)
    }

    /**
     * Header clicks route the same way as the concierge button.
     */
    override fun handleConciergeHeaderClick(url: String) {
        handleRedirectState(url)
    }

    override fun handleFeaturesCardClick(event: OnProductFeaturesCardClickEvent, productId: String) {
        productDetailPageAnalytics.reportFeaturesViewDetailEvent(productId)
        productDetailPageLandingViewModel.setSheetTitle(event.title.toString())
        productDetailPageLandingViewModel.setShowSheet(true)
        // Marks that this sheet came from the features card; it is set after the sheet is shown.
        productDetailPageLandingViewModel.setIsOpenedFromProductFeaturesCard(true)
    }
    
    override fun handleFulfillmentInfoIconClick(event: OnProductFulfillmentInfoIconClickEvent, productId: String) {
        // Copies the event's details with showSheet set to true. If the event carries no details,
        // null is passed to the setter instead.
        productDetailPageLandingViewModel.setInfoDetailsBottomSheet(event.infoIconDetails?.copy(
            showSheet = true
        ))
        productDetailPageAnalytics.reportFulfillmentInfoIconClickEvent(productId)
    }

    override fun handleFulfillmentOptionClick(
        event: OnProductFulfillmentOptionClickEvent, 
        productId: String, 
        productType: String
    ) {
        // Initial-load events mark an option chosen while rendering, and they are not reported as
        // user selections.
        if (!event.isInitialLoad) {
            event.fulfillmentOptions?.type?.analyticChannel?.let { analyticEvent ->
                productDetailPageAnalytics.reportProductFulfillmentSelected(analyticEvent, productId)
            }
        }
        
        // The chosen type and option are stored before the Ready check below, so they are set even
        // while the page is still loading.
        productDetailPageLandingViewModel.setUpdatedFulfillmentType(event.fulfillmentOptions?.type)
        warehouseIOHViewModel.setSelectedFullfilmentOption(event.fulfillmentOptions)

        val selectedFulfillmentOption: FulfillmentOptions? = event.fulfillmentOptions
        val isBuyInWarehouse = selectedFulfillmentOption?.type == FulfillmentType.BUY_IN_WAREHOUSE
        productDetailPageLandingViewModel.setBuyInWarehouseOption(isBuyInWarehouse)
        // Stops here unless the page state is Ready and has a product card list. After this point
        // nothing else runs, including the coordinate update and the rebuilding of both cards.
        val pdpUiState = productDetailPageLandingViewModel.pdpUiState.value as? PdpUiState.Ready ?: return
        val productCardUi = pdpUiState.productDetailLandingScaffoldContentModel.productCardUi ?: return

        updateFulfillmentCoordinates(event)
        // Prefers the component's own list entry for the chosen type, which may hold richer data,
        // and falls back to the event's option when the list has no such entry.
        val options = event.productFulfilmentComponentModel.fulfillmentOptionsList
            ?.find { it.type == event.fulfillmentOptions?.type }
            ?: event.fulfillmentOptions

        // Works out the stock category of the chosen type against this component. With no type,
        // the product is treated as UNAVAILABLE.
        val stockStatus = options?.type?.let { fulfillmentType ->
            fulfillmentType.getFulfillmentCategory(event.productFulfilmentComponentModel)
        } ?: PdpStockStatus.UNAVAILABLE

        // The current cart quantity is carried into the rebuilt button so the count shown does not
        // reset.
        val cartQuantity: Int = addToCartViewModel.cartUiState.value.cartQuantity

        // Uses the first card whose component type is add-to-cart and that casts to
        // AddToCartButtonModel. If there is none, the cart part below is skipped.
        val updatedCartModel = (productCardUi.find {
            it is AddToCartButtonComponentType }
                as? AddToCartButtonModel)?.let { cartModel ->

            val deliveryMessageForSTW = if (options?.type == FulfillmentType.STW) {
                if (!options?.deliveryMessage.isNullOrEmpty() || !options?.estimatedDate.isNullOrEmpty()) {
                    options?.deliveryMessage.takeIf { !it.isNullOrEmpty() }
                        ?: options?.estimatedDate
                } else {
                    "3 - 8 Business Days"
                }
            } else {
                options?.deliveryMessage
            }


            // Rebuilds the button for the new stock status, option, product type and login state,
            // and uses a default AddToCartButtonDetails when the helper returns null.
            cartModel.copy(
                addToCartBtnDetails = cartModel.updateOrGetAddToCartButtonDetails(
                    inStockStatus = stockStatus,
                    fulfillmentOptions = options,
                    productType = productType,
                    onDeliveryZipCodeClick = event.onDeliveryZipCodeClick,
                    onWarehouseClick = event.onWarehouseClick,
                    isLoggedIn = productDetailPageLandingViewModel.loggedInFlow.value
                ) ?: AddToCartButtonDetails(),
                itemCount = cartQuantity,
                wareHousePurchaseOptionType = options?.type?.type,
                deliveryDate = deliveryMessageForSTW,
                warehousePurchaseOptionState = cartModel.updateWarehouseOptionState(
                    event.fulfillmentOptions
                )
            )
        }
        
        updatedCartModel?.let { newCart ->
            addToCartViewModel.resetCartUiState()
            addToCartViewModel.setAddToCartDetails(newCart)
            // The view model gets a copy of the scaffold model whose productCardUi holds only the
            // rebuilt button model.
            productDetailPageLandingViewModel.updateAddToCartButtonDetails(
                pdpUiState.productDetailLandingScaffoldContentModel.copy(
                    productCardUi = listOf(newCart)
                )
            )
        }

        // Picks the pricing view. Buy-in-warehouse with the item sold in warehouse gives
        // WAREHOUSE, and buy-in-warehouse with it not sold in warehouse gives ONLINE. Any other
        // type is mapped by getPricingCardType. With no pricing card, the method returns without a
        // pricing update.
        val updatedPricingCardModel = (productCardUi.find {
            it is ProductPricingComponentType }
                as? ProductPricingCardModel)?.let{ productPricingCard ->
            val pricingCard = when{
                isBuyInWarehouse && !stockStatus.isNotSoldInWarehouse()-> PricingCardType.WAREHOUSE
                isBuyInWarehouse && stockStatus.isNotSoldInWarehouse()-> PricingCardType.ONLINE
                else -> getPricingCardType(event.fulfillmentOptions?.type)
            }
            productPricingCard.copy(
                finalDisplayPriceModel = productPricingCard.updateFinalDisplayPriceModel(pricingCard, productDetailPageLandingViewModel.isWapoPdpEnabled()),
                priceLabel = getPriceLabel(pricingCard),
                shouldHidePricingCard = productPricingCard.shouldHidePricingCardOnFulfillmentClick(
                        event.fulfillmentOptions?.type,
                    productDetailPageLandingViewModel.isWapoPdpEnabled(),
                    stockStatus,
                )
            )
        } ?: return

        // As with the cart update, the scaffold copy carries a one-element list holding only the
        // rebuilt pricing card.
        productDetailPageLandingViewModel.updateBuyInWarehousePricing(
            pdpUiState.productDetailLandingScaffoldContentModel.copy(
                productCardUi = listOf(updatedPricingCardModel)
            )
        )
    }

    /**
     * Runs in the page view model's scope, then resolves coordinates, starts the nearby search,
     * reports analytics and navigates to the nearby-warehouse screen.
     */
    override fun handleFulfillmentWarehouseClick(
        event: OnProductFulfillmentWarehouseClickEvent,
        navController: NavHostController,
        title: String,
        img: String,
        showHideBottomNav: (Boolean) -> Unit
    ) {
        productDetailPageLandingViewModel.viewModelScope.launch {
            val selectedWarehouse = productDetailPageLandingViewModel.selectedWarehouse.value

            val warehouseLocationCoordinates = productDetailPageLandingViewModel.getWarehouseLocationCoordinates()
            
            // Latitude sources, in order: the selected warehouse's address, the event, myWarehouse
            // (where zero counts as missing), the stored coordinates, and then 0.0. For example,
            // if the first two are null and myWarehouse holds 0.0, the stored pair's first value
            // is used.
            val latitude = selectedWarehouse?.address?.latitude
                ?: event.warehouseDetails.latitude
                ?: productDetailPageLandingViewModel.myWarehouse.latitude.takeIfValid()
                ?: warehouseLocationCoordinates?.first
                ?: 0.0
            
            // Longitude is resolved on its own through the same order, so it can come from a
            // different source than latitude.
            val longitude = selectedWarehouse?.address?.longitude
                ?: event.warehouseDetails.longitude
                ?: productDetailPageLandingViewModel.myWarehouse.longitude.takeIfValid()
                ?: warehouseLocationCoordinates?.second
                ?: 0.0
            
            // The warehouse view model gets the page's myWarehouse before the search starts.
            warehouseIOHViewModel.myWarehouse = productDetailPageLandingViewModel.myWarehouse
            
            // Values on the event win. A missing id or name is filled from the selected warehouse,
            // whose name is taken from the first entry of its name list. The coordinates are
            // always replaced by the resolved pair.
            val warehouseDetails = event.warehouseDetails.copy(
                warehouseId = event.warehouseDetails.warehouseId ?: selectedWarehouse?.warehouseId,
                name = event.warehouseDetails.name ?: selectedWarehouse?.name?.firstOrNull()?.value,
                latitude = latitude,
                longitude = longitude
            )
            
            // A null or blank event itemId falls back to the cart view model's item id, and then
            // to an empty string.
            val itemId = event.itemId.takeIf { !it.isNullOrBlank() }
                ?: addToCartViewModel.getItemID()
                ?: ""
            
            warehouseIOHViewModel.searchNearby(latitude, longitude, itemNumber = itemId)
            // This analytics call uses the instance from ProductDetailsPageServiceLocator rather
            // than the injected one.
            productDetailPageLandingViewModel.handleCheckNearbyWarehouseNameClickAnalytics(
                ProductDetailsPageServiceLocator.productDetailPageAnalytics
            )
            navController.navigate(
                NearbyWarehouseDestination.createRoute(
                    img,
                    title,
                    warehouseDetails
                )
            )

            // Header, footer and bottom navigation are hidden after the route is pushed.
            productDetailPageLandingViewModel.setShowHeaderAndFooter(false)
            showHideBottomNav(false)
        }
    }

    override fun handleHeartIconClick(data: SaveToListProductModel) {
        // Null id and image URL become empty strings before they are stored; a null title becomes
        // empty in the call below.
        val productId = data.productId ?: ""
        val imageUrl = data.imageUrl ?: ""
        val productName = data.title
        
        saveToListViewModel.setProductDetails(productId, imageUrl, productName ?: "")
        // Breadcrumbs are read now, at click time, and used later inside the authentication
        // callback.
        val pageCrumbs = productDetailPageLandingViewModel.getPageCrumbs().value
        val requiredProductId = data.requiredProductId
        saveToListViewModel.setProductId(requiredProductId)
            // The save-to-list click is carried out only in the authentication success callback.
            // With no context or Activity, it is not handled at all.
            passkeyViewModel.viewModelScope.launch {
                val activity = context?.let { context -> context.findActivity() }
                activity?.let {
                    passkeyViewModel.authenticateUser(
                        it, ScreenName.DEFAULT, {
                            saveToListViewModel.handleProductCarouselHeartIconClick(
                                navigationSource = com.eldalix.app.sdui.analytics.NavigationSource.isPDP,
                                pageCrumbs = pageCrumbs,
                                item = data
                            )
                        }
                    )
                }
            }

        // This collector runs for the life of saveToListViewModel's scope, and a heart click
        // replaces the earlier one for the same product. Every emission rewrites the favorite
        // state for requiredProductId.
        favoriteCollectors[requiredProductId]?.cancel()
        favoriteCollectors[requiredProductId] = saveToListViewModel.viewModelScope.launch {
            saveToListViewModel.favoriteProducts.collectLatest { favoriteProducts ->
                updateFavoriteState(requiredProductId, favoriteProducts)
            }
        }
    }

    override fun handleImageGalleryClick(
        event: OnProductImageGalleryClickEvent,
        navController: NavHostController
    ) {
        // The gallery model goes through the view model, because the route carries only the
        // starting image index.
        productDetailPageLandingViewModel.setImageGalleryModel(event.imageGalleryComponentModel)
        navController.navigate(
            ProductImageGalleryLightBoxComponentDestination.INSTANCE.createRoute(event.initialImageIndex)
        )
        // The page header and footer are hidden while the lightbox is open.
        productDetailPageLandingViewModel.setShowHeaderAndFooter(false)
    }

    override fun handleJoinCostcoClickEvent(productId: String) {
        productDetailPageAnalytics.reportJoinCostcoClickEvent(productId)
        // Reports the click, then opens the membership join page with the domain added.
        navigateToMembershipLanding()
    }

    /**
     * Checks run in this order: the promo path (case-sensitive), then shipping and returns, then
     * product details (both case-insensitive). The first match opens a titled sheet and returns.
     * Any other URL closes the sheet and goes through redirect classification.
     */
    override fun handleLinkClick(event: OnLinkClickEvent) {
        if (event.url.contains(PROMO_URL)) {
            productDetailPageLandingViewModel.setSheetTitle("Terms and Conditions")
            productDetailPageLandingViewModel.setShowSheet(true)
            return
        }

        if (event.url.contains(ProductAccordionId.SHIPPING_AND_RETURNS.identifier, true)) {
            productDetailPageLandingViewModel.setSheetTitle(ProductAccordionId.SHIPPING_AND_RETURNS.identifier)
            productDetailPageLandingViewModel.setShowSheet(true)
            return
        }

        if (event.url.contains(ProductAccordionId.PRODUCT_DETAILS.identifier, true)) {
            productDetailPageLandingViewModel.setSheetTitle(ProductAccordionId.PRODUCT_DETAILS.identifier)
            productDetailPageLandingViewModel.setShowSheet(true)
            return
        }
        productDetailPageLandingViewModel.setShowSheet(false)
        handleRedirectState(event.url)
    }

    /**
     * Loads the URL straight into a web screen, with no cross-link classification.
     */
    override fun handleLinkOutOrder(event: LinkOutOrderEvent) {
        nativeSearchNavigationHelper.loadWebFragment(
            url = event.url,
            isSearch = false
        )
    }

    override fun handleLoadWebPage(event: OnLoadWebPageEvent) {
        // A null URL is ignored; otherwise it loads in a web screen without classification.
        event.url?.let {
            nativeSearchNavigationHelper.loadWebFragment(url = it, isSearch = false)
        }
    }

    override fun handleMapDirectionClickEvent(event: OpenMapEvent, productId: String) {
        // With no context, neither the directions intent nor its analytics event happens.
        context?.let { safeContext ->
            productDetailPageLandingViewModel.openDirections(safeContext, event.latitude, event.longitude)
            productDetailPageLandingViewModel.reportGetDirectionsToWarehouseButtonClickEvent(
                productDetailPageAnalytics, productId)
        }
    }

    override fun handleMemberOnlyInfoIconClick(event: OnMemberOnlyInfoIconClickEvent) {
        // The member-only flag is set before the sheet opens, which carries just the event title.
        productDetailPageLandingViewModel.setMemberInfoIconClicked(true)
        productDetailPageLandingViewModel.setInfoDetailsBottomSheet(InfoIconDetails(
            title = event.title,
            showSheet = true
        ))
    }

    override fun handleOnChangeDeliveryZipcodeClickEvent(
        event: OnChangeDeliveryZipcodeClickEvent,
        productId: String
    ) {
        // Same steps as handleChangeDeliveryZipcodeClick: the sheet always opens, and analytics is
        // sent only when the type has an analytic channel.
        productDetailPageLandingViewModel.setShowDeliveryChangeBottomSheet(true)
        event.fulfillmentOptions?.type?.analyticChannel?.let { channel ->
            productDetailPageAnalytics.reportChangeDeliveryZipcodeClickEvent(channel, productId)
        }
    }

    override fun handleOnChangeDeliveryZipcodePageLoad() {
        productDetailPageAnalytics.reportChangeDeliveryZipcodePageLoadEvent()
    }

    override fun handleOnUpdateDeliveryZipcodeClickEvent() {
        productDetailPageAnalytics.reportUpdateDeliveryZipcodeClickEvent()
    }

    override fun handlePillBadgeClick(event: OnPillBadgeClickEvent) {
        // Opens a keyword listing that uses the pill label as the search term, with no category.
        nativeSearchNavigationHelper.loadProductListingFragment(
            sourceId = null,
            isSearch = false,
            isFromDeepLink = false,
            isFilterApplied = false,
            title = null,
            url = null,
            categoryId = null,
            keyword = event.label,
            source = NavigationSource.OTHER
        )
    }

    override fun handlePricingCardClick(event: OnProductPricingCardClickEvent, productId: String) {
        productDetailPageLandingViewModel.setSheetTitle(event.title.toString())
        productDetailPageLandingViewModel.setShowSheet(true)

        // The report includes whether buy-in-warehouse is currently selected, which
        // handleFulfillmentOptionClick keeps up to date.
        productDetailPageAnalytics.reportPriceFulfillmentInfoIconClickEvent(
            productId,
            productDetailPageLandingViewModel.isBuyInWarehouseOptionSelected.value
        )
    }

    override fun handleProductInformationCardClickEvent(costcoUrl: String) {
        handleRedirectState(costcoUrl)
    }

    override fun handleProductRecommendationCardClickEvent(productId: String) {
        // Builds a product page address from a fixed prefix, the id and an .html suffix, so
        // CrossLinkHelper can classify it like any other link.
        handleRedirectState("https://www.shop.example/.product." + productId + ".html")
    }

    override fun handleProductVariantClick(event: OnProductVariantClickEvent) {
        // Variant clicks use the same path as the private handler: analytics, cart reset, then a
        // refetch.
        onProductVariantClick(event)
    }

    override fun handleReviewClick(productId: String) {
        // The title comes from the localized PDP strings first, then from the app string resource
        // when context is present, and otherwise from MEMBER_REVIEW.
        val reviewTitle = PDPLocalizedStringProvider.getInstance()?.localizedStrings?.value?.get(
            PDPKeys.MEMBERREVIEWS
        ) ?: context?.getString(R.string.member_reviews)

        productDetailPageAnalytics.reportAccordionClickEvent(
            productId, reviewTitle ?: MEMBER_REVIEW
        )

        val id = productId

        // The product id is appended as is, without encoding.
        val reviewsAndRatingUrl = REVIEWS_AND_RATING_URL + id

        nativeSearchNavigationHelper.loadWebFragment(
            url = reviewsAndRatingUrl,
            isSearch = false,
            urlName = reviewTitle ?: MEMBER_REVIEW
        )
    }

    override fun handleShopCostcoNext(event: ShopCostcoNextEvent, productId: String) {
        // Reports the click, then loads the event URL in a web screen without classification.
        productDetailPageAnalytics.reportShopCostcoNextClickEvent(productId)
        nativeSearchNavigationHelper.loadWebFragment(url = event.url, isSearch = false)
    }

    override fun handleShopCostcoSameDayEvent(event: ShopCostcoSameDayEvent, productId: String) {
        productDetailPageAnalytics.reportShopSameDayDeliveryClickEvent(productId)
        // Same-day URLs go to the injected navigation lambda rather than to handleRedirectState.
        navigateToSameDayDelivery(event.url)
    }

    override fun handleSignInForPriceClickEvent(productId: String) {
        productDetailPageAnalytics.reportSignInForPriceClickEvent(productId)
        // The sign-in URL comes from the view model without an explicit product URL, and
        // handlePasskeySignIn then decides whether authentication runs first.
        val sigInForPriceUrl = productDetailPageLandingViewModel.getSignInRedirectProductDetailsUrl()

        handlePasskeySignIn(sigInForPriceUrl)
    }

    override fun handleSponsoredCommerceProductCardClickEventForAnalytics(event: OnSponseredCommerceProductCardClickEventForAnalytics) {
        // Analytics is reported with the page's product id, not the id of the clicked sponsored
        // card.
        productDetailPageAnalytics.reportSponsoredProductClickEvent(productDetailPageLandingViewModel.getProductId().value)
        // A card with no navigation URL is reported but does not navigate.
        event.productCardComponentModel.navigationUrl?.let {
            handleRedirectState(it)
        }
    }

    override fun handleTextBuilderLinkClick(event: OnTextBuilderLinkClickEvent) {
        // Hyperlinks inside text builder blocks route like any other link.
        handleRedirectState(event.hyperlinkUrl)
    }

    override fun handleUpdateCart(event: OnUpdateCartEvent) {
        // Updates use isCartUpdate true and take increaseQuantity and isQuantityTyped from the
        // event. isFromRecommendedProduct keeps its default of false here.
        onAddOrUpdateCart(
            orderedPartNumber = event.parentPartNumber,
            partNumber = event.itemPartNumber,
            quantity = event.quantity,
            isCartUpdate = true,
            isFromProductCarousel = event.isProductCardEvent,
            increaseQuantity = event.increaseQuantity,
            isQuantityTyped = event.isQuantityTyped,
            warehousePurchaseOptionState = event.warehousePurchaseOptionState
        )
    }

    override fun handleWHInfoClick(event: OnWHInfoClickEvent) {
        // The warehouse-info flag is set before a sheet with no title is opened.
        productDetailPageLandingViewModel.setWHInfoIconClicked(true)
        productDetailPageLandingViewModel.setInfoDetailsBottomSheet(InfoIconDetails(
            showSheet = true,
        ))
    }

    override fun saveGalleryImageSelectionEvent(url: String) {
        // Stores the image URL the user selected in the gallery.
        productDetailPageLandingViewModel.saveUserImageSelection(url)
    }

    override fun saveUserVariantSelectionEvent(event: SaveUserVariantSelectionEvent) {
        val parentVariantType = event.parentVariant
        val childVariantType = event.childVariant

        // Parent and child variant selections are saved together in one view model call.
        productDetailPageLandingViewModel.saveUserSelectionVariant(parentVariantType, childVariantType)
    }
}
