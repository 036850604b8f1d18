/*
 * Holds compile-time String constants for the category landing page's analytics: top-level labels,
 * plus nested holders for action types, context-data keys, event names and page-name texts.
 * Nothing here runs logic; each holder only exposes literals and one INSTANCE, built when its
 * class initialises. Java inlines static final String literals into the classes that read them at
 * compile time, so a changed value reaches those classes only after they are recompiled. Several
 * values repeat across holders, such as "sortBy" and "Shop", each as its own literal, so editing
 * one copy leaves the others unchanged.
 */
package com.eldalix.app.nativecategorylanding.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for Native Category Landing analytics events and context data keys.
 */
@StabilityInferred(parameters = 1)
public final class NativeCategoryLandingAnalyticsConstants {

    /**
     * Same literal as Event.NAV_NAME, but the two are separate constants, so keep them in step
     * when editing either.
     */
    @NotNull
    public static final String navname = "navname";
    /**
     * Same text as ContextDataKeys.SHOP and defined separately from it.
     */
    @NotNull
    public static final String SHOP = "Shop";

    /**
     * Only called by the INSTANCE initialiser at the end of this class, so exactly one object of
     * this type is created.
     */
    private NativeCategoryLandingAnalyticsConstants() {
        // Prevent instantiation
    }

    /**
     * Action type constants for analytics tracking.
     * Used to categorize different types of user interactions.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        /**
         * Shares its value with Event.EVENT_CLICK, so an action set from this constant and an
         * event set from that one compare equal as strings.
         */
        @NotNull
        public static final String EVENT_CLICK = "espotclick";
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String ERROR = "error";
        /**
         * Unlike the all-lowercase actions above, this value and the two below keep camel case, so
         * an exact-match comparison must use the same casing.
         */
        @NotNull
        public static final String VIDEO_CLICK = "videoClick";
        @NotNull
        public static final String SORT_BY = "sortBy";
        @NotNull
        public static final String PLP_CAT_REFINE = "plpCatRefine";
        /**
         * Single object of this holder; the private constructor below keeps it the only one.
         */
        @NotNull
        public static final Action INSTANCE = new Action();

