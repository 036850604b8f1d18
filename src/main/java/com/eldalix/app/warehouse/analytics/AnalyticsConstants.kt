/*
 * Holds the string constants that the warehouse analytics events put into their payloads, grouped
 * by role into context data keys, per-product variable keys, action names and page or interaction
 * names. Event classes read them when they are built, using a ContextDataKeys entry as a map key
 * and an Action or PageName entry as the event name or a map value. Values containing %s are
 * format templates with one slot per placeholder; the rest are used verbatim, so editing any value
 * changes what the analytics provider receives.
 */
package com.eldalix.app.warehouse.analytics

/**
 * Has no state; every member is a const val, so each value is inlined into the code that uses it
 * and a change only reaches that code once it is recompiled.
 */
object AnalyticsConstants {
    /**
     * Keys of an event's eventData map, as the event classes use INTERACTION_NAME, ACTION and
     * WAREHOUSE_NUM; their casing is mixed (navname beside pageName) and is sent exactly as
     * written, so keys must not be normalised.
     */
    object ContextDataKeys {
        const val SEARCH_TERM = "searchTerm"
        const val PAGE_TYPE = "pageType"
        const val ACTION = "action"
        const val PAGE_NAME = "pageName"
        const val NAV_NAME = "navname"
        const val UI_MSG = "uimsg"
        const val WAREHOUSE_NUM = "warehousenum"
        const val WAREHOUSE_ORDER_LOC = "warehouseOrderLoc"
        const val INTERACTION_NAME = "interactionname"
        const val WAREHOUSE_ORDER = "warehouseOrder"
        const val SEARCH_TERM_IOH = "searchTermIOH"
        const val SEARCH_TERM_IOHWH = "searchTermIOHWH"
        /**
         * SEARCH_IOH and SORT_IOH hold the same strings as the like-named Action entries, so the
         * same text can appear both as a key and as an action.
         */
        const val SEARCH_IOH = "searchIOH"
        const val WH_STOCK_IOH = "whStockIOH"
        const val SORT_IOH = "sortIOH"
        const val ZSRIOH = "zsrIOH"
        /**
         * The double-ampersand prefix follows Adobe's convention for setting its reserved products
         * variable through context data, so this key must keep its exact form, unlike an ordinary
         * key.
         */
        const val PRODUCTS = "&&products"
    }

    /**
     * Keys for per-product variables; every entry except QUANTITY is an Adobe eVar name, and the
     * number in each value decides which report variable receives that product field.
     */
    object ProductEvarMap {
        const val CART_ADD = "eVar24"
        const val CART_SHIP_METHOD = "eVar58"
        const val DISPLAY_RANK = "eVar59"
        const val FUFILLMENT_CHANNEL = "eVar39"
        const val PICKUP_ADD = "eVar28"
        const val PID = "eVar52"
        const val PRODUCT_IMG = "eVar91"
        const val PRODUCT_RATING = "eVar40"
        const val QUANTITY = "quantity"
        const val RECO_EXP = "eVar43"
        const val RECO_PAGE_TYPE = "eVar81"
        const val SKU = "eVar55"
        const val STOCK_STATUS = "eVar101"
    }

    /**
     * Action names, used as an event's eventName and, for page loads, also as the value under the
     * ACTION key; BottomSheetPageLoadEvent puts PAGE_LOAD in both places.
     */
    object Action {
        const val PAGE_LOAD = "pageload"
        const val SORT_IOH = "sortIOH"
        const val WH_SEARCH = "whsearch"
        const val SEARCH_IOH_WH = "searchIOHWH"
        const val SEARCH_IOH = "searchIOH"
        const val UIMSG = "uimsg"
        const val INTERACTION_CLICK = "interactionclick"
        const val NAV_CLICK = "navclick"
        const val SCAN_BARCODE = "scanBarcode"
    }

