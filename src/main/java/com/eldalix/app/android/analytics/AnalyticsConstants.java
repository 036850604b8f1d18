/*
 * Holds the string literals sent as analytics page names, action codes, and context-data keys and
 * values, grouped by role into nested holders: menu labels, actions, shopping-list actions, page
 * names, context keys, type-ahead and search dialogs. There is no state or behaviour beyond
 * constants, and every holder blocks instantiation by throwing from its private constructor. Each
 * field is a compile-time String constant, so classes that reference it embed the literal, and a
 * changed value only takes effect where those callers are recompiled. Several values repeat across
 * holders, so matching on the string cannot reveal which constant produced it.
 */
package com.eldalix.app.android.analytics;

/**
 * Outer holder for values not tied to one group, such as error labels, yes/no flags, orientation
 * names and lifecycle markers, plus the nested holders below.
 */
public class AnalyticsConstants {
    public static final String EXCEPTION = "Exception";
    public static final String ERROR = "Error";

    public static final String NOTIFICATION_NEAR_WAREHOUSE = "near warehouse";

    public static final String DEEPLINK_ERROR = "Deeplink Error";
    /**
     * Values of the form "A | B" join two labels with a spaced pipe; strings built to match them
     * must keep that exact spacing.
     */
    public static final String SEARCH_NO_INTERNET_CONNECTION =
            "Search Results | No Internet Connection";

    public static final String NO_INTERNET_ERROR_MESSAGE =
            "No Internet Connection | Costco Mobile app cannot connect to the internet";
    public static final String NO_INTERNET_ERROR_MESSAGE_PHARMACY_TRY_AGAIN =
            "Try Again";
    public static final String NO_INTERNET_ERROR_MESSAGE_PHARMACY =
            "Costco Pharmacy No Internet Connection";

    /**
     * These lower-case yes and no flags are repeated verbatim in PageName and
     * AnalyticsDefaultContextKeys. Search.MODAL_YES and MODAL_NO use other casing ("Yes", "NO"),
     * so comparisons must respect case.
     */
    public static final String YES = "yes";
    public static final String NO = "no";

    /**
     * The sent value is "interactionname"; reports show this literal, not the constant name.
     */
    public static final String INTERNATION_NAME = "interactionname";
    /**
     * Orientation values, repeated verbatim in AnalyticsDefaultContextKeys; the two copies are
     * independent, so editing one does not change the other.
     */
    public static final String LANDSCAPE = "Landscape";
    public static final String PORTRAIT = "Portrait";
    /**
     * Lifecycle markers are camel case, unlike most action codes, which are lower-case words run
     * together.
     */
    public static final String LIFECYCLE_START = "lifecycleStart";
    public static final String LIFECYCLE_PAUSE = "lifecyclePause";

    /**
     * Same literal as AnalyticsDefaultContextKeys.MY_WAREHOUSE_NOT_SET.
     */
    public static final String MY_WAREHOUSE_NOT_SET = "not set";

    public static final String FIRST_PAGE = "first page";

    public static final String WAREHOUSE_MAIN_DEPT = "main";

    /**
     * Throws instead of staying empty, so even a reflective call cannot produce an instance; every
     * nested holder uses the same pattern.
     */
    private AnalyticsConstants() {
        throw new IllegalStateException("AnalyticsConstants class");
    }

    /**
     * Display labels for menu entries and sections, in mixed case with spaces, unlike the Action
     * codes.
     */
    public static final class MainMenu {

        public static final String MENU = "Menu";

        /**
         * Same literal as PageName.PAGE_HOME, and MENU equals PageName.PAGE_MENU; equal Strings
         * compare equal whichever constant supplied them.
         */
        public static final String HOME = "Native App Homepage";

        //Menu Items
        public static final String BUSINESS_ESPOT = "business espot";
        public static final String HEADER = "Header";

