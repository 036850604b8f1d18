/*
 * Holds the fixed strings used to build analytics events for the save-to-list screens and the
 * product tile carousel, grouped into nested holder classes by role: page types, page names, nav
 * names, product keys, espot names, interactions, context-data keys and actions. Every value is a
 * static String constant, so callers read them without an instance. Several groups repeat the same
 * string under different names, so code that compares values cannot tell which constant produced
 * one. Each nested class has a private constructor and exposes a single INSTANCE.
 */
package com.eldalix.app.sdui.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics constants for Save to List functionality
 */
@StabilityInferred(parameters = 1)
public final class SaveToListAnalyticsConstants {
    
    /**
     * PageType constants for SaveToList screens
     */
    public static final class PageType {
        /**
         * Same string as PageName.CATEGORY and PageName.PAGE_CATEGORY, so a page type and a page
         * name built from these can carry identical text.
         */
        public static final String CATEGORY = "Category";
        public static final String SEARCH = "Search";
        public static final String PRODUCT_DETAIL = "Product Detail";
        public static final String NAH = "NAH";
        public static final String WAREHOUSE_SAVINGS = "Warehouse";
        /**
         * The private constructor below makes this the only PageType object; the String constants
         * above are static and are read without it.
         */
        @NotNull
        public static final PageType INSTANCE = new PageType();

        private PageType() {}
    }
    
    /**
     * PageName constants for SaveToList screens
     */
    public static final class PageName {
        public static final String PAGE_HOME = "Native App Homepage";
        public static final String SHOP = "Shop";
        public static final String PAGE_CATEGORY = "Category";
        /**
         * Holds the same value as PAGE_CATEGORY, unlike the search pair, where PAGE_SEARCH is
         * "Search Results" and SEARCH is "Search".
         */
        public static final String CATEGORY = "Category";
        public static final String PAGE_SEARCH = "Search Results";
        public static final String SEARCH = "Search";
        public static final String NAH = "NAH";
        public static final String PRODUCT_DETAIL = "Product Detail";
        public static final String SAVE_TO_LIST = "Save to List";
        public static final String CREATE_NEW_LIST = "Create New List";
        
        // Product Tile Carousel PageNames
        public static final String PRODUCT_TILE_CAROUSEL_PIPE = "Product Tile Carousel | ";
        /**
         * Unlike PRODUCT_TILE_CAROUSEL_PIPE above, which ends in "| " with a trailing space, this
         * ends in "|"; appending "X" gives "Product Tile Carousel | X" from the former but
         * "Product Detail | Product Tile Carousel |X" from this one.
         */
        public static final String PRODUCT_DETAIL_PRODUCT_TILE_CAROUSEL_PIPE = "Product Detail | Product Tile Carousel |";
        @NotNull
        public static final PageName INSTANCE = new PageName();

        private PageName() {}
    }
    
    /**
     * NavName constants for Page Crumbs
     */
    public static final class NavName {
        /**
         * Each value joins page-name strings with " | ": this one is PageName.SAVE_TO_LIST twice,
         * and the next two pair it with PageName.CREATE_NEW_LIST in either order.
         */
        public static final String SAVE_TO_LIST_PIPE_SAVE_TO_LIST = "Save to List | Save to List";
        public static final String SAVE_TO_LIST_PIPE_CREATE_NEW_LIST = "Save to List | Create New List";
        public static final String CREATE_NEW_LIST_PIPE_SAVE_TO_LIST = "Create New List | Save to List";
        /**
         * Has three segments rather than two, and its first segment equals
         * PageName.PRODUCT_DETAIL.
         */
        public static final String DELIVERY_LOCATION = "Product Detail | Fulfillment | Delivery Location";
        @NotNull
        public static final NavName INSTANCE = new NavName();

        private NavName() {}
    }
    
    /**
     * ProductEvar fields for Product Tile Carousel
     */
    public static final class ProductEvarMap {
        /**
         * Values are eVar keys whose number matches the suffix of each constant name; EVAR_59 is
         * the one whose name carries only the number.
         */
        public static final String FULFILLMENT_CHANNEL_39 = "eVar39";
        public static final String PRODUCT_RATING_40 = "eVar40";
        public static final String EVAR_59 = "eVar59";
        public static final String PID_52 = "eVar52";
        public static final String SKU_55 = "eVar55";
        @NotNull
        public static final ProductEvarMap INSTANCE = new ProductEvarMap();

        private ProductEvarMap() {}
    }