    /**
     * Page and interaction names written as pipe-separated paths from screen to control. Entries
     * with %s take one argument per slot, in order; for example, formatting WAREHOUSE_DEPT_DETAILS
     * with "A" and "B" gives "Warehouse Details | A | B Details".
     */
    object PageName {
        const val WAREHOUSE = "Warehouse"
        const val WAREHOUSE_TOOLS = "Warehouse Tools"
        const val WAREHOUSE_SELECTOR_ROW_CLICK = "Header | Warehouse Selector"
        const val WAREHOUSE_TAB_CLICK = "Warehouse Selector | Warehouse tab"
        const val DELIVERY_TAB_CLICK = "Warehouse Selector | Delivery tab"
        const val WAREHOUSE_DETAILS_ARROW_CLICK = "Warehouse Selector | Warehouse Details arrow"
        /**
         * One slot, filling the segment between "Warehouse Search" and "Set as my warehouse".
         */
        const val WAREHOUSE_SELECTOR_SET_AS_MY_WAREHOUSE = "Warehouse Selector | Warehouse Search | %s | Set as my warehouse"
        /**
         * Three slots, with "Details" following the second and "Call" before the third; passing
         * fewer than three arguments to String.format throws MissingFormatArgumentException.
         */
        const val WAREHOUSE_BOTTOM_SHEET_CALL = "Warehouse Details | %s | %s Details | Call %s "
        const val WAREHOUSE_BOTTOM_SHEET_CLOSE = "Warehouse Details | %s | %s Details | X close"
        /**
         * Same three slots as the call template, with the third placed between "Go to" and "Home".
         */
        const val WAREHOUSE_BOTTOM_SHEET_GOTO = "Warehouse Details | %s | %s Details | Go to %s Home"
        const val WAREHOUSE_SELECTOR_DETAIL_PAGELOAD = "Warehouse Selector | Warehouse Details"
        const val WAREHOUSE_SELECTOR_DETAILS_BACK = "Warehouse Selector | Warehouse Details | %s | Back"
        const val WAREHOUSE_SELECTOR_DIRECTION = "Warehouse Selector | Warehouse Details | %s | Directions"
        const val WAREHOUSE_SELECTOR_DETAILS_XCLOSE = "Warehouse Selector | Warehouse Details | %s | X close"
        const val WAREHOUSE_SELECTOR_FILTER = "Warehouse Selector | Warehouse Search | Filter"
        const val WAREHOUSE_SELECTOR_APPLY_FILTER = "Warehouse Selector | Warehouse Search | Filter | Apply Filter"
        const val WAREHOUSE_SELECTOR_CALL = "Warehouse Selector | Warehouse Details | %s | Call Warehouse"
        const val WAREHOUSE_SELECTOR_LIST_SCREEN_CLOSE = "Warehouse Selector | Warehouse Search | X close"
        /**
         * Two slots filling the last two segments, so "A" and "B" give "Warehouse Selector |
         * Warehouse Details | A | B".
         */
        const val WAREHOUSE_SELECTOR_DETAILS = "Warehouse Selector | Warehouse Details | %s | %s"
        const val WAREHOUSE_SEARCH_SCREEN_LOAD = "Warehouse Selector | Warehouse Search"


        /**
         * Fixed names for the controls on the Warehouse Tools screen; none of them take arguments.
         */
        const val WAREHOUSE_TOOLS_CHANGE_WAREHOUSE_BTN_CLICK = "Warehouse Tools | Change Warehouse"
        const val WAREHOUSE_TOOLS_WAREHOUSE_LOCATOR_CLICK = "Warehouse Tools | Warehouse Locator"
        const val WAREHOUSE_TOOLS_MY_SAVINGS_CLICK = "Warehouse Tools | Warehouse Savings"
        const val WAREHOUSE_TOOLS_MY_ORDERS_CLICK = "Warehouse Tools | My Orders"
        const val WAREHOUSE_TOOLS_MY_LIST_CLICK = "Warehouse Tools | My Lists"
        const val WAREHOUSE_TOOLS_CAKE_ORDERS_CLICK = "Warehouse Tools | Warehouse Ordering | Cakes"
        const val WAREHOUSE_TOOLS_SEARCH_WAREHOUSE_INVENTORY_CLICK = "Warehouse Tools | Search Warehouse Inventory"

