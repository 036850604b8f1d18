/*
 * String keys and values sent with analytics events, grouped into context-data keys, action names,
 * menu labels, page names and a timeout label. ContextDataBuilder fills ACTION, LANG,
 * MY_WAREHOUSE, NOTIFICATIONS, LOCATION_SERVICES and REGION when it is built. AnalyticsManager
 * adds BATCH_SIZE before each send, pairs NAV_CLICK with NAV_NAME, and pairs PAGE_LOAD with
 * PAGE_NAME. The values, not the constant names, are what the analytics service receives, so
 * editing a value changes the reported text.
 */
package com.eldalix.app.android.util.analytics;

/**
 * Constants used for analytics reporting.
 */

public class AnalyticsConstants {
    /**
     * ContextDataBuilder sends YES or NO for the notifications and location-services keys.
     * Notifications is YES when either the offer-book start or the offer-book end notification
     * setting is on.
     */
    public static final String YES = "yes";
    public static final String NO ="no";
    /**
     * Sent under MY_WAREHOUSE when WarehouseManager has no home warehouse. Otherwise that key
     * carries the warehouse id as a decimal string, so an id of 1234 is sent as "1234".
     */
    public static final String MY_WAREHOUSE_NOT_SET = "not set";
    public static final String WAREHOUSE_MAIN_DEPT = "main";
    public static final String NOTIFICATION_NEAR_WAREHOUSE = "near warehouse";
    public static final String INTERNATION_NAME = "interactionname";

    /**
     * Keys of the context-data map. addParam overwrites an existing key, so extra data passed to
     * trackPageLoad or trackCustomAction under a key such as REGION replaces the default that the
     * builder set first.
     */
    public static final class ContextDataKeys {
        /**
         * Present only when the builder gets a non-null action. trackPageLoad passes PAGE_LOAD,
         * while trackNavClick and trackCustomAction pass null, so their maps carry no action key.
         */
        public static final String ACTION = "action";
        public static final String NAV_NAME = "navname";
        public static final String PAGE_NAME = "pagename";
        public static final String LANG = "lang";
        public static final String REGION = "region";
        public static final String BOOK_NAME = "bookname";
        public static final String MY_WAREHOUSE = "mywarehouse";
        public static final String NOTIFICATIONS = "notifications";
        public static final String LOCATION_SERVICES = "locationservices";
        public static final String SHOPPING_LIST_ITEM_NAME = "itemname";
        public static final String SHOPPING_LIST_NUMBER = "shoppinglistnum";
        /**
         * AnalyticsManager sets this to the analytics queue size just before each trackState or
         * trackAction call, replacing any caller value. When the current region is the UK, nothing
         * is sent and this key is not added.
         */
        public static final String BATCH_SIZE = "batchsize";
        public static final String SEARCH_TERM = "searchterm";
        public static final String NOTIFICATION_TYPE= "notificationtype";
        public static final String WAREHOUSE_NUM= "warehousenum";
        public static final String WAREHOUSE_DEPT="warehousedept";
        public static final String SPECIAL_EVENT_NAME="eventname";
        /**
         * The key sent is altsignin, not a fingerprint-named key.
         */
        public static final String FINGER_PRINT_ENABLE="altsignin";
        public static final String COUPON_TITLE = "coupontitle";
        public static final String SUPPORT_DEPT = "supportdept";
    }

    /**
     * Action names. trackCustomAction sends its argument as the action name, so any of these can
     * be passed to it directly.
     */
    public static final class Action {
        public static final String NAV_CLICK = "navclick";
        public static final String GET_DIRECTIONS = "getdirections";
        public static final String WH_SEARCH = "whsearch";
        public static final String MY_WAREHOUSE_SET = "mywarehouseset";
        public static final String CALL_WAREHOUSE = "callwarehouse";
        public static final String SPECIAL_EVENT = "warehouseevent";
        public static final String WAREHOUSE_DETAILS = "warehousedetails";
        public static final String VIEW_AT_COSTCO = "viewatcostco";
        public static final String PUSH_NOTIFICATION_RECEIVED = "pushnotificationreceived";
        public static final String PUSH_NOTIFICATION_CLICKED = "pushnotificationclicked";
        public static final String PUSH_NOTIFICATION_ON = "pushnotificationon";
        public static final String SHARE = "share";
        public static final String EMAIL_SUPPORT = "emailsupport";
        public static final String CALL_SUPPORT = "callsupport";
        public static final String RESALELICENSE = "resale license info";
        public static final String COUPON_CLIP="couponclip";
        public static final String COUPON_REMOVE="couponremove";
        public static final String RENEWMEMBERSHIP ="renew membership";
        public static final String VIEWREWARD = "view 2%";
        public static final String INTERACTIONCLICK = "interactionclick";
        /**
         * trackPageLoad puts this under the ACTION key, while the page name itself is the state
         * passed to trackState.
         */
        public static final String PAGE_LOAD = "pageload";
        /**
         * Shopping-list actions are nested as Action.ShoppingList. Every value starts with the
         * shoppinglist prefix, and the three sort actions also contain menusort.
         */
        public static final class ShoppingList {
            public static final String ADD_ITEM = "shoppinglistadd";
            public static final String DELETES_ITEM = "shoppinglistdelete";
            public static final String CHECKS_ITEM = "shoppinglistcheck";
            public static final String UNCHECKS_ITEM = "shoppinglistuncheck";
            public static final String SORT_LIST_BY_NAME_ASC = "shoppinglistmenusortasc";
            public static final String SORT_LIST_BY_NAME_DESC = "shoppinglistmenusortdesc";
            public static final String SORT_LIST_BY_RECENTLY = "shoppinglistmenusortrecently";
            public static final String REORDERS_ITEM = "shoppinglistreorder";
            public static final String DELETE_ALL_ITEMS = "shoppinglistdeleteall";
            public static final String UNCHECKS_ALL_ITEMS = "shoppinglistuncheckall";
            public static final String CLIPPED_OFFERS = "shoppinglistclippedoffers";
            public static final String EDITS_ITEM_CONFIRM = "shoppinglistedititemconfirm";
            public static final String EDITS_ITEM_INITIATE= "shoppinglistedititeminitiate";
        }
    }