        public static final String ACCOUNT = "Account";
        public static final String ADD_PAYMENT = "Add Payment";
        public static final String BOTTOM_BAR = "Bottom Bar";
        public static final String BUSINESS_CENTER = "Business Center";
        public static final String BUSINESS_LICENSES = "Business Licenses";
        public static final String CART = "Cart";
        public static final String CASH_CARD = "Cash Card Balance";
        public static final String COSTCO_CONNECTION = "Costco Connection";
        public static final String COVID_INFO = "Covid Information";
        public static final String CUSTOMER_SERVICE = "Customer Service";
        public static final String DMC = "DMC";
        /**
         * Uses a colon separator ("Settings Menu: Email Sign-Up"), as MAP_FILTER and MAP_LIST do,
         * rather than the spaced pipe in MARK_ALL_AS_READ.
         */
        public static final String EMAIL_OPT_IN = "Settings Menu: Email Sign-Up";

        public static final String FEEDBACK = "Feedback";
        public static final String GROCERY = "Grocery";

        public static final String INBOX = "Inbox";
        public static final String MAILERS = "Mailers";
        public static final String MEMBERSHIP = "Membership";
        public static final String MEMBERSHIP_DETAILS = "Membership Details";
        public static final String MY_ACCOUNT = "My Account";
        public static final String MY_ORDERS = "My Orders";
        public static final String PHARMACY = "Pharmacy";
        public static final String PHOTO_CENTER = "Photo Center";
        public static final String SAVINGS = "Savings";
        public static final String SETTINGS = "Settings";
        public static final String SHOP_DEPARTMENTS = "Shop Departments";
        public static final String TIRES = "Tires";
        public static final String TRAVEL = "Travel";
        public static final String WAREHOUSE = "Warehouse";
        public static final String WAREHOUSE_LOCATOR = "Warehouse Locator";
        public static final String WAREHOUSE_OFFERS = "Wrehouse offers";
        public static final String HORIZONTAL_SCROLL = "Horizontal Scroll";
        public static final String SHOPPING_LIST = "Shopping List";
        public static final String VIEWMEMBERSHIPSERVICE = "View Membership";
        public static final String RENEW_MEMBERSHIP = "Renew Membership";
        public static final String PER2_REWARD = "2% Reward";

        public static final String NOTIFICATION = "Notification";
        public static final String MENU_FOOTER = "Menu Footer";
        public static final String ESTIMATED_2PER_REWARD = "Estimated 2% Reward";
        /**
         * Composite labels carry their section, e.g. "Open Message | Trashcan Delete", while the
         * YES_ variants are plain phrases such as "Yes Delete Single Message".
         */
        public static final String TRASHCAN_DELETE = "Open Message | Trashcan Delete";
        public static final String OPEN = "Open";
        public static final String DELETE_SINGLE_MESSAGE = "Delete Single Message";
        public static final String YES_DELETE_SINGLE_MESSAGE = "Yes Delete Single Message";
        public static final String MARK_ALL_AS_READ = "Menu | Mark All as Read";
        public static final String YES_MARK_ALL_AS_READ = "Yes Mark All as Read";
        public static final String DELETE_ALL_MESSAGES = "Menu | Delete All Messages";
        public static final String YES_DELETE_ALL_MESSAGES = "Yes Delete All Messages";
        public static final String MAP_FILTER = "Top Nav: Filter";
        public static final String MAP_LIST = "Top Nav: List";

        public static final String DEPARTMENT_SELECTED = "Department Selected";

        private MainMenu() {
            throw new IllegalStateException("MainMenu class");
        }
    }

