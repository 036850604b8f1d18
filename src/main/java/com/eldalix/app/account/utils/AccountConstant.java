/*
 * Holds the account code's constants as static finals on one object. Java callers read them
 * through the class name or INSTANCE. The values mix camelCase keys, snake_case keys, display
 * labels containing spaces, HTTP header and method names, and one regular expression. Several
 * constants share the same value, so code that compares by value cannot tell those constants
 * apart.
 */
package com.eldalix.app.account.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class AccountConstant {
   /**
    * With StabilityInferred(parameters = 1), $stable of 0 lets Compose treat this holder as
    * stable.
    */
   public static final int $stable = 0;
   @NotNull
   public static final AccountConstant INSTANCE = new AccountConstant();
   /**
    * These codes are matched as exact, case-sensitive strings. BASIC, GOLD, AEMP, HOUSEHOULDER,
    * MEMBERADDED and ABUS each hold four upper-case letters, while EXECUTIVE holds the whole word,
    * so a check on a four-character length would reject EXECUTIVE.
    */
   @NotNull
   public static final String BASIC = "TBAS";
   @NotNull
   public static final String GOLD = "AGLD";
   @NotNull
   public static final String EXECUTIVE = "EXECUTIVE";
   @NotNull
   public static final String AEMP = "AEMP";
   @NotNull
   public static final String HOUSEHOULDER = "MHSE";
   @NotNull
   public static final String MEMBERADDED = "MADD";
   @NotNull
   public static final String ABUS = "ABUS";
   /**
    * A one-character string of the digit zero, not a char. For example, two of them before "123"
    * give "00123".
    */
   @NotNull
   public static final String ZERO_PAD = "0";
   @NotNull
   public static final String KEY_FEATURE_CARD = "dmc";
   @NotNull
   public static final String TARGET_URL = "target_url";
   @NotNull
   public static final String TITLE = "title";
   @NotNull
   public static final String USER_AGENT = "User-Agent";
   /**
    * Has the same value, "passKey", as KEY_FEATURE_PASSKEY below. Both names match the same key,
    * and editing only one of them would make them differ.
    */
   @NotNull
   public static final String KEY_FEATURE_PASS_KEY = "passKey";
   @NotNull
   public static final String INTRODUCING_PASSKEY_TILE = "Introducing Passkey Tile";
   @NotNull
   public static final String PASSKEY_ON = "Passkey on";
   @NotNull
   public static final String RESUME_PASSKEY = "Resume Passkey Set Up";
   @NotNull
   public static final String FEATURE_CARD = "card";
   /**
    * FEATURE_REWARD and KEY_FEATURE_REWARD both hold "rewards". FEATURE_LICENSES is the plural
    * "licenses", but KEY_FEATURE_LICENSES and KEY_FEATURE_LICENSE are the singular "license", so
    * the FEATURE_ and KEY_FEATURE_ license values never match each other.
    */
   @NotNull
   public static final String FEATURE_LICENSES = "licenses";
   @NotNull
   public static final String FEATURE_REWARD = "rewards";
   @NotNull
   public static final String DESC_PAYMENT = "Go to payment details page";
   @NotNull
   public static final String RENEW = "renew";
   @NotNull
   public static final String BACK = "Back";
   @NotNull
   public static final String ADD_SHOP_CARD = "Add Shop Card";
   /**
    * The label contains "%". If it is used as a String.format pattern, the "%" must be escaped as
    * "%%" or formatting fails.
    */
   @NotNull
   public static final String PAGE_2PER_REWARDS = "2% Rewards";
   @NotNull
   public static final String KEY_FEATURE_PASSKEY = "passKey";
   @NotNull
   public static final String KEY_FEATURE_SIGN_IN_SECURITY = "security";
   @NotNull
   public static final String KEY_FEATURE_REGION = "region";
   @NotNull
   public static final String KEY_USERNAME = "UserName";
   @NotNull
   public static final String KEY_BUSINESS_NAME = "business_name";
   @NotNull
   public static final String KEY_MARKETING_PREFERENCES = "marketingPreferences";
   @NotNull
   public static final String KEY_CUSTOMER_SERVICE = "customerService";
   @NotNull
   public static final String KEY_FEATURE_COSTCO_PAY = "costcoPay";
   @NotNull
   public static final String KEY_FEATURE_RESET_APP_DATA = "reset";
   @NotNull
   public static final String KEY_FEATURE_PRIVACY_POLICY = "privacy";
   @NotNull
   public static final String KEY_FEATURE_ACCOUNT_DETAILS = "account";
   @NotNull
   public static final String KEY_FEATURE_GEOFENCE = "geofence";
   @NotNull
   public static final String KEY_FEATURE_LANDING = "landing";
   @NotNull
   public static final String KEY_FEATURE_EXECUTIVE_REWARD = "executiveReward";
   @NotNull
   public static final String KEY_FEATURE_FEEDBACK = "feedback";
   @NotNull
   public static final String KEY_FEATURE_INBOX = "inbox";
   @NotNull
   public static final String KEY_FEATURE_REWARD = "rewards";
   @NotNull
   public static final String KEY_FEATURE_SETTINGS = "settings";
   @NotNull
   public static final String KEY_FEATURE_DELETE_MY_ACCOUNT = "deleteMyAccount";
   /**
    * Unlike the camelCase keys around it, this value contains a space. It must be matched exactly
    * and needs encoding if it is placed in a URL.
    */
   @NotNull
   public static final String KEY_FEATURE_DIGITAL_WALLET = "Digital Wallet";
   @NotNull
   public static final String KEY_FEATURE_WAREHOUSE_LOCATOR = "warehouseLocator";
   @NotNull
   public static final String KEY_FEATURE_SAVINGS = "savings";
   @NotNull
   public static final String KEY_FEATURE_PAYMENT_METHODS = "paymentMethods";
   @NotNull
   public static final String KEY_FEATURE_SHOPPING_LISTS = "lists";
   /**
    * KEY_FEATURE_MEMBERSHIP_CARD and KEY_NOT_A_MEMBER are both "membership". A Java switch cannot
    * list both as separate case labels, because the compiler rejects duplicate case constants.
    */
   @NotNull
   public static final String KEY_FEATURE_MEMBERSHIP_CARD = "membership";
   @NotNull
   public static final String KEY_NOT_A_MEMBER = "membership";
   @NotNull
   public static final String KEY_SHOP_CARD_BALANCE = "shopCard";
   @NotNull
   public static final String KEY_SHOP_CARD_BALANCE_CHECKER = "Shop Card Balance Checker";
   @NotNull
   public static final String KEY_CONDITIONS_AND_REGULATIONS = "membershipConditionsAndRegulations";
   @NotNull
   public static final String KEY_FEATURE_PRIVILEGES_AND_CONDITIONS = "memberPrivilegesAndConditions";
   @NotNull
   public static final String KEY_COSTCO_PAY = "Costco Pay";
   @NotNull
   public static final String KEY_FEATURE_COSTCO_CONNECTION = "costcoConnection";
   @NotNull
   public static final String KEY_FEATURE_MEMBERSHIP_RENEWAL = "renewal";
   @NotNull
   public static final String KEY_FIREBASE_GAS_STATION_TEXT = "gas_station_text";
   @NotNull
   public static final String KEY_FIREBASE_ACCOUNT_LIST = "account_details";
   @NotNull
   public static final String KEY_HOLD_EXPIRY_DATA = "expiry_hold_days";
   public static final int LARGE_SCREEN_THRESHOLD = 730;
   public static final int STANDARD_IMAGE_HEIGHT = 550;
   public static final int STANDARD_DEVICE_HEIGHT = 2500;
   @NotNull
   public static final String BASE_URL = "baseurl";
   @NotNull
   public static final String APPLICATION_IDENTIFIER = "96";
   @NotNull
   public static final String IS_ANY_VISA_ENABLED = "isAnyVisaEnabled";
   @NotNull
   public static final String IS_GMP_ENABLED = "isGmpEnabled";
   @NotNull
   public static final String DEVICE_ANDROID = "device/Android";
   @NotNull
   public static final String LATITUDE = "latitude";
   @NotNull
   public static final String LONGITUDE = "longitude";
   @NotNull
   public static final String DEVICE_ID = "deviceId";
   @NotNull
   public static final String PROFILE_ID = "profileId";
   @NotNull
   public static final String ANY_VISA_URL = "anyVisaUrl";
   @NotNull
   public static final String MEMBER_CARD_NUMBER = "memberCardNumber";
   @NotNull
   public static final String DMC_HASH = "dmcHash";
   @NotNull
   public static final String DELAY_FOR_VALILDATE = "dmc_validation_duration";
   /**
    * A URI with the android-app scheme and no trailing slash, so any path appended to it must
    * begin with "/".
    */
   @NotNull
   public static final String ANDROID_DEEP_LINK = "android-app://androidx.navigation";
   @NotNull
   public static final String GET_REQUEST = "GET";
   /**
    * Ends with "=" so a value can be appended directly as a cookie pair. For example,
    * COOKIE_SIGN_IN + "abc" gives "mSign=abc".
    */
   @NotNull
   public static final String COOKIE_SIGN_IN = "mSign=";
   @NotNull
   public static final String KEY_FEATURE_LICENSES = "license";
   @NotNull
   public static final String KEY_LICENSE = "License";
   @NotNull
   public static final String FEATURE_DIGITAL_MEMBERSHIP = "membershipDetails";
   /**
    * STATUS holds the key text "payment_status", while PAYMENT_STATUS further down holds the value
    * "GREEN". Go by the values, not the names.
    */
   @NotNull
   public static final String STATUS = "payment_status";
   @NotNull
   public static final String DESC_GOLD = "gold";
   /**
    * A three-character string of zeros rather than a number. "000".equals("0") is false, yet
    * Integer.parseInt of it gives 0.
    */
   @NotNull
   public static final String SUB_TYPE = "000";
   @NotNull
   public static final String COSTCO_PAY = "Costco Pay";
   @NotNull
   public static final String MY_WALLET = "My Wallet";
   @NotNull
   public static final String DELINK = "DELINK";
   @NotNull
   public static final String PAYMENT_STATUS = "GREEN";
   @NotNull
   public static final String TYPE_ACCOUNT = "account";
   @NotNull
   public static final String IS_FROM_ACCOUNT = "isFromAccount";
   @NotNull
   public static final String IS_LOGGED_IN = "isLoggedIn";
   @NotNull
   public static final String MILITARY_CODE = "M";
   @NotNull
   public static final String IS_FROM_EXPLORE = "isFromExplore";
   @NotNull
   public static final String KEY_FEATURE_LICENSE = "license";
   @NotNull
   public static final String KEY_COMMITMENTS = "commitments";
   @NotNull
   public static final String KEY_SUPPLY_CHAIN = "supplyChainDisclosure";
   @NotNull
   public static final String KEY_ETHICS_HOTLINE = "supplierEthics";
   @NotNull
   public static final String KEY_DIVERSITY = "supplierDiversity";
   @NotNull
   public static final String KEY_ABOUT_US = "aboutUs";
   @NotNull
   public static final String KEY_CAREERS = "careers";
   @NotNull
   public static final String KEY_CHARITABLE = "charitable";
   @NotNull
   public static final String KEY_RECYCLING = "recycling";
   @NotNull
   public static final String KEY_FEATURE_COVID19 = "covid19";
   @NotNull
   public static final String KEY_FRAUD = "fraud";
   @NotNull
   public static final String KEY_ACCOUNT_BOOK = "addressBook";
   @NotNull
   public static final String KEY_COPYRIGHT = "copyright";
   @NotNull
   public static final String KEY_ACCESSIBILITY = "accessibility";
   @NotNull
   public static final String KEY_ORDERS_PURCHASE = "myOrders";
   public static final int MAX_CARD_NUMBER_LENGTH = 13;
   /**
    * A regex character class that matches exactly one digit or ASCII punctuation character. In the
    * regex, "\\" matches a backslash, the escaped brackets match "[" and "]", and ",-." is a range
    * covering ",", "-" and ".". For example, find() succeeds on "ab1" at "1" and fails on "abc".
    * matches() is true only for a single such character.
    */
   @NotNull
   public static final String NUMBER_AND_SPECIAL_CHAR = "[0-9!\"#$%&'()*+,-./:;\\\\<=>?@\\[\\]^_`{|}~]";

   private AccountConstant() {
   }
}
