/*
 * Declares the analytics events a product detail page can report: add-to-cart steps, nearby
 * warehouse checks, delivery zip code changes, accordions, lists and saved items, media and
 * sharing, and the page load itself. Almost every argument is a non-null String, so a wrong
 * argument order compiles without warning and can only be caught by reading the signature.
 */
package com.eldalix.app.sdui.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductDetailPageAnalytics {
    void report2DayDeliveryBadgeClick(@NotNull String productName);

    void reportAccordionClickEvent(@NotNull String productName, @NotNull String accordionName);

    void reportAddMembershipNumberClickEvent(@NotNull String productName);

    /**
     * The add-to-cart methods from here on share the same four leading strings in the same order:
     * click element, click type, error message and product name. errorMsg is non-null, so a caller
     * with no error must still pass a string.
     */
    void reportAddToCartBottomSheetClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportAddToCartBottomSheetLoadEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportAddToCartContinueShoppingClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportAddToCartIncreaseQuantityEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    /**
     * Adds a fifth string, productNames, after prodName; this is the only add-to-cart method that
     * takes it.
     */
    void reportAddToCartLandingClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName, @NotNull String productNames);

    void reportAddToCartMinusEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportAddToCartPlusEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportAddToCartReduceQuantityEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    /**
     * Adds skuPrice after prodName as a String rather than a number, so the caller supplies the
     * formatted price.
     */
    void reportAddToCartStickyClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName, @NotNull String skuPrice);

    void reportAddToCartTrashEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportAddToCartViewCartClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName);

    void reportBrandLinkClick(@NotNull String clickElement, @NotNull String clickType);

    void reportChangeDeliveryZipcodeClickEvent(@NotNull String pageName, @NotNull String prodName);

    void reportChangeDeliveryZipcodePageLoadEvent();

    /**
     * The nearby warehouse methods also take distance, warehouse name and warehouse number as
     * Strings, but their argument lists differ. This one ends with distance, name and number,
     * while the name-click method puts page name and error type before name and number.
     */
    void reportCheckNearbyWarehouseChangeWarehouseEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String prodName, @NotNull String distance, @NotNull String warehouseName, @NotNull String warehouseNumber);

    void reportCheckNearbyWarehouseDetailsClickEvent(@NotNull String clickElement, @NotNull String clickType);

    void reportCheckNearbyWarehouseErrorEvent(@NotNull String clickElement, @NotNull String errorMsg);

    void reportCheckNearbyWarehouseNameClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String pageName, @NotNull String errorType, @NotNull String warehouseName, @NotNull String warehouseNumber);

    /**
     * Takes eventName in the fourth slot, where the name-click method takes pageName.
     */
    void reportCheckNearbyWarehousePageLoadEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String eventName, @NotNull String warehouseName, @NotNull String warehouseNumber);

    /**
     * These list events take no arguments here, unlike the carousel interface, whose page load
     * event carries filter, error, position and price.
     */
    void reportCreateNewListClickEvent();

    void reportCreateNewListOnPageLoadEvent();

    void reportFeaturesViewDetailEvent(@NotNull String seeDetailsCta);

    void reportFulfillmentAPIFailureEvent(@NotNull String pageName, @NotNull String errorCode);

    void reportFulfillmentInfoIconClickEvent(@NotNull String fulfillmentName);

    void reportGetDirectionsToWarehouseButtonClickEvent(@NotNull String pageName);

    /**
     * skuInList is a primitive boolean and cannot be null. The remove method below takes the same
     * five arguments in the same order.
     */
    void reportHeartClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String pageTitle, boolean skuInList);

    void reportHeartRemoveClickEvent(@NotNull String clickElement, @NotNull String clickType, @NotNull String errorMsg, @NotNull String pageTitle, boolean skuInList);

    void reportItemNotSavedErrorEvent(@NotNull String error);

    void reportJoinCostcoClickEvent(@NotNull String clickElement);

    void reportListAlreadyExistsErrorEvent(@NotNull String error);

    void reportListNameRequiredErrorEvent(@NotNull String error);

    void reportListNotCreatedErrorEvent(@NotNull String error);

    void reportListNotLoadedErrorEvent(@NotNull String error);

    /**
     * The first eight strings are required. The warehouse code, fulfillment option and four
     * schedule values are nullable Integers, and the last three strings are nullable, so any of
     * those values can be left out.
     */
    void reportOnPageLoad(@NotNull String pagePath, @NotNull String pageType, @NotNull String pageTitle, @NotNull String prodCategory, @NotNull String prodId, @NotNull String millPrice, @NotNull String errorCode, @NotNull String zipCode, @Nullable Integer warehouseCode, @Nullable Integer fulfillmentOption, @Nullable Integer schedulePageOption, @Nullable Integer schedulePageDate, @Nullable Integer schedulePageTime, @Nullable Integer schedulePageTotalDays, @Nullable String sameDayFulfillment, @Nullable String warehouseDistance, @Nullable String warehouseName);

    void reportPillBadgeClick(@NotNull String brandName, @NotNull String clickType, @NotNull String categoryName);

    /**
     * Passes a string and a separate primitive boolean, so the boolean always carries a value.
     */
    void reportPriceFulfillmentInfoIconClickEvent(@NotNull String member, boolean isMember);

    void reportProductDetailAccordionClickEvent(@NotNull String fitmentId, @NotNull String errorCode);

    void reportProductFulfillmentSelected(@NotNull String errorCode, @NotNull String locationName);

    void reportProductHeroImageClickEvent(@NotNull String cta);

    void reportSaveToListClickEvent();

    void reportSaveToListClickFromCreateListPageEvent();

    void reportSaveToListOnPageLoadEvent();

    void reportSelectAListErrorEvent(@NotNull String error);

    void reportShareProductEvent(@NotNull String source);

    void reportShippingAndReturnsAccordionClickEvent(@NotNull String sectionName, @NotNull String pageName);

    void reportShopCostcoNextClickEvent(@NotNull String sectionName);

    void reportShopSameDayDeliveryClickEvent(@NotNull String memberNo);

    void reportSignInForPriceClickEvent(@NotNull String factId);

    void reportSpecificationAccordionClickEvent(@NotNull String errorLocation, @NotNull String warehouseNo);

    void reportSponsoredProductClickEvent(@NotNull String adobeId);

    void reportUpdateDeliveryZipcodeClickEvent();

    /**
     * Takes five required strings of the same type, so their fixed order is the only guard against
     * swapped values.
     */
    void reportVariantClickEvent(@NotNull String errorCode, @NotNull String locationCode, @NotNull String factId, @NotNull String memNumber, @NotNull String localAnalytics);

    void reportVideoClickEvent(@NotNull String prodName);

    /**
     * position is a primitive int, so it cannot be passed as null and the caller must supply a
     * value.
     */
    void reportVideoRendererComponentClickEvent(@NotNull String pageType, int position, @NotNull String prodName);

    void reportWarrantyAndServicesAccordionClickEvent(@NotNull String sectionName, @NotNull String pageName);
}
