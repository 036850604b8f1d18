/*
 * Keeps app-wide settings and cached state in one named SharedPreferences file, with typed getters
 * and setters per key reached through a single shared instance. Most setters write with edit() and
 * apply(), while two paths use commit() to write synchronously. Some setters have side effects: a
 * changed home warehouse number raises mHomeWarehouseChangedEvent, a changed geofence radius makes
 * GeofenceManager update geofences, and setting the province raises a region-changed event on
 * LocaleManager. Several methods combine stored counters, day-of-year numbers and epoch timestamps
 * to decide whether a prompt, notification or coupon download should happen now. Structured values
 * are kept as JSON text, parsed with fastjson for the warehouse and Gson for the notification ID
 * list.
 */
package com.eldalix.app.android.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.geofence.GeofenceManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.BasePreferencesManager;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.parser.ParserHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GeneralPreferences extends BasePreferencesManager {

    private static final String TAG = GeneralPreferences.class.getSimpleName();

    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance is the only
     * way to reach preferences through this class.
     */
    private static final GeneralPreferences INSTANCE = new GeneralPreferences();

    public static GeneralPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * Returned from getPreferencesName so the base class opens this file name.
     */
    public static final String PREFS_NAME = "GeneralPreferences";

    public static final String KEY_HOME_WAREHOUSE = "HomeWarehouse";
    private static final String KEY_HOME_WAREHOUSE_JSON = "HOME_WAREHOUSE_JSON";
    public static final String KEY_SEEN_UPDATE_MESSAGE = "SeenUpdateMessage";
    private static final String KEY_APP_CONTROL_MIN_APPVERSION = "KEY_APP_CONTROL_MIN_APPVERSION";
    private static final String KEY_APP_NOTIFICATIONS = "KEY_APP_NOTIFICATIONS";
    private static final String KEY_APP_CONTROL_LATESTVERSION = "KEY_APP_CONTROL_LATESTVERSION";
    private static final String KEY_CURRENT_VERSION = "KEY_CURRENT_VERSION";
    private static final String KEY_COUPONS_REQUEST_BUFFER = "KEY_COUPONS_REQUEST_BUFFER";
    private static final String KEY_SELECTED_LIST_ID = "KEY_SELECTED_LIST_ID";
    private static final String LAST_MODIFIED_DATE = "LAST_MODIFIED_DATE";
    private static final String E_TAG = "E_TAG";
    private static final String KEY_INTRO_STATUS = "KEY_INTRO_STATUS";
    private static final String KEY_EVENT_NOTIFICATION = "KEY_EVENT_NOTIFICATION";
    private static final String KEY_OFFER_START_NOTIFICATION = "KEY_OFFER_START_NOTIFICATION";
    private static final String KEY_OFFER_END_NOTIFICATION = "KEY_OFFER_END_NOTIFICATION";
    /**
     * Only a prefix: getShoppingListGeofenceRadiusKey appends Locale.toString(), so each locale
     * gets its own key, e.g. en_US gives "KEY_SHOPPING_LIST_GEOFENCE_RADIUSen_US".
     */
    private static final String KEY_SHOPPING_LIST_GEOFENCE_RADIUS = "KEY_SHOPPING_LIST_GEOFENCE_RADIUS";
    private final static String KEY_SAVED_LAT = "KEY_SAVED_LAT";
    private final static String KEY_SAVED_LNG = "KEY_SAVED_LNG";
    private final static String KEY_SAVED_ZOOM = "KEY_SAVED_ZOOM";
    private final static String KEY_SAVED_TILT = "KEY_SAVED_TILT";
    private final static String KEY_SAVED_BEARING = "KEY_SAVED_BEARING";
    /**
     * Also the default count when nothing is stored. Trace: unset reads as 1, which equals the
     * trigger, so shouldShowOffersNotificationRequest can return true. One
     * updateCountForOffersOpenWithHomeWarehouse call stores 2, after which the count stops
     * changing and never equals the trigger again.
     */
    public static final int APP_START_COUNT_OFFERS_TRIGGER = 1;
    /**
     * The open count starts at 1 when unset and increments only while it is at most 3, so it runs
     * 1, 2, 3, 4 and then stays at 4.
     */
    public static final int SHOPPING_LIST_OPEN_COUNT_TRIGGER = 3;
    private static final String KEY_APP_START_COUNT = "KEY_APP_START_COUNT";
    private static final String KEY_SHOPPING_LIST_OPEN_COUNT = "KEY_SHOPPING_LIST_OPEN_COUNT";

    private final static String KEY_NOTIFICATION_NEXT_PROMPT = "KEY_NOTIFICATION_NEXT_PROMPT";

    private static final String KEY_SHOPPING_LIST_NOTIF_DAY = "KEY_SHOPPING_LIST_NOTIF_DAY";
    private static final String KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED = "KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED";
    private static final String KEY_HAS_REQUESTED_LOCATION_PERMISSION = "KEY_HAS_REQUESTED_LOCATION_PERMISSION";
    private static final String KEY_PROVINCE_COOKIE = "KEY_PROVINCE_COOKIE";
    private static final String KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH";
    private static final String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    private static final String KEY_USER_PASSWORD_ENCRYPTED = "KEY_USER_PASSWORD_ENCRYPTED";
    private static final String KEY_USER_IV = "KEY_USER_IV";
    private static final String KEY_BIOMETRIC_ENROLL_STATE = "KEY_BIOMETRIC_ENROLL_STATE";
    private static final String KEY_BIOMETRIC_ENROLL_DATE = "KEY_BIOMETRIC_ENROLL_DATE";
    private static final String KEY_PHARMACY_FCM_TOKEN = "KEY_PHARMACY_FCM_TOKEN";
    private static final String KEY_IS_LUCIDWORK_ACTIVE = "KEY_IS_LUCIDWORK_ACTIVE";
    private static final String KEY_IS_LUCIDWORK_LOCATION = "KEY_IS_LUCIDWORK_LOCATION";

    private static final String LOCAL_HAS_UPDATE = "LOCAL_HAS_UPDATE";
    /**
     * 10 * 60 * 1000 = 600,000 ms, ten minutes. It is the minimum gap shouldTriggerDownload needs
     * since the stored coupon request time.
     */
    private static final long CIEL_COUPONS_REQUEST = 10 * 60 * 1000;
    /**
     * Returned by getHomeWarehouseNumber when no number has been stored.
     */
    public static final int INVALID_WAREHOUSE_NUMBER = -1;
    public static final String KEY_SEEN_WAREHOUSE_DIFFERENT_REGION = "SeenDifferentWarehouseRegionDialog";
    public static final String KEY_MEMBER_CARD_NUMBER = "memberCardNumber";

    /**
     * Raised with the new number only when setHomeWarehouseNumber stores a value different from
     * the current one.
     */
    private Event<Integer> mHomeWarehouseChangedEvent = new Event<>();
    /**
     * 90 * 24 * 60 * 60 * 1000 = 7,776,000,000 ms. The leading 90L makes the product a long, since
     * the value is larger than Integer.MAX_VALUE.
     */
    static final long THREE_MONTH_IN_MILLISECOND = 90L * 24 * 60 * 60 * 1000;

    private GeneralPreferences() {
    }

    public Event<Integer> getHomeWarehouseChangedEvent() {
        return mHomeWarehouseChangedEvent;
    }

    @Override
    protected String getPreferencesName() {
        return PREFS_NAME;
    }

    public void setMinReqVersion(int minReqVersion) {
        edit().putInt(KEY_APP_CONTROL_MIN_APPVERSION, minReqVersion).apply();
    }

    /**
     * Returns 0 when no minimum version has been stored.
     */
    public int getMinReqVersion() {
        return getSharedPreferences().getInt(KEY_APP_CONTROL_MIN_APPVERSION, 0);
    }

    public void setPreviousLatestVersion(int latestVersion) {
        edit().putInt(KEY_APP_CONTROL_LATESTVERSION, latestVersion).apply();
    }

    public int getPreviousLatestVersion() {
        return getSharedPreferences().getInt(KEY_APP_CONTROL_LATESTVERSION, 0);
    }

    public Boolean hasSeenOptionalUpdateMessage() {
        return getSharedPreferences().getBoolean(KEY_SEEN_UPDATE_MESSAGE, false);
    }

    public void setHasSeenOptionalUpdateMessage(boolean seenUpdateMessage) {
        edit().putBoolean(KEY_SEEN_UPDATE_MESSAGE, seenUpdateMessage).apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setFirstLaunch(false) is
     * stored.
     */
    public boolean isFirstLaunch() {
        return getSharedPreferences().getBoolean(KEY_IS_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        edit().putBoolean(KEY_IS_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    /**
     * @return This devices selected home warehouse number, or INVALID_WAREHOUSE_NUMBER if none is stored
     */
    public int getHomeWarehouseNumber() {
        return getSharedPreferences().getInt(KEY_HOME_WAREHOUSE, INVALID_WAREHOUSE_NUMBER);
    }

    /**
     * Reads the current value first so that the write and the event happen only on a real change.
     * Storing the same number again does nothing, and with nothing stored the old value is -1, so
     * passing -1 does nothing either.
     */
    public void setHomeWarehouseNumber(int selectedWarehouseNumber) {
        int oldWarehouseNumber = getHomeWarehouseNumber();
        if (oldWarehouseNumber != selectedWarehouseNumber) {
            edit().putInt(KEY_HOME_WAREHOUSE, selectedWarehouseNumber).apply();
            mHomeWarehouseChangedEvent.raiseEvent(selectedWarehouseNumber);
        }
    }

    public String getMemberCardNumber() {
        return getSharedPreferences().getString(KEY_MEMBER_CARD_NUMBER, "");
    }

    public void setMemberCardNumber(String memberCardNumber) {
        edit().putString(KEY_MEMBER_CARD_NUMBER, memberCardNumber).apply();
    }

    /**
     * Same conditional write as setHomeWarehouseNumber, but listeners of
     * mHomeWarehouseChangedEvent are not notified.
     */
    public void setHomeWarehouseNumberForTesting(int selectedWarehouseNumber) {
        int oldWarehouseNumber = getHomeWarehouseNumber();
        if (oldWarehouseNumber != selectedWarehouseNumber) {
            edit().putInt(KEY_HOME_WAREHOUSE, selectedWarehouseNumber).apply();
        }
    }

    /**
     * Stores the JSON text as given; getStoredHomeWarehouse parses it back.
     */
    public void setStoredHomeWarehouse(String homeWarehouseJSON) {
        edit().putString(KEY_HOME_WAREHOUSE_JSON, homeWarehouseJSON).apply();
    }

    /**
     * fastjson parses the stored text into a JSONObject, and ParserHolder maps that into a
     * Warehouse. A JSONException is logged and the method returns null.
     */
    public Warehouse getStoredHomeWarehouse() {
        String storedHomeWarehouseJSON = getSharedPreferences().getString(KEY_HOME_WAREHOUSE_JSON, "");
        Warehouse warehouse = null;
        try {
            warehouse = ParserHolder.parse(
                    Warehouse.class,
                    (JSONObject) JSON.parse(storedHomeWarehouseJSON));
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse home warehouse! " + e.toString());
        }
        return warehouse;
    }

    /**
     * True when a warehouse number is stored but no JSON snapshot has been saved. For example,
     * setHomeWarehouseNumber(12) without setStoredHomeWarehouse gives true, while no stored number
     * at all gives false.
     */
    public boolean storedHomeWarehouseObjectIsMissing() {
        return getHomeWarehouseNumber() != INVALID_WAREHOUSE_NUMBER &&
                !getSharedPreferences().contains(KEY_HOME_WAREHOUSE_JSON);
    }

    public void setHasSeenWarehouseInDifferentRegionDialog(boolean seenDialog) {
        // commit() writes synchronously, so the flag is on disk when this returns, unlike the
        // apply() calls elsewhere.
        edit().putBoolean(KEY_SEEN_WAREHOUSE_DIFFERENT_REGION, seenDialog).commit();
    }

    public boolean hasSeenWarehouseInDifferentRegionDialog() {
        return getSharedPreferences().getBoolean(KEY_SEEN_WAREHOUSE_DIFFERENT_REGION, false);
    }

    public boolean receiveOfferBookStartNotifications() {
        return getSharedPreferences().getBoolean(KEY_OFFER_START_NOTIFICATION, false);
    }

    public void setReceiveOfferBookStartNotifications(boolean receive) {
        edit().putBoolean(KEY_OFFER_START_NOTIFICATION, receive).apply();
    }

    public boolean receiveOfferBookEndNotifications() {
        return getSharedPreferences().getBoolean(KEY_OFFER_END_NOTIFICATION, false);
    }

    public void setReceiveOfferBookEndNotifications(boolean receive) {
        edit().putBoolean(KEY_OFFER_END_NOTIFICATION, receive).apply();
    }

    /**
     * Uses the radius stored for the given locale. Without one, it reads the key for
     * LocaleManager's config locale, and it falls back to 500 if that key is also missing.
     */
    public int shoppingListGeofenceRadius(Locale locale) {
        if(getSharedPreferences().contains(getShoppingListGeofenceRadiusKey(locale))) {
            return getSharedPreferences().getInt(getShoppingListGeofenceRadiusKey(locale), 500);
        } else {
            return getSharedPreferences().getInt(getShoppingListGeofenceRadiusKey(LocaleManager.get().getLocaleForConfig(true)), 500);
        }
    }

    /**
     * Reads the effective old radius, which may come from the fallback, before writing. Geofences
     * are updated only when it differs. For example, with nothing stored the old value is 500, so
     * setting 500 writes the key but skips updateGeofences.
     */
    public void setShoppingListGeofenceRadius(int geofenceRadius, Locale locale) {
        int radius = shoppingListGeofenceRadius(locale);
        edit().putInt(getShoppingListGeofenceRadiusKey(locale), geofenceRadius).apply();

        if(radius != geofenceRadius) {
            GeofenceManager.getSharedInstance().updateGeofences();
        }
    }

    private String getShoppingListGeofenceRadiusKey(Locale locale){
        return (KEY_SHOPPING_LIST_GEOFENCE_RADIUS + locale.toString());
    }

    public int offersCountWithHomeWarehouse() {
        return getSharedPreferences().getInt(KEY_APP_START_COUNT, APP_START_COUNT_OFFERS_TRIGGER);
    }

    /**
     * Writes only while the count is at most the trigger, so the stored value can go no higher
     * than trigger + 1.
     */
    public void updateCountForOffersOpenWithHomeWarehouse() {
        if(offersCountWithHomeWarehouse() <= APP_START_COUNT_OFFERS_TRIGGER) {
            edit().putInt(KEY_APP_START_COUNT, (offersCountWithHomeWarehouse() +1)).apply();
        }
    }

    public boolean shouldShowOffersNotificationRequest(){
        // The options provider flag forces true. Otherwise it is true only while the offers count
        // still equals the trigger and both offer book notifications are off.
        return AppOptionsProvider.getProvider().alwaysShowOffersPrettyPlease() || (GeneralPreferences.getInstance().offersCountWithHomeWarehouse() == APP_START_COUNT_OFFERS_TRIGGER &&
                !GeneralPreferences.getInstance().receiveOfferBookStartNotifications() &&
                !GeneralPreferences.getInstance().receiveOfferBookEndNotifications());
    }

    public int shoppingListOpenCountWithHomeWarehouse() {
        return getSharedPreferences().getInt(KEY_SHOPPING_LIST_OPEN_COUNT, 1);
    }

    /**
     * Counts an open only when the count is at most 3, a home warehouse exists and location
     * services are on. Opens that fail any of these checks are not counted.
     */
    public void updateCountForShoppingListOpenWithHomeWarehouse() {
        if(shoppingListOpenCountWithHomeWarehouse() <= SHOPPING_LIST_OPEN_COUNT_TRIGGER) {
            if(WarehouseManager.getSharedInstance().getHomeWarehouse() != null && LocationUtils.locationServicesAreOn()) {
                edit().putInt(KEY_SHOPPING_LIST_OPEN_COUNT, (shoppingListOpenCountWithHomeWarehouse() +1)).apply();
            }
        }
    }

    /**
     * Compares only the day-of-year number (1 to 366) saved by setShoppingListLastShowDate with
     * today's. When unset the stored value is 0, which no day matches, so the first check returns
     * true.
     */
    public boolean canShowShoppingListNotification(){
        Calendar currentDay = Calendar.getInstance();

        int oldDay = getSharedPreferences().getInt(KEY_SHOPPING_LIST_NOTIF_DAY, 0);

        return (oldDay != currentDay.get(Calendar.DAY_OF_YEAR));
    }

    public void setShoppingListLastShowDate(Calendar currentDay){
        edit().putInt(KEY_SHOPPING_LIST_NOTIF_DAY, currentDay.get(Calendar.DAY_OF_YEAR)).apply();
    }

    public void setWarehouseLocatorLastModified(String lastModified) {
        edit().putString(KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED, lastModified).apply();
    }

    public String getWarehouseLocatorLastModified() {
       // Returns null until a value has been stored.
       return getSharedPreferences().getString(KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED, null);
    }

    public void setHasRequestedLocationPermission(boolean hasRequestedLocationPermission) {
        edit().putBoolean(KEY_HAS_REQUESTED_LOCATION_PERMISSION, hasRequestedLocationPermission).apply();
    }

    public boolean getHasRequestedLocationPermission() {
        return getSharedPreferences().getBoolean(KEY_HAS_REQUESTED_LOCATION_PERMISSION, false);
    }

    public void setProvinceCookie(String cookie) {
        edit().putString(KEY_PROVINCE_COOKIE, cookie).apply();
    }

    /**
     * @return The cookie value or CAAB by default
     */
    public String getProvinceCookie() {
        return getSharedPreferences().getString(KEY_PROVINCE_COOKIE, "CAAB");
    }

    /**
     * Stores "CA" plus the upper-cased argument, e.g. "xy" becomes "CAXY", then raises
     * LocaleManager's region-changed event. A null argument would throw on toUpperCase.
     */
    public void setProvince(@NonNull String province) {
        setProvinceCookie("CA" + province.toUpperCase());
        LocaleManager.get().raiseRegionChangedEvent();
    }

    /**
     * Returns characters 2 and 3 when the cookie is exactly four characters long, e.g. "CAXY"
     * gives "XY". Any other length gives null. With nothing stored, the default cookie is used.
     */
    public String getProvince() {
        String provinceCookie = getProvinceCookie();
        if(provinceCookie != null && provinceCookie.length() == 4) {
            return provinceCookie.substring(2, 4);
        }
        return null;
    }

    public void setUserEmail(String userEmail) {
        edit().putString(KEY_USER_EMAIL, userEmail).apply();
    }

    @Nullable
    public String getUserEmail() {
        return getSharedPreferences().getString(KEY_USER_EMAIL, null);
    }

    /**
     * The value is stored as passed; this class does no encryption or decryption.
     */
    public void setEncryptedUserPassword(String encryptedPassword) {
        edit().putString(KEY_USER_PASSWORD_ENCRYPTED, encryptedPassword).apply();
    }

    @Nullable
    public String getEncryptedUserPassword() {
        return getSharedPreferences().getString(KEY_USER_PASSWORD_ENCRYPTED, null);
    }

    public void setUserIV(String userIV) {
        edit().putString(KEY_USER_IV, userIV).apply();
    }

    @Nullable
    public String getUserIV() {
        return getSharedPreferences().getString(KEY_USER_IV, null);
    }

    /**
     * Reads back as 0 when no state has been stored.
     */
    public void setBiometricEnrolledState(int biometricEnrolledState) {
        edit().putInt(KEY_BIOMETRIC_ENROLL_STATE, biometricEnrolledState).apply();
    }

    public int getBiometricEnrolledState() {
        return getSharedPreferences().getInt(KEY_BIOMETRIC_ENROLL_STATE, 0);
    }

    public String getBiometricEnrolledDate() {
        return getSharedPreferences().getString(KEY_BIOMETRIC_ENROLL_DATE, null);
    }

    public void setBiometricEnrolledDate(String enrolledDate) {
        edit().putString(KEY_BIOMETRIC_ENROLL_DATE, enrolledDate).apply();
    }

    public void setPharmacyFcmToken(String token) {
        edit().putString(KEY_PHARMACY_FCM_TOKEN, token).apply();
    }

    public String getPharmacyFcmToken() {
        return getSharedPreferences().getString(KEY_PHARMACY_FCM_TOKEN, null);
    }

    /**
     * Returns null from getETag until it is set, like the other string getters here that default
     * to null.
     */
    public void setETag(String eTag) {
        edit().putString(E_TAG, eTag).apply();
    }

    public String getETag() {
        return getSharedPreferences().getString(E_TAG, null);
    }

    public void setCouponsLastModifiedDate(String lastModifiedDate) {
        edit().putString(LAST_MODIFIED_DATE, lastModifiedDate).apply();
    }

    public String getCouponsLastModifiedDate() {
        return getSharedPreferences().getString(LAST_MODIFIED_DATE, null);
    }

    public void setCurrentVersion(String currentVersion) {
        edit().putString(KEY_CURRENT_VERSION, currentVersion).apply();
    }

    public String getCurrentVersion() {
        return getSharedPreferences().getString(KEY_CURRENT_VERSION, null);
    }

    /**
     * Holds an epoch-millisecond timestamp. shouldTriggerDownload subtracts it from the current
     * time and resets it to 0 to force a download.
     */
    public void setCouponsRequestTime(long buffer) {
        edit().putLong(KEY_COUPONS_REQUEST_BUFFER, buffer).apply();
    }

    public long getCouponsRequestTime() {
        return getSharedPreferences().getLong(KEY_COUPONS_REQUEST_BUFFER, 0);
    }

    public void setLocalHasUpdate(boolean isUpdated) {
        edit().putBoolean(LOCAL_HAS_UPDATE, isUpdated).apply();
    }

    public boolean getLocalHasUpdate() {
        return getSharedPreferences().getBoolean(LOCAL_HAS_UPDATE, false);
    }

    /**
     * -1 means no list is selected.
     */
    public long getSelectedListId() {
        return getSharedPreferences().getLong(KEY_SELECTED_LIST_ID, -1L);
    }

    /**
     * Linear search for the stored ID. For example, with stored ID 42 and list IDs [7, 42] it
     * returns 1. It returns -1 when nothing is stored or the ID is absent; an absent ID is also
     * reset to -1 so later calls skip the search.
     */
    public int getSelectedIndex(List<ShoppingList> lists) {
        long selectedId = getSelectedListId();
        int index = -1;
        if (selectedId != -1) {
            boolean m = false;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getId() == selectedId) {
                    index = i;
                    m = true;
                    break;
                }
            }
            if (!m) {
                setSelectedListId(-1, true);
            }
            return index;
        } else {
            return index;
        }
    }

    /**
     * apply=true writes asynchronously; apply=false uses commit(), which blocks until the write
     * finishes.
     */
    public void setSelectedListId(long id, boolean apply) {
        if (apply)
            edit().putLong(KEY_SELECTED_LIST_ID, id).apply();
        else
            edit().putLong(KEY_SELECTED_LIST_ID, id).commit();
    }

    /**
     * Each value is cast to float because SharedPreferences has float but no double setter, so
     * coordinates keep only float precision.
     */
    public void setSavedLocation(CameraPosition cameraPosition){
        edit().putFloat(KEY_SAVED_LAT, (float) cameraPosition.target.latitude).apply();
        edit().putFloat(KEY_SAVED_LNG, (float) cameraPosition.target.longitude).apply();
        edit().putFloat(KEY_SAVED_ZOOM, (float) cameraPosition.zoom).apply();
        edit().putFloat(KEY_SAVED_TILT, (float) cameraPosition.tilt).apply();
        edit().putFloat(KEY_SAVED_BEARING, (float) cameraPosition.bearing).apply();
    }

    /**
     * When nothing is saved, returns fixed default coordinates with zoom, tilt and bearing all 0.
     */
    public CameraPosition getSavedLocation(){
        double lat = getSharedPreferences().getFloat(KEY_SAVED_LAT, 39.833F);
        double lng = getSharedPreferences().getFloat(KEY_SAVED_LNG, -98.523F);
        float zoom = getSharedPreferences().getFloat(KEY_SAVED_ZOOM, 0F);
        float tilt = getSharedPreferences().getFloat(KEY_SAVED_TILT, 0F);
        float bearing = getSharedPreferences().getFloat(KEY_SAVED_BEARING, 0F);

        return new CameraPosition(new LatLng(lat, lng), zoom, tilt, bearing);
    }

    /**
     * A stored version other than "5.4.0", including null on first run, resets the request time to
     * 0 and records "5.4.0". A set local-update flag also resets the time. With a time of 0 the
     * difference is the full current epoch time, well over 600,000 ms, so the method returns true.
     */
    public boolean shouldTriggerDownload() {
        if(!"5.4.0".equals(getCurrentVersion())){
            setCouponsRequestTime(0);
            setCurrentVersion("5.4.0");
        }
        if (getLocalHasUpdate()) {
            setCouponsRequestTime(0);
        }

        return (System.currentTimeMillis() - getCouponsRequestTime()) > CIEL_COUPONS_REQUEST;
    }

    /**
     * The default of 0 means the prompt counts as timed out when no next time has been stored.
     */
    public boolean hasNotificationPromptTimedOut() {
        return System.currentTimeMillis() > getSharedPreferences().getLong(KEY_NOTIFICATION_NEXT_PROMPT, 0L);
    }

    /**
     * neverAgain stores Long.MAX_VALUE, which currentTimeMillis cannot exceed, so
     * hasNotificationPromptTimedOut stays false. Otherwise the next prompt is now plus 90 days.
     */
    public void setNextNotificationPromptTime(boolean neverAgain) {
        edit().putLong(KEY_NOTIFICATION_NEXT_PROMPT, neverAgain ?
                Long.MAX_VALUE :
                (System.currentTimeMillis() + THREE_MONTH_IN_MILLISECOND))
                .apply();
    }

    /**
     * True if either offer book notification flag is on. setLocalNotificationEnabled below sets
     * both flags together.
     */
    public boolean anyNotificationIsOn() {
        return getInstance().receiveOfferBookStartNotifications() ||
                getInstance().receiveOfferBookEndNotifications();
    }

    public void setLocalNotificationEnabled(boolean enabled) {
        setReceiveOfferBookStartNotifications(enabled);
        setReceiveOfferBookEndNotifications(enabled);
    }

    /**
     * Gson serializes the list as a JSON array string, e.g. ["a","b"].
     */
    public void setListNotificationEvent(ArrayList<String> notificationIds){
        Gson gson = new Gson();
        String jsonString = gson.toJson(notificationIds);
        edit().putString(KEY_EVENT_NOTIFICATION, jsonString).apply();
    }

    public ArrayList<String> getArrayListNotificationEvents(){
        Gson gson = new Gson();
        String arraylistEvents = getSharedPreferences().getString(KEY_EVENT_NOTIFICATION, "");
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
        // ArrayList<String> and not a raw list.
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        return gson.fromJson(arraylistEvents, type);
    }

    public void setOnBoardingStatus(boolean isOnboardingCompleted){
        edit().putBoolean(KEY_INTRO_STATUS, isOnboardingCompleted).apply();
    }

    /**
     * False until setOnBoardingStatus(true) is stored.
     */
    public boolean getOnBoarding(){
        return getSharedPreferences().getBoolean(KEY_INTRO_STATUS, false);
    }

    public void setAppNotifications(boolean appNotifications){
        edit().putBoolean(KEY_APP_NOTIFICATIONS, appNotifications).apply();
    }

    public boolean getAppNotifications(){
        return getSharedPreferences().getBoolean(KEY_APP_NOTIFICATIONS, false);
    }

    /**
     * Returns a boxed Boolean that is false when unset.
     */
    public Boolean isLucidworksActive() {
        return getSharedPreferences().getBoolean(KEY_IS_LUCIDWORK_ACTIVE, false);
    }

    public void setLucidworksStatus(boolean luckworksActive) {
        edit().putBoolean(KEY_IS_LUCIDWORK_ACTIVE, luckworksActive).apply();
    }

    public void setLucidWorksLocation(String location) {
        edit().putString(KEY_IS_LUCIDWORK_LOCATION, location).apply();
    }

    /**
     * Defaults to an empty string, not null, when nothing has been stored.
     */
    public String getLucidWorksLocation() {
        return getSharedPreferences().getString(KEY_IS_LUCIDWORK_LOCATION, "");
    }

}
