/*
 * Routes UI click events from the product detail page to `ProductDetailEventHelper`, adding page
 * context held in this handler. The setters store the product id, product type, a page URL, image,
 * title and a bottom navigation callback; these values are then passed to whichever helper methods
 * need them. The setters should run before events arrive, because the string fields default to
 * empty and the callback is `lateinit`. The handler navigates directly for only one case, a PDF
 * link. Every other matched event is delegated, and event types not listed are ignored.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler

import androidx.navigation.NavHostController

import com.eldalix.app.productdetaillanding.navigation.navigateToPdfViewer
import com.eldalix.app.sdui.presentation.model.AddMembershipNumberClickEvent
import com.eldalix.app.sdui.presentation.model.JoinCostcoClickEvent
import com.eldalix.app.sdui.presentation.model.LinkOutOrderEvent
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnAccordionClickEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartProductTileEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnChangeDeliveryZipcodeClickEvent
import com.eldalix.app.sdui.presentation.model.OnChangeDeliveryZipcodePageLoad
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnLoadWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnMemberOnlyInfoIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFeaturesCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentInfoIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentOptionClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentWarehouseClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductImageGalleryClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductInformationCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductPricingCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductVariantClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateDeliveryZipcodeClickEvent
import com.eldalix.app.sdui.presentation.model.OnWHInfoClickEvent
import com.eldalix.app.sdui.presentation.model.OpenMapEvent
import com.eldalix.app.sdui.presentation.model.ProductConciergeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.ProductConciergeHeaderClickEvent
import com.eldalix.app.sdui.presentation.model.SaveGalleryImageSelectionEvent
import com.eldalix.app.sdui.presentation.model.SaveUserVariantSelectionEvent
import com.eldalix.app.sdui.presentation.model.ShopCostcoNextEvent
import com.eldalix.app.sdui.presentation.model.ShopCostcoSameDayEvent
import com.eldalix.app.sdui.presentation.model.SignInForPriceClickEvent
import com.eldalix.app.sdui.presentation.model.onRecommendationClickEvent
import com.eldalix.app.sdui.presentation.model.onReviewClickEvent

import javax.inject.Inject

/**
 * Holds no logic of its own beyond the PDF check. Per-page state lives in the mutable fields, so
 * one instance serves one page's context at a time.
 */
