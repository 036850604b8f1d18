/*
 * Turns user actions on the product detail page into typed events and passes each one to the
 * injected Analytics tracker through trackEvent. Most methods check isFSAChd first and send
 * nothing when it is true. The delivery-zipcode, fulfillment-selection and fulfillment-info-icon
 * methods skip that check. Events that describe the product carry a ProductsAnalytics object,
 * which getProductsForAnalytics builds from the current values in the landing and add-to-cart view
 * models, so those view models must already hold the product's state when a report runs. Accordion
 * and quantity-change reports run inside the landing view model's viewModelScope, so they are sent
 * asynchronously and are dropped once that scope is cancelled.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.eldalix.app.sdui.analytics.ProductsAnalytics
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType

/**
 * isFSAChd and abTestExp are fixed at construction, so a given instance either tracks gated events
 * for its whole life or suppresses them for its whole life. abTestExp is passed unchanged into
 * most events. The accordion report is the one place in this class that calls a setter on a view
 * model; every other view model call here is a read.
 */
class ProductDetailPageAnalyticsImpl @Inject constructor(private val analytics: Analytics,private val isFSAChd: Boolean,private val abTestExp: String,private val productDetailPageLandingViewModel: ProductDetailPageLandingViewModel, private val addToCartViewModel: ProductAddToCartViewModel) : ProductDetailPageAnalytics {

