/*
 * Collects the warehouse feature's string keys, query-parameter pieces, header names, UI test
 * tags, time patterns and numeric limits in one holder reached through INSTANCE. Besides constants
 * it keeps one mutable process-wide value, the warehouse-selector flag, read and written only
 * through the getter and setter on INSTANCE. Two nested enums define the bottom sheet's three
 * states and the transaction names exposed through TransactionType. Several constants share a
 * value ("limit", "country", "cookie", "cake", "warehouse"), so matching on the text alone can't
 * tell which constant produced it.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.core.telemetry.TransactionType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WarehouseConstant {
    public static final int FUTURE_OPENING_DAYS = 30;
    @NotNull
    public static final String EXE_MEMBERSHIP_TEXT = "exec_membership_text";
    @NotNull
    public static final String DEVICE_ANDROID = "device/Android";
    /**
     * Comma-separated dotted field paths meant for the KEY_FIELDS parameter; it names six fields:
     * address latitude and longitude, warehouseId, name, openingDate and timeZone, and adding a
     * field means adding a path here.
     */
    @NotNull
    public static final String PARTIAL_PAYLOAD_FIELDS = "warehouses.address.latitude,warehouses.address.longitude,warehouses.warehouseId,warehouses.name,warehouses.openingDate,warehouses.timeZone";
    /**
     * Test tags are matched by exact text in UI tests, so renaming a value breaks any test that
     * looks it up.
     */
    @NotNull
    public static final String DISCOUNT_TEST_TAG = "Discount";
    @NotNull
    public static final String NAME_TEST_TAG = "Name";
    @NotNull
    public static final String STATUS_TEST_TAG = "Status";
    @NotNull
    public static final String PRICE_TEST_TAG = "Price";
    @NotNull
    public static final String IMAGE_TEST_TAG = "Image";
    @NotNull
    public static final String LIST_TEST_TAG = "List";
    @NotNull
    public static final String NUMBER_TEST_TAG = "Number";
    @NotNull
    public static final String FIND_NEARBY_TEST_TAG = "FindNearBy";
    @NotNull
    public static final String DISCOUNT_BIG_TEST_TAG = "DiscountBigSize";
    @NotNull
    public static final String DISCOUNT_DATE_TEST_TAG = "DiscountDate";
    @NotNull
    public static final String OPTICAL = "optical";
    @NotNull
    public static final String PHARMACY = "pharmacy";
    @NotNull
    public static final String TIRES_SERVICE_CENTER = "tires service center";
    /**
     * Holds the same text as TIRES_SERVICE_CENTER, so code comparing against either constant
     * matches identical input.
     */
    @NotNull
    public static final String TYRES_SERVICE_CENTER = "tires service center";
    @NotNull
    public static final String WAREHOUSE_TAB = "warehouse";
    @NotNull
    public static final String ROADSHOW = "roadShow";
    @NotNull
    public static final String FILTERS = "filters";
    @NotNull
    public static final String SPECIALTY_ITEM = "specialty_item";
    /**
     * Includes the leading dot, so it is appended to a base name with no separator: "x" + FORMAT
     * gives "x.json".
     */
    @NotNull
    public static final String FORMAT = ".json";
    @NotNull
    public static final String KEY_FIELDS = "fields";
    /**
     * The bare key; COMPRESS further down already carries the key joined to "true" by
     * PARAM_KEY_VALUE_SEPARATOR.
     */
    @NotNull
    public static final String KEY_COMPRESS = "compressL10n";
    @NotNull
    public static final String COSTCO_ENV = "costco.env";
    @NotNull
    public static final String WITH_IN = "within";
    @NotNull
    public static final String MILES = "mi";
    @NotNull
    public static final String KM = "km";
    /**
     * Standard date-format patterns: at 9:05 in the morning this gives "9:05 AM", while the next
     * pattern gives "9 AM" and drops minutes.
     */
    @NotNull
    public static final String TIME_FORMAT_12_HOUR_WITH_MINUTES = "h:mm a";
    @NotNull
    public static final String TIME_FORMAT_12_HOUR_WITH_OUT_MINUTES = "h a";
    public static final int US_MAX_LENGTH = 9;
    @NotNull
    public static final String COUNTRY_USA = "USA";
    /**
     * A 24-hour "HH:mm:ss" style string, so parsing it needs a matching pattern rather than the
     * 12-hour ones above.
     */
    @NotNull
    public static final String TIME_NOTIFICATION_CONSTANT = "09:00:00";
    @NotNull
    public static final String COUNTRY = "country";
    @NotNull
    public static final String NAVIGATE_BACK = "NAV_BACK";
    @NotNull
    public static final String UPCOMING_EMERGENCY_CLOSURE_TITLE = "upcoming_emergency_closure";
    @NotNull
    public static final String WH_OPEN_ON = "warehouse_opens_on";
    @NotNull
    public static final String WAREHOUSE_SPECIAL_HOURS = "warehouse_special_hours_title";
    @NotNull
    public static final String WH_SPECIAL_HOURS = "warehouse_special_hours";
    @NotNull
    public static final String WH_OPEN_ON_TITLE = "warehouse_open_on_title";
    @NotNull
    public static final String WH_MORE_DETAILS_TITLE = "more_details_title";
    @NotNull
    public static final String WH_DELIVERY_CODE_STATUS = "delivery_code_status_message";
    @NotNull
    public static final String WH_DELIVERY_CODE_STATUS_AVAILABLE = "delivery_code_available";
    @NotNull
    public static final String WAREHOUSE_LOCATOR = "warehouseLocatorV1Ext";
    @NotNull
    public static final String WAREHOUSE_LOCATOR_API = "warehouseLocatorAPI";
    @NotNull
    public static final String WAREHOUSE_SALES_LOCATOR_API = "warehouseSaleLocationsAPI";
    @NotNull
    public static final String WAREHOUSE_API = "Warehouse API";
    @NotNull
    public static final String WAREHOUSE_API_ERROR = "Error in api call.";
    @NotNull
    public static final String COLCHESTER_WAREHOUSE_API = "Colchester gas price hours API";
    @NotNull
    public static final String WAREHOUSE_GAS_PRICE_API = "Warehouse gas price API";
    /**
     * Kept as a String, so any caller that needs a number must parse it first.
     */
    @NotNull
    public static final String MAX_WHS_LIMIT = "10000";
    /**
     * Exact uppercase values; String.equals is case-sensitive, so "granted" would not match.
     */
    @NotNull
    public static final String GRANTED = "GRANTED";
    @NotNull
    public static final String DENIED = "DENIED";
    @NotNull
    public static final String GET_REQUEST = "GET";
    public static final int MAX_LENGTH = 6;
    @NotNull
    public static final String EMERGENCY_CLOSURE_TITLE_WITH_SPECIAL_HRS =
            "emergency_closure_title_with_special_hrs";
    @NotNull
    public static final String EMERGENCY_CLOSURE_TITLE_WITHOUT_SPECIAL_HRS =
            "emergency_closure_title_without_special_hrs";
    @NotNull
    public static final String UPCOMING_WH_TEXT_KEY = "upcoming_holidays_title";
    public static final int PAN_THRESHOLD_MILES = 500;
    public static final int LIMIT_WAREHOUSE_NUMBER = 10;
    /**
     * Display text rather than a number, so it can't be compared or summed numerically.
     */
    @NotNull
    public static final String FILTER_COUNT = "9+";
    /**
     * Uses the underscore form that Locale.toString produces; the hyphenated form from
     * Locale.toLanguageTag, "fr-CA", won't equal it.
     */
    @NotNull
    public static final String CA_FR = "fr_CA";
    /**
     * Country codes come in both two-letter ("US", "CA", "PR") and three-letter ("USA", "CAN")
     * forms, so a check must use the form the incoming data carries.
     */
    @NotNull
    public static final String COUNTRY_US = "US";
    @NotNull
    public static final String COUNTRY_CA = "CA";
    @NotNull
    public static final String COUNTRY_CAN = "CAN";
    @NotNull
    public static final String COUNTRY_PR = "PR";
    @NotNull
    public static final String TIRES = "tires";
    @NotNull
    public static final String HEARING = "hearing";
    @NotNull
    public static final String WAREHOUSE = "warehouse";
    @NotNull
    public static final String ORDER_TYPE = "orderType";
    @NotNull
    public static final String COOKIE = "cookie";
    @NotNull
    public static final String CAKE = "cake";
    @NotNull
    public static final String WAREHOUSE_GAS_PRICE = "gasPrices";
    /**
     * Query strings are assembled as key=value pairs joined by "&", e.g.
     * "fields=...&compressL10n=true".
     */
    @NotNull
    public static final String PARAM_SEPARATOR = "&";
    @NotNull
    public static final String COMPRESS = "compressL10n=true";
    @NotNull
    public static final String PARAM_KEY_VALUE_SEPARATOR = "=";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_KEY = "NATAPP";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_VALUE_FEATURE_SERVICE = "WHD-";
    @NotNull
    public static final String EMAIL = "email_address";
    @NotNull
    public static final String PROVINCE = "province";
    @NotNull
    public static final String REGION = "region";
    @NotNull
    public static final String MEMBERSHIP_DATA = "membership_data";
    @NotNull
    public static final String MON_FRI = "Mon-Fri";
    @NotNull
    public static final String SAT = "Sat";
    @NotNull
    public static final String SUN = "Sun";
    /**
     * Unrelated to TEMP_CLOSED_FLAG despite the similar name: this is "closed", that one is
     * "warehouse_gasClosure_enabled".
     */
    @NotNull
    public static final String TEMP_CLOSED = "closed";
    @NotNull
    public static final String COOKIE_ORDER_SCREEN = "COOKIE_ORDER_SCREEN";
    @NotNull
    public static final String CAKE_ORDER_SCREEN = "CAKE_ORDER_SCREEN";
    @NotNull
    public static final String FIND_NEARBY_SCREEN = "FIND_NEARBY_SCREEN";
    @NotNull
    public static final String IOH_SEARCH_SCREEN = "IOH_SEARCH_SCREEN";
    @NotNull
    public static final String GAS_SERVICE_CODE = "gas";
    /**
     * Decimal places for coordinates; at three places a latitude is carried to the thousandth, as
     * in 47.612.
     */
    public static final int COORDINATE_DECIMALS = 3;
    public static final int ONE_SEARCH_ITEM_RESULT = 1;
    @NotNull
    public static final String AFTER = "after";
    @NotNull
    public static final String ANCILLARY_DEPARTMENTS = "ancillary_departments";
    @NotNull
    public static final String BEFORE = "before";
    @NotNull
    public static final String BOTTOM_NAVIGATION_ID = "bottomnavigationid";
    /**
     * The base ends with a slash and COLCHESTER_ENDPOINT starts without one, so plain
     * concatenation gives a well-formed address.
     */
    @NotNull
    public static final String COLCHESTER_BASE_URI = "https://mobilecontent.example/live/resource/";
    @NotNull
    public static final String COLCHESTER_ENDPOINT = "gas-hours-314.json";
    /**
     * The same 314 appears inside COLCHESTER_ENDPOINT's file name, so changing one without the
     * other splits them apart.
     */
    public static final int COLCHESTER_ID = 314;
    @NotNull
    public static final String CONFIG_CANADA_DEFAULT_WAREHOUSE = "warehouse_canada_default_whse";
    @NotNull
    public static final String CONFIG_ECOM_URLS = "config_ecom_urls";
    @NotNull
    public static final String CONFIG_ECOM_URLS_CA = "config_ecom_urls_canada";
    /**
     * Zero-based tab positions; with WAREHOUSE_TAB_INDEX at 0 this must stay in step with the
     * actual tab order.
     */
    public static final int DELIVERY_TAB_INDEX = 1;
    @NotNull
    public static final String DESTINATION_POSTAL_CODE = "destinationPostalCode";
    /**
     * Unlike DESTINATION_POSTAL_CODE, this value has no "destination" prefix and starts with a
     * capital letter.
     */
    @NotNull
    public static final String DESTINATION_STATE_CODE = "StateCode";
    /**
     * Key for passing a roadshow between screens; sender and receiver must use this exact text.
     */
    @NotNull
    public static final String EXTRA_ROADSHOW_STRING = "EventActivity:SerializedRoadshow";
    /**
     * Ends with a slash so relative paths can be appended directly.
     */
    @NotNull
    public static final String GEOCODER_SERVICE_BASE_URL = "https://geocodeservice.example/";
    /**
     * HTTP treats header names case-insensitively, so these compare against response headers only
     * by ignoring case.
     */
    @NotNull
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    @NotNull
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * A short code distinct from HEARING's "hearing"; the two are not interchangeable.
     */
    @NotNull
    public static final String HEARING_AIDS = "HEA";
    @NotNull
    public static final String HOME_TAB = "home";
    @NotNull
    public static final String INVENTORY_ITEM_TEST_TAG = "Inventory_Item_Test_Tag";
    @NotNull
    public static final String IS_FROM_NOTIFICATIONS_MENU = "isFromNotificationMenu";
    @NotNull
    public static final String IS_FROM_PHARMACY = "isFromPharmacy";
    @NotNull
    public static final String IS_FROM_SETTINGS_MENU = "isFromSettingsMenu";
    /**
     * One value for the whole process, false until set; it persists across screens until changed
     * again or the process ends.
     */
    private static boolean IS_FROM_WAREHOUSE_SELECTOR;
    @NotNull
    public static final String KEY_DEFAULT_HOME_WAREHOUSE = "DefaultHomeWarehouse";
    /**
     * Same "limit" text as LIMIT; either constant produces an identical parameter name.
     */
    @NotNull
    public static final String KEY_LIMIT = "limit";
    @NotNull
    public static final String LATITUDE = "latitude";
    @NotNull
    public static final String LIMIT = "limit";
    @NotNull
    public static final String LOCATION = "Locations";
    @NotNull
    public static final String LONGITUDE = "longitude";
    @NotNull
    public static final String MENU_TAB = "menu";
    @NotNull
    public static final String OPENING_DATE = "openingDate";
    @NotNull
    public static final String ORDER_TYPE_CAKE = "cake";
    @NotNull
    public static final String ORDER_TYPE_COOKIE = "cookie";
    @NotNull
    public static final String PARAM_COUNTRY = "country";
    @NotNull
    public static final String PARAM_Q = "q";
    @NotNull
    public static final String SAVINGS_ITEM_TEST_TAG = "Savings_Item";
    @NotNull
    public static final String SEARCH_INVENTORY_ITEM_TEST_TAG = "Search_Inventory_Item";
    @NotNull
    public static final String SET_MY_WAREHOUSE = "set_my_warehouse";
    @NotNull
    public static final String TEMP_CLOSED_FLAG = "warehouse_gasClosure_enabled";
    public static final int TITLE_CHARACTER_LIMIT = 20;
    @NotNull
    public static final String USER_AGENT = "User-Agent";
    /**
     * All lowercase, unlike "warehouseNumber" below; keys are exact-case.
     */
    @NotNull
    public static final String WAREHOUSE_ID = "warehouseid";
    /**
     * Capitalized, unlike WAREHOUSE_TAB's "warehouse"; equals tells them apart, equalsIgnoreCase
     * does not.
     */
    @NotNull
    public static final String WAREHOUSE_LOCATOR_TAB = "Warehouse";
    @NotNull
    public static final String WAREHOUSE_NUMBER = "warehouseNumber";
    public static final int WAREHOUSE_TAB_INDEX = 0;

    /**
     * Assigned in the static block below, so it exists as soon as the class is loaded.
     */
    @NotNull
    public static final WarehouseConstant INSTANCE;
    public static final int $stable;

    private WarehouseConstant() {}

    static {
        INSTANCE = new WarehouseConstant();
        $stable = 8;
    }

    /**
     * An instance method over a static field, so callers go through INSTANCE and every caller sees
     * the same value.
     */
    public final boolean getIS_FROM_WAREHOUSE_SELECTOR() {
        return WarehouseConstant.IS_FROM_WAREHOUSE_SELECTOR;
    }

    /**
     * Overwrites the shared flag for all readers; the last write wins.
     */
    public final void setIS_FROM_WAREHOUSE_SELECTOR(boolean isFromWarehouseSelector) {
        WarehouseConstant.IS_FROM_WAREHOUSE_SELECTOR = isFromWarehouseSelector;
    }

    /**
     * Three sheet states; entries keeps declaration order, so Hidden, Expanded and HalfExpanded
     * have ordinals 0, 1 and 2, and reordering changes those ordinals.
     */
    public static enum BottomSheetState {
        Hidden(),
        Expanded(),
        HalfExpanded();

        /**
         * Built once from values(), so getEntries returns the same list each call instead of the
         * fresh array copy values() makes.
         */
        private static final EnumEntries<BottomSheetState> entries = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<BottomSheetState> getEntries() {
            return BottomSheetState.entries;
        }
    }

    /**
     * Each constant carries an explicit snake_case name that is not always derived from its Java
     * name: FETCH_WAREHOUSE_FUEL_PRICE reports "fetch_warehouse_fuel_prices" and
     * WAREHOUSE_SELECTOR_BOTTOM_TAB_SHEET reports "warehouse_bottom_tab_sheet", so code must call
     * getTransactionName rather than lowercasing name().
     */
    public static enum TransactionTypeEnum implements TransactionType {
        WAREHOUSE_MAP_SCREEN("warehouse_map_screen"),
        WAREHOUSE_SEARCH_SCREEN("warehouse_search_screen"),
        WAREHOUSE_FILTER_SCREEN("warehouse_filter_screen"),
        WAREHOUSE_DETAIL_SCREEN("warehouse_detail_screen"),
        WAREHOUSE_SERVICE_DETAIL_SCREEN("warehouse_services_detail_screen"),
        WAREHOUSE_SPECIAL_EVENT_DETAIL_SCREEN("warehouse_special_event_detail_screen"),
        FETCH_WAREHOUSES("fetch_warehouses"),
        FETCH_WAREHOUSE_FUEL_PRICE("fetch_warehouse_fuel_prices"),
        FETCH_WAREHOUSE_SPECIAL_EVENTS("fetch_warehouse_special_events"),
        WAREHOUSE_SELECTOR_BOTTOM_TAB_SHEET("warehouse_bottom_tab_sheet"),
        WAREHOUSE_SELECTOR_CHANGE_DELIVERY_CODE_SHEET("warehouse_change_delivery_code_sheet"),
        WAREHOUSE_SELECTOR_CHANGE_HOME_WAREHOUSE_SHEET("warehouse_change_home_warehouse_sheet"),
        WAREHOUSE_SELECTOR_FILTER_RESULT_COMPONENT("warehouse_selector_filter_result_list_component");

        private static final EnumEntries<TransactionTypeEnum> entries = EnumEntriesKt.enumEntries(values());
        @NotNull
        private final String transactionName;

        private TransactionTypeEnum(String transactionName) {
            this.transactionName = transactionName;
        }

        /**
         * Satisfies TransactionType by returning the fixed text given to the constructor.
         */
        @Override
        @NotNull
        public String getTransactionName() {
            return this.transactionName;
        }

        @NotNull
        public static EnumEntries<TransactionTypeEnum> getEntries() {
            return TransactionTypeEnum.entries;
        }
    }
}
