/*
 * Holds the fixed strings for search-page analytics: top-level labels and failure messages, plus
 * nested holders for action names, event names, page names and context-data keys. Each member is a
 * String constant with a literal value, so users inline the text and must be rebuilt to see an
 * edit here. Each holder has a private constructor and one shared INSTANCE, and none carries any
 * state.
 */
package com.eldalix.app.nativesearch.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SearchPageAnalyticsConstants {
   /**
    * Read by Compose for stability; zero marks the class stable, which fits a class whose fields
    * are all immutable statics.
    */
   public static final int $stable = 0;
   @NotNull
   public static final String NATIVE_FLAG_DISABLED_ERROR = "Native Flag Disabled | Load Web Search Page";
   @NotNull
   public static final String INFORMATION_ICON_FULFILLMENT = "Information Icon | Fulfillment";
   @NotNull
   public static final String PAGE = "Page";
   /**
    * Same text as PageName.SEARCH_RESULTS_PAGE_NAME, but the two are separate literals, so
    * changing one leaves the other as it is.
    */
   @NotNull
   public static final String native_search_page = "Search Results";
   @NotNull
   public static final String SEARCH_PAGE_ERROR = "Native Page Failure | Load Web Search Page";
   @NotNull
   public static final String REDIRECTED_SEARCH_RESULT = "Redirected Search Results";
   @NotNull
   public static final String SORT_PLUS_FILTER = "Sort + Filter";
   @NotNull
   public static final String QUICK_FILTER = "Quick Filter";
   /**
    * Join text placed between label parts; the literals below that contain " | " spell it out, so
    * they do not follow a change here.
    */
   @NotNull
   public static final String SEPERATOR = " | ";
   /**
    * The single shared instance; the private constructor below blocks any other.
    */
   @NotNull
   public static final SearchPageAnalyticsConstants INSTANCE = new SearchPageAnalyticsConstants();

   private SearchPageAnalyticsConstants() {
   }

   @StabilityInferred(parameters = 1)
   public static final class Action {
      @NotNull
      public static final Action INSTANCE = new Action();
      public static final int $stable = 0;
      /**
       * Unlike SEARCH_TYPE_TYPED, this value ends in a colon and reads as a prefix for text
       * appended after it.
       */
      @NotNull
      public static final String SEARCH_TYPE_TYPED_AHEAD = "typedahead:";
      @NotNull
      public static final String SEARCH_TYPE_TYPED = "typed";
      @NotNull
      public static final String NAV_CLICK = "navclick";
      @NotNull
      public static final String INTERACTION_CLICK = "interactionclick";
      @NotNull
      public static final String SEARCH_PERFORMED = "search";
      @NotNull
      public static final String PAGE_LOAD = "pageload";
      @NotNull
      public static final String VIDEO_CLICK = "videoClick";
      @NotNull
      public static final String PLP_CAT_REFINE = "plpCatRefine";
      @NotNull
      public static final String ERROR = "error";

      private Action() {
      }
   }

   @StabilityInferred(parameters = 1)
   public static final class Event {
      @NotNull
      public static final Event INSTANCE = new Event();
      public static final int $stable = 0;
      @NotNull
      public static final String EVENT_CLICK = "espotclick";
      @NotNull
      public static final String EVENT_NAME = "espotName";
      @NotNull
      public static final String ADD_TO_CART = "addToCart";
      /**
       * Same text as Action.INTERACTION_CLICK, just as PLP_CAT_REFINE below matches
       * Action.PLP_CAT_REFINE; each pair is two literals, so editing one does not change the
       * other.
       */
      @NotNull
      public static final String INTERACTION_CLICK = "interactionclick";
      @NotNull
      public static final String NAV_NAME = "navname";
      @NotNull
      public static final String PLP_CAT_REFINE = "plpCatRefine";
      /**
       * The same "sortBy" text also appears as PageName.SORT_BY and ContextDataKeys.SORT_BY.
       */
      @NotNull
      public static final String SORT_BY = "sortBy";
      @NotNull
      public static final String UI_MSG = "uimsg";

      private Event() {
      }
   }

   @StabilityInferred(parameters = 1)
   public static final class PageName {
      @NotNull
      public static final PageName INSTANCE = new PageName();
      public static final int $stable = 0;
      @NotNull
      public static final String SEARCH_RESULTS_PAGE_NAME = "Search Results";
      @NotNull
      public static final String SEARCH_MINUS = "Search | minus";
      @NotNull
      public static final String SEARCH_PLUS = "Search | plus";
      @NotNull
      public static final String SEARCH_TRASH = "Search | trash can";
      @NotNull
      public static final String SEARCH_TYPED = "Search | typed";
      @NotNull
      public static final String ATC_ERROR = "Qty available error";
      /**
       * Its value is a dash-separated lowercase name, not a display label like the others in this
       * holder.
       */
      @NotNull
      public static final String RESULT_TYPE = "x-fusion-exitcode";
      @NotNull
      public static final String LOAD_MORE = "Load More";
      @NotNull
      public static final String CLEAR_ALL = "Clear All";
      @NotNull
      public static final String REFINEMENT_FILTERS = "Refinement Filters";
      @NotNull
      public static final String PLP_REFINE = "plpRefine";
      @NotNull
      public static final String SEARCH = "Search";
      @NotNull
      public static final String SEE_RESULTS = "See Results";
      /**
       * Ends in the same text as SEPERATOR, so appending a category name directly gives, for
       * example, "Shop By Category | Snacks".
       */
      @NotNull
      public static final String SHOP_BY_CATEGORY = "Shop By Category | ";
      @NotNull
      public static final String SORT_BY = "sortBy";
      @NotNull
      public static final String WEB_SEARCH_PAGE = "Web Search Page";

      private PageName() {
      }

      /**
       * Each ATC string equals native_search_page plus SEPERATOR plus a suffix, such as "Search
       * Results" + " | " + "Add to Cart", but is written out in full.
       */
      @NotNull
      public static final String ATC = "Search Results | Add to Cart";
      @NotNull
      public static final String ATC_MINUS = "Search Results | Add to Cart Minus";
      @NotNull
      public static final String ATC_PLUS = "Search Results | Add to Cart Plus";
      @NotNull
      public static final String ATC_TRASH = "Search Results | Add to Cart Trash can";
      @NotNull
      public static final String ATC_TYPED = "Search Results | Add to Cart Typed";
   }

   @StabilityInferred(parameters = 1)
   public static final class ContextDataKeys {
      @NotNull
      public static final ContextDataKeys INSTANCE = new ContextDataKeys();
      public static final int $stable = 0;
      @NotNull
      public static final String ACTION = "action";
      @NotNull
      public static final String FULL_URL = "fullURL";
      @NotNull
      public static final String PAGE_OFFSET = "pageOffset";
      @NotNull
      public static final String PAGE_TYPE = "pageType";
      @NotNull
      public static final String PREVIOUS_PAGE = "previousPage";
      @NotNull
      public static final String PAGE_NAME = "pageName";
      @NotNull
      public static final String SEARCH_TERM = "searchTerm";
      @NotNull
      public static final String SEARCH_RESULT_TYPE = "searchResultType";
      @NotNull
      public static final String INTERACTION_NAME = "interactionname";
      @NotNull
      public static final String SEARCHES = "searches";
      @NotNull
      public static final String SEARCH_RESULTS = "searchResults";
      @NotNull
      public static final String CART_ADD = "cartAdd";
      @NotNull
      public static final String CART_REMOVE = "cartRemove";
      @NotNull
      public static final String PRODUCT_CLICK = "productClick";
      @NotNull
      public static final String PROD_LIST_NUM = "prodListNum";
      @NotNull
      public static final String SEARCH_TYPE = "searchtype";
      @NotNull
      public static final String SEARCH_CLICK = "searchClick";
      @NotNull
      public static final String UI_MSG = "uimsg";
      @NotNull
      public static final String SEARCH_PROVIDER = "searchProvider";
      @NotNull
      public static final String SORT_BY = "sortBy";
      @NotNull
      public static final String PLP_REFINE = "plpRefine";
      /**
       * Ends in "|" with no space after it, unlike SEPERATOR, so appending "Sale" gives "PLP Badge
       * Pill |Sale" unless the caller adds the space.
       */
      @NotNull
      public static final String PLP_BADGE_PILL = "PLP Badge Pill |";
      /**
       * Holds a label value rather than a key name, as does ZERO_SEARCH_RESULT below, even though
       * both sit among the keys.
       */
      @NotNull
      public static final String FILTER_INTERACTION_NAME = "Search Results | Filter";
      @NotNull
      public static final String ZERO_SEARCH_RESULT = "ZSR";

      private ContextDataKeys() {
      }
   }
}