    /**
     * Sends the ad set heading, index and video URL exactly as received.
     */
    override fun reportVideoRendererComponentClickEvent(
        adSetHeading: String,
        index: Int,
        videoUrl: String
    ) {
        // Unlike most events here, this one carries no abTestExp.
        if(!isFSAChd) {
            analytics.trackEvent(
                VideoRendererComponentClickEvent(
                    adSetHeading,
                    index,
                    videoUrl
                )
            )
        }
    }
    /**
     * Sends the same accordion event type as the other accordion reports. It runs synchronously
     * and does not apply the features-card check used by reportProductDetailAccordionClickEvent.
     */
    override fun reportSpecificationAccordionClickEvent(productId: String,
                                                        accordionName: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageAccordionClickEvent(
                        productId,
                        accordionName,
                        abTestExp
                    )
                )
            }
    }

    /**
     * This and the single-id reports that follow each build one event from productId and
     * abTestExp. Each is sent synchronously, and only when isFSAChd is false.
     */
    override fun reportFeaturesViewDetailEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(ProductDetailsPageFeaturesEvent(productId, abTestExp))
            }
    }

    override fun reportVideoClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(ProductDetailsVideoClickEvent(productId, abTestExp))
            }
    }

    override fun reportShopSameDayDeliveryClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(ShopSameDayDeliveryButtonClickEvent(productId, abTestExp))
            }
    }
    override fun reportAddMembershipNumberClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(AddMembershipNumberButtonClickEvent(productId, abTestExp))
            }
    }
    override fun reportJoinCostcoClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(JoinCostcoButtonClickEvent(productId, abTestExp))
            }
    }
    override fun reportSignInForPriceClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(SignInForPriceButtonClickEvent(productId, abTestExp))
            }
    }
    override fun reportShopCostcoNextClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(ShopCostcoNextButtonClickEvent(productId, abTestExp))
            }
    }
    /**
     * Not gated by isFSAChd, so this event is sent in every configuration. It carries only
     * abTestExp.
     */
    override fun reportUpdateDeliveryZipcodeClickEvent(){

            analytics.trackEvent(UpdateDeliveryZipcodeClickEvent(abTestExp))

    }
    /**
     * The selected option string and product id are passed through as given. No abTestExp is
     * attached to this failure event.
     */
    override fun reportFulfillmentAPIFailureEvent(selectedFulfillmentOption: String, productId:String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    FulfillmentAPIFailureAnalyticsEvent(
                        selectedFulfillmentOption,
                        productId
                    )
                )
            }
    }
    /**
     * The breadcrumb strings are forwarded as received, pageCrumbs first and pageCrumbsTop second.
     * Nothing here checks them for emptiness.
     */
    override fun reportVariantClickEvent(
        productId: String,
        variantType: String,
        variantTitle: String,
        pageCrumbs: String,
        pageCrumbsTop: String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageVariantClickEvent(
                        productId,
                        variantType,
                        variantTitle,
                        pageCrumbs,
                        pageCrumbsTop,
                        abTestExp
                    )
                )
            }
        }

    /**
     * The decision is made asynchronously, so the event, if any, goes out after this method
     * returns. If the view model's scope is already cancelled, nothing is sent and the flag is not
     * reset.
     */
    override fun reportProductDetailAccordionClickEvent(
        productId: String,
        accordionName: String
    ){
            if (!isFSAChd) {
                // first() suspends until isOpenedFromProductFeaturesCard emits, takes that single
                // value and stops collecting.
                productDetailPageLandingViewModel.viewModelScope.launch {
                    // An accordion opened from the product features card is not tracked; only the flag is reset.
                    productDetailPageLandingViewModel.isOpenedFromProductFeaturesCard().first().let {
                        // Example: if the flag reads true, no event is sent and the flag is set to
                        // false. The next accordion click then reads false and is tracked, unless
                        // something sets the flag again in between.
                        if (it.not()) analytics.trackEvent(
                            ProductDetailsPageAccordionClickEvent(
                                productId,
                                accordionName,
                                abTestExp
                            )
                        )
                        else productDetailPageLandingViewModel.setIsOpenedFromProductFeaturesCard(false)
                    }
                }
            }
        }

    /**
     * Sends the same accordion event as the id-based reports, with productName in the first
     * position.
     */
    override fun reportAccordionClickEvent(productName: String, accordionName: String) {
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageAccordionClickEvent(
                        productName,
                        accordionName,
                        abTestExp
                    )
                )
            }
        }

    /**
     * The arguments go out in the reverse of this method's parameter order: pageName is sent first
     * and sectionName second.
     */
    override fun reportShippingAndReturnsAccordionClickEvent(sectionName: String, pageName: String) {
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageAccordionClickEvent(
                        pageName,
                        sectionName,
                        abTestExp
                    )
                )
            }
        }

    /**
     * Builds the same event from the same two values as reportSpecificationAccordionClickEvent.
     */
    override fun reportWarrantyAndServicesAccordionClickEvent(
        productId: String,
        accordionName: String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageAccordionClickEvent(
                        productId,
                        accordionName,
                        abTestExp
                    )
                )
            }
        }

    override fun reportShareProductEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(ProductDetailsPageShareEvent(productId, abTestExp))
            }
        }
    /**
     * pageCrumbs comes before pageCrumbsTop in this event's arguments. The product snapshot is
     * read at the moment of the click, so quantity and rating reflect the view models' state at
     * that time.
     */
    override fun reportHeartClickEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        isHeartFilled: Boolean
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageHeartIconClickEvent(
                        productId,
                        abTestExp,
                        pageCrumbs,
                        pageCrumbsTop,
                        fullURL,
                        isHeartFilled,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel)
                    )
                )
            }
        }
    /**
     * Here pageCrumbsTop is passed before pageCrumbs, the reverse of reportHeartClickEvent.
     * Changing either event's constructor therefore means checking both call sites separately.
     */
    override fun reportHeartRemoveClickEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        isHeartFilled: Boolean
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPageHeartIconRemoveClickEvent(
                        productId,
                        abTestExp,
                        pageCrumbsTop,
                        pageCrumbs,
                        fullURL,
                        isHeartFilled,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel)
                    )
                )
            }
        }
    override fun reportProductHeroImageClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(ProductDetailsPageProductHeroEvent(productId, abTestExp))
            }
        }

    /**
     * Only productId is sent; the sponsored click event carries no abTestExp.
     */
    override fun reportSponsoredProductClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(SponsoredProductClickEvent(productId))
            }
        }
    /**
     * Sent regardless of isFSAChd, carrying the channel, the product id and abTestExp.
     */
    override fun reportChangeDeliveryZipcodeClickEvent(
        channel: String,
        productId: String
    ){

            analytics.trackEvent(DeliveryZipcodeClickEvent(channel, productId, abTestExp))

        }
    /**
     * Also ungated, so every fulfillment selection is tracked, with the channel as the first
     * field.
     */
    override fun reportProductFulfillmentSelected(
        channel: String,
        productId: String
    ){

            analytics.trackEvent(
                ProductDetailsPageFulfillmentOptionSelectionEvent(
                    channel,
                    productId,
                    abTestExp
                )
            )

        }
    /**
     * prodDetailType comes from the caller here. The quantity reports further down fetch it from
     * the view model instead.
     */
    override fun reportAddToCartLandingClickEvent(productId: String,
                                                  pageCrumbs: String,
                                                  pageCrumbsTop: String,
                                                  fullURL:String,
                                                  prodDetailType:String){
            if (!isFSAChd) {
                // The attribution token, experience id and entity are read synchronously from the
                // landing view model's current values at the moment the click is reported.
                analytics.trackEvent(
                    AddToCartLandingClickEvent(
                        productId,
                        abTestExp,
                        pageCrumbs,
                        pageCrumbsTop,
                        fullURL,
                        prodDetailType,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                        productDetailPageLandingViewModel.getAttributionToken().value,
                        productDetailPageLandingViewModel.getExperienceId().value,
                        productDetailPageLandingViewModel.getEntity().value
                    )
                )
            }
        }

    /**
     * Unlike the landing and sticky add-to-cart events, the view-cart event carries no product
     * snapshot and no attribution values.
     */
    override fun reportAddToCartViewCartClickEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL:String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(AddToCartViewCartClickEvent(productId, abTestExp,pageCrumbs, pageCrumbsTop,fullURL))
            }
        }
    override fun reportAddToCartContinueShoppingClickEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL:String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    AddToCartContinueShoppingClickEvent(
                        productId,
                        abTestExp,
                        pageCrumbs,
                        pageCrumbsTop,
                        fullURL
                    )
                )
            }
        }
    override fun reportAddToCartBottomSheetClickEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL:String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    AddToCartBottomSheetClickEvent(
                        productId, abTestExp, pageCrumbs,
                        pageCrumbsTop, fullURL
                    )
                )
            }
        }
    /**
     * Fires when the bottom sheet loads rather than on a click. It carries the same five fields as
     * the bottom sheet click event.
     */
    override fun reportAddToCartBottomSheetLoadEvent(productId: String,pageCrumbs: String,
                                            pageCrumbsTop: String,
                                            fullURL:String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    AddToCartBottomSheetLoadEvent(
                        productId, abTestExp, pageCrumbs, pageCrumbsTop,fullURL
                    )
                )
            }
        }

    /**
     * Matches reportAddToCartLandingClickEvent field for field, but sends a different event type
     * for the sticky button.
     */
    override fun reportAddToCartStickyClickEvent(productId: String,
                                                 pageCrumbs: String,
                                                 pageCrumbsTop: String,
                                                 fullURL: String, prodDetailType: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    AddToCartStickyClickEvent(
                        productId, abTestExp, pageCrumbs,
                        pageCrumbsTop,
                        fullURL, prodDetailType, getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                        productDetailPageLandingViewModel.getAttributionToken().value,
                        productDetailPageLandingViewModel.getExperienceId().value,
                        productDetailPageLandingViewModel.getEntity().value
                    )
                )
            }
        }

    /**
     * The brand name is sent first, followed by the product id and abTestExp.
     */
    override fun reportBrandLinkClick(brandName: String, productId: String) {
            if (!isFSAChd) {
                analytics.trackEvent(
                    PDPBrandLinkAnalyticsEvent(
                        brandName,
                        productId,
                        abTestExp
                    )
                )
            }
    }

    /**
     * Sends the fixed label "2-Day Delivery" through the same badge event that
     * reportPillBadgeClick uses for products that are not warehouse-only.
     */
    override fun report2DayDeliveryBadgeClick(productId: String) {
            if (!isFSAChd) {
                analytics.trackEvent(
                    PDPPillBadgeAnalyticsEvent("2-Day Delivery", productId, abTestExp)
                )
            }
    }

    override fun reportPillBadgeClick(
        productType: String,
        badgeLabel: String,
        productId: String
    ) {
            if (!isFSAChd) {
                // The comparison is exact and case-sensitive. For example, productType "Warehouse
                // Only" sends the no-argument warehouse event and drops badgeLabel and productId.
                // The value "warehouse only" falls to the else branch and sends badgeLabel
                // instead.
                if (productType == "Warehouse Only") {
                    analytics.trackEvent(
                        PDPPillBadgeWarehouseOnlyAnalyticsEvent()
                    )
                } else {
                    analytics.trackEvent(
                        PDPPillBadgeAnalyticsEvent(
                            badgeLabel,
                            productId,
                            abTestExp
                        )
                    )
                }
            }
    }

    /**
     * getProdDetailType and the snapshot are called inside a coroutine launched on the landing
     * view model's scope. The event therefore goes out when that coroutine runs, and not at all
     * once the scope is cancelled.
     */
    override fun reportAddToCartPlusEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String
    ) {
            if (!isFSAChd) {
                productDetailPageLandingViewModel.viewModelScope.launch {
                    analytics.trackEvent(
                        AddToCartPlusEvent(
                            productId,
                            abTestExp,
                            pageCrumbs,
                            pageCrumbsTop,
                            fullURL,
                            getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                            productDetailPageLandingViewModel.getProdDetailType(),
                            productDetailPageLandingViewModel.getAttributionToken().value,
                            productDetailPageLandingViewModel.getExperienceId().value,
                            productDetailPageLandingViewModel.getEntity().value
                        )
                    )
                }
            }
    }

    /**
     * Follows the same path as reportAddToCartPlusEvent. The minus event, however, is built
     * without the attribution token, experience id or entity.
     */
    override fun reportAddToCartMinusEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String
    ){
            if (!isFSAChd) {
                productDetailPageLandingViewModel.viewModelScope.launch {
                    analytics.trackEvent(
                        AddToCartMinusEvent(
                            productId,
                            abTestExp,
                            pageCrumbs,
                            pageCrumbsTop,
                            fullURL,
                            getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                            productDetailPageLandingViewModel.getProdDetailType()
                        )
                    )
                }
            }
    }
    /**
     * The trash event uses the same seven fields as the minus event.
     */
    override fun reportAddToCartTrashEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String
    ){
            if (!isFSAChd) {
                productDetailPageLandingViewModel.viewModelScope.launch {
                    analytics.trackEvent(
                        AddToCartTrashEvent(
                            productId,
                            abTestExp,
                            pageCrumbs,
                            pageCrumbsTop,
                            fullURL,
                            getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                            productDetailPageLandingViewModel.getProdDetailType()
                        )
                    )
                }
            }
    }

    /**
     * The reduce-quantity event has the same fields as the minus event.
     */
    override fun reportAddToCartReduceQuantityEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String
    ){
            if (!isFSAChd) {
                productDetailPageLandingViewModel.viewModelScope.launch {
                    analytics.trackEvent(
                        AddToCartReduceQuantityEvent(
                            productId,
                            abTestExp,
                            pageCrumbs,
                            pageCrumbsTop,
                            fullURL,
                            getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                            productDetailPageLandingViewModel.getProdDetailType()
                        )
                    )
                }
            }
    }

    /**
     * The increase-quantity event matches the plus event, including the three attribution values.
     * These are read inside the coroutine, so they reflect the view model when the coroutine runs.
     */
    override fun reportAddToCartIncreaseQuantityEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String
    ) {
            if (!isFSAChd) {
                productDetailPageLandingViewModel.viewModelScope.launch {
                    analytics.trackEvent(
                        AddToCartIncreaseQuantityEvent(
                            productId,
                            abTestExp,
                            pageCrumbs,
                            pageCrumbsTop,
                            fullURL,
                            getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                            productDetailPageLandingViewModel.getProdDetailType(),
                            productDetailPageLandingViewModel.getAttributionToken().value,
                            productDetailPageLandingViewModel.getExperienceId().value,
                            productDetailPageLandingViewModel.getEntity().value
                        )
                    )
                }
            }
    }

    /**
     * The in-progress flag is forwarded as given, so the event records whether the fulfillment
     * request was still running when the icon was tapped.
     */
    override fun reportPriceFulfillmentInfoIconClickEvent(productId: String, isFullfillmentApiCallIsInProgress: Boolean){
            if (!isFSAChd) {
                analytics.trackEvent(
                    ProductDetailsPagePriceFulfillmentInfoIconClickEvent(
                        productId,
                        abTestExp,
                        isFullfillmentApiCallIsInProgress
                    )
                )
            }
    }
    /**
     * Not gated by isFSAChd, unlike the price variant above, so it is sent in every configuration.
     */
    override fun reportFulfillmentInfoIconClickEvent(productId: String){
            analytics.trackEvent(
                FulfillmentInfoIconClickEvent(
                    productId,
                    abTestExp
                )
            )
    }
    /**
     * An ungated page-load event that carries only abTestExp.
     */
    override fun reportChangeDeliveryZipcodePageLoadEvent(){
            analytics.trackEvent(ChangeDeliveryZipcodePageLoadEvent(abTestExp))
    }
    /**
     * Sends only productId, without abTestExp.
     */
    override fun reportGetDirectionsToWarehouseButtonClickEvent(productId: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    GetDirectionsToWarehouseButtonClickEvent(productId)
                )
            }
    }
    /**
     * Carries only the product snapshot and no abTestExp. The click and error events on the same
     * page carry abTestExp instead.
     */
    override fun reportSaveToListOnPageLoadEvent(){
            if (!isFSAChd) {
                analytics.trackEvent(
                    SaveToListPageLoadEvent(
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel)
                    )
                )
            }
    }
    /**
     * The save-to-list and create-new-list click reports each send a bare abTestExp event with no
     * product data.
     */
    override fun reportSaveToListClickEvent(){
            if (!isFSAChd) {
                analytics.trackEvent(SaveToListPageSaveToListClickEvent(abTestExp))
            }
    }
    override fun reportCreateNewListClickEvent(){
            if (!isFSAChd) {
                analytics.trackEvent(SaveToListPageCreateNewListClickEvent(abTestExp))
            }
    }
    /**
     * The three save-to-list error reports send the same event type and differ only in the error
     * text the caller passes.
     */
    override fun reportItemNotSavedErrorEvent(error: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    SaveToListPageErrorEvent(
                        error,
                        abTestExp
                    )
                )
            }
    }
    override fun reportSelectAListErrorEvent(error: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    SaveToListPageErrorEvent(
                        error,
                        abTestExp
                    )
                )
            }
    }
    override fun reportListNotLoadedErrorEvent(error: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    SaveToListPageErrorEvent(
                        error,
                        abTestExp
                    )
                )
            }
    }
    /**
     * Mirrors reportSaveToListOnPageLoadEvent for the create-list page, carrying only the product
     * snapshot.
     */
    override fun reportCreateNewListOnPageLoadEvent(){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CreateNewListPageLoadEvent(
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel)
                    )
                )
            }
    }
    override fun reportSaveToListClickFromCreateListPageEvent(){
            if (!isFSAChd) {
                analytics.trackEvent(CreateNewListPageSaveToListClickEvent(abTestExp))
            }
    }
    /**
     * As with the save-to-list errors, these three create-list error reports share one event type.
     * They are told apart only by the error text.
     */
    override fun reportListAlreadyExistsErrorEvent(error: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CreateNewListPageErrorEvent(
                        error,
                        abTestExp
                    )
                )
            }
    }
    override fun reportListNameRequiredErrorEvent(error: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CreateNewListPageErrorEvent(
                        error,
                        abTestExp
                    )
                )
            }
    }
    override fun reportListNotCreatedErrorEvent(error: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CreateNewListPageErrorEvent(
                        error,
                        abTestExp
                    )
                )
            }
    }
    /**
     * This method takes no product id; the event gets the product through the snapshot from
     * getProductsForAnalytics. The two status strings and prodDetailType are forwarded unchanged.
     */
    override fun reportCheckNearbyWarehousePageLoadEvent(
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        prodDetailType: String,
        citiCardStatus: String,
        execRewardStatus: String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CheckNearbyWarehouseOnPageLoadEvent(
                        abTestExp,
                        pageCrumbs,
                        pageCrumbsTop,
                        fullURL,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                        prodDetailType,
                        citiCardStatus,
                        execRewardStatus
                    )
                )
            }
    }
    /**
     * The error message, abTestExp and prodDetailType are sent without any product snapshot.
     */
    override fun reportCheckNearbyWarehouseErrorEvent(errorMessage: String, prodDetailType: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CheckNearbyWarehouseErrorEvent(
                        errorMessage,
                        abTestExp,
                        prodDetailType
                    )
                )
            }
    }

    override fun reportCheckNearbyWarehouseChangeWarehouseEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        prodDetailType: String,
        citiCardStatus: String,
        execRewardStatus: String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CheckNearbyWarehouseChangeWarehouseEvent(
                        abTestExp,
                        pageCrumbs,
                        pageCrumbsTop,
                        fullURL,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                        prodDetailType,
                        citiCardStatus,
                        execRewardStatus
                    )
                )
            }
    }
    /**
     * Unlike the page-load and change-warehouse events, this one also carries productId as its
     * first field, ahead of abTestExp.
     */
    override fun reportCheckNearbyWarehouseNameClickEvent(
        productId: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        prodDetailType: String,
        citiCardStatus: String,
        execRewardStatus: String
    ){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CheckNearbyWarehouseNameClickedEvent(
                        productId,
                        abTestExp,
                        pageCrumbs,
                        pageCrumbsTop,
                        fullURL,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                        prodDetailType,
                        citiCardStatus,
                        execRewardStatus
                    )
                )
            }
    }
    /**
     * warehouseNumber is the identifying field here, and no product snapshot is attached.
     */
    override fun reportCheckNearbyWarehouseDetailsClickEvent(warehouseNumber: String, prodDetailType: String){
            if (!isFSAChd) {
                analytics.trackEvent(
                    CheckNearbyWarehouseDetailsClickEvent(
                        warehouseNumber,
                        abTestExp,
                        prodDetailType
                    )
                )
            }
    }

    /**
     * The parameter order puts pageCrumbsTop before pageCrumbs, the opposite of most reports here,
     * and the event receives them in that same order. The six counts and the three trailing
     * strings are nullable and are forwarded as they are, so null reaches the event whenever the
     * caller has no value.
     */
    override fun reportOnPageLoad(
        productId: String,
        pageCrumbsTop: String,
        pageCrumbs: String,
        fullURL: String,
        pdpPill: String,
        citiCardStatus: String,
        execRewardStatus: String,
        prodDetailType: String,
        totalProductCount: Int?,
        readyToEatCount: Int?,
        microWarehouseCount: Int?,
        presellCount: Int?,
        behaviorFrozenCount: Int?,
        cpdstyleCount: Int?,
        isHdltPresell: String?,
        isAMCStatus: String?,
        isPerishRestricted: String?
    ){
            // abTestExp is inserted after pdpPill and the snapshot after prodDetailType, so the
            // event's argument order differs from this method's parameter order.
            if (!isFSAChd) {
                analytics.trackEvent(
                    OnPageLoadEvent(
                        productId,
                        pageCrumbsTop,
                        pageCrumbs,
                        fullURL,
                        pdpPill,
                        abTestExp,
                        citiCardStatus,
                        execRewardStatus,
                        prodDetailType,
                        getProductsForAnalytics(productDetailPageLandingViewModel, addToCartViewModel),
                        totalProductCount,
                        readyToEatCount,
                        microWarehouseCount,
                        presellCount,
                        behaviorFrozenCount,
                        cpdstyleCount,
                        isHdltPresell,
                        isAMCStatus,
                        isPerishRestricted
                    )
                )
            }
    }
}