    /**
     * Action codes: most are lower-case words run together ("couponclip", "navclick"), but some
     * keep spaces or capitals ("view all", "Quick Action Bar"), so match them exactly rather than
     * normalising.
     */
    public static final class Action {
        public static final String COUPON_CLIP = "couponclip";
        public static final String COUPON_REMOVE = "couponremove";
        public static final String ARROW = "arrow";
        public static final String ARROW_CLICKED = "arrow clicked";
        public static final String PUSH_NOTIFICATION_RECEIVED =
                "pushnotificationreceived";
        public static final String QUICK_ACTION_BAR = "Quick Action Bar";
        public static final String QUICK_ACTION = "Quick Action";
        public static final String SEARCH = "search";
        public static final String VOICE_SEARCH = "voice search";
        public static final String FLYOUT = "Flyout";
        public static final String INTERACTIONCLICK = "interactionclick";
        /**
         * UI_MSG and UI_MESSAGE both hold "uimsg", as does ContextDataKeys.UI_MSG_NAME, so a
         * receiver cannot tell which one was used.
         */
        public static final String UI_MSG = "uimsg";
        public static final String UI_MESSAGE = "uimsg";
        public static final String WH_SEARCH = "whsearch";
        public static final String VIEW_AT_COSTCO = "viewatcostco";
        /**
         * Holds the key literal "pageType", identical to ContextDataKeys.PAGE_TYPE, even though it
         * sits among action codes.
         */
        public static final String PAGE_TYPE = "pageType";
        public static final String START_SHOPPING = "Start Shopping";
        /**
         * Search-type values are plain phrases; SEARCH_TYPE_RECENT_SEARCHES joins "recent " and
         * "searches" into "recent searches", with the single space coming from the first piece.
         */
        public static final String SEARCH_TYPE_TYPED = "typed";
        public static final String SEARCH_TYPE_AHEAD = "type ahead";
        public static final String SEARCH_TYPE_SUGGESTED_SEARCHES =
                "suggested searches";
        public static final String SEARCH_TYPE_RECENT_SEARCHES = "recent " +
                "searches";
        public static final String RESALELICENSE = "resale license info";
        public static final String WAREHOUSE_DETAILS = "warehousedetails";
        public static final String NAV_CLICK = "navclick";
        public static final String PAGE_LOAD = "pageload";
        public static final String CALL_WAREHOUSE = "callwarehouse";
        public static final String GET_DIRECTIONS = "getdirections";
        public static final String VIEWREWARD = "view 2%";
        public static final String VIEW_ALL = "view all";
        public static final String RENEWMEMBERSHIP = "renew membership";
        /**
         * The three pieces join at compile time into "membership details", so they cost nothing at
         * run time.
         */
        public static final String MEMBERSHIP_DETAIL = "membership " +
                "" +
                "details";
        public static final String EMAIL_SUPPORT = "emailsupport";
        public static final String NOTIFICATION_TYPE = "notificationtype";
        public static final String SHARE = "share";
        public static final String REMOVE = "x Remove";
        public static final String CALL_SUPPORT = "callsupport";
        public static final String PUSH_NOTIFICATION_CLICKED =
                "pushnotificationclicked";
        public static final String PUSH_NOTIFICATION_ON = "pushnotificationon";
        public static final String BUTTON_CLICKED_IN_APP_REVIEW_DIALOG =
                "Button clicked in app review dialog";

        public static final String MY_WAREHOUSE_SET = "mywarehouseset";

        public static final String EXPLORE_MORE = "explore more";
        public static final String MEDIA_CARD = "Media Card";
        public static final String NEXT = "Next";
        public static final String SKIP = "Skip";
        public static final String BACK = "Back";
        public static final String SPECIAL_EVENT = "warehouseevent";
        /**
         * Split literals are joined at compile time, here into "Voice Assistant Initiated"; when
         * editing, keep the trailing space of the first piece or the words run together.
         */
        public static final String VOICE_ASSISTANT_INITIATED = "Voice " +
                "Assistant Initiated";
        public static final String REVIEW_REGION = "Review Region Popup";
        public static final String REVIEW_REGION_SELECTION = "Review Region " +
                "Selection";
        public static final String CONFIRM_REGION_SELECTION = "Confirm Region " +
                "Selection";
        /**
         * Joins to "X to Close".
         */
        public static final String SHOPPING_CONTEXT_CLOSE_BUTTON = "X to " +
                "Close";

        private Action() {
            throw new IllegalStateException("Action class");
        }