    /**
     * Product data keys for analytics product entries
     */
    public static final class ProductDataKey {
        /**
         * Plain lowercase or camelCase keys, distinct from the numbered eVar keys in
         * ProductEvarMap.
         */
        public static final String FULFILLMENT_CHANNEL = "fulfillmentChannel";
        public static final String PID = "pid";
        public static final String PROD_RATING = "prodRating";
        public static final String QUANTITY = "quantity";
        public static final String SKU = "sku";
        @NotNull
        public static final ProductDataKey INSTANCE = new ProductDataKey();

        private ProductDataKey() {}
    }
    
    /**
     * EspotName constants for Product Tile Carousel
     */
    public static final class EspotName {
        /**
         * The first three are readable labels; the three below are prefixes ending in "|" with no
         * trailing space, so any suffix must supply its own spacing.
         */
        public static final String SIGN_IN_FOR_DETAILS = "Sign In for Details";
        public static final String SEE_DETAILS = "See Details";
        public static final String SELECT_OPTIONS = "Select Options";
        public static final String NAH_PRODUCT_TILE_CAROUSEL_PIPE = "NAH | Product Tile Carousel |";
        public static final String SEARCH_PRODUCT_TILE_CAROUSEL_PIPE = "Search | Product Tile Carousel |";
        public static final String CATEGORY_PRODUCT_TILE_CAROUSEL_PIPE = "Category | Product Tile Carousel |";
        @NotNull
        public static final EspotName INSTANCE = new EspotName();

        private EspotName() {}
    }
    
    /**
     * Interaction name constants for Add to Cart interactions
     */
    public static final class Interaction {
        /**
         * ADD_TO_CART_PLUS and ADD_TO_CART_TYPED_INTERACTION carry an "Add to Cart " prefix, PLUS,
         * MINUS and TYPED are the bare words, and the trash value "Trash Can" has no prefix.
         */
        public static final String ADD_TO_CART_PLUS = "Add to Cart Plus";
        public static final String ADD_TO_CART_TRASH_INTERACTION = "Trash Can";
        public static final String ADD_TO_CART_TYPED_INTERACTION = "Add to Cart Typed";
        public static final String PLUS = "Plus";
        public static final String MINUS = "Minus";
        public static final String TYPED = "Typed";
        @NotNull
        public static final Interaction INSTANCE = new Interaction();

        private Interaction() {}
    }
    
    /**
     * ContextData keys for Product Tile Carousel events
     */
    public static final class ContextDataKeys {
        /**
         * Begins with "&&", unlike every other key in this group; the two characters are part of
         * the string itself.
         */
        public static final String PRODUCTS = "&&products";
        public static final String PAGE_NAME = "pageName";
        public static final String PRODUCT = "product";
        public static final String PDP = "pdp";
        
        public static final String ESPOT_NAME = "espotName";
        public static final String NAV_NAME = "navName";
        public static final String PAGE_TYPE = "pageType";
        public static final String PAGE_CRUMBS = "pageCrumbs";
        public static final String PAGE_CRUMBS_TOP = "pageCrumbsTop";
        public static final String FULL_URL = "fullURL";
        public static final String AB_TEST_NAME = "abTestName";
        public static final String ACTION = "action";
        public static final String INTERACTION_NAME = "interactionname";
        public static final String VIDEO_CLICK = "videoClick";
        /**
         * The value is "PDP Badge Pill |", ending in a pipe like the prefix strings in PageName
         * and EspotName.
         */
        public static final String PLP_BADGE_PILL = "PDP Badge Pill |";
        
        /**
         * ADD_TO_LIST and CART_ADD hold the same strings as Action.ADD_TO_LIST and
         * Action.ADD_TO_CART, and ERROR below equals Action.ERROR.
         */
        public static final String ADD_TO_LIST = "listAdd";
        public static final String CART_ADD = "cartAdd";
        public static final String CART_REMOVE = "cartRemove";
        public static final String COSTCO_NEXT = "Costco Next";
        public static final String ERROR = "error";
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {}
    }
    
    /**
     * Action constants for detailed analytics tracking
     */
    public static final class Action {
        /**
         * Most action values here are all lowercase, but VIDEO_CLICK, ADD_TO_CART, ADD_TO_LIST and
         * REMOVE_FROM_LIST use camel case.
         */
        public static final String PAGE_LOAD = "pageload";
        public static final String ERROR = "error";
        public static final String NAV_CLICK = "navclick";
        public static final String INTERACTION_CLICK = "interactionclick";
        public static final String UI_MSG = "uimsg";

        public static final String VIDEO_CLICK = "videoClick";
        public static final String ESPOT_CLICK = "espotclick";
        public static final String ADD_TO_CART = "cartAdd";
        
        public static final String ADD_TO_LIST = "listAdd";
        public static final String REMOVE_FROM_LIST = "listRemove";
        @NotNull
        public static final Action INSTANCE = new Action();
        
        private Action() {}
    }
}
