/*
 * Holds the feature settings for one locale, keyed by feature name, and answers lookups with fixed
 * fallbacks when a feature is absent. Entries are added through putFeatureControl from within the
 * package. Each public getter looks up the name in localeControlMap and reads one field of the
 * AppFeatureLocaleControl it finds. Missing features give an empty string, false or 0, except
 * usesNativeImplementation, which gives true. KeyNames lists the known feature names, and
 * isKeyRecognized tests a string against them by reflection.
 */
package com.eldalix.app.android.config;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manager for application features
 */

public class AppFeatureControl {

    /**
     * Known feature names used as keys into localeControlMap; isKeyRecognized treats every public
     * String constant here as a valid key, including COSTCO_HOME.
     */
    public static class KeyNames {
        public static final String ONLINE_OFFERS = "onlineOffers";
        public static final String WAREHOUSE_OFFERS = "warehouseOffers";
        public static final String TIRES = "tires";
        public static final String SERVICES = "services";
        public static final String ORDER_STATUS = "myOrders";
        public static final String CASH_CARD = "cashCard";
        public static final String MEMBERSHIP = "membership";
        public static final String GROCERY = "grocery";
        public static final String PHARMACY = "pharmacy";
        public static final String DMC = "digitalMembershipCard";
        public static final String COVID_INFO = "covidMenuLink";
        public static final String CUSTOMER_SERVICE = "customerService";
        public static final String PHOTO_CENTER = "androidPhotoCenter";
        public static final String BUSINESS_CENTER = "businessCenter";
        public static final String CATALOG_SEARCH = "catalogSearch";
        public static final String LUCIDWORK_SEARCH = "lucidworksTypeAheadSearch";
        public static final String LUCIDWORK_DEPARTMENTS = "lucidDeptListSearch";
        public static final String TYPE_AHEAD = "typeAhead";
        public static final String ONLINE_SHOPPINGLIST_URL = "onlineShoppingListUrl";
        public static final String BUSINESS_SHOPPINGLIST_URL = "businessShoppingListUrl";

        public static final String EMAIL_OPT_IN = "emailOptIn";
        public static final String NAV_TREE = "navTree";
        public static final String COSTCO_CONNECTION = "costcoConnection";
        public static final String TRAVEL = "travel";
        public static final String BIOMETRIC_AUTH = "androidBiometricAuthentication";

        public static final String COSTCO_HOME = "eldalix.com";

        // Checks the key against the values of all public constants declared above
        static boolean isKeyRecognized(String key) {
            // getFields returns only public fields, so adding a non-public constant here would
            // leave it unrecognized.
            for (Field field : KeyNames.class.getFields()) {
                try {
                    // Static fields are read with a null target; a constant holding null throws
                    // NullPointerException, which is swallowed so the loop moves on to the next
                    // field.
                    if (((String) field.get(null)).equals(key)) {
                        return true;
                    }
                } catch (IllegalAccessException | ClassCastException | NullPointerException ignored) {
                }
            }
            return false;
        }
    }

    /**
     * Maps a feature name to its settings; each name holds at most one control, and a later put
     * replaces the earlier one.
     */
    private Map<String, AppFeatureLocaleControl> localeControlMap;

    public AppFeatureControl() {
        // A LinkedHashMap keeps insertion order, so getAppFeatureKeys iterates in the order
        // features were added.
        this.localeControlMap = new LinkedHashMap<>();
    }

    public String getNavigationItemUrl(String featureName) {
        // An unknown feature name gives an empty URL rather than null, and so does a known feature
        // whose url was absent when parsed.
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return "";
        }

        String url = appUrlControl.getUrl();
        return  url != null ? url : "";
    }

    public String getAuthorization(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return "";
        }

        String authorization = appUrlControl.getAuthorization();
        return  authorization != null ? authorization : "";
    }

    public String getUsername(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return "";
        }

        String usernameauth = appUrlControl.getUsername();
        return  usernameauth != null ? usernameauth : "";
    }

    public String getPassword(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return "";
        }

        String passwordauth = appUrlControl.getPassword();
        return  passwordauth != null ? passwordauth : "";
    }

    public boolean isActive(String featureName) {
        // An unknown feature is reported as inactive.
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return false;
        }
        return appUrlControl.isActive();
    }

    public int getRowsPerGroup(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            // Zero doubles as "not configured" for unknown features and for controls parsed
            // without rowsPerGroup.
            return 0;
        }
        return appUrlControl.getRowsPerGroup();
    }

    public String getwhiteList(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return "";
        }
        // An unknown feature gives an empty string, but a known one returns the stored value as
        // is, which may be null.
        return appUrlControl.getWhiteList();
    }

    public String getPlaceHolder(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            return "";
        }

        String placeholder = appUrlControl.getPlaceholder();
        return  placeholder != null ? placeholder : "";
    }

    public boolean usesNativeImplementation(String featureName) {
        AppFeatureLocaleControl appUrlControl = localeControlMap.get(featureName);
        if (appUrlControl == null) {
            // An unknown feature defaults to the native implementation, the opposite of the false
            // default used by isActive.
            return true;
        }
        return appUrlControl.usesNativeImplementation();
    }

    void putFeatureControl(String featureKey, AppFeatureLocaleControl featureLocaleControl) {
        // Package-private, so only code in this package can add or replace feature entries.
        localeControlMap.put(featureKey, featureLocaleControl);
    }

    public boolean isBiometricAuthSupported() {
        AppFeatureLocaleControl biometricAuthFlag =  localeControlMap.get(KeyNames.BIOMETRIC_AUTH);
        if (biometricAuthFlag == null) {
            return false;
        }
        // For example, a minimum of 4000 passes the check below and returns true, while 5000 fails
        // it and returns false.
        int minimumBiometricAuthVersion = biometricAuthFlag.getMinimumBuildSupported();
        // Zero is the parse default when minimumBuildSupported is absent, so it is treated as
        // unsupported rather than as always passing.
        if (minimumBiometricAuthVersion == 0)
            return false;
        // 4296 is the build number this check is compared against
        if (4296 >= minimumBiometricAuthVersion)
            return true;
        return false;
    }
    public Set<String> getAppFeatureKeys() {
        // Returns the map's live key view, so later puts show up in it.
        return localeControlMap.keySet();
    }
}
