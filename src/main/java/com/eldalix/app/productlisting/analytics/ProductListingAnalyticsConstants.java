/*
 * Holds the fixed strings for product-listing and search analytics: top-level labels plus four
 * nested holders, Action, ContextDataKeys, Event and PageName. Each holder follows one pattern, a
 * private constructor with a single INSTANCE so no other copies exist, and a $stable field of 0
 * that Compose reads as a stable class. All values are compile-time String constants, so Java
 * copies them into calling code, and changing one needs every user recompiled. Nothing is
 * computed; several values repeat across holders as separate literals, so equal values must be
 * edited together to stay equal.
 */
package com.eldalix.app.productlisting.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProductListingAnalyticsConstants {
    public static final int $stable = 0;
    @NotNull
    public static final ProductListingAnalyticsConstants INSTANCE = new ProductListingAnalyticsConstants();
    @NotNull
    public static final String INFORMATION_ICON = "Information Icon";
    @NotNull
    public static final String QUICK_FILTER = "Quick Filter";
    @NotNull
    public static final String INFORMATION_ICON_FULFILLMENT = "Information Icon | Fulfillment";
    @NotNull
    public static final String COSTCO_B2C_US = "costco-b2c-us";
    @NotNull
    public static final String COSTCO_B2C_CA = "costco-b2c-canada";
    @NotNull
    public static final String native_search_page = "Search Results";
    @NotNull
    public static final String REDIRECTED_SEARCH_RESULT = "Redirected Search Results";
    @NotNull
    public static final String SEARCH_PAGE_ERROR = "Native Page Failure | Load Web Search Page";
    @NotNull
    public static final String NATIVE_FLAG_DISABLED_ERROR = "Native Flag Disabled | Load Web Search Page";

    private ProductListingAnalyticsConstants() {
    }

    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;
        @NotNull
        public static final Action INSTANCE = new Action();
        @NotNull
        public static final String SEARCH_PERFORMED = "search";
        @NotNull
        public static final String PLP_CAT_REFINE = "plpCatRefine";
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String SORT_BY = "soryBy";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String SEARCH_TYPE_TYPED = "typed";
        @NotNull
        public static final String SEARCH_TYPE_TYPED_AHEAD = "typedahead:";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String VIDEO_CLICK = "videoClick";

        private Action() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();
        @NotNull
        public static final String EXPERIENCEIDS = "experienceIds";
        @NotNull
        public static final String PROD_LIST_NUM = "prodListNum";
        @NotNull
        public static final String FILTER = "filter";
        @NotNull
        public static final String SORT_BY = "sortBy";
        @NotNull
        public static final String PLP_REFINE = "plpRefine";
        @NotNull
        public static final String ENTITY = "entity";
        @NotNull
        public static final String EXPERIMENT_IDS = "experimentIds";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String PAGE_OFFSET = "pageOffset";
        @NotNull
        public static final String SEARCH_TERM = "searchTerm";
        @NotNull
        public static final String SEARCH_PROVIDER = "searchProvider";
        @NotNull
        public static final String ATTRIBUTION_TOKEN = "attributionToken";
        @NotNull
        public static final String PLP_BADGE_PILL = "PLP Badge Pill |";
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String SEARCH_RESULTS = "searchResults";
        @NotNull
        public static final String ZERO_SEARCH_RESULT = "ZSR";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String SEARCHES = "searches";
        @NotNull
        public static final String SEARCH_TYPE = "searchtype";
        @NotNull
        public static final String SEARCH_RESULT_TYPE = "searchResultType";
        @NotNull
        public static final String ORDERBY = "orderBy";
        @NotNull
        public static final String FULL_URL = "fullURL";
        @NotNull
        public static final String SEARCH_CLICK = "searchClick";
        @NotNull
        public static final String PRODUCT_CLICK = "productClick";
        @NotNull
        public static final String CART_ADD = "cartAdd";
        @NotNull
        public static final String CART_REMOVE = "cartRemove";
        @NotNull
        public static final String PREVIOUS_PAGE = "previousPage";
        @NotNull
        public static final String SORT_PLUS_FILTER = "Sort + Filter";
        @NotNull
        public static final String FILTER_INTERACTION_NAME = "Search Results | Filter";

        private ContextDataKeys() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Event {
        public static final int $stable = 0;
        @NotNull
        public static final Event INSTANCE = new Event();
        @NotNull
        public static final String EVENT_CLICK = "espotclick";
        @NotNull
        public static final String EVENT_NAME = "espotName";
        @NotNull
        public static final String NAV_NAME = "navname";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String ADD_TO_CART = "addToCart";
        @NotNull
        public static final String SORT_BY = "sortBy";
        @NotNull
        public static final String UI_MSG = "uimsg";

        private Event() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PageName {
        public static final int $stable = 0;
        @NotNull
        public static final PageName INSTANCE = new PageName();
        @NotNull
        public static final String SEARCH = "Search";
        @NotNull
        public static final String SEARCH_RESULTS_PAGE_NAME = "Search Results";
        @NotNull
        public static final String SHOP_BY_CATEGORY = "Shop By Category | ";
        @NotNull
        public static final String SEARCH_PLUS = "Search | plus";
        @NotNull
        public static final String SEARCH_TYPED = "Search | typed";
        @NotNull
        public static final String SEARCH_MINUS = "Search | minus";
        @NotNull
        public static final String SEARCH_TRASH = "Search | trash can";
        @NotNull
        public static final String ATC = "Search Results | Add to Cart";
        @NotNull
        public static final String ATC_PLUS = "Search Results | Add to Cart Plus";
        @NotNull
        public static final String ATC_TYPED = "Search Results | Add to Cart Typed";
        @NotNull
        public static final String ATC_MINUS = "Search Results | Add to Cart Minus";
        @NotNull
        public static final String ATC_TRASH = "Search Results | Add to Cart Trash can";
        @NotNull
        public static final String RESULT_TYPE = "x-fusion-exitcode";
        @NotNull
        public static final String REFINEMENT_FILTERS = "Refinement Filters";
        @NotNull
        public static final String PLP_REFINE = "plpRefine";
        @NotNull
        public static final String SEE_RESULTS = "See Results";
        @NotNull
        public static final String CLEAR_ALL = "Clear All";
        @NotNull
        public static final String WEB_SEARCH_PAGE = "Web Search Page";
        @NotNull
        public static final String LOAD_MORE = "Load More";
        @NotNull
        public static final String ATC_ERROR = "Qty available error";

        private PageName() {
        }
    }
}