        /**
         * Shopping-list action codes, all prefixed "shoppinglist" with no spaces; because the
         * holder is nested in Action, callers write Action.ShoppingList.ADD_ITEM.
         */
        public static final class ShoppingList {
            public static final String ADD_ITEM = "shoppinglistadd";
            public static final String CHECKS_ITEM = "shoppinglistcheck";
            public static final String CLIPPED_OFFERS = "shoppinglistclippedoffers";
            public static final String DELETES_ITEM = "shoppinglistdelete";
            public static final String DELETE_ALL_ITEMS = "shoppinglistdeleteall";
            public static final String EDITS_ITEM_CONFIRM = "shoppinglistedititemconfirm";
            public static final String EDITS_ITEM_INITIATE = "shoppinglistedititeminitiate";
            public static final String REORDERS_ITEM = "shoppinglistreorder";
            /**
             * The sort codes end with their order: "...sortasc", "...sortdesc" and
             * "...sortrecently".
             */
            public static final String SORT_LIST_BY_NAME_ASC = "shoppinglistmenusortasc";
            public static final String SORT_LIST_BY_NAME_DESC = "shoppinglistmenusortdesc";
            public static final String SORT_LIST_BY_RECENTLY = "shoppinglistmenusortrecently";
            public static final String UNCHECKS_ALL_ITEMS = "shoppinglistuncheckall";
            public static final String UNCHECKS_ITEM = "shoppinglistuncheck";

            private ShoppingList() {
                throw new IllegalStateException("ShoppingList class");
            }
        }
    }

    /**
     * Page names used for Analytics Tracking
     */
    public static final class PageName {
        /**
         * Page names mix bare names ("Savings") with "Section | Page" forms ("About | About Us").
         * Some pairs differ only by a prefix, e.g. PRIVACY_POLICY and PRIVACY_POLICY_PAGE_NAME.
         * Others differ in wording ("Orders and Purchases" vs "Orders & Purchases"), so choose the
         * exact constant a report expects.
         */
        public static final String PAGE_HOME = "Native App Homepage";
        public static final String PAGE_MENU = "Menu";
        public static final String PAGE_WAREHOUSE = "Warehouse";
        public static final String PAGE_PRODUCT = "Product";
        public static final String PAGE_ACCOUNT = "Account";
        public static final String PAGE_SAVINGS = "Savings";
        public static final String PAGE_NOT_FOUND = "Page Not Found";
        public static final String PAGE_OTHER = "Other";
        public static final String PAGE_SPLASH = "Splash Page";
        public static final String PAGE_SEARCH = "Search";
        public static final String PAGE_FEATURE_HIGHLIGHTS = "New Feature";
        public static final String PAGE_REGION_SETTINGS =
                "My Account | Region Settings";
        public static final String PAGE_DONOTSELL = "Do Not Sell";
        public static final String PAGE_2PER_REWARDS = "2% Rewards";
        public static final String PAGE_DMC = "DMC";
        public static final String OFFER_DETAILS = "Offer Details";

        public static final String CUSTOMER_SERVICE = "Customer Service";
        public static final String RECENT_SEARCHES = "Recent Searches";
        public static final String SUGGESTED_SEARCHES = "Suggested Searches";
        public static final String HEADER_SEARCH = "Header | Search";
        public static final String MATCHING_PRODUCTS = "matching products";
        public static final String SHOPPING_CONTEXT = "Shopping Context";
        public static final String SHOPPING_LIST = "Shopping List";
        public static final String WAREHOUSES = "warehouses";
        public static final String WAREHOUSE_DETAILS = "Warehouse Details";
        public static final String SPECIAL_EVENT_DETAIL = "Warehouse Special Event";

        public static final String DIGITAL_MEMBERSHIP = "Membership";
        public static final String SHOP_CARD_BALANCE = "Shop Card Balance";

        public static final String ORDERS_AND_PURCHASES = "Orders and Purchases";
        /**
         * Holds only "Methods"; PAYMENT_METHODS_PAGE_NAME is the separate value "Payment Method".
         */
        public static final String PAYMENT_METHODS = "Methods";

        public static final String OPINION_LAB = "Opinion Lab";
        public static final String PRIVACY_POLICY = "Privacy Policy";
        public static final String CONTACT_US = "Contact Us";
        public static final String ABOUT_US = "About Us";

        public static final String WAREHOUSE_OFFERS = "Warehouse Offers";
        public static final String ONLINE_OFFERS = "Online Offers";
        public static final String FEEDBACK = "Feedback";
        public static final String COSTCO_COM = "eldalix.com";
        public static final String MEMBERSHIP_CONDITIONS =
                "Membership Conditions & Regulations";

