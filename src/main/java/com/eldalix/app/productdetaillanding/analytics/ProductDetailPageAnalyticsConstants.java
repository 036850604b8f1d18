/*
 * Groups the string keys and values that the product detail page uses for analytics into nested
 * holder classes. ContextDataKeys holds context-data key names and some value fragments, and
 * Action holds event action names. PageName, NavName, Interaction and ErrorName hold readable
 * labels, ProductEvarMap holds eVar slot names, and PageType holds a page type value. Many values
 * start or end with a pipe so that callers can build pipe-separated paths by joining them; for
 * example, PageName.IMAGE_CLICK is "Product Detail | Image". No class has methods or mutable
 * state, and every member is a compile-time constant.
 */
package com.eldalix.app.productdetaillanding.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProductDetailPageAnalyticsConstants {
    /**
     * $stable of 0 marks the holder as stable for Jetpack Compose. That holds because every field
     * is a static final constant.
     */
    public static final int $stable = 0;

    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        /**
         * VIDEO_CLICK, ADD_TO_CART and the two list actions are camelCase while the rest are
         * lowercase. The exact text is the value, so spelling and case must be kept as written.
         */
        @NotNull
        public static final String VIDEO_CLICK = "videoClick";
        @NotNull
        public static final String VIDEO_CLICK_NUMBER = "1";
        @NotNull
        public static final String ESPOT_CLICK = "espotclick";
        @NotNull
        public static final String ADD_TO_CART = "cartAdd";
        @NotNull
        public static final String REMOVE_FROM_LIST = "listRemove";
        /**
         * This value, "listAddLoc", differs from ContextDataKeys.ADD_TO_LIST ("listAdd"), so the
         * two constants are not interchangeable. ADD_TO_CART, by contrast, matches
         * ContextDataKeys.CART_ADD.
         */
        @NotNull
        public static final String ADD_TO_LIST = "listAddLoc";
        /**
         * ADDED_TO_CART carries no separator, while CONTINUE_SHOPPING and VIEW_CART begin with " |
         * ". Joining them gives, for example, ADDED_TO_CART + VIEW_CART = "Added to Cart | View
         * Cart".
         */
        @NotNull
        public static final String ADDED_TO_CART = "Added to Cart";
        @NotNull
        public static final String CONTINUE_SHOPPING = " | Continue Shopping";
        @NotNull
        public static final String VIEW_CART = " | View Cart";
        @NotNull
        public static final String ERROR = "error";
        /**
         * INSTANCE, together with the private constructor, makes this the only object of the
         * class. All members are static, so reading them does not need it.
         */
        @NotNull
        public static final Action INSTANCE = new Action();

        private Action() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;
        /**
         * These are mostly key names for context data. A few entries, such as
         * TWO_DAY_DELIVERY_BADGE, WAREHOUSE_ONLY and the pipe-ended labels, are values or prefixes
         * rather than keys.
         */
        @NotNull
        public static final String ENTITY = "entity";
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String PROD_DETAIL_TYPE = "prodDetailType";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String PAGE_CRUMBS = "pageCrumbs";
        @NotNull
        public static final String NAV_NAME = "navName";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String UI_MSG_NAME = "uimsg";
        @NotNull
        public static final String PDP_PILL = "pdpPill";
        @NotNull
        public static final String REMOVE_FROM_LIST = "listRemove";
        @NotNull
        public static final String ADD_TO_LIST = "listAdd";
        @NotNull
        public static final String PRODUCT = "product";
        @NotNull
        public static final String CART_ADD = "cartAdd";
        @NotNull
        public static final String CART_REMOVE = "cartRemove";
        @NotNull
        public static final String PRODUCTS = "&&products";
        @NotNull
        public static final String PDP = "pdp";
        /**
         * "Fulfillment |" has no trailing space, unlike SEPARATOR (" | "). Text appended to it
         * must supply its own leading space: "Fulfillment |" + " Pickup" gives "Fulfillment |
         * Pickup". It holds the same text as Interaction.FULFILLMENT_PIPE.
         */
        @NotNull
        public static final String FULFILLMENT = "Fulfillment |";
        @NotNull
        public static final String SEPARATOR = " | ";
        @NotNull
        public static final String CITY_CARD_STATUS = "citiCardStatus";
        @NotNull
        public static final String EXEC_REWARD_STATUS = "execRewardStatus";
        /**
         * PDP_BRAND_LINK and PLP_BADGE_PILL also end in "|" with no space after it. A label joined
         * directly would run into the pipe.
         */
        @NotNull
        public static final String PDP_BRAND_LINK = "PDP | Shop |";
        @NotNull
        public static final String PLP_BADGE_PILL = "PDP Badge Pill |";
        @NotNull
        public static final String FULL_URL = "fullURL";
        @NotNull
        public static final String AB_TEST_NAME = "abTestName";
        /**
         * AB_TEST_NAME_VALUE is the value paired with the AB_TEST_NAME key. It is a fixed
         * pipe-separated label, not a prefix.
         */
        @NotNull
        public static final String AB_TEST_NAME_VALUE = "PDP | Share, List and Image Placement";
        @NotNull
        public static final String AB_TEXT_EXP = "abTestExp";
        @NotNull
        public static final String COSTCO_NEXT = "Costco Next";
        @NotNull
        public static final String ESPOT_NAME = "espotName";
        @NotNull
        public static final String PAGE_CRUMBS_TOP = "pageCrumbsTop";
        @NotNull
        public static final String VIDEO_CLICK = "videoClick";
        @NotNull
        public static final String INFORMATION_ICON_PIPE = "Information Icon |";
        @NotNull
        public static final String GET_DIRECTIONS_TO_WAREHOUSE_CLICK = "Get Directions to Warehouse";
        @NotNull
        public static final String SPONSORED_PRODUCTS = "sponsored_products";
        @NotNull
        public static final String FULFILLMENT_API_FAILURE = "Fulfillment API Failure";
        /**
         * There is one key per fulfillment channel, and each is a separate key rather than a value
         * under a shared key. Adding a channel means adding another constant here.
         */
        @NotNull
        public static final String FULFILLMENT_CHANNEL_PICK_UP = "fulfillmentChannelPickUp";
        @NotNull
        public static final String FULFILLMENT_CHANNEL_SAME_DAY_DELIVERY = "fulfillmentChannelSameDayDelivery";
        @NotNull
        public static final String FULFILLMENT_CHANNEL_BUY_IN_WAREHOUSE = "fulfillmentChannelBuyInWarehouse";
        @NotNull
        public static final String FULFILLMENT_CHANNEL_DELIVERY = "fulfillmentChannelDelivery";
        @NotNull
        public static final String FULFILLMENT_CHANNEL_SHIPPING = "fulfillmentChannelShipping";
        @NotNull
        public static final String FULFILLMENT_CHANNEL_2_DAY_DELIVERY = "fulfillmentChannel2DayDelivery";
        /**
         * TWO_DAY_DELIVERY_BADGE is readable label text, not a camelCase key like its neighbours.
         */
        @NotNull
        public static final String TWO_DAY_DELIVERY_BADGE = "2-Day Delivery";
        @NotNull
        public static final String SKU = "sku";
        @NotNull
        public static final String EXPERIENCEIDS = "experienceIds";
        @NotNull
        public static final String ATTRIBUTION_TOKEN = "attributionToken";
        @NotNull
        public static final String PID = "pid";
        @NotNull
        public static final String UPDATE_DELIVERY_LOCATION = "Update Delivery Location";
        @NotNull
        public static final String WAREHOUSE_ONLY = "Warehouse Only";
        @NotNull
        public static final String QUANTITY = "quantity";
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class PageName {
        public static final int $stable = 0;
        @NotNull
        public static final String PRODUCT_DETAIL = "Product Detail";
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE = "Product Detail | ";
        /**
         * Built by joining constants, so it remains a compile-time constant: "Product Detail |
         * Sticky Button". Editing PRODUCT_DETAIL_PIPE changes this value, ADD_TO_CART_PIPE,
         * IMAGE_CLICK and SHARE_PRODUCT together.
         */
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE_STICKY = PRODUCT_DETAIL_PIPE + "Sticky Button";
        /**
         * Evaluates to "Product Detail | Added to Cart | ". The trailing separator leaves room for
         * a following label, so "Added to Cart" here is written as a literal rather than taken
         * from Action.ADDED_TO_CART.
         */
        @NotNull
        public static final String ADD_TO_CART_PIPE = PRODUCT_DETAIL_PIPE + "Added to Cart" + " | ";
        /**
         * CHANGE_DELIVERY_ZIPCODE, CHECK_NEARBY_WAREHOUSE, SAVE_TO_LIST and CREATE_NEW_LIST have
         * no "Product Detail" prefix, unlike the joined names around them.
         */
        @NotNull
        public static final String CHANGE_DELIVERY_ZIPCODE = "Change Delivery Location";
        @NotNull
        public static final String CHECK_NEARBY_WAREHOUSE = "Check Nearby Warehouses";
        @NotNull
        public static final String IMAGE_CLICK = PRODUCT_DETAIL_PIPE + "Image";
        @NotNull
        public static final String SHARE_PRODUCT = PRODUCT_DETAIL_PIPE + "Share";
        @NotNull
        public static final String SAVE_TO_LIST = "Save to List";
        @NotNull
        public static final String CREATE_NEW_LIST = "Create New List";
        @NotNull
        public static final String VIDEO_CLICK_NUMBER = "1";
        @NotNull
        public static final PageName INSTANCE = new PageName();

        private PageName() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class Interaction {
        public static final int $stable = 0;
        @NotNull
        public static final String PLUS = "Plus";
        @NotNull
        public static final String MINUS = "Minus";
        @NotNull
        public static final String TYPED = "Typed";
        @NotNull
        public static final String ADD_TO_CART_PLUS = "Add to Cart Plus";
        @NotNull
        public static final String ADD_TO_CART_MINUS = "Add to Cart Minus";
        @NotNull
        public static final String ADD_TO_CART_TRASH = "Remove Cart Trash Can";
        @NotNull
        public static final String FULFILLMENT_PIPE = "Fulfillment |";
        @NotNull
        public static final String CHECK_NEARBY_WAREHOUSE_CHANGE_WAREHOUSE = "Check Nearby Warehouse | Change Warehouse";
        /**
         * Ends with " | ", so a further label is expected after it.
         * CHECK_NEARBY_WAREHOUSE_CHANGE_WAREHOUSE above is complete and has no trailing separator.
         */
        @NotNull
        public static final String CHECK_NEARBY_WAREHOUSE_DETAILS = "Check Nearby Warehouse | Warehouse Details | ";
        @NotNull
        public static final String FEATURES_VIEW_PRODUCT = "Features | View Product Details";
        /**
         * ONLINE_PRICE_INFO and WAREHOUSE_PRICE_INFO are short labels with no separator of their
         * own. They can be placed after a prefix such as ContextDataKeys.INFORMATION_ICON_PIPE.
         */
        @NotNull
        public static final String ONLINE_PRICE_INFO = "Online Price";
        @NotNull
        public static final String WAREHOUSE_PRICE_INFO = "Warehouse Price";
        @NotNull
        public static final String NA = "NA";
        @NotNull
        public static final Interaction INSTANCE = new Interaction();

        private Interaction() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class ProductEvarMap {
        public static final int $stable = 0;
        /**
         * The number in each constant name repeats the eVar number in its value, for example
         * PID_52 is "eVar52". EVAR_59 carries only the number.
         */
        @NotNull
        public static final String FULFILLMENT_CHANNEL_39 = "eVar39";
        @NotNull
        public static final String PRODUCT_RATING_40 = "eVar40";
        @NotNull
        public static final String PID_52 = "eVar52";
        @NotNull
        public static final String SKU_55 = "eVar55";
        @NotNull
        public static final String EVAR_59 = "eVar59";
        @NotNull
        public static final ProductEvarMap INSTANCE = new ProductEvarMap();

        private ProductEvarMap() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class ErrorName {
        public static final int $stable = 0;
        /**
         * Both error names are full literals whose text starts the same way as
         * PageName.PRODUCT_DETAIL_PIPE and PageName.CHECK_NEARBY_WAREHOUSE. Editing those
         * constants does not reach these strings.
         */
        @NotNull
        public static final String CHECK_NEARBY_WAREHOUSE_UNABLE_TO_DETERMINE = "Product Detail | Check Nearby Warehouses | unable to determine the availability";
        @NotNull
        public static final String CHECK_NEARBY_WAREHOUSE_OUT_OF_STOCK_PICKUP = "Product Detail | Check Nearby Warehouses | out of stock/unavailable for pick-up";
        @NotNull
        public static final ErrorName INSTANCE = new ErrorName();

        private ErrorName() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class PageType {
        public static final int $stable = 0;
        /**
         * The constant name mentions savings, but the value is just "Warehouse".
         */
        @NotNull
        public static final String WAREHOUSE_SAVINGS = "Warehouse";
        @NotNull
        public static final PageType INSTANCE = new PageType();

        private PageType() {}
    }

    @StabilityInferred(parameters = 1)
    public static final class NavName {
        public static final int $stable = 0;
        /**
         * Every NavName is a complete pipe-separated path with no trailing separator, so it is
         * used whole rather than extended.
         */
        @NotNull
        public static final String SAVE_TO_LIST_PIPE_CREATE_NEW_LIST = "Save to List | Create New List";
        @NotNull
        public static final String SAVE_TO_LIST_PIPE_SAVE_TO_LIST = "Save to List | Save to List";
        @NotNull
        public static final String CREATE_NEW_LIST_PIPE_SAVE_TO_LIST = "Create New List | Save to List";
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE_SIGN_IN_FOR_PRICE = "Product Detail | Sign In for Price";
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE_JOIN_COSTCO = "Product Detail | Join Costco";
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE_ADD_MEMBERSHIP_NUMBER = "Product Detail | Add Membership Number";
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE_SHOP_COSTCO_NEXT = "Product Detail | Shop Costco Next";
        @NotNull
        public static final String PRODUCT_DETAIL_PIPE_SAME_DAY_DELIVERY = "Product Detail | Shop Same-Day Delivery";
        /**
         * The literal equals PageName.PRODUCT_DETAIL_PIPE + ContextDataKeys.FULFILLMENT + " Check
         * Nearby Warehouses", which gives "Product Detail | Fulfillment | Check Nearby
         * Warehouses". Because it is written out in full, changing those pieces does not update
         * it.
         */
        @NotNull
        public static final String CHECK_NEARBY_WAREHOUSE_NAME_CLICK = "Product Detail | Fulfillment | Check Nearby Warehouses";
        @NotNull
        public static final String DELIVERY_LOCATION = "Product Detail | Fulfillment | Delivery Location";
        @NotNull
        public static final NavName INSTANCE = new NavName();

        private NavName() {}
    }
}