    /**
     * Menu item labels in the form they are sent. trackNavClick passes its string unchanged as
     * NAV_NAME, so spaces and colons, as in "top nav: list", are sent exactly as written.
     */
    public static final class MainMenu {
        public static final String HOME = "home";
        public static final String MAILERS = "mailers";
        public static final String WAREHOUSE_OFFERS = "warehouse offers";
        public static final String TIRES = "tires";
        public static final String WAREHOUSE_LOCATOR = "warehouse locator";
        public static final String TRAVEL = "travel";
        public static final String SHOPPING_LIST = "shopping list";
        public static final String PHARMACY = "pharmacy";
        public static final String PHOTO_CENTER = "photo center";
        public static final String COSTCO_CONNECTION = "costco connection";
        public static final String CASH_CARD = "cash card balance";
        public static final String MEMBERSHIP = "membership";
        public static final String MY_ORDERS = "my orders";
        public static final String SETTINGS = "settings";
        public static final String FEEDBACK = "feedback";
        public static final String COVID_INFO = "covid information";
        public static final String CUSTOMER_SERVICE= "customer service";
        public static final String BUSINESS_CENTER="business center";
        public static final String GROCERY="grocery";
        public static final String SAVINGS="savings";
        public static final String VIEWMEMBERSHIPSERVICE="view membership";
        public static final String EMAIL_OPT_IN = "settings menu: email sign-up";
        public static final String MAP_LIST= "top nav: list";
        public static final String MAP_FILTER="top nav: filter";
        public static final String CART="cart";
        public static final String SHOP_DEPARTMENTS="shop departments";
        public static final String DEPARTMENT_SELECTED="department selected";

    }

    /**
     * Page names. trackPageLoad sends its state string twice, once as the state and once under
     * PAGE_NAME. CUSTOMER_SERVICE, SETTINGS and SHOPPING_LIST hold the same text as their MainMenu
     * namesakes.
     */
    public static final class PageName {
        public static final String MY_ACCOUNT_MAIN = "top nav:my account";
        public static final String ONLINE_OFFERS ="online offers";
        public static final String SPECIAL_EVENT_DETAIL = "warehouse special event";
        public static final String OPINION_LAB = "opinion lab";
        public static final String MY_WAREHOUSE = "my warehouse";
        public static final String COOKIE_SETTINGS ="cookie settings";
        public static final String PRIVACY_POLICY = "privacy policy";
        public static final String DIGITAL_MEMBERSHIP = "membership";
        public static final String CONTACT_US ="contact us";
        public static final String WHATSNEW = "what is new";
        public static final String TERMS_CONDITIONS = "terms and conditions";
        public static final String CUSTOMER_SERVICE = "customer service";
        public static final String SETTINGS = "settings";
        public static final String SHOPPING_LIST ="shopping list";
        public static final String MY_ACCOUNT_SETTINGS ="settings menu:my account";
        public static final String WAREHOUSE_OFFERS = "warehouse offers";
        public static final String OFFER_DETAILS = "offer details";
        public static final String WAREHOUSE_DETAILS = "warehouse details";
        public static final String MY_ACCOUNT_SIGN_OUT="my account: sign out";
        public static final String NAV_MENU = "main menu";
        public static final String PAGE_OTHER = "other";
        public static final String COSTCO_COM="eldalix.com";
        public static final String PAGE_SEARCH = "search";
        public static final String PAGE_PRODUCT = "product";
        public static final String PAGE_DONOTSELL="do not sell";
    }

    /**
     * The one label for a type-ahead session timeout. Unlike the other values, it keeps camel
     * case.
     */
    public static final class TypeAheadService {
        public static final String SESSION_TIMEOUT = "typeAheadService timeOut";
    }
}