        public static final String REGION_MISMATCH = "Region Mismatch";
        public static final String ACCESSIBILITY = "Accessibility";

        public static final String FORCED_UPGRADE = "Forced Upgrade";
        public static final String FORCED_UPGRADE_POP_UP =
                "Forced Upgrade Pop-up";
        /**
         * Uses a spaced colon ("My Account : Sign Out") rather than the pipe used elsewhere in
         * this holder.
         */
        public static final String MY_ACCOUNT_SIGN_OUT = "My Account : Sign Out";
        public static final String SUSTAINABILITY_COMMITMENT =
                "Sustainability Commitment";
        public static final String LANDING_LIST = "Lists";

        public static final String ORDERS_AND_PURCHASES_PAGE_NAME =
                "Orders & Purchases";
        public static final String EVERYTHING_ELSE_COSTCO_CONNECTION =
                "Costco Connection";
        public static final String PAYMENT_METHODS_PAGE_NAME =
                "Payment Method";
        public static final String SETTINGS = "Settings";
        public static final String EVERYTHING_ELSE_COSTCO_CONNECTION_PAGE_NAME =
                "Everything Else | Costco Connection";
        public static final String PRIVACY_POLICY_PAGE_NAME =
                "Everything Else | Privacy Policy";
        public static final String ABOUT_US_PAGE_NAME = "About | About Us";
        public static final String ACCESSIBILITY_PAGE_NAME =
                "About | Accessibility";
        public static final String MEMBERSHIP_CONDITIONS_PAGE_NAME =
                "About | Membership Conditions & Regulations";
        public static final String MAIN_MENU = "Main Menu";
        public static final String MORE_SAVINGS = "More Savings";
        public static final String EXPLORE_MORE = "Explore More";
        public static final String VIEW_ALL = "View All";
        /**
         * The three onboarding labels share the prefix "Location Prompt | " and end with the
         * chosen option.
         */
        public static final String ONBOARDING_LOCATION_PRETTY_PLEASE_NEXT =
                "Location Prompt | Next";
        public static final String ONBOARDING_LOCATION_RATIONALE_TURN_ON =
                "Location Prompt | Turn on In Settings";
        public static final String ONBOARDING_LOCATION_RATIONALE_KEEP_OFF =
                "Location Prompt | Keep Location Services Off";
        public static final String MY_ACCOUNT_SETTINGS =
                "Settings Menu | My Account";
        public static final String SUSTAINABILITY_COMMITMENT_PAGE_NAME =
                "About | Sustainability Commitment";
        /**
         * Joins to "Delete My Online Account".
         */
        public static final String DELETE_MY_ONLINE_ACCOUNT = "Delete My " +
                "Online Account";

        //Main Menu
        //ACCOUNT
        public static final String MY_ACCOUNT_MAIN = "My Account";
        public static final String APP_REVIEW_DIALOG = "App Review";
        //SETTINGS
        public static final String MY_WAREHOUSE = "My Warehouse";
        /**
         * Same lower-case "yes" and "no" literals as the outer YES and NO.
         */
        public static final String LOCATION_PERMISSION_ALLOWED = "yes";
        public static final String LOCATION_PERMISSION_REJECTED = "no";
        /**
         * Unlike other page names, these pack a key and a value into one string,
         * "notifications(Context Data):yes". The key part equals ContextDataKeys.NOTIFICATIONS.
         */
        public static final String ONBOARDING_PUSH_NOTIFICATION_PERMISSION_ALLOWED =
                "notifications(Context Data):yes";
        public static final String ONBOARDING_PUSH_NOTIFICATION_PERMISSION_NOT_ALLOWED =
                "notifications(Context Data):no";
        public static final String WHATSNEW = "What Is New";

        private PageName() {
            throw new IllegalStateException("PageName class");
        }
    }