        const val WAREHOUSE_TOOLS_VIEW_DETAILS_CLICK = "Warehouse Tools | View Warehouse Details"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND = "Search | Inventory On Hand"
        const val MY_IN_WAREHOUSE_SAVINGS = "My In-Warehouse Savings"
        const val SEE_ALL_SAVINGS = "See All Savings"
        const val ZERO_SEARCH_RESULT = "Warehouse Locator | Search Results | Zero Search Results"
        const val CHANGE_WAREHOUSE = "Change Warehouse"
        const val SHOW_MORE = "Show More"
        const val PAGE_WAREHOUSE = "Warehouse Locator"
        const val PAGE_WAREHOUSE_DETAILS = "Warehouse Details | %s"
        const val WAREHOUSE_SAVINGS = "Warehouse Savings"
        const val WAREHOUSE_SCAN_BARCODE = "Scan Barcode"
        const val WAREHOUSE_FILTER = "Warehouse Locator | Filter"
        const val MY_IN_WAREHOUSE_SAVINGS_PRODUCT_CLICK = "Warehouse Savings | product click"
        const val WAREHOUSE_MAP_PIN = "Warehouse Locator | Map Pin"
        const val CURRENT_LOCATION = "current location"
        const val CLEAR_SEARCH_CLOSE = "Warehouse Locator | Search Result | X close"
        const val CLEAR_SEARCH_BACK = "Warehouse Locator | Search Results | Back"
        const val SET_MY_AS_WAREHOUSE = "Warehouse Locator | Search Results | %s "
        /**
         * The set and deselect variants differ only in the "Deselect" word of the final segment,
         * and both take the same single argument.
         */
        const val SET_MY_AS_WAREHOUSE_SET = "Warehouse Locator | Search Result | %s | Set as my warehouse"
        const val SET_MY_AS_WAREHOUSE_UNSET = "Warehouse Locator | Search Result | %s | Deselect Set as my warehouse"
        const val WAREHOUSE_CALL = "Warehouse Details | %s | Call Warehouse"
        const val WAREHOUSE_DETAILS = "Warehouse Details | %s | %s"
        const val WAREHOUSE_DEPT_DETAILS = "Warehouse Details | %s | %s Details"
        const val WAREHOUSE_DIRECTION = "Warehouse Details | %s | Directions"
        const val SET_AS_MY_WAREHOUSE_DETAILS = "Warehouse Details | %s | Set as my warehouse"
        const val WAREHOUSE_APPLY_FILTER = "Warehouse Locator | Filter | Apply Filter"
        const val WAREHOUSE_DETAILS_BACK = "Warehouse Details | %s | Back"
        /**
         * Holds the same text as WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_EVENT_CLICK, so
         * events built from either one are reported under the same name.
         */
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE = "Search | Inventory On Hand | Scan Barcode"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_CANCEL_BUTTON_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode | Cancel"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_SCAN_AGAIN_BUTTON_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode | Scan Again"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_SCAN_BARCODE_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_PRODUCT_CLICK = "Search | Inventory On Hand | Product click"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY = "Search | Inventory On Hand | Find Nearby"
        /**
         * Its single slot is the last segment, after "Select Warehouse".
         */
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY_SEARCH_AND_SELECT_WAREHOUSE = "Search | Inventory On Hand | Find Nearby | Search Warehouses | Select Warehouse | %s"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY_SEARCH_WAREHOUSE = "Search | Inventory On Hand | Find Nearby | Search Warehouses"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_FIND_NEARBY_DIRECTION_CLICK = "Search | Inventory On Hand | Find Nearby | Directions"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_BARCODE_CLOSE_EVENT_CLICK = "Search | Inventory On Hand | Scan Barcode | Close"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_PDP = "Search | Inventory On Hand | PDP "
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_PDP_FIND_NEARBY = "Search | Inventory On Hand | PDP | Find Nearby"
        const val PLACE_ORDER = "Cake Ordering | Place Order"
        const val WAREHOUSE_CAKE_ORDER = "Cake Ordering"
        const val ORDER_ANOTHER = "Cake Ordering | Confirmation | Order Another Cake"
        const val CHANGE_WAREHOUSE_CLICK = "Warehouse Selector | Change Warehouse"
        const val CATEGORY_PILLS = "Category Pills"
        const val WAREHOUSE_CAKE_ORDER_CONFIRMATION = "Cake Ordering | Confirmation"
        const val CAKE_ORDER_BACK_TO_WAREHOUSE_TOOLS = "Cake Ordering | Confirmation | Back to Warehouse Tools"
        const val DELIVERY_TAB_ZIP_CODE_CHANGE_CLICK = "Warehouse Selector | Delivery | Change Delivery ZIP Code"
        const val DELIVERY_TAB_UPDATE_DELIVERY_LOCATION_CLICK =
            "Warehouse Selector | Delivery | Update Delivery Location"

        /**
         * These three are message texts rather than screen paths; this one contains a typographic
         * apostrophe, so comparing it with text that uses a straight apostrophe does not match.
         */
        const val WAREHOUSE_CAKE_ORDER_FAILURE_PLACE_ORDER_EVENT = "can’t submit your order"
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_BARCODE_INVALID_BARCODE_EVENT = "Invalid Barcode Scan | Timed Out"
        /**
         * Ends in the separator and has no slot, so it forms a complete path only once text is
         * appended to it.
         */
        const val WAREHOUSE_SEARCH_INVENTORY_ON_HAND_BARCODE_SUCCESS_EVENT = "Search | Inventory On Hand | Scan Barcode | "

        const val SPECIAL_EVENT_DETAIL_CLICKED = "Warehouse Details | %s | Special Event"
        const val SPECIAL_EVENT_DETAIL = "Warehouse Details | %s | Special Event Details"
        const val SEE_ALL_EVENTS_CLICKED = "Warehouse Details | %s | See All Events"
        /**
         * Two slots: the first fills the second segment and the second ends the last one, so "A"
         * and "On" give "Warehouse Details | A | Special Event | Event Reminder On".
         */
        const val EVENT_REMINDER_TOGGLE = "Warehouse Details | %s | Special Event | Event Reminder %s"

        /**
         * One slot, filling the last segment after "Special Events".
         */
        const val WAREHOUSE_TOOLS_SPECIAL_EVENT_CLICK = "Warehouse Tools | Special Events | %s"
        const val WAREHOUSE_TOOLS_SPECIAL_EVENTS_ALL_EVENTS = "Warehouse Tools | Special Events | All Events"
        const val WAREHOUSE_TOOLS_FEATURED_ITEM = "Warehouse Tools | Featured Items"
    }
}
