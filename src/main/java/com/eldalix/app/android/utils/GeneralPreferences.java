/*
 * Keeps app-wide settings in one named preferences store and exposes typed getters and setters
 * over it through a single static instance. Most setters write with apply; a few write with commit
 * so the value is on disk before the call returns. Some setters do more than store a value:
 * changing the home warehouse number raises an event, changing a geofence radius rebuilds
 * geofences, and changing the province raises a region event. Counters, day stamps and timestamps
 * kept here decide when the offers prompt, the shopping list notification, the notification prompt
 * and coupon downloads are allowed.
 */
package com.eldalix.app.android.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.findastore.LocationUtils;
import com.eldalix.app.android.geofence.GeofenceManager;
import com.eldalix.app.android.locale.LocaleManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.BasePreferencesManager;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.parser.ParserHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GeneralPreferences extends BasePreferencesManager {

    // Constants
    static final long THREE_MONTH_IN_MILLISECOND = 90L * 24L * 60L * 60L * 1000L;
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600,000). shouldTriggerDownload allows a new
     * coupon download only after this much time has passed since the stored request time.
     */
    private static final long CIEL_COUPONS_REQUEST = 10 * 60 * 1000;

    // Keys
    public static final String PREFS_NAME = "GeneralPreferences";
    private static final String KEY_APP_CONTROL_MIN_APPVERSION = "KEY_APP_CONTROL_MIN_APPVERSION";
    private static final String KEY_APP_CONTROL_LATESTVERSION = "KEY_APP_CONTROL_LATESTVERSION";
    public static final String KEY_SEEN_UPDATE_MESSAGE = "SeenUpdateMessage";
    private static final String KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH";
    public static final String KEY_HOME_WAREHOUSE = "HomeWarehouse";
    /**
     * Holds the home warehouse as a JSON string, kept apart from the plain number under
     * KEY_HOME_WAREHOUSE. storedHomeWarehouseObjectIsMissing checks one against the other.
     */
    private static final String KEY_HOME_WAREHOUSE_JSON = "HOME_WAREHOUSE_JSON";
    public static final String KEY_MEMBER_CARD_NUMBER = "memberCardNumber";
    public static final String KEY_SEEN_WAREHOUSE_DIFFERENT_REGION = "SeenDifferentWarehouseRegionDialog";
    private static final String KEY_OFFER_START_NOTIFICATION = "KEY_OFFER_START_NOTIFICATION";
    private static final String KEY_OFFER_END_NOTIFICATION = "KEY_OFFER_END_NOTIFICATION";
    /**
     * Used as a prefix: the locale's toString is appended, so each locale gets its own radius
     * entry.
     */
    private static final String KEY_SHOPPING_LIST_GEOFENCE_RADIUS = "KEY_SHOPPING_LIST_GEOFENCE_RADIUS";
    private static final String KEY_APP_START_COUNT = "KEY_APP_START_COUNT";
    private static final String KEY_SHOPPING_LIST_OPEN_COUNT = "KEY_SHOPPING_LIST_OPEN_COUNT";
    private static final String KEY_SHOPPING_LIST_NOTIF_DAY = "KEY_SHOPPING_LIST_NOTIF_DAY";
    private static final String KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED = "KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED";
    private static final String KEY_HAS_REQUESTED_LOCATION_PERMISSION = "KEY_HAS_REQUESTED_LOCATION_PERMISSION";
    private static final String KEY_PROVINCE_COOKIE = "KEY_PROVINCE_COOKIE";
    private static final String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    private static final String KEY_USER_PASSWORD_ENCRYPTED = "KEY_USER_PASSWORD_ENCRYPTED";
    private static final String KEY_USER_IV = "KEY_USER_IV";
    private static final String KEY_BIOMETRIC_ENROLL_STATE = "KEY_BIOMETRIC_ENROLL_STATE";
    private static final String KEY_BIOMETRIC_ENROLL_DATE = "KEY_BIOMETRIC_ENROLL_DATE";
    private static final String KEY_PHARMACY_FCM_TOKEN = "KEY_PHARMACY_FCM_TOKEN";
    private static final String LAST_MODIFIED_DATE = "LAST_MODIFIED_DATE";
    private static final String KEY_CURRENT_VERSION = "KEY_CURRENT_VERSION";
    private static final String E_TAG = "E_TAG";
    private static final String KEY_COUPONS_REQUEST_BUFFER = "KEY_COUPONS_REQUEST_BUFFER";

    private static final String LOCAL_HAS_UPDATE = "LOCAL_HAS_UPDATE";
    private static final String KEY_SELECTED_LIST_ID = "KEY_SELECTED_LIST_ID";
    private static final String KEY_SAVED_LAT = "KEY_SAVED_LAT";
    private static final String KEY_SAVED_LNG = "KEY_SAVED_LNG";
    private static final String KEY_SAVED_ZOOM = "KEY_SAVED_ZOOM";
    private static final String KEY_SAVED_TILT = "KEY_SAVED_TILT";
    private static final String KEY_SAVED_BEARING = "KEY_SAVED_BEARING";
    private static final String KEY_NOTIFICATION_NEXT_PROMPT = "KEY_NOTIFICATION_NEXT_PROMPT";
    private static final String KEY_EVENT_NOTIFICATION = "KEY_EVENT_NOTIFICATION";

    // Constants
    public static final int SHOPPING_LIST_OPEN_COUNT_TRIGGER = 3;
    /**
     * The offers counter starts at this value and can be bumped only once past it, so the offers
     * request is shown only before the first bump.
     */
    public static final int APP_START_COUNT_OFFERS_TRIGGER = 1;
    public static final int INVALID_WAREHOUSE_NUMBER = -1;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final GeneralPreferences INSTANCE = new GeneralPreferences();
    /**
     * Listeners receive the new warehouse number. Only setHomeWarehouseNumber raises it, and only
     * when the number really changes.
     */
    private Event<Integer> mHomeWarehouseChangedEvent = new Event<>();
    private static final String TAG = GeneralPreferences.class.getSimpleName();

    // Private to ensure the only instance is the static instance.
    public static GeneralPreferences getInstance() {
        return INSTANCE;
    }
    private GeneralPreferences() {}

    public Event<Integer> getHomeWarehouseChangedEvent() {
        return mHomeWarehouseChangedEvent;
    }

    public void setMinReqVersion(int minVersion) {
        edit().putInt(KEY_APP_CONTROL_MIN_APPVERSION, minVersion).apply();
    }

    public int getMinReqVersion() {
        return getSharedPreferences().getInt(KEY_APP_CONTROL_MIN_APPVERSION, 0);
    }

    public void setPreviousLatestVersion(int minVersion) {
        edit().putInt(KEY_APP_CONTROL_LATESTVERSION, minVersion).apply();
    }

    public int getPreviousLatestVersion() {
        return getSharedPreferences().getInt(KEY_APP_CONTROL_LATESTVERSION, 0);
    }

    public Boolean hasSeenOptionalUpdateMessage() {
        return getSharedPreferences().getBoolean(KEY_SEEN_UPDATE_MESSAGE, false);
    }

    public void setHasSeenOptionalUpdateMessage(boolean hasSeen) {
        edit().putBoolean(KEY_SEEN_UPDATE_MESSAGE, hasSeen).apply();
    }

    public boolean isFirstLaunch() {
        return getSharedPreferences().getBoolean(KEY_IS_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean hasLaunchedBefore) {
        edit().putBoolean(KEY_IS_FIRST_LAUNCH, hasLaunchedBefore).apply();
    }

    public int getHomeWarehouseNumber() {
        return getSharedPreferences().getInt(KEY_HOME_WAREHOUSE, INVALID_WAREHOUSE_NUMBER);
    }

    public void setHomeWarehouseNumber(final int warehouseNumber) {
        // Comparing first means that storing the same number again does not raise the event. The
        // write comes before the raise, so listeners that call getHomeWarehouseNumber see the new
        // number.
        if (getHomeWarehouseNumber() != warehouseNumber) {
            edit().putInt(KEY_HOME_WAREHOUSE, warehouseNumber).apply();
            mHomeWarehouseChangedEvent.raiseEvent(warehouseNumber);
        }
    }

    public String getMemberCardNumber() {
        return getSharedPreferences().getString(KEY_MEMBER_CARD_NUMBER, "");
    }

    public void setMemberCardNumber(final String memberCardNumber) {
        edit().putString(KEY_MEMBER_CARD_NUMBER, memberCardNumber).apply();
    }

    /**
     * This is only used for testing.  Does not fire off the HomewarehouseChangedEvent 
     */
    public void setHomeWarehouseNumberForTesting(final int warehouseNumber) {
        if (getHomeWarehouseNumber() != warehouseNumber) {
            edit().putInt(KEY_HOME_WAREHOUSE, warehouseNumber).apply();
        }
    }

    public void setStoredHomeWarehouse(String warehouseJson) {
        edit().putString(KEY_HOME_WAREHOUSE_JSON, warehouseJson).apply();
    }

    public Warehouse getStoredHomeWarehouse() {
        JSONObject json;
        Warehouse warehouse = null;

        try {
            // An absent key yields an empty string here. Parse failures that fastjson reports as
            // JSONException are logged and leave the result null, so callers must handle null.
            json = (JSONObject)JSON.parse(getSharedPreferences().getString(KEY_HOME_WAREHOUSE_JSON, ""));
            warehouse = ParserHolder.parse(Warehouse.class, json);
        } catch(JSONException e) {
            Logger.e(TAG, "Failed to parse home warehouse! " + e.toString());
        }

        return warehouse;
    }

    public boolean storedHomeWarehouseObjectIsMissing() {
        // True when a warehouse number has been chosen but no JSON copy was ever stored; for
        // example, number 42 was saved and setStoredHomeWarehouse was never called.
        return (getHomeWarehouseNumber() != INVALID_WAREHOUSE_NUMBER && !getSharedPreferences().contains(KEY_HOME_WAREHOUSE_JSON));
    }

    public void setHasSeenWarehouseInDifferentRegionDialog(boolean hasSeen) {
        // Uses commit, so the flag is written synchronously, unlike the apply-based setters around
        // it.
        edit().putBoolean(KEY_SEEN_WAREHOUSE_DIFFERENT_REGION, hasSeen).commit();
    }

    public boolean hasSeenWarehouseInDifferentRegionDialog() {
        return getSharedPreferences().getBoolean(KEY_SEEN_WAREHOUSE_DIFFERENT_REGION, false);
    }

    public boolean receiveOfferBookStartNotifications() {
        return getSharedPreferences().getBoolean(KEY_OFFER_START_NOTIFICATION, false);
    }

    public void setReceiveOfferBookStartNotifications(boolean receiveNotifications) {
        edit().putBoolean(KEY_OFFER_START_NOTIFICATION, receiveNotifications).apply();
    }

    public boolean receiveOfferBookEndNotifications() {
        return getSharedPreferences().getBoolean(KEY_OFFER_END_NOTIFICATION, false);
    }

    public void setReceiveOfferBookEndNotifications(boolean receiveNotifications) {
        edit().putBoolean(KEY_OFFER_END_NOTIFICATION, receiveNotifications).apply();
    }

    public int shoppingListGeofenceRadius(Locale locale) {
        // Falls back to the config locale's entry when this locale has none, and to 500 when that
        // is also missing. For example, en_CA with no stored value reads the config locale's key
        // instead.
        if (getSharedPreferences().contains(getShoppingListGeofenceRadiusKey(locale))) {
            return getSharedPreferences().getInt(getShoppingListGeofenceRadiusKey(locale), 500);
        } else {
            return getSharedPreferences().getInt(getShoppingListGeofenceRadiusKey(LocaleManager.get().getLocaleForConfig(true)), 500);
        }
    }

    public void setShoppingListGeofenceRadius(int radius, Locale locale) {
        // The old value is read before the write and includes the fallback. A first write of 500
        // for a locale whose fallback is also 500 therefore does not rebuild the geofences.
        int oldValue = shoppingListGeofenceRadius(locale);

        edit().putInt(getShoppingListGeofenceRadiusKey(locale), radius).apply();

        if (oldValue != radius) {
            GeofenceManager.getSharedInstance().updateGeofences();
        }
    }

    private String getShoppingListGeofenceRadiusKey(Locale locale) {
        // For example, Locale("en", "CA") gives the key KEY_SHOPPING_LIST_GEOFENCE_RADIUSen_CA.
        return KEY_SHOPPING_LIST_GEOFENCE_RADIUS + locale.toString();
    }

    public int offersCountWithHomeWarehouse(){
        return getSharedPreferences().getInt(KEY_APP_START_COUNT, APP_START_COUNT_OFFERS_TRIGGER);
    }

    public void updateCountForOffersOpenWithHomeWarehouse() {
        // The counter starts at 1 when absent. One call stores 2. After that, 2 <= 1 is false, so
        // the value stays at 2 for good.
        if (offersCountWithHomeWarehouse() <= APP_START_COUNT_OFFERS_TRIGGER) {
            edit().putInt(KEY_APP_START_COUNT, offersCountWithHomeWarehouse() + 1).apply();
        }
    }

    public boolean shouldShowOffersNotificationRequest() {
        // Forced on by the app option. Otherwise it is true only while the counter still equals
        // its starting value and both offer notifications are off.
        return AppOptionsProvider.getProvider().alwaysShowOffersPrettyPlease() || (offersCountWithHomeWarehouse() == APP_START_COUNT_OFFERS_TRIGGER && !GeneralPreferences.getInstance().receiveOfferBookStartNotifications() && !GeneralPreferences.getInstance().receiveOfferBookEndNotifications());
    }

    public int shoppingListOpenCountWithHomeWarehouse(){
        return getSharedPreferences().getInt(KEY_SHOPPING_LIST_OPEN_COUNT, 1);
    }

    public void updateCountForShoppingListOpenWithHomeWarehouse() {
        // Starting from the default of 1, qualifying opens store 2, 3 and then 4. At 4 the bound
        // fails and counting stops. An open is not counted without a home warehouse or with
        // location services off.
        if (shoppingListOpenCountWithHomeWarehouse() <= SHOPPING_LIST_OPEN_COUNT_TRIGGER  &&
                WarehouseManager.getSharedInstance().getHomeWarehouse() != null &&
                LocationUtils.locationServicesAreOn()) {
            edit().putInt(KEY_SHOPPING_LIST_OPEN_COUNT, shoppingListOpenCountWithHomeWarehouse() + 1).apply();
        }
    }

    public boolean canShowShoppingListNotification() {
        //get day of year
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // Only the day of year is stored. The default 0 lies outside the 1–366 range, so the first
        // check is always true.
        return getSharedPreferences().getInt(KEY_SHOPPING_LIST_NOTIF_DAY, 0) != day;
    }

    public void setShoppingListLastShowDate(Calendar calendar) {
        edit().putInt(KEY_SHOPPING_LIST_NOTIF_DAY, calendar.get(Calendar.DAY_OF_YEAR)).apply();
    }

    public void setWarehouseLocatorLastModified(String lastModified) {
        edit().putString(KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED, lastModified).apply();
    }

    public String getWarehouseLocatorLastModified() {
        return getSharedPreferences().getString(KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED, null);
    }

    public void setHasRequestedLocationPermission(boolean hasRequested) {
        edit().putBoolean(KEY_HAS_REQUESTED_LOCATION_PERMISSION, hasRequested).apply();
    }

    public boolean getHasRequestedLocationPermission() {
        return getSharedPreferences().getBoolean(KEY_HAS_REQUESTED_LOCATION_PERMISSION, false);
    }

    public void setProvinceCookie(String newProvCookie) {
        edit().putString(KEY_PROVINCE_COOKIE, newProvCookie).apply();
    }

    public String getProvinceCookie() {
        // Default used when no cookie was stored; getProvince reads it as "AB".
        return getSharedPreferences().getString(KEY_PROVINCE_COOKIE, "CAAB");
    }

    public void setProvince(@NonNull String newProv) {
        // For example, "on" becomes "CAON". The region event is raised after the cookie is
        // written, so listeners that call getProvince read the new value.
        setProvinceCookie("CA" + newProv.toUpperCase());
        LocaleManager.get().raiseRegionChangedEvent();
    }

    public String getProvince() {
        String provCookie = getProvinceCookie();

        // Any cookie that is not exactly four characters yields null. Otherwise the two characters
        // after the first two are returned.
        if (provCookie == null || provCookie.length() != 4) {
            return null;
        }

        return provCookie.substring(2, 4);
    }

    public void setUserEmail(String email) {
        edit().putString(KEY_USER_EMAIL, email).apply();
    }

    @Nullable
    public String getUserEmail() {
        return getSharedPreferences().getString(KEY_USER_EMAIL, null);
    }

    public void setEncryptedUserPassword(String password) {
        // Stored exactly as given; no encryption happens in this method.
        edit().putString(KEY_USER_PASSWORD_ENCRYPTED, password).apply();
    }

    @Nullable
    public String getEncryptedUserPassword() {
        return getSharedPreferences().getString(KEY_USER_PASSWORD_ENCRYPTED, null);
    }

    public void setUserIV(String iv) {
        edit().putString(KEY_USER_IV, iv).apply();
    }

    @Nullable
    public String getUserIV() {
        return getSharedPreferences().getString(KEY_USER_IV, null);
    }

    /**
     * Stores the user's biometric enrollment state.
     *
     * @param option the enrollment state to store
     */
    public void setBiometricEnrolledState(int option) {
        edit().putInt(KEY_BIOMETRIC_ENROLL_STATE, option).apply();
    }

    public int getBiometricEnrolledState() {
        // Returns 0 when no state has been stored.
        return getSharedPreferences().getInt(KEY_BIOMETRIC_ENROLL_STATE, 0);
    }

    public String getBiometricEnrolledDate() {
        return getSharedPreferences().getString(KEY_BIOMETRIC_ENROLL_DATE, null);
    }

    public void setBiometricEnrolledDate(String date) {
        edit().putString(KEY_BIOMETRIC_ENROLL_DATE, date).apply();
    }

    public void setPharmacyFcmToken(String token) {
        edit().putString(KEY_PHARMACY_FCM_TOKEN, token).apply();
    }

    public String getPharmacyFcmToken() {
        return getSharedPreferences().getString(KEY_PHARMACY_FCM_TOKEN, null);
    }

    public void setETag(String eTag) {
        edit().putString(E_TAG, eTag).apply();
    }

    public String getETag() {
        return getSharedPreferences().getString(E_TAG, null);
    }

    public void setCouponsLastModifiedDate(String date) {
        edit().putString(LAST_MODIFIED_DATE, date).apply();
    }

    public String getCouponsLastModifiedDate() {
        return getSharedPreferences().getString(LAST_MODIFIED_DATE, null);
    }

    public void setCurrentVersion(String version) {
        edit().putString(KEY_CURRENT_VERSION, version).apply();
    }

    public String getCurrentVersion() {
        return getSharedPreferences().getString(KEY_CURRENT_VERSION, null);
    }

    public void setCouponsRequestTime(long time) {
        edit().putLong(KEY_COUPONS_REQUEST_BUFFER, time).apply();
    }

    public long getCouponsRequestTime() {
        return getSharedPreferences().getLong(KEY_COUPONS_REQUEST_BUFFER, 0);
    }

    public void setLocalHasUpdate(boolean hasUpdate) {
        edit().putBoolean(LOCAL_HAS_UPDATE, hasUpdate).apply();
    }

    public boolean getLocalHasUpdate() {
        return getSharedPreferences().getBoolean(LOCAL_HAS_UPDATE, false);
    }

    public long getSelectedListId() {
        // -1 means no list is selected.
        return getSharedPreferences().getLong(KEY_SELECTED_LIST_ID, -1);
    }

    public int getSelectedIndex(List<ShoppingList> shoppingLists) {
        long id = getSelectedListId();
        if (id != -1) {
            int index = -1;
            boolean listExists = false;
            // Linear search by id; the first match wins.
            for (int i = 0; i < shoppingLists.size(); i++) {
                ShoppingList shoppingList = shoppingLists.get(i);
                if (shoppingList.getId() == id) {
                    index = i;
                    listExists = true;
                    break;
                }
            }

            if (!listExists) {
                // Selected list does not exist, clear the selection
                setSelectedListId(-1, true);
            }

            // -1 when the stored id is not in the list, including when the list is empty.
            return index;
        } else {
            return -1;
        }
    }

    public void setSelectedListId(long id, boolean async) {
        // apply writes in the background, while commit writes synchronously and blocks until it is
        // done.
        if (async) {
            edit().putLong(KEY_SELECTED_LIST_ID, id).apply();
        } else {
            edit().putLong(KEY_SELECTED_LIST_ID, id).commit();
        }
    }

    public void setSavedLocation(CameraPosition cameraPosition) {
        // Each field goes through its own editor and apply. Latitude and longitude are narrowed
        // from double to float, so some precision is lost on the round trip.
        edit().putFloat(KEY_SAVED_LAT, (float) cameraPosition.target.latitude).apply();
        edit().putFloat(KEY_SAVED_LNG, (float) cameraPosition.target.longitude).apply();
        edit().putFloat(KEY_SAVED_ZOOM, cameraPosition.zoom).apply();
        edit().putFloat(KEY_SAVED_TILT, cameraPosition.tilt).apply();
        edit().putFloat(KEY_SAVED_BEARING, cameraPosition.bearing).apply();
    }

    public CameraPosition getSavedLocation() {
        // Each field falls back to its own default independently when nothing was saved. A zoom of
        // 0 is the widest map view.
        double lat = getSharedPreferences().getFloat(KEY_SAVED_LAT, 39.833f);
        double lng = getSharedPreferences().getFloat(KEY_SAVED_LNG, -98.523f);
        float zoom = getSharedPreferences().getFloat(KEY_SAVED_ZOOM, 0f);
        float tilt = getSharedPreferences().getFloat(KEY_SAVED_TILT, 0f);
        float bearing = getSharedPreferences().getFloat(KEY_SAVED_BEARING, 0f);
        return new CameraPosition(new LatLng(lat, lng), zoom, tilt, bearing);
    }

    public boolean shouldTriggerDownload() {
        // When the stored version differs from "4.3.1", as on the first run when it is null, the
        // request time is reset to 0 so the check below passes. The version is then recorded, so
        // this reset happens once per change.
        if (!"4.3.1".equals(getCurrentVersion())) {
            setCouponsRequestTime(0);
            setCurrentVersion("4.3.1");
        }

        // A pending local update also forces the request time to 0. The flag itself is not cleared
        // here.
        if (getLocalHasUpdate()) {
            setCouponsRequestTime(0);
        }
        // With a time of 0, the elapsed value is the whole epoch time, far over 600,000 ms, so the
        // result is true. This method does not record a new request time; setCouponsRequestTime
        // must be called for the ten-minute wait to apply.
        return System.currentTimeMillis() - getCouponsRequestTime() > CIEL_COUPONS_REQUEST;
    }

    public boolean hasNotificationPromptTimedOut() {
        // The default of 0 means a prompt is due until a next time has been stored.
        return System.currentTimeMillis() > getSharedPreferences().getLong(KEY_NOTIFICATION_NEXT_PROMPT, 0);
    }

    public void setNextNotificationPromptTime(boolean neverAskAgain) {
        // Choosing never to ask stores Long.MAX_VALUE, which the current time cannot exceed. The
        // 90-day constant uses long factors because 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 would
        // overflow an int.
        final long time = neverAskAgain ? Long.MAX_VALUE : System.currentTimeMillis() + THREE_MONTH_IN_MILLISECOND;
        edit().putLong(KEY_NOTIFICATION_NEXT_PROMPT, time).apply();
    }

    public boolean anyNotificationIsOn() {
        return GeneralPreferences.getInstance().receiveOfferBookStartNotifications() ||
                GeneralPreferences.getInstance().receiveOfferBookEndNotifications();
    }

    public void setLocalNotificationEnabled(boolean enabled) {
        // One switch drives both offer notification settings, which matches what
        // anyNotificationIsOn reads.
        setReceiveOfferBookStartNotifications(enabled);
        setReceiveOfferBookEndNotifications(enabled);

    }

    public void setListNotificationEvent(ArrayList<String> eventsList) {
        Gson gson = new Gson();
        // Serialized as a JSON array of strings, for example ["a","b"].
        String jsonFavorites = gson.toJson(eventsList);
        edit().putString(KEY_EVENT_NOTIFICATION, jsonFavorites).apply();

    }

    public ArrayList<String> getArrayListNotificationEvents() {
        Gson gson = new Gson();
        String eventsNotification = getSharedPreferences().getString(KEY_EVENT_NOTIFICATION, "");
        // The anonymous TypeToken subclass captures the generic type ArrayList<String> for Gson.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // An absent key reads as an empty string, for which Gson returns null. Callers therefore
        // get null, not an empty list, before anything is stored.
        return gson.fromJson(eventsNotification, type);
    }

    @Override
    protected String getPreferencesName() {
        // Supplies the store name to the base class for every read and write above.
        return PREFS_NAME;
    }

}
