/*
 * Holds fixed string values for warehouse analytics reporting, grouped into four nested holders:
 * event action names, context-data keys, page and click labels, and product variable keys. No
 * method computes anything and no field changes at run time. Every String field is initialised
 * from a literal, so Java inlines its text at each use site, and callers must be recompiled to
 * pick up an edited value. PageName labels that contain %s are java.util.Formatter templates and
 * must be filled before use, while all other values are complete as written. Some texts repeat
 * across or within holders, so an emitted string does not show which constant produced it.
 */
package com.eldalix.app.warehouse.warehousemain.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics constants for warehouse module
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;

    /**
     * Action names identify the kind of event being reported. Six of them (uimsg, error, sortIOH,
     * searchIOH, geoPushSent, geoPushClick) have the same text as ContextDataKeys fields, but they
     * are separate constants, so editing one leaves the other unchanged.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;

        /**
         * Shared holder object. The constants are static, so this instance matters only where code
         * needs a reference to the holder itself.
         */
        @NotNull
        public static final Action INSTANCE = new Action();
        /**
         * Private constructor, so no code outside this holder can create a second instance by
         * ordinary means. The same pattern is repeated in every holder below.
         */
        private Action() {
        }

        /**
         * Casing is mixed across these values (pageload, scanBarcode, navclick), and Java string
         * equality is case-sensitive. Any comparison against them therefore depends on the exact
         * casing written here.
         */
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String SCAN_BARCODE = "scanBarcode";
        @NotNull
        public static final String GEO_PUSH_CLICK = "geoPushClick";
        /**
         * searchIOHWH begins with searchIOH, so a startsWith test on SEARCH_IOH also matches this
         * action. Compare whole strings to tell the two apart.
         */
        @NotNull
        public static final String SEARCH_IOH_WH = "searchIOHWH";
        @NotNull
        public static final String SORT_IOH = "sortIOH";
        @NotNull
        public static final String SEARCH_IOH = "searchIOH";
        @NotNull
        public static final String UIMSG = "uimsg";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String GEO_PUSH_SENT = "geoPushSent";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String WH_SEARCH = "whsearch";
    }

    /**
     * Keys that name the entries of an event's context data. The key is the string value, not the
     * field name, so renaming a field leaves the key unchanged, while editing the string changes
     * it.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;

        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();
        private ContextDataKeys() {
        }

        @NotNull
        public static final String NAV_NAME = "navname";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        /**
         * Lower-case "warehousenum", unlike camel-case neighbours such as "warehouseOrder". Keep
         * each value exactly as written rather than normalising the casing.
         */
        @NotNull
        public static final String WAREHOUSE_NUM = "warehousenum";
        @NotNull
        public static final String WAREHOUSE_ORDER = "warehouseOrder";
        @NotNull
        public static final String WAREHOUSE_ORDER_LOC = "warehouseOrderLoc";
        /**
         * The value is all lower case and shortened to "qty", so it does not follow the field name
         * or the two WAREHOUSE_ORDER keys above it.
         */
        @NotNull
        public static final String WAREHOUSE_ORDER_QUANTITY = "warehouseorderqty";
        @NotNull
        public static final String PREVIOUS_PAGE = "previousPage";
        @NotNull
        public static final String SEARCH_TERM_IOHWH = "searchTermIOHWH";
        @NotNull
        public static final String SEARCH_TERM_IOH = "searchTermIOH";
        @NotNull
        public static final String SEARCH_IOH = "searchIOH";
        @NotNull
        public static final String SORT_IOH = "sortIOH";
        @NotNull
        public static final String WH_STOCK_IOH = "whStockIOH";
        @NotNull
        public static final String ZSRIOH = "zsrIOH";
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String SEARCH_TERM = "searchTerm";
        /**
         * The key text "whPickupDate" differs from the field name. Code that builds or compares
         * keys should go by the value.
         */
        @NotNull
        public static final String PICKUP_DATE = "whPickupDate";
        @NotNull
        public static final String NOTIFICATIONS = "notifications";
        @NotNull
        public static final String PRECISE_LOCATION = "preciseLocation";
        @NotNull
        public static final String LOCATION_SERVICES = "locationServices";
        @NotNull
        public static final String LIVE_ACTIVITIES = "liveActivities";
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String GEO_PUSH_SENT = "geoPushSent";
        @NotNull
        public static final String GEO_PUSH_CLICK = "geoPushClick";
        /**
         * This is the only key in this holder that starts with "&&". The two ampersands are part
         * of the key text and must be kept when it is built or compared.
         */
        @NotNull
        public static final String PRODUCTS = "&&products";
        /**
         * The key is an abbreviated form, "whCookieOrderVis", not a spelled-out copy of the field
         * name.
         */
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDERING_VISIBLE = "whCookieOrderVis";
    }

    /**
     * Labels for page loads and clicks, built from segments joined by " | ". For templates
     * containing %s, String.format fills the placeholders in order. It throws
     * MissingFormatArgumentException when given too few arguments and ignores any extras.
     */
    @StabilityInferred(parameters = 1)
    public static final class PageName {
        public static final int $stable = 0;

        @NotNull
        public static final PageName INSTANCE = new PageName();
        private PageName() {
        }

        /**
         * Ends with "|" and no space after it, so text concatenated onto this prefix becomes the
         * last segment. Whether a space appears depends entirely on the appended text.
         */
        @NotNull
        public static final String GEOFENCING_CAMPAIGN_PREFIX = "Geofencing:Device |";
        /**
         * A complete label with no placeholder, unlike the campaign prefix above it.
         */
        @NotNull
        public static final String GEOFENCING_PERSISTENT = "Geofencing:App | Welcome to Costco Wholesale";
        /**
         * Two placeholders, filled in order. For example, String.format(WAREHOUSE_DETAILS, 123,
         * "Bakery") gives "Warehouse Details | 123 | Bakery".
         */
        @NotNull
        public static final String WAREHOUSE_DETAILS = "Warehouse Details | %s | %s";
        @NotNull
        public static final String PAGE_WAREHOUSE_DETAILS = "Warehouse Details | %s";
        /**
         * Three placeholders, with a space after the last one that survives formatting. For
         * example, arguments 123, "Bakery", "Bakery" give "Warehouse Details | 123 | Bakery
         * Details | Call Bakery " with the trailing space.
         */
        @NotNull
        public static final String WAREHOUSE_BOTTOM_SHEET_CALL = "Warehouse Details | %s | %s Details | Call %s ";
        @NotNull
        public static final String WAREHOUSE_BOTTOM_SHEET_GOTO = "Warehouse Details | %s | %s Details | Go to %s Home";
        @NotNull
        public static final String WAREHOUSE_BOTTOM_SHEET_CLOSE = "Warehouse Details | %s | %s Details | X close";
        @NotNull
        public static final String SET_AS_MY_WAREHOUSE_DETAILS = "Warehouse Details | %s | Set as my warehouse";
        /**
         * The second placeholder ends the label after "Event Reminder ". For example, arguments
         * 123 and "On" give "Warehouse Details | 123 | Special Event | Event Reminder On".
         */
        @NotNull
        public static final String EVENT_REMINDER_TOGGLE = "Warehouse Details | %s | Special Event | Event Reminder %s";
        /**
         * Labels here with no %s are complete as written. Passing them through String.format with
         * arguments still returns the same text, because extra arguments are ignored.
         */
        @NotNull
        public static final String WAREHOUSE_SELECTOR_ROW_CLICK = "Header | Warehouse Selector";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_DETAIL_PAGELOAD = "Warehouse Selector | Warehouse Details";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_DIRECTION = "Warehouse Selector | Warehouse Details | %s | Directions";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_CALL = "Warehouse Selector | Warehouse Details | %s | Call Warehouse";
        /**
         * Two placeholders, so it needs two arguments. With only one, String.format throws instead
         * of leaving the second %s in place.
         */
        @NotNull
        public static final String WAREHOUSE_SELECTOR_DETAILS = "Warehouse Selector | Warehouse Details | %s | %s";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_SET_AS_MY_WAREHOUSE = "Warehouse Selector | Warehouse Search | %s | Set as my warehouse";
        @NotNull
        public static final String WAREHOUSE_DETAILS_BACK = "Warehouse Details | %s | Back";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_DETAILS_BACK = "Warehouse Selector | Warehouse Details | %s | Back";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_DETAILS_XCLOSE = "Warehouse Selector | Warehouse Details | %s | X close";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_LIST_SCREEN_CLOSE = "Warehouse Selector | Warehouse Search | X close";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_FILTER = "Warehouse Selector | Warehouse Search | Filter";
        @NotNull
        public static final String WAREHOUSE_SELECTOR_APPLY_FILTER = "Warehouse Selector | Warehouse Search | Filter | Apply Filter";
        @NotNull
        public static final String WAREHOUSE_SEARCH_SCREEN_LOAD = "Warehouse Selector | Warehouse Search";
        @NotNull
        public static final String CATEGORY_PILLS = "Category Pills";
        @NotNull
        public static final String WAREHOUSE_MAP_PIN = "Warehouse Locator | Map Pin";
        @NotNull
        public static final String DELIVERY_TAB_CLICK = "Warehouse Selector | Delivery tab";
        @NotNull
        public static final String WAREHOUSE_TAB_CLICK = "Warehouse Selector | Warehouse tab";
        @NotNull
        public static final String PAGE_WAREHOUSE = "Warehouse Locator";
        @NotNull
        public static final String DELIVERY_TAB_UPDATE_DELIVERY_LOCATION_CLICK = "Warehouse Selector | Delivery | Update Delivery Location";
        @NotNull
        public static final String DELIVERY_TAB_ZIP_CODE_CHANGE_CLICK = "Warehouse Selector | Delivery | Change Delivery ZIP Code";
        @NotNull
        public static final String SPECIAL_EVENT_DETAIL = "Warehouse Details | %s | Special Event Details";
        @NotNull
        public static final String SPECIAL_EVENT_DETAIL_CLICKED = "Warehouse Details | %s | Special Event";
        @NotNull
        public static final String SEE_ALL_EVENTS_CLICKED = "Warehouse Details | %s | See All Events";
        @NotNull
        public static final String CURRENT_LOCATION = "current location";
        @NotNull
        public static final String CHANGE_WAREHOUSE = "Change Warehouse";
        @NotNull
        public static final String WAREHOUSE_FILTER = "Warehouse Locator | Filter";
        @NotNull
        public static final String WAREHOUSE_APPLY_FILTER = "Warehouse Locator | Filter | Apply Filter";
        /**
         * A space follows %s, so the formatted label ends in a space. It also uses "Search
         * Results" (plural), while some later Locator labels use "Search Result".
         */
        @NotNull
        public static final String SET_MY_AS_WAREHOUSE = "Warehouse Locator | Search Results | %s ";
        @NotNull
        public static final String ZERO_SEARCH_RESULT = "Warehouse Locator | Search Results | Zero Search Results";
        @NotNull
        public static final String CLEAR_SEARCH_BACK = "Warehouse Locator | Search Results | Back";
        /**
         * "Search Result" is singular here but plural in the three labels just above. Exact text
         * matters for comparisons, so keep each as written.
         */
        @NotNull
        public static final String CLEAR_SEARCH_CLOSE = "Warehouse Locator | Search Result | X close";
        @NotNull
        public static final String NAH_HOMEPAGE = "Native App Homepage";
        @NotNull
        public static final String SEE_ALL_SAVINGS = "See All Savings";
        @NotNull
        public static final String CHANGE_WAREHOUSE_CLICK = "Warehouse Selector | Change Warehouse";
        @NotNull
        public static final String MY_IN_WAREHOUSE_SAVINGS = "My In-Warehouse Savings";
        @NotNull
        public static final String MY_IN_WAREHOUSE_SAVINGS_PRODUCT_CLICK = "Warehouse Savings | product click";
        @NotNull
        public static final String SHOW_MORE = "Show More";
        @NotNull
        public static final String WAREHOUSE_SCAN_BARCODE = "Scan Barcode";
        @NotNull
        public static final String WAREHOUSE_TOOLS = "Warehouse Tools";
        @NotNull
        public static final String WAREHOUSE_TOOLS_WAREHOUSE_LOCATOR_CLICK = "Warehouse Tools | Warehouse Locator";
        @NotNull
        public static final String WAREHOUSE_TOOLS_SPECIAL_EVENTS_ALL_EVENTS = "Warehouse Tools | Special Events | All Events";
        @NotNull
        public static final String WAREHOUSE_TOOLS_SPECIAL_EVENT_CLICK = "Warehouse Tools | Special Events | %s";
        @NotNull
        public static final String WAREHOUSE_TOOLS_COOKIE_ORDERS_CLICK = "Warehouse Tools | Warehouse Ordering | Cookies";
        @NotNull
        public static final String WAREHOUSE_TOOLS_CAKE_ORDERS_CLICK = "Warehouse Tools | Warehouse Ordering | Cakes";
        @NotNull
        public static final String WAREHOUSE_TOOLS_MY_SAVINGS_CLICK = "Warehouse Tools | My Savings";
        @NotNull
        public static final String WAREHOUSE_TOOLS_MY_ORDERS_CLICK = "Warehouse Tools | My Orders";
        @NotNull
        public static final String WAREHOUSE_TOOLS_MY_LIST_CLICK = "Warehouse Tools | My Lists";
        @NotNull
        public static final String WAREHOUSE_TOOLS_SEARCH_WAREHOUSE_INVENTORY_CLICK = "Warehouse Tools | Search Warehouse Inventory";
        @NotNull
        public static final String WAREHOUSE_TOOLS_VIEW_DETAILS_CLICK = "Warehouse Tools | View Warehouse Details";
        @NotNull
        public static final String WAREHOUSE_TOOLS_FEATURED_ITEM = "Warehouse Tools | Featured Items";
        /**
         * With arguments 123 and "Bakery" this gives "Warehouse Details | 123 | Bakery Details".
         * That text is the exact start of the bottom-sheet Call, Go to and X close labels
         * formatted with the same arguments.
         */
        @NotNull
        public static final String WAREHOUSE_DEPT_DETAILS = "Warehouse Details | %s | %s Details";
        @NotNull
        public static final String WAREHOUSE_DETAILS_ARROW_CLICK = "Warehouse Selector | Warehouse Details arrow";
        @NotNull
        public static final String WAREHOUSE_DIRECTION = "Warehouse Details | %s | Directions";
        @NotNull
        public static final String WAREHOUSE_CALL = "Warehouse Details | %s | Call Warehouse";
        @NotNull
        public static final String SET_MY_AS_WAREHOUSE_SET = "Warehouse Locator | Search Result | %s | Set as my warehouse";
        /**
         * Differs from SET_MY_AS_WAREHOUSE_SET only by "Deselect " before the last segment, so the
         * same warehouse argument yields one label for setting and one for unsetting.
         */
        @NotNull
        public static final String SET_MY_AS_WAREHOUSE_UNSET = "Warehouse Locator | Search Result | %s | Deselect Set as my warehouse";
        @NotNull
        public static final String WAREHOUSE_TOOLS_CHANGE_WAREHOUSE_BTN_CLICK = "Warehouse Tools | Change Warehouse";
        @NotNull
        public static final String COOKIE_ORDER_BACK_TO_WAREHOUSE_TOOLS = "Cookie Ordering | Confirmation | Back to Warehouse Tools";
        @NotNull
        public static final String CAKE_ORDER_BACK_TO_WAREHOUSE_TOOLS = "Cake Ordering | Confirmation | Back to Warehouse Tools";
        @NotNull
        public static final String ORDER_ANOTHER = "Cake Ordering | Confirmation | Order Another Cake";
        @NotNull
        public static final String WAREHOUSE = "Warehouse";
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER = "Cake Ordering";
        /**
         * The same text as WAREHOUSE_SEARCH_CAKE_LOAD below. Events built from either constant
         * produce identical strings.
         */
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER_LOCATION_SELECTOR = "Pickup Location | Search Warehouses";
        @NotNull
        public static final String WAREHOUSE_SEARCH_CAKE_LOAD = "Pickup Location | Search Warehouses";
        @NotNull
        public static final String CAKE_ORDER_LOCATION_SELECTOR_BUTTON = "Set Pick-Up Location";
        @NotNull
        public static final String PLACE_ORDER = "Cake Ordering | Place Order";
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER_CONFIRMATION = "Cake Ordering | Confirmation";
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER_PICK_UP_LOCATION_AVAILABILITY_ERROR = "Cake Ordering | location sold out";
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER_PICK_UP_LOCATION_API_FAILURE_ERROR = "Cake Ordering | problem loading availability for location";
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER_QUANTITY_ERROR = "Cake Ordering | exceeded Max qty";
        @NotNull
        public static final String WAREHOUSE_CAKE_ORDER_FAILURE_PLACE_ORDER_EVENT = "can\u2019t submit your order";
        /**
         * A space follows "PDP", and the PDP Find Nearby label further down has no space at that
         * point. Concatenation results differ with this trailing space.
         */
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_PDP = "Search | Inventory On Hand | PDP ";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND = "Search | Inventory On Hand";
        @NotNull
        public static final String WAREHOUSE_INVENTORY_ON_HAND_WAREHOUSE_HEADER = "Search | Inventory On Hand | Change Warehouse";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY = "Search | Inventory On Hand | Find Nearby";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_PRODUCT_CLICK = "Search | Inventory On Hand | Product click";
        /**
         * The same text as WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_EVENT_CLICK. The two
         * constants cannot be told apart once emitted.
         */
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE = "Search | Inventory On Hand | Scan Barcode";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_SCAN_AGAIN_BUTTON_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode | Scan Again";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_CANCEL_BUTTON_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode | Cancel";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_BARCODE_CLOSE_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode | Close";
        /**
         * Does not share the "Search | Inventory On Hand" prefix used by the other barcode labels,
         * so prefix-based grouping will leave it out.
         */
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_BARCODE_INVALID_BARCODE_EVENT = "Invalid Barcode Scan | Timed Out";
        /**
         * Ends with "| " and nothing after it, so text appended to it becomes the final segment.
         * For example, appending "12345" gives "Search | Inventory On Hand | Scan Barcode |
         * 12345".
         */
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_BARCODE_SUCCESS_EVENT = "Search | Inventory On Hand | Scan Barcode | ";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_PDP_FIND_NEARBY = "Search | Inventory On Hand | PDP | Find Nearby";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY_DIRECTION_CLICK = "Search | Inventory On Hand | Find Nearby | Directions";
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY_SEARCH_WAREHOUSE = "Search | Inventory On Hand | Find Nearby | Search Warehouses";
        /**
         * A single placeholder at the very end. One argument completes the label after "Select
         * Warehouse | ".
         */
        @NotNull
        public static final String WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY_SEARCH_AND_SELECT_WAREHOUSE = "Search | Inventory On Hand | Find Nearby | Search Warehouses | Select Warehouse | %s";
        @NotNull
        public static final String WAREHOUSE_SAVINGS = "Warehouse Savings";
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDER = "Cookie Ordering";
        @NotNull
        public static final String PLACE_ORDER_COOKIE = "Cookie Ordering | Place Order";
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDER_CONFIRMATION = "Cookie Ordering | Confirmation";
        /**
         * Lower-case message text with no " | " segments, like the cake order failure text. These
         * two do not follow the label pattern used elsewhere in this holder.
         */
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDER_FAILURE_PLACE_ORDER_EVENT = "we have encountered a problem";
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDER_PICK_UP_LOCATION_AVAILABILITY_ERROR = "Cookie Ordering | location sold out";
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDER_QUANTITY_ERROR = "Cookie Ordering | exceeded Max qty";
        /**
         * Listed with the cookie constants but the text begins with "Cake Ordering", so grouping
         * by prefix places it among the cake labels.
         */
        @NotNull
        public static final String WAREHOUSE_COOKIE_ORDER_BUTTON_CLICK_EVENT_ON_CAKE_ORDER_FORM = "Cake Ordering | Order Cookie Trays";
    }

    /**
     * Product attributes mapped to numbered eVar keys. The numbers are assigned per attribute, not
     * in declaration order, so neighbouring fields do not carry consecutive numbers.
     */
    @StabilityInferred(parameters = 1)
    public static final class ProductEvarMap {
        public static final int $stable = 0;

        @NotNull
        public static final ProductEvarMap INSTANCE = new ProductEvarMap();
        private ProductEvarMap() {
        }

        @NotNull
        public static final String PID = "eVar52";
        @NotNull
        public static final String CART_ADD = "eVar24";
        @NotNull
        public static final String FUFILLMENT_CHANNEL = "eVar39";
        @NotNull
        public static final String PICKUP_ADD = "eVar28";
        @NotNull
        public static final String PRODUCT_RATING = "eVar40";
        @NotNull
        public static final String RECO_PAGE_TYPE = "eVar81";
        @NotNull
        public static final String RECO_EXP = "eVar43";
        @NotNull
        public static final String CART_SHIP_METHOD = "eVar58";
        @NotNull
        public static final String DISPLAY_RANK = "eVar59";
        @NotNull
        public static final String PRODUCT_IMG = "eVar91";
        @NotNull
        public static final String SKU = "eVar55";
        /**
         * The only entry in this holder whose value is not an eVar name. Code that assumes every
         * value here begins with "eVar" will not hold for it.
         */
        @NotNull
        public static final String QUANTITY = "quantity";
        @NotNull
        public static final String STOCK_STATUS = "eVar101";
    }
}