        private Action() {
            // Prevent instantiation
        }
    }

    /**
     * Context data keys for analytics event tracking.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        // Basic tracking
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String KEY_PAGE_CRUMBS = "pageCrumbs";
        /**
         * Its text equals the name inside the {pageCrumbsTop} token carried by PageName.ADD_CART
         * and the other cart page names.
         */
        @NotNull
        public static final String KEY_PAGE_CRUMBS_TOP = "pageCrumbsTop";
        @NotNull
        public static final String AB_TEST_NAME = "abTestName";
        @NotNull
        public static final String AB_TEST_EXP = "abTestExp";
        /**
         * Although it sits among keys, this is a value: "Category", the same text as
         * PageName.PAGE_NAME_CATEGORY and the top-level CATEGORY.
         */
        @NotNull
        public static final String PAGE_TYPE_CATEGORY = "Category";
        @NotNull
        public static final String SHOP = "Shop";

        // Search and navigation
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String SEARCH_TERM = "searchterm";
        @NotNull
        public static final String PREVIOUS_PAGE = "previousPage";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String PROD_LIST_NUMBER = "prodListNum";
        /**
         * The value ends with a space, so it equals "productClick " and not "productClick", and an
         * exact lookup with this key needs that trailing space.
         */
        @NotNull
        public static final String PRODUCTCLICK = "productClick ";
        @NotNull
        public static final String SEARCH_RESULT_TYPE = "searchResultType";
        @NotNull
        public static final String SEARCH_PROVIDER = "searchProvider";
        @NotNull
        public static final String SEARCHES = "searches";

        @NotNull
        public static final String CART_ADD = "cartAdd";
        @NotNull
        public static final String CART_REMOVE = "cartRemove";
        @NotNull
        public static final String PLP_REFINE = "plpRefine";
        @NotNull
        public static final String PAGE_OFFSET = "pageOffset";
        /**
         * Same literal as Action.SORT_BY and Event.SORT_BY, each kept separately.
         */
        @NotNull
        public static final String SORT_BY = "sortBy";

        // Badge pill tracking
        @NotNull
        public static final String PLP_BADGE_PILL = "PLP Badge Pill |";
        /**
         * Single object of this holder, created once when the class initialises.
         */
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {
            // Prevent instantiation
        }
    }

    /**
     * Event type constants for analytics tracking.
     * Used to categorize different types of analytics events.
     */
    @StabilityInferred(parameters = 1)
    public static final class Event {
        @NotNull
        public static final String EVENT_CLICK = "espotclick";
        @NotNull
        public static final String UI_MSG = "uimsg";
        /**
         * The event names here use camel case ("espotName", "addToCart"), while EVENT_CLICK and
         * UI_MSG repeat the lowercase values found in Action and ContextDataKeys.
         */
        @NotNull
        public static final String EVENT_NAME = "espotName";
        @NotNull
        public static final String ADD_TO_CART = "addToCart";
        @NotNull
        public static final String SORT_BY = "sortBy";
        @NotNull
        public static final String NAV_NAME = "navname";
        @NotNull
        public static final Event INSTANCE = new Event();

        private Event() {
            // Prevent instantiation
        }
    }

    /**
     * Page name constants for consistent page identification.
     */
    @StabilityInferred(parameters = 1)
    public static final class PageName {
        @NotNull
        public static final String PAGE_NAME_SEARCH = "Search Results";
        @NotNull
        public static final String PAGE_NAME_CATEGORY = "Category";
        @NotNull
        public static final String WEB_SEARCH_PAGE = "Web Search Page";
        @NotNull
        public static final String PAGE_TYPE_SEARCH = "Search";
        /**
         * Ends in the separator, so appending a name gives a full label: "Shop By Category | " +
         * "Tools" yields "Shop By Category | Tools".
         */
        @NotNull
        public static final String SHOP_BY_CATEGORY = "Shop By Category | ";

        // Error constants
        @NotNull
        public static final String ATC_ERROR = "Qty available error";

        // ATC-related pagename constants
        @NotNull
        public static final String ADD_CART = "Category | {pageCrumbsTop} | Add to Cart";
        /**
         * Like ADD_CART, each cart page name keeps a literal {pageCrumbsTop} token between fixed
         * segments; replacing that token with "Grocery" gives "Category | Grocery | Add to Cart
         * Plus".
         */
        @NotNull
        public static final String ATC_PLUS = "Category | {pageCrumbsTop} | Add to Cart Plus";
        @NotNull
        public static final String ATC_MINUS = "Category | {pageCrumbsTop} | Add to Cart Minus";
        @NotNull
        public static final String ATC_TYPED = "Category | {pageCrumbsTop} | Add to Cart Typed";
        /**
         * Unlike its siblings, this one describes removal, but it keeps the same "Category |
         * {pageCrumbsTop} | " prefix.
         */
        @NotNull
        public static final String ATC_TRASH = "Category | {pageCrumbsTop} | Remove Cart Trash can";

        /**
         * The search variants carry no placeholder and use lowercase suffixes, so they are
         * complete strings as written.
         */
        @NotNull
        public static final String SEARCH_PLUS = "Category | plus";
        @NotNull
        public static final String SEARCH_MINUS = "Category | minus";
        @NotNull
        public static final String SEARCH_TYPED = "Category | typed";
        @NotNull
        public static final String SEARCH_TRASH = "Category | trash can";
        @NotNull
        public static final PageName INSTANCE = new PageName();

        private PageName() {
            // Prevent instantiation
        }
    }

    // ================== Category Landing Specific Keys ==================

    @NotNull
    public static final String CATEGORY = "Category";
    @NotNull
    public static final String FILTER = "Filter";
    @NotNull
    public static final String PAGE = "Page";
    @NotNull
    public static final String FACET = "Facet";
    @NotNull
    public static final String REFINEMENT_FILTERS = "Refinement Filters";
    @NotNull
    public static final String LOAD_MORE = "Load More";
    @NotNull
    public static final String SEE_RESULTS = "See Results";
    /**
     * Three segments joined by the same " | " text held in ITEM_SEPARATOR.
     */
    @NotNull
    public static final String search_page_error = "Native Page Failure | Load Web Search Page";
    @NotNull
    public static final String FULL_URL = "full url";
    @NotNull
    public static final String category_landing_page = "Native Category Landing Page";
    @NotNull
    public static final String REDIRECTED_SEARCH_RESULT = "Redirected Search Results";
    @NotNull
    public static final String SEARCH_RESULTS = "Search Results";
    @NotNull
    public static final String CLEAR_ALL = "Clear All";
    @NotNull
    public static final String SHOP_AB_TEST_NAME = "Shop Test Design";
    /**
     * Equals SHOP_AB_TEST_NAME + ITEM_SEPARATOR + "New", written out as one literal.
     */
    @NotNull
    public static final String SHOP_AB_TEST_EXP = "Shop Test Design | New";
    /**
     * Equals CATEGORY + ITEM_SEPARATOR + FILTER, that is "Category" + " | " + "Filter".
     */
    @NotNull
    public static final String FILTER_INTERACTION_NAME = "Category | Filter";
    @NotNull
    public static final String NATIVE_HOME = "NAH";
    @NotNull
    public static final String SORT_PLUS_FILTER = "Sort + Filter";
    /**
     * Three characters: space, pipe, space. Many labels in this class embed this exact sequence,
     * while ContextDataKeys.PLP_BADGE_PILL ends in a bare "|" with no trailing space.
     */
    @NotNull
    public static final String ITEM_SEPARATOR = " | ";

    /**
     * Single object of the outer holder, matching the INSTANCE pattern of the nested classes.
     */
    @NotNull
    public static final NativeCategoryLandingAnalyticsConstants INSTANCE = new NativeCategoryLandingAnalyticsConstants();
}
