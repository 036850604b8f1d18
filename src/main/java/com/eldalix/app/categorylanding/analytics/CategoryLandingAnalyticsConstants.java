/*
 * Collects the fixed strings that the category landing and search screens pass to analytics:
 * top-level page, test and site labels, plus four nested holders for action names, event names,
 * context-data keys and page names. Each holder has the same shape: a private constructor, one
 * shared INSTANCE, and a $stable marker of 0 that tells Compose the type is stable. The values are
 * compile-time constants, so callers get the literal copied in at build time, and changing a value
 * means rebuilding those callers.
 */
package com.eldalix.app.categorylanding.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CategoryLandingAnalyticsConstants {
    public static final int $stable = 0;

    /**
     * Made of two labels joined with the same " | " spacing that ITEM_SEPARATOR holds.
     */
    @NotNull
    public static final String search_page_error = "Native Page Failure | Load Web Search Page";
    @NotNull
    public static final String SHOP_AB_TEST_NAME = "Shop Test Design";
    /**
     * Equals SHOP_AB_TEST_NAME + ITEM_SEPARATOR + "New", so the two only stay paired if they are
     * edited together.
     */
    @NotNull
    public static final String SHOP_AB_TEST_EXP = "Shop Test Design | New";
    /**
     * Same literal as ContextDataKeys.FULL_URL, so either reference yields the identical key.
     */
    @NotNull
    public static final String FULL_URL = "fullURL";
    @NotNull
    public static final String category_landing_page = "Native Category Landing Page";
    @NotNull
    public static final String REDIRECTED_SEARCH_RESULT = "Redirected Search Results";
    /**
     * Spelled out in full rather than built at runtime, though it equals CATEGORY + ITEM_SEPARATOR
     * + FILTER.
     */
    @NotNull
    public static final String FILTER_INTERACTION_NAME = "Category | Filter";
    /**
     * Same literal as ContextDataKeys.PROD_LIST_NUMBER.
     */
    @NotNull
    public static final String PROD_LIST_NUM = "prodListNum";
    @NotNull
    public static final String QUICK_FILTER = "Quick Filter";
    @NotNull
    public static final String CATEGORY = "Category";
    /**
     * Lower-case name, but the same literal as Event.NAV_NAME.
     */
    @NotNull
    public static final String navname = "navname";
    /**
     * These two site identifiers differ only in their last segment, "us" versus "canada".
     */
    @NotNull
    public static final String COSTCO_B2C_US = "costco-b2c-us";
    @NotNull
    public static final String COSTCO_B2C_CA = "costco-b2c-canada";
    @NotNull
    public static final String SHOP = "Shop";
    /**
     * Duplicates Action.SEARCH_TYPE_TYPED, so both references compare equal.
     */
    @NotNull
    public static final String SEARCH_TYPE_TYPED = "typed";
    /**
     * Joins the parts of multi-part labels: "Category" + " | " + "Filter" gives "Category |
     * Filter", the value of FILTER_INTERACTION_NAME.
     */
    @NotNull
    public static final String ITEM_SEPARATOR = " | ";
    @NotNull
    public static final String PAGE = "Page";
    @NotNull
    public static final String FACET = "Facet";
    @NotNull
    public static final String SEE_RESULTS = "See Results";
    @NotNull
    public static final String REFINEMENT_FILTERS = "Refinement Filters";
    @NotNull
    public static final String CLEAR_ALL = "Clear All";
    @NotNull
    public static final String SORT_PLUS_FILTER = "Sort + Filter";
    @NotNull
    public static final String SEARCH_RESULTS = "Search Results";
    @NotNull
    public static final String FILTER = "Filter";
    @NotNull
    public static final String LOAD_MORE = "Load More";
    @NotNull
    public static final String NATIVE_HOME = "NAH";
    /**
     * Holds the same text as SEARCH_RESULTS and PageName.PAGE_NAME_SEARCH, so comparing strings
     * can't tell the three apart.
     */
    @NotNull
    public static final String NATIVE_SEARCH_RESULTS = "Search Results";
    /**
     * The private constructor below keeps this the only instance.
     */
    @NotNull
    public static final CategoryLandingAnalyticsConstants INSTANCE = new CategoryLandingAnalyticsConstants();

    private CategoryLandingAnalyticsConstants() {
    }

    /**
     * Values for the action field; EVENT_CLICK shares "espotclick" with Event.EVENT_CLICK.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;
        @NotNull
        public static final Action INSTANCE = new Action();

        private Action() {
        }

        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String EVENT_CLICK = "espotclick";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String VIDEO_CLICK = "videoClick";
        @NotNull
        public static final String SEARCH_TYPE_TYPED = "typed";
        @NotNull
        public static final String SORT_BY = "sortBy";

    }

    /**
     * Event names; UI_MSG and NAV_NAME repeat literals also held by ContextDataKeys.UI_MSG and the
     * top-level navname.
     */
    @StabilityInferred(parameters = 1)
    public static final class Event {
        public static final int $stable = 0;
        @NotNull
        public static final Event INSTANCE = new Event();

        private Event() {
        }

        @NotNull
        public static final String ADD_TO_CART = "addToCart";
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String NAV_NAME = "navname";
        @NotNull
        public static final String EVENT_CLICK = "espotclick";
        @NotNull
        public static final String EVENT_NAME = "espotName";
    }

    /**
     * Keys for the context-data map; most are camel-case identifiers, but PAGE_TYPE_CATEGORY and
     * PLP_BADGE_PILL hold display-style text.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {
        }

        @NotNull
        public static final String KEY_PAGE_CRUMBS = "pageCrumbs";
        @NotNull
        public static final String KEY_PAGE_CRUMBS_TOP = "pageCrumbsTop";
        @NotNull
        public static final String AB_TEST_EXP = "abTestExp";
        @NotNull
        public static final String AB_TEST_NAME = "abTestName";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String PAGE_TYPE_CATEGORY = "Category";
        @NotNull
        public static final String PAGE_OFFSET = "pageOffset";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String SEARCH_TERM = "searchterm";
        @NotNull
        public static final String SEARCH_TYPE = "searchtype";
        /**
         * Ends in "|" with no trailing space, so text appended straight on follows the bar
         * directly, for example "PLP Badge Pill |Sale".
         */
        @NotNull
        public static final String PLP_BADGE_PILL = "PLP Badge Pill |";
        @NotNull
        public static final String CART_ADD = "cartAdd";
        @NotNull
        public static final String CART_REMOVE = "cartRemove";
        @NotNull
        public static final String PRODUCTCLICK = "productClick ";
        @NotNull
        public static final String FILTER = "filter";
        @NotNull
        public static final String PLP_REFINE = "plpRefine";
        @NotNull
        public static final String SORT_BY = "sortBy";
        @NotNull
        public static final String SEARCH_PROVIDER = "searchProvider";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String ATTRIBUTION_TOKEN = "attributionToken";
        @NotNull
        public static final String SEARCH_RESULT_TYPE = "searchResultType";
        @NotNull
        public static final String SEARCHES = "searches";
        @NotNull
        public static final String EXPERIENCEIDS = "experienceIds";
        @NotNull
        public static final String EXPERIMENT_IDS = "experimentIds";
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String FULL_URL = "fullURL";
        @NotNull
        public static final String ENTITY = "entity";
        @NotNull
        public static final String ORDERBY = "orderBy";
        @NotNull
        public static final String PREVIOUS_PAGE = "previousPage";
        @NotNull
        public static final String PROD_LIST_NUMBER = "prodListNum";
    }

    /**
     * Several values contain a literal {pageCrumbsTop} token that matches the value of
     * ContextDataKeys.KEY_PAGE_CRUMBS_TOP; nothing in this class replaces it.
     */
    @StabilityInferred(parameters = 1)
    public static final class PageName {
        public static final int $stable = 0;
        @NotNull
        public static final PageName INSTANCE = new PageName();

        private PageName() {
        }

        @NotNull
        public static final String PAGE_NAME_SEARCH = "Search Results";
        @NotNull
        public static final String PAGE_NAME_CATEGORY = "Category";
        /**
         * The SEARCH_ variants have no crumb token and the ATC_ variants carry one: SEARCH_PLUS is
         * "Category | plus", while ATC_PLUS is "Category | {pageCrumbsTop} | Add to Cart Plus".
         */
        @NotNull
        public static final String SEARCH_MINUS = "Category | minus";
        @NotNull
        public static final String ATC_MINUS = "Category | {pageCrumbsTop} | Add to Cart Minus";
        @NotNull
        public static final String ATC_PLUS = "Category | {pageCrumbsTop} | Add to Cart Plus";
        @NotNull
        public static final String SEARCH_PLUS = "Category | plus";
        @NotNull
        public static final String SEARCH_TRASH = "Category | trash can";
        @NotNull
        public static final String ATC_TRASH = "Category | {pageCrumbsTop} | Remove Cart Trash can";
        @NotNull
        public static final String SEARCH_TYPED = "Category | typed";
        @NotNull
        public static final String ATC_TYPED = "Category | {pageCrumbsTop} | Add to Cart Typed";
        @NotNull
        public static final String ADD_CART = "Category | {pageCrumbsTop} | Add to Cart";

        /**
         * Unlike its neighbours, it has no "Category |" prefix.
         */
        @NotNull
        public static final String ATC_ERROR = "Qty available error";
        @NotNull
        public static final String WEB_SEARCH_PAGE = "Web Search Page";
        @NotNull
        public static final String PAGE_TYPE_SEARCH = "Search";
    }
}