    /**
     * Key names for context data, as opposed to the values held above. Most are lower-case, but
     * pageType, pageName, modalName, experimentIds and previousPage are camel case, and a key only
     * matches if its case is exact.
     */
    public static final class ContextDataKeys {
        //Context data keys
        public static final String PAGE_TYPE = "pageType";
        public static final String PAGE_NAME = "pageName";
        public static final String NAV_NAME = "navname";
        public static final String NOTIFICATIONS = "notifications";
        /**
         * Holds "locationtrack", while AnalyticsDefaultContextKeys.LOCATION_TRACK holds
         * "locationservices", so the same constant name gives a different key depending on which
         * holder is imported.
         */
        public static final String LOCATION_TRACK = "locationtrack";
        public static final String WAREHOUSE_DEPT = "warehousedept";
        public static final String SEARCH_TERM = "searchterm";
        public static final String SEARCH_TERM_ACTUAL = "searchtermactual";
        public static final String WH_SEARCH_TERM = "whsearchterm";
        public static final String SEARCH_TYPE = "searchtype";
        public static final String SPECIAL_EVENT_NAME = "eventname";
        public static final String SHARE_NAME = "sharename";
        /**
         * MY_WAREHOUSE, REGION, SCREEN_MODE, NOTIFICATIONS, EXPERIMENT_IDS, BUILD_VERSION and LANG
         * carry the same literals as their namesakes in AnalyticsDefaultContextKeys.
         */
        public static final String MY_WAREHOUSE = "mywarehouse";
        public static final String MODAL_NAME = "modalName";
        public static final String SCREEN_MODE = "screenmode";
        public static final String SEARCHES = "searches";
        public static final String ACTION = "action";
        public static final String NOTIFICATION_TYPE = "notificationtype";
        public static final String SUPPORT_DEPT = "supportdept";
        public static final String EXPERIMENT_IDS = "experimentIds";
        public static final String UI_MSG_NAME = "uimsg";
        public static final String WAREHOUSE_NUM = "warehousenum";
        /**
         * The key that is sent is "altsignin"; reports show this literal, not the constant name.
         */
        public static final String FINGER_PRINT_ENABLE = "altsignin";
        public static final String BLUETOOTH = "bluetooth";
        public static final String REGION = "region";
        public static final String SHOPPING_LIST_NUMBER = "shoppinglistnum";
        public static final String COUPON_TITLE = "coupontitle";
        public static final String BOOK_NAME = "bookname";
        public static final String BATCH_SIZE = "batchsize";
        public static final String BUILD_VERSION = "buildversion";
        public static final String LANG = "lang";
        public static final String PREVIOUS_PAGE = "previousPage";

        /**
         * Unlike the keys around it, this value has a space and capitals: the pieces join to
         * "Notification Clicked".
         */
        public static final String NOTIFICATION_CLICK = "Notification " +
                "Clicked";

        private ContextDataKeys() {
            throw new IllegalStateException("ContextDataKeys class");
        }
    }

    /**
     * Single label whose pieces join to "typeAheadService timeOut"; the space comes from the end
     * of the first piece.
     */
    public static final class TypeAheadService {
        public static final String SESSION_TIMEOUT =
                "typeAheadService " + "timeOut";

        private TypeAheadService() {
            throw new IllegalStateException("TypeAheadService class");
        }
    }

    /**
     * Labels for the microphone and voice-search permission dialogs and the options offered in
     * them.
     */
    public static final class Search {
        public static final String MICROPHONE = "Microphone";
        public static final String VOICE_ASSISTANT = "Voice Assistant";
        /**
         * Joins to "Permission Re-prompt"; the hyphen begins the second piece.
         */
        public static final String PERMISSION_RE_PROMPT = "Permission Re" +
                "-prompt";
        /**
         * MODAL_YES is "Yes" and MODAL_NO is upper-case "NO"; neither equals the outer lower-case
         * YES or NO.
         */
        public static final String MODAL_YES = "Yes";
        public static final String TURN_ON_IN_SETTINGS = "Turn on in Settings";
        public static final String MODAL_NO = "NO";
        /**
         * Joins to "Initial Access Prompt".
         */
        public static final String INITIAL_ACCESS_PROMPT = "Initial Access " +
                "Prompt";
        public static final String KEEP_MICROPHONE_OFF = "Keep Microphone Off";

        private Search() {
            throw new IllegalStateException("Search class");
        }
    }
}