class ProductDetailClickEventHandlerImpl @Inject constructor(
    private val eventHelper: ProductDetailEventHelper,
) : ProductDetailClickEventHandler {

    /**
     * Stays empty until `setProductId` is called, so handlers that run earlier receive `""`.
     */
    private var productId: String = ""

    /**
     * Read only when a product information card is clicked.
     */
    private var costcoUrl: String = ""

    /**
     * Passed together with `title` only to the fulfillment warehouse handler.
     */
    private var img = ""

    private var title = ""

    /**
     * Read only in the warehouse branch. If a warehouse click arrives before
     * `setShowHideBottomNav`, reading this property throws `UninitializedPropertyAccessException`.
     */
    private lateinit var showHideBottomNav: (isShow: Boolean) -> Unit

    /**
     * Used only by the fulfillment option branch.
     */
    private var productType: String = ""

    fun setProductId(id: String) {
        productId = id
    }

    fun setProductType(productType: String) {
        this.productType = productType
    }

    fun setCostcoUrl(url: String) {
        costcoUrl = url
    }

    fun setImage(img: String) {
        this.img = img
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Stores the callback as given; the handler never calls it itself, it only passes it on.
     */
    fun setShowHideBottomNav(showHideBottomNav: (isShow: Boolean) -> Unit) {
        this.showHideBottomNav = showHideBottomNav
    }

    /**
     * Dispatch is synchronous and not `suspend`; any asynchronous work is up to the helper
     * methods.
     */
    override fun handleEvent(
        event: OnUiClickEvent,
        navController: NavHostController,
    ) {
        // Used as a statement, so the `when` need not be exhaustive. The final `else` silently
        // drops any event subtype that is not matched here.
        when (event) {
            is OnLinkClickEvent -> {
                // The check is case-insensitive, so `manual.PDF` opens the in-app viewer. A URL
                // such as `guide.pdf?v=2` does not end with `.pdf`, so it goes to the general link
                // handler.
                if (event.url.endsWith(".pdf", ignoreCase = true)) {
                    navController.navigateToPdfViewer(event.url)
                } else {
                    eventHelper.handleLinkClick(event)
                }
            }

            is OnTextBuilderLinkClickEvent -> {
                eventHelper.handleTextBuilderLinkClick(event)
            }

            is OnAccordionClickEvent -> {
                eventHelper.handleAccordionClick(event)
            }

            is OnPillBadgeClickEvent -> {
                eventHelper.handlePillBadgeClick(event)
            }

            is OnProductVariantClickEvent -> {
                eventHelper.handleProductVariantClick(event)
            }

            is OnProductPricingCardClickEvent -> {
                // Pricing card clicks, like several branches below, pass the stored `productId`
                // alongside the event.
                eventHelper.handlePricingCardClick(event, productId)
            }
            is OnWHInfoClickEvent -> {
                eventHelper.handleWHInfoClick(event)
            }
            is OnProductFeaturesCardClickEvent -> {
                eventHelper.handleFeaturesCardClick(event, productId)
            }
            is On2DayDeliveryClickEvent -> {
                eventHelper.handle2DayDeliveryClick(event)
            }
            is onReviewClickEvent -> {
                // Review, sign-in, membership and join clicks pass only the stored product id, not
                // the event.
                eventHelper.handleReviewClick(productId)
            }
            is SignInForPriceClickEvent -> {
                eventHelper.handleSignInForPriceClickEvent(productId)
            }

            is AddMembershipNumberClickEvent -> {
                eventHelper.handleAddMembershipNumberClickEvent(productId)
            }

            is JoinCostcoClickEvent -> {
                eventHelper.handleJoinCostcoClickEvent(productId)
            }

            is OnProductInformationCardClickEvent -> {
                // Uses the stored URL set through `setCostcoUrl`, not any value from the event.
                eventHelper.handleProductInformationCardClickEvent(costcoUrl)
            }
            is onRecommendationClickEvent -> {
                // Uses the recommended item's id from the event rather than the page's own
                // `productId`; a null id becomes `""`.
                eventHelper.handleProductRecommendationCardClickEvent(event.productId.orEmpty())
            }
            is OnProductImageGalleryClickEvent -> {
                // The gallery and warehouse branches hand over `navController` so the helper can
                // navigate itself.
                eventHelper.handleImageGalleryClick(
                    event,
                    navController,
                )
            }

            is OnAddToCartEvent -> {
                // Adding to cart and updating the cart go to separate helper methods.
                eventHelper.handleAddToCart(event)
            }

            is OnUpdateCartEvent -> {
                eventHelper.handleUpdateCart(event)
            }
            is ShopCostcoNextEvent -> {
                eventHelper.handleShopCostcoNext(event, productId)
            }
            is LinkOutOrderEvent -> {
                eventHelper.handleLinkOutOrder(event)
            }
            is ShopCostcoSameDayEvent -> {
                eventHelper.handleShopCostcoSameDayEvent(event, productId)
            }
            is OpenMapEvent -> {
                eventHelper.handleMapDirectionClickEvent(event, productId)
            }
            is ProductConciergeButtonClickEvent -> {
                eventHelper.handleConciergeButtonClick(event.url)
            }
            is ProductConciergeHeaderClickEvent -> {
                eventHelper.handleConciergeHeaderClick(event.url)
            }
            is OnSponseredCommerceProductCardClickEventForAnalytics -> {
                eventHelper.handleSponsoredCommerceProductCardClickEventForAnalytics(event)
            }
            is OnChangeDeliveryZipcodeClickEvent -> {
                // Passes the event together with the stored product id.
                eventHelper.handleOnChangeDeliveryZipcodeClickEvent(
                    event,
                    productId,
                )
            }
            is OnChangeDeliveryZipcodePageLoad -> {
                // The page load and zip code update branches take no arguments, so they rely
                // entirely on the helper's own state.
                eventHelper.handleOnChangeDeliveryZipcodePageLoad()
            }
            is OnUpdateDeliveryZipcodeClickEvent -> {
                eventHelper.handleOnUpdateDeliveryZipcodeClickEvent()
            }
            is OnLoadWebPageEvent -> {
                eventHelper.handleLoadWebPage(event)
            }
            is OnProductFulfillmentOptionClickEvent -> {
                // This is the only branch that passes `productType`, along with the event and
                // product id.
                eventHelper.handleFulfillmentOptionClick(
                    event,
                    productId,
                    productType,
                )
            }
            is OnProductFulfillmentInfoIconClickEvent -> {
                eventHelper.handleFulfillmentInfoIconClick(event, productId)
            }
            is OnProductFulfillmentWarehouseClickEvent -> {
                // Passes the stored title, image and bottom navigation callback. This branch also
                // requires `setShowHideBottomNav` to have run first.
                eventHelper.handleFulfillmentWarehouseClick(
                    event,
                    navController,
                    title,
                    img,
                    showHideBottomNav,
                )
            }
            is OnMemberOnlyInfoIconClickEvent -> {
                eventHelper.handleMemberOnlyInfoIconClick(event)
            }
            is OnProductFavoriteIconClickEvent -> {
                // Only the event's `item` is passed on, not the event itself.
                eventHelper.handleHeartIconClick(event.item)
            }
            is OnSduiComponentClick -> {
                eventHelper.handleAdComponentModelClickEvent(event)
            }

            is OnAddToCartProductTileEventForAnalytics -> {
                // Passes the event's four properties by position, so their order must match the
                // parameter order of `addToCartProductCarouselEvent`.
                with(event) {
                    eventHelper.addToCartProductCarouselEvent(
                        productCardComponentModel,
                        actionType,
                        isManuallyEntered,
                        isQuantityIncreased,
                    )
                }
            }

            is SaveUserVariantSelectionEvent -> eventHelper.saveUserVariantSelectionEvent(event)
            is SaveGalleryImageSelectionEvent -> eventHelper.saveGalleryImageSelectionEvent(event.url)
            else -> Unit
        }
    }
}