/**
 * Collects the data required for creating the product object attached to Analytics events
 * */
fun getProductsForAnalytics(productDetailPageLandingViewModel: ProductDetailPageLandingViewModel, addToCartViewModel: ProductAddToCartViewModel): ProductsAnalytics {
    // Every value is read from the view models' current state at call time, without waiting. A
    // call made before the page data arrives gets whatever those holders contain at that moment.
    val productId = productDetailPageLandingViewModel.getProductId().value
    // sku is taken from the add-to-cart view model's item id, while pid comes from the landing
    // view model.
    val itemId = addToCartViewModel.getItemID()
    val quantity = addToCartViewModel.itemCount.value
    // The rating is passed through as read, with no rounding or default applied.
    val productRating = productDetailPageLandingViewModel.ratings.value
    // A null at either step becomes an empty string. For example, if no fulfillment type has been
    // set, value is null and fulfillmentChannel is "". A set value whose type is null also gives
    // "".
    val fulfillmentType = productDetailPageLandingViewModel.getFulfillmentType().value?.type ?: ""
    // Named arguments map each read value to its field. Only fulfillmentChannel gets a fallback
    // here; the others pass through as read.
    return ProductsAnalytics(
        pid = productId,
        sku = itemId,
        quantity = quantity,
        prodRating = productRating,
        fulfillmentChannel = fulfillmentType
    )
}
