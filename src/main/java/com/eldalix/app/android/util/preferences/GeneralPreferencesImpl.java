/*
 * Keeps app-wide settings in the SharedPreferences store that BasePreferencesManager manages under
 * the name returned by getPreferencesName, and acts as the single Hilt singleton behind several
 * feature preference interfaces. Most methods read one key with a fixed default or write one key
 * with apply(), which updates the in-memory map at once and writes to disk in the background. Some
 * methods do more: the user email is encrypted through KeyStoreManager and moved off a legacy key,
 * the home warehouse JSON moves from a legacy key to a V2 key, province changes are also
 * dispatched to the global Store, and setting the home warehouse number raises an event. Turning
 * on an offer-book notification, or scheduling the next notification prompt, clears a shared "not
 * yet set" flag. updateTime writes into a separate preferences file opened from the Context.
 */
package com.eldalix.app.android.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.auth.util.AuthPreferences;
import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.presentation.util.DmcPreferences;
import com.eldalix.app.geofence.data.preferences.GeofenceGeneralPreferences;
import com.eldalix.app.sdui.bff.BffGeneralPreferences;
import com.eldalix.app.settings.SettingsPreferences;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.locale.LocaleAction;
import com.eldalix.app.storage.keystore.KeyStoreManager;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.BasePreferencesManager;
import com.raizlabs.android.coreutils.events.Event;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Generic SharedPreference class.
 */
@Singleton
public class GeneralPreferencesImpl extends BasePreferencesManager
        implements GeneralPreferences, BffGeneralPreferences, NotificationGeneralPreferences,
                AuthPreferences, GeofenceGeneralPreferences, DmcPreferences, SettingsPreferences {
    /**
     * Built from the GeneralPreferences interface rather than this class, so log lines from this
     * class appear under the interface's simple name.
     */
    private static final String TAG = GeneralPreferences.class.getSimpleName();
    /**
     * Package-visible static handle, reassigned to the newest object at the end of each
     * constructor run.
     */
    static GeneralPreferencesImpl instance;

    /**
     * The string values, not the constant names, are what SharedPreferences stores. Changing any
     * value leaves data written under the old string unreachable. This is why names and values
     * differ in places, such as KEY_REGION_NAME, which is stored as "KEY_REGION".
     */
    private static final String KEY_APP_NOTIFICATIONS = "KEY_APP_NOTIFICATIONS";
    private static final String KEY_CAMERA_PERMISSION_RATIONALE_NOTIFIED = "KEY_CAMERA_PERMISSION_RATIONALE_NOTIFIED";
    private static final String KEY_IS_LUCIDWORK_LOCATION                = "KEY_IS_LUCIDWORK_LOCATION";
    private static final String KEY_SELECTED_TAB                         = "KEY_SELECTED_TAB";
    private static final String KEY_BROWSER_GEOLOCATION_LAT              = "KEY_BROWSER_GEOLOCATION_LAT";
    private static final String KEY_BROWSER_GEOLOCATION_LNG              = "KEY_BROWSER_GEOLOCATION_LNG";
    private static final String KEY_LOCATION_PERMISSION_RATIONALE_NOTIFIED = "KEY_LOCATION_PERMISSION_RATIONALE_NOTIFIED";
    private static final String KEY_NOTIFICATION_PERMISSION_RATIONALE_NOTIFIED = "KEY_NOTIFICATION_PERMISSION_RATIONALE_NOTIFIED";
    /**
     * Read and written only through getSelectedRegion and setSelectedRegion, which default to an
     * empty string.
     */
    private static final String KEY_REGION_NAME                          = "KEY_REGION";

    private static final String KEY_APP_START_COUNT                      = "KEY_APP_START_COUNT";
    /**
     * Stored as "KEY_ONBOARDING_COMPLETED" even though the constant name includes APP_START.
     */
    private static final String KEY_APP_START_ONBOARDING_COMPLETED       = "KEY_ONBOARDING_COMPLETED";
    /**
     * Holds the string passed to setBiometricEnrolledDate. clearBiometricPreferences does not
     * remove this key, so it outlives a biometric reset.
     */
    private static final String KEY_BIOMETRIC_ENROLL_DATE                = "KEY_BIOMETRIC_ENROLL_DATE";
    private static final String KEY_BIOMETRIC_ENROLL_STATE               = "KEY_BIOMETRIC_ENROLL_STATE";
    /**
     * The beacon (card reminder) notifications switch; the same key the live DataStore keeps it
     * under (DataStorePrefManagerImpl's beacon notification permission status).
     */
    private static final String KEY_BEACONS_NOTIFICATION                 = "KEY_BEACONS_NOTIFICATION";
    /**
     * Like the other *_RATIONALE_NOTIFIED keys, it reads false until its setter stores true.
     */
    private static final String KEY_BLUETOOTH_PERMISSION_RATIONALE_NOTIFIED = "KEY_BLUETOOTH_PERMISSION_RATIONALE_NOTIFIED";
    /**
     * Holds the epoch-millisecond time of the last coupons request. shouldTriggerDownload compares
     * it against CIEL_COUPONS_REQUEST and resets it to 0 to force a download.
     */
    private static final String KEY_COUPONS_REQUEST_BUFFER               = "KEY_COUPONS_REQUEST_BUFFER";
    /**
     * Holds the app version string that shouldTriggerDownload last recorded. A different stored
     * value forces a coupons refresh.
     */
    private static final String KEY_CURRENT_VERSION                      = "KEY_CURRENT_VERSION";
    private static final String KEY_APP_CONTROL_MIN_APPVERSION           = "KEY_APP_CONTROL_MIN_APPVERSION";
    private static final String KEY_CURRENT_VERSION_FOR_PASSKEY          = "KEY_CURRENT_VERSION_FOR_PASSKEY";
    private static final String E_TAG                                    = "E_TAG";
    private static final String KEY_EVENT_NOTIFICATION                   = "KEY_EVENT_NOTIFICATION";
    private static final String KEY_FIREBASE_ENVIRONMENT                 = "KEY_FIREBASE_ENVIRONMENT";
    private static final String KEY_FIREBASE_LOCALE                      = "KEY_FIREBASE_LOCALE";
    private static final String KEY_HAS_REQUESTED_LOCATION_PERMISSION    = "KEY_HAS_REQUESTED_LOCATION_PERMISSION";
    private static final String KEY_INBOX_MESSAGE_DEFAULT_BUTTON_TEXT    = "KEY_INBOX_MESSAGE_DEFAULT_BUTTON_TEXT";
    private static final String KEY_IS_FIRST_LAUNCH                      = "KEY_IS_FIRST_LAUNCH";
    private static final String KEY_LAST_SEARCH_TERM                     = "LAST_SEARCH_TERM";
    private static final String KEY_MEMBERSHIP_TYPE_CODE                 = "KEY_MEMBERSHIP_TYPE_CODE";
    private static final String KEY_NOTIFICATION_NEXT_PROMPT             = "KEY_NOTIFICATION_NEXT_PROMPT";
    /**
     * Defaults to true. Only setNotificationGranted writes it, and it only ever writes false.
     */
    private static final String KEY_NOTIFICATION_PERMISSION_NOT_YET_SET  = "KEY_NOTIFICATION_PERMISSION_NOT_YET_SET";
    private static final String KEY_OFFER_END_NOTIFICATION               = "KEY_OFFER_END_NOTIFICATION";
    private static final String KEY_OFFER_START_NOTIFICATION             = "KEY_OFFER_START_NOTIFICATION";
    private static final String KEY_PHARMACY_FCM_TOKEN                   = "KEY_PHARMACY_FCM_TOKEN";
    private static final String KEY_SELECTED_LIST_ID                     = "KEY_SELECTED_LIST_ID";
    private static final String KEY_SAVED_LAT                            = "KEY_SAVED_LAT";
    private static final String KEY_SAVED_LNG                            = "KEY_SAVED_LNG";
    private static final String KEY_SAVED_ZOOM                           = "KEY_SAVED_ZOOM";
    private static final String KEY_SAVED_TILT                           = "KEY_SAVED_TILT";
    private static final String KEY_SAVED_BEARING                        = "KEY_SAVED_BEARING";
    /**
     * Prefix only: getShoppingListGeofenceRadiusKey appends a Locale's toString, so each locale
     * gets its own radius entry.
     */
    private static final String KEY_SHOPPING_LIST_GEOFENCE_RADIUS        = "KEY_SHOPPING_LIST_GEOFENCE_RADIUS";
    /**
     * Holds a Calendar DAY_OF_YEAR (1 to 366), not a full date.
     */
    private static final String KEY_SHOPPING_LIST_NOTIF_DAY              = "KEY_SHOPPING_LIST_NOTIF_DAY";
    private static final String KEY_SHOPPING_LIST_OPEN_COUNT             = "KEY_SHOPPING_LIST_OPEN_COUNT";
    @VisibleForTesting
    static final String KEY_USER_EMAIL                                   = "KEY_USER_EMAIL";
    @VisibleForTesting
    static final String KEY_USER_EMAIL_ENCRYPTED                         = "KEY_USER_EMAIL_ENCRYPTED";
    private static final String KEY_USER_IV                              = "KEY_USER_IV";
    /**
     * The value is stored exactly as handed to setEncryptedUserPassword. This class does not
     * encrypt it, unlike the email.
     */
    private static final String KEY_USER_PASSWORD_ENCRYPTED              = "KEY_USER_PASSWORD_ENCRYPTED";
    private static final String KEY_WCS_CELL                             = "KEY_WCS_CELL";
    private static final String KEY_WCS_CELL_KEY                         = "KEY_WCS_CELL_KEY";
    private static final String KEY_WCS_ENVIRONMENT                      = "KEY_WCS_ENVIRONMENT";
    private static final String KEY_WCS_ENVIRONMENT_KEY                  = "KEY_WCS_ENVIRONMENT_KEY";
    /**
     * Legacy home warehouse key. It is read only when the V2 key is empty, and
     * getStoredHomeWarehouse removes it once V2 holds a value.
     */
    private static final String KEY_HOME_WAREHOUSE_JSON                  = "HOME_WAREHOUSE_JSON";
    /**
     * Current home warehouse key. Only setStoredHomeWarehouse writes it.
     */
    private static final String KEY_HOME_WAREHOUSE_JSON_V2               = "KEY_HOME_WAREHOUSE_JSON_V2";
    private static final String KEY_USER_AGENT                           = "USER_AGENT";
    private static final String KEY_WAREHOUSE_LOCATION_PERMISSION_RATIONALE_NOTIFIED = "KEY_WAREHOUSE_LOCATION_PERMISSION_RATIONALE_NOTIFIED";
    private static final String KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED      = "KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED";
    private static final String KEY_WAREHOUSE_LOCATOR_ONBOARDING_COMPLETED = "KEY_WAREHOUSE_LOCATOR_ONBOARDING_COMPLETED";
    private static final String LOCAL_HAS_UPDATE                         = "LOCAL_HAS_UPDATE";
    private static final String LAST_MODIFIED_DATE                       = "LAST_MODIFIED_DATE";
    private static final String PHARMACY_ENVIRONMENT                     = "PHARMACY_ENVIRONMENT";
    private static final String PHARMACY_ENVIRONMENT_LIST                = "PHARMACY_ENVIRONMENT_LIST";
    private static final String IS_FIRST_TIME_INSTANCE                   = "IS_FIRST_TIME_INSTANCE";
    private static final String OFFER_TAB                                = "OFFER_TAB";
    /**
     * Despite its name and stored value, this key holds the boolean "offer page opened from the
     * shopping list" flag.
     */
    private static final String OFFER_SCROLL_STATE                       = "OFFER_COUPON_SCROLLSTATE";
    private static final String SAVING_OFFERS_PAGEID                     = "SAVING_PAGE_ID";
    private static final String SAVING_OFFERS_SALE_DATE                  = "SAVING_SALE_DATE";
    private static final String KEY_IS_LUCIDWORK_ACTIVE                  = "KEY_IS_LUCIDWORK_ACTIVE";
    private static final String KEY_PROVINCE_COOKIE                      = "KEY_PROVINCE_COOKIE";

    /**
     * 10 × 60 × 1000 = 600,000 ms. shouldTriggerDownload allows a new download only once more than
     * this much time has passed since the stored request time.
     */
    private static final long CIEL_COUPONS_REQUEST = 10 * 60 * 1000; // 10 minutes in millisecond
    /**
     * 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms. This exceeds Integer.MAX_VALUE (about 2.147
     * billion), so the leading 90L is needed to keep the multiplication in long arithmetic.
     */
    private static final long THREE_MONTH_IN_MILLISECOND = 90L * 24 * 60 * 60 * 1000;

    /**
     * These five values are the defaults that getSavedLocation and getBrowserGeoLocation return
     * for any coordinate or camera value that has not been stored.
     */
    private static final float WAREHOUSE_CAMERA_POSITION_LAT = 39.833F;
    private static final float WAREHOUSE_CAMERA_POSITION_LNG = 39.833F;
    private static final float WAREHOUSE_CAMERA_POSITION_ZOOM = 0.0F;
    private static final float WAREHOUSE_CAMERA_POSITION_TILT = 0.0F;
    private static final float WAREHOUSE_CAMERA_POSITION_BEARING = 0.0F;

    /**
     * Used only by updateTime to open a second, separate preferences file.
     */
    private final Context mContext;

    /**
     * Receives a LocaleAction.ProvinceChange whenever setProvince stores a new province cookie.
     */
    private final Store<GlobalAppState> store;

    /**
     * Serializes and parses the JSON strings for the notification event list, the pharmacy
     * environment set and the home warehouse.
     */
    private final Gson gson;

    /**
     * Encrypts and decrypts the user email stored under KEY_USER_EMAIL_ENCRYPTED.
     */
    private final KeyStoreManager keyStoreManager;

    /**
     * Raised with the new number whenever the home warehouse number is set.
     */
    private Event<Integer> mHomeWarehouseChangedEvent = new Event<>();

    /**
     * Hilt builds the single instance. The fields are assigned first, init(context) from the base
     * class runs next, and only then is the object published in the static instance field.
     */
    @Inject
    public GeneralPreferencesImpl(@ApplicationContext Context context,
                                  Gson gson,
                                  Store<GlobalAppState> store,
                                  KeyStoreManager keyStoreManager) {
        mContext = context;
        this.gson = gson;
        this.store = store;
        this.keyStoreManager = keyStoreManager;
        init(context);
        instance = this;
    }

    /**
     * Only the offer-book start and end switches count here. The app, beacon and event
     * notification values are ignored.
     */
    @Override
    public boolean anyNotificationIsOn() {
        return receiveOfferBookStartNotifications() || receiveOfferBookEndNotifications();
    }

    /**
     * A day-of-year default of 0 never matches a real day (1 to 366), so the first call returns
     * true. If setShoppingListLastShowDate stored day 45 and today is also day 45, this returns
     * false until the next day. Only the day of year is compared, so the year plays no part.
     */
    @Override
    public boolean canShowShoppingListNotification() {
        Calendar today = Calendar.getInstance();
        int storedDay = getSharedPreferences().getInt(KEY_SHOPPING_LIST_NOTIF_DAY, 0);

        return (storedDay != today.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Removes the enroll state and all four stored credential keys (plain email, encrypted email,
     * encrypted password, IV) in one apply().
     */
    @Override
    public void clearBiometricPreferences() {
        edit().remove(KEY_BIOMETRIC_ENROLL_STATE)
                .remove(KEY_USER_EMAIL)
                .remove(KEY_USER_EMAIL_ENCRYPTED)
                .remove(KEY_USER_PASSWORD_ENCRYPTED)
                .remove(KEY_USER_IV)
                .apply();
    }

    @Override
    public boolean getAppNotifications() {
        return getSharedPreferences().getBoolean(KEY_APP_NOTIFICATIONS, false);
    }

    /**
     * When nothing is stored, the empty default string makes Gson's fromJson return null, so a new
     * empty list is returned. Each call therefore hands back a freshly parsed list that callers
     * may change.
     */
    @Override
    @NonNull
    public ArrayList<String> getArrayListNotificationEvents() {
        String json = getSharedPreferences().getString(KEY_EVENT_NOTIFICATION, "");
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        ArrayList<String> events = gson.fromJson(json, type);
        return events != null ? events : new ArrayList<>();
    }

    @NonNull
    @Override
    public String getBiometricEnrolledDate() {
        return getSharedPreferences().getString(KEY_BIOMETRIC_ENROLL_DATE, "");
    }

    @Override
    public int getBiometricEnrolledState() {
        return getSharedPreferences().getInt(KEY_BIOMETRIC_ENROLL_STATE, 0);
    }

    /**
     * Both coordinates are stored as floats, so a double passed to setBrowserGeoLocation comes
     * back with float precision.
     */
    @Override
    public LatLng getBrowserGeoLocation() {
        double lat = getSharedPreferences().getFloat(KEY_BROWSER_GEOLOCATION_LAT, WAREHOUSE_CAMERA_POSITION_LAT);
        double lng = getSharedPreferences().getFloat(KEY_BROWSER_GEOLOCATION_LNG, WAREHOUSE_CAMERA_POSITION_LNG);
        return new LatLng(lat, lng);
    }

    @Override
    public String getCouponsLastModifiedDate() {
        return getSharedPreferences().getString(LAST_MODIFIED_DATE, null);
    }

    @Override
    public long getCouponsRequestTime() {
        return getSharedPreferences().getLong(KEY_COUPONS_REQUEST_BUFFER, 0);
    }

    @Override
    public String getCurrentVersion() {
        return getSharedPreferences().getString(KEY_CURRENT_VERSION, null);
    }

    @Override
    public String getCurrentVersionForPasskey() {
        return getSharedPreferences().getString(KEY_CURRENT_VERSION_FOR_PASSKEY, null);
    }

    @Override
    public String getETag() {
        return getSharedPreferences().getString(E_TAG, null);
    }

    @Nullable
    @Override
    public String getEncryptedUserPassword() {
        return getSharedPreferences().getString(KEY_USER_PASSWORD_ENCRYPTED, null);
    }

    @NonNull
    @Override
    public String getFirebaseLocale() {
        return getSharedPreferences().getString(KEY_FIREBASE_LOCALE, "");
    }

    @Override
    public boolean getHasRequestedLocationPermission() {
        return getSharedPreferences().getBoolean(KEY_HAS_REQUESTED_LOCATION_PERMISSION, false);
    }

    @Override
    public void setMinReqVersion(int minReqVersion) {
        edit().putInt(KEY_APP_CONTROL_MIN_APPVERSION, minReqVersion).apply();
    }

    /**
     * Defaults to 0 until setMinReqVersion stores a value.
     */
    @Override
    public int getMinReqVersion() {
        return getSharedPreferences().getInt(KEY_APP_CONTROL_MIN_APPVERSION, 0);
    }

    @Override
    @NonNull
    public Event<Integer> getHomeWarehouseChangedEvent() {
        return mHomeWarehouseChangedEvent;
    }

    /**
     * Stored under the literal key "HomeWarehouse", which setHomeWarehouseNumber and
     * setHomeWarehouseNumberForTesting also use. Unset reads give INVALID_WAREHOUSE_NUMBER.
     */
    @Override
    public int getHomeWarehouseNumber() {
        return getSharedPreferences().getInt("HomeWarehouse", INVALID_WAREHOUSE_NUMBER);
    }

    /**
     * Defaults to true, so a fresh install reads as a first-time instance until the setter stores
     * false.
     */
    @Override
    public boolean getIsFirstTimeInstance() {
        return getSharedPreferences().getBoolean(IS_FIRST_TIME_INSTANCE, true);
    }

    @Override
    public boolean getLocalHasUpdate() {
        return getSharedPreferences().getBoolean(LOCAL_HAS_UPDATE, false);
    }

    @NonNull
    @Override
    public String getLucidWorksLocation() {
        return getSharedPreferences().getString(KEY_IS_LUCIDWORK_LOCATION, "");
    }

    /**
     * Uses the literal key "memberCardNumber", the same key setMemberCardNumber writes.
     */
    @NonNull
    @Override
    public String getMemberCardNumber() {
        return getSharedPreferences().getString("memberCardNumber", "");
    }

    @NonNull
    @Override
    public String getMembershipTypeCode() {
        return getSharedPreferences().getString(KEY_MEMBERSHIP_TYPE_CODE, "");
    }

    @NonNull
    @Override
    public String getOfferTab() {
        return getSharedPreferences().getString(OFFER_TAB, "");
    }

    @NonNull
    @Override
    public String getPharmacyEnvironment() {
        return getSharedPreferences().getString(PHARMACY_ENVIRONMENT, "");
    }

    /**
     * Works the same way as getArrayListNotificationEvents. An empty or missing value parses to
     * null and is replaced with Collections.emptySet(), which is immutable, so callers must not
     * add to the returned set in that case.
     */
    @NonNull
    @Override
    public Set<String> getPharmacyEnvironments() {
        String json = getSharedPreferences().getString(PHARMACY_ENVIRONMENT_LIST, "");
        Type type = new TypeToken<Set<String>>() {
        }.getType();
        Set<String> environmentArrayList = gson.fromJson(json, type);
        if (environmentArrayList == null) {
            environmentArrayList = Collections.emptySet();
        }
        return environmentArrayList;
    }

    @Override
    public String getPharmacyFcmToken() {
        return getSharedPreferences().getString(KEY_PHARMACY_FCM_TOKEN, null);
    }

    @Override
    protected String getPreferencesName() {
        return "GeneralPreferences";
    }

    /**
     * Takes the two characters after the first two of a 4-character cookie. For example,
     * setProvince("on") stores "CAON", so this returns "ON"; the unset default "CAAB" gives "AB".
     * A cookie of any other length yields null.
     */
    @Override
    public String getProvince() {
        String cookie = getProvinceCookie();
        if (cookie != null && cookie.length() == 4) {
            return cookie.substring(2, 4);
        }
        return null;
    }

    @NonNull
    @Override
    public String getProvinceCookie() {
        // Falls back to "CAAB" when no cookie is stored, so getProvince returns a value even
        // before setProvince is called.
        return getSharedPreferences().getString(KEY_PROVINCE_COOKIE, "CAAB");
    }

    /**
     * Each of the five camera values falls back on its own default, so a partly written location
     * still produces a full CameraPosition.
     */
    @NonNull
    @Override
    public CameraPosition getSavedLocation() {
        double lat = getSharedPreferences().getFloat(KEY_SAVED_LAT, WAREHOUSE_CAMERA_POSITION_LAT);
        double lng = getSharedPreferences().getFloat(KEY_SAVED_LNG, WAREHOUSE_CAMERA_POSITION_LNG);
        float zoom = getSharedPreferences().getFloat(KEY_SAVED_ZOOM, WAREHOUSE_CAMERA_POSITION_ZOOM);
        float tilt = getSharedPreferences().getFloat(KEY_SAVED_TILT, WAREHOUSE_CAMERA_POSITION_TILT);
        float bearing = getSharedPreferences().getFloat(KEY_SAVED_BEARING, WAREHOUSE_CAMERA_POSITION_BEARING);
        return new CameraPosition(new LatLng(lat, lng), zoom, tilt, bearing);
    }

    @NonNull
    @Override
    public String getSavingOffersPageId() {
        return getSharedPreferences().getString(SAVING_OFFERS_PAGEID, "");
    }

    @NonNull
    @Override
    public String getSavingOffersSaleDate() {
        return getSharedPreferences().getString(SAVING_OFFERS_SALE_DATE, "");
    }

    /**
     * Scans the list for the stored id and returns its position, or -1. With ids [7, 9] and stored
     * id 9 the result is 1. If the stored id is 4, or the list is empty, the stored id is reset to
     * -1 with an async write so later calls skip the scan. When no id is stored (-1), the list is
     * not read at all.
     */
    @Override
    public int getSelectedIndex(@NonNull List<? extends ShoppingList> list) {
        int index = -1;
        long selectedListId = getSelectedListId();

        if (selectedListId != -1) {
            boolean listFound = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == selectedListId) {
                    index = i;
                    listFound = true;
                    break;
                }
            }

            if (!listFound) {
                setSelectedListId(-1L, true);
            }
        }

        return index;
    }

    @Override
    public long getSelectedListId() {
        return getSharedPreferences().getLong(KEY_SELECTED_LIST_ID, -1);
    }

    @NonNull
    @Override
    public String getSelectedRegion() {
        return getSharedPreferences().getString(KEY_REGION_NAME, "");
    }

    @Override
    public int getSelectedTab() {
        return getSharedPreferences().getInt(KEY_SELECTED_TAB, 0);
    }

    /**
     * Returns the raw JSON stored under the literal "selectedWarehouseJson" key without parsing
     * it, or an empty string.
     */
    @Override
    public String getSelectedWarehousesJson() {
        return getSharedPreferences().getString("selectedWarehouseJson", "");
    }

    @Override
    public Warehouse getStoredHomeWarehouse() {
        try {
            // If both keys are empty, fromJson on the empty legacy string returns null, so a
            // missing warehouse comes back as null rather than as an exception. The legacy value
            // is never copied to V2 here.
            String jsonWarehouseV2 = getSharedPreferences().getString(KEY_HOME_WAREHOUSE_JSON_V2, "");
            if (jsonWarehouseV2.equals("")) { //If we have no warehouse on the new shared preference key, check the old one.
                String legacyJsonWarehouse = getSharedPreferences().getString(KEY_HOME_WAREHOUSE_JSON, "");
                return gson.fromJson(legacyJsonWarehouse, Warehouse.class); //We can return this right away, no need to purge the old key.
            }
            else if (getSharedPreferences().contains(KEY_HOME_WAREHOUSE_JSON)) { //If we have the warehouse in the V2 key and have it in the legacy key, purge the legacy key.
                getSharedPreferences().edit().remove(KEY_HOME_WAREHOUSE_JSON).apply();
            }
            return gson.fromJson(jsonWarehouseV2, Warehouse.class);
        } catch (JsonParseException e) {
            // Developer Note:
            // Warehouse object definition changing could cause this exception.
            Log.e(TAG, "Failed to parse home warehouse! " + e);
            return null;
        }
    }

    @NonNull
    @Override
    public String getUserAgentString() {
        return getSharedPreferences().getString(KEY_USER_AGENT, "");
    }

    // Encrypted user can be null when the user has not encrypted information
    @Nullable
    @Override
    public String getUserEmail() {
        // A legacy email stored under the old key is migrated to explicit encryption with the KeyStore.
        String encryptedEmail = getSharedPreferences().getString(KEY_USER_EMAIL, null);
        // A value under the legacy key is returned as stored. In the same edit it is encrypted
        // into KEY_USER_EMAIL_ENCRYPTED and the legacy key is removed, so the next call takes the
        // decrypt path below.
        if (encryptedEmail != null) {
            edit().remove(KEY_USER_EMAIL).putString(KEY_USER_EMAIL_ENCRYPTED, keyStoreManager.encryptToken(encryptedEmail)).apply();
            return encryptedEmail;
        }

        // Reached when no legacy value exists. The result is null when neither key is present.
        encryptedEmail = getSharedPreferences().getString(KEY_USER_EMAIL_ENCRYPTED, null);
        if (encryptedEmail != null) {
            return keyStoreManager.decryptToken(encryptedEmail);
        }
        return null;
    }

    @Nullable
    @Override
    public String getUserIV() {
        return getSharedPreferences().getString(KEY_USER_IV, null);
    }

    @NonNull
    @Override
    public String getWCSCell() {
        return getSharedPreferences().getString(KEY_WCS_CELL, "");
    }

    @NonNull
    @Override
    public String getWCSCellKey() {
        // Defaults to "NONE" when unset. The environment key below defaults to "PROD".
        return getSharedPreferences().getString(KEY_WCS_CELL_KEY, "NONE");
    }

    @NonNull
    @Override
    public String getWCSEnvironment() {
        return getSharedPreferences().getString(KEY_WCS_ENVIRONMENT, "");
    }

    @NonNull
    @Override
    public String getWCSEnvironmentKey() {
        return getSharedPreferences().getString(KEY_WCS_ENVIRONMENT_KEY, "PROD");
    }

    @Override
    public String getWarehouseLocatorLastModified() {
        return getSharedPreferences().getString(KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED, null);
    }

    /**
     * A stored time of 0 (nothing scheduled) makes this true right away. After
     * setNextNotificationPromptTime(true) stores Long.MAX_VALUE, it can never be true.
     */
    @Override
    public boolean hasNotificationPromptTimedOut() {
        long now = System.currentTimeMillis();
        long nextPrompt = getSharedPreferences().getLong(KEY_NOTIFICATION_NEXT_PROMPT, 0);
        return now > nextPrompt;
    }

    @Override
    public boolean isAppStartOnboardingCompleted() {
        return getSharedPreferences().getBoolean(KEY_APP_START_ONBOARDING_COMPLETED, false);
    }

    /**
     * Off until it is stored as on, like the other notification switches (the live DataStore's
     * beacon status also reads false by default).
     */
    @Override
    public boolean isBeaconNotificationsOn() {
        return getSharedPreferences().getBoolean(KEY_BEACONS_NOTIFICATION, false);
    }

    @Override
    public boolean isBluetoothPermissionRationaleNotified() {
        return getSharedPreferences().getBoolean(KEY_BLUETOOTH_PERMISSION_RATIONALE_NOTIFIED, false);
    }

    @Override
    public boolean isCameraPermissionRationaleNotified() {
        return getSharedPreferences().getBoolean(KEY_CAMERA_PERMISSION_RATIONALE_NOTIFIED, false);
    }

    @Override
    public boolean isFirstLaunch() {
        return getSharedPreferences().getBoolean(KEY_IS_FIRST_LAUNCH, true);
    }

    @Override
    public boolean isLocationPermissionRationaleNotified() {
        return getSharedPreferences().getBoolean(KEY_LOCATION_PERMISSION_RATIONALE_NOTIFIED, false);
    }

    @Override
    public boolean isLucidworksActive() {
        return getSharedPreferences().getBoolean(KEY_IS_LUCIDWORK_ACTIVE, false);
    }

    @Override
    public boolean isNotificationPermissionNotYetSet() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_PERMISSION_NOT_YET_SET, true);
    }

    @Override
    public boolean isNotificationPermissionRationaleNotified() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_PERMISSION_RATIONALE_NOTIFIED, false);
    }

    @Override
    public boolean isOfferPageLandingFromShoppingList() {
        return getSharedPreferences().getBoolean(OFFER_SCROLL_STATE, false);
    }

    @Override
    public boolean isWarehouseLocationPermissionRationaleNotified() {
        return getSharedPreferences().getBoolean(KEY_WAREHOUSE_LOCATION_PERMISSION_RATIONALE_NOTIFIED, false);
    }

    @Override
    public boolean isWarehouseLocatorOnboardingCompleted() {
        return getSharedPreferences().getBoolean(KEY_WAREHOUSE_LOCATOR_ONBOARDING_COMPLETED, false);
    }

    /**
     * Starts at 1 when unset. updateCountForOffersOpenWithHomeWarehouse raises it to at most 2.
     */
    @Override
    public int offersCountWithHomeWarehouse() {
        return getSharedPreferences().getInt(KEY_APP_START_COUNT, 1);
    }

    @Override
    public boolean receiveOfferBookEndNotifications() {
        return getSharedPreferences().getBoolean(KEY_OFFER_END_NOTIFICATION, false);
    }

    @Override
    public boolean receiveOfferBookStartNotifications() {
        return getSharedPreferences().getBoolean(KEY_OFFER_START_NOTIFICATION, false);
    }

    @Override
    public void setAppNotifications(boolean appNotifications) {
        edit().putBoolean(KEY_APP_NOTIFICATIONS, appNotifications).apply();
    }

    @Override
    public void setAppStartOnboardingCompleted(boolean completed) {
        edit().putBoolean(KEY_APP_START_ONBOARDING_COMPLETED, completed).apply();
    }

    @Override
    public void setBiometricEnrolledDate(@NonNull String enrolledTime) {
        edit().putString(KEY_BIOMETRIC_ENROLL_DATE, enrolledTime).apply();
    }

    @Override
    public void setBiometricEnrolledState(int state) {
        edit().putInt(KEY_BIOMETRIC_ENROLL_STATE, state).apply();
    }

    @Override
    public void setBluetoothPermissionRationaleNotified(boolean notified) {
        edit().putBoolean(KEY_BLUETOOTH_PERMISSION_RATIONALE_NOTIFIED, notified).apply();
    }

    /**
     * Both coordinates are narrowed to float, matching the getFloat reads in
     * getBrowserGeoLocation, and written in two separate apply() calls.
     */
    @Override
    public void setBrowserGeoLocation(LatLng browserGeoLocation) {
        edit().putFloat(KEY_BROWSER_GEOLOCATION_LAT, (float) browserGeoLocation.latitude).apply();
        edit().putFloat(KEY_BROWSER_GEOLOCATION_LNG, (float) browserGeoLocation.longitude).apply();
    }

    @Override
    public void setCameraPermissionRationaleNotified(boolean notified) {
        edit().putBoolean(KEY_CAMERA_PERMISSION_RATIONALE_NOTIFIED, notified).apply();
    }

    @Override
    public void setCouponsLastModifiedDate(@NonNull String date) {
        edit().putString(LAST_MODIFIED_DATE, date).apply();
    }

    @Override
    public void setCouponsRequestTime(long time) {
        edit().putLong(KEY_COUPONS_REQUEST_BUFFER, time).apply();
    }

    @Override
    public void setCurrentVersion(@NonNull String currentVersion) {
        edit().putString(KEY_CURRENT_VERSION, currentVersion).apply();
    }

    @Override
    public void setCurrentVersionForPasskey(@NonNull String versionName) {
        edit().putString(KEY_CURRENT_VERSION_FOR_PASSKEY, versionName).apply();
    }

    @Override
    public void setETag(@NonNull String eTag) {
        edit().putString(E_TAG, eTag).apply();
    }

    @Override
    public void setEncryptedUserPassword(@NonNull String encryptedUserPassword) {
        edit().putString(KEY_USER_PASSWORD_ENCRYPTED, encryptedUserPassword).apply();
    }

    @Override
    public void setFirebaseLocale(@NonNull String locale) {
        edit().putString(KEY_FIREBASE_LOCALE, locale).apply();
    }

    @Override
    public void setFirstLaunch(boolean isFirstLaunch) {
        edit().putBoolean(KEY_IS_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    /**
     * Writes the same OFFER_SCROLL_STATE key that isOfferPageLandingFromShoppingList reads.
     */
    @Override
    public void setFlagForShoppingListtoOfferPage(boolean isFromShoppingList) {
        edit().putBoolean(OFFER_SCROLL_STATE, isFromShoppingList).apply();
    }

    @Override
    public void setHasRequestedLocationPermission(boolean hasRequestedLocationPermission) {
        edit().putBoolean(KEY_HAS_REQUESTED_LOCATION_PERMISSION, hasRequestedLocationPermission).apply();
    }

    /**
     * The event is raised after apply(), which has already updated the in-memory preferences, so
     * listeners that read getHomeWarehouseNumber see the new number. It is raised even when the
     * number did not change.
     */
    @Override
    public void setHomeWarehouseNumber(int number) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt("HomeWarehouse", number);
        editor.apply();
        mHomeWarehouseChangedEvent.raiseEvent(number);
    }

    // Stores the number only when it differs, without raising the changed event.
    @Override
    public void setHomeWarehouseNumberForTesting(int number) {
        int existingNumber = getHomeWarehouseNumber();
        if (existingNumber != number) {
            edit().putInt("HomeWarehouse", number).apply();
        }
    }

    @Override
    public void setIsFirstTimeInstance(boolean bool) {
        edit().putBoolean(IS_FIRST_TIME_INSTANCE, bool).apply();
    }

    /**
     * Stores the list as a JSON array string, which getArrayListNotificationEvents parses back.
     */
    @Override
    public void setListNotificationEvent(@NonNull ArrayList<String> lstshow) {
        String json = gson.toJson(lstshow);
        edit().putString(KEY_EVENT_NOTIFICATION, json).apply();
    }

    @Override
    public void setLocalHasUpdate(boolean hasUpdate) {
        edit().putBoolean(LOCAL_HAS_UPDATE, hasUpdate).apply();
    }

    /**
     * Delegates to both offer-book setters. Passing true clears the "not yet set" flag; passing
     * false leaves it as it is.
     */
    @Override
    public void setLocalNotificationEnabled(boolean enable) {
        this.setReceiveOfferBookStartNotifications(enable);
        this.setReceiveOfferBookEndNotifications(enable);
    }

    @Override
    public void setLocationPermissionRationaleNotified(boolean notified) {
        edit().putBoolean(KEY_LOCATION_PERMISSION_RATIONALE_NOTIFIED, notified).apply();
    }

    @Override
    public void setLucidWorksLocation(@NonNull String location) {
        edit().putString(KEY_IS_LUCIDWORK_LOCATION, location).apply();
    }

    @Override
    public void setLucidworksStatus(boolean isActive) {
        edit().putBoolean(KEY_IS_LUCIDWORK_ACTIVE, isActive).apply();
    }

    @Override
    public void setMemberCardNumber(@NonNull String staticToken) {
        edit().putString("memberCardNumber", staticToken).apply();
    }

    @Override
    public void setMembershipTypeCode(@NonNull String membershipTypeCode) {
        edit().putString(KEY_MEMBERSHIP_TYPE_CODE, membershipTypeCode).apply();
    }

    /**
     * From the offer book, the next prompt is pushed to Long.MAX_VALUE, so
     * hasNotificationPromptTimedOut stays false. Otherwise, with the current time T, it becomes T
     * + 7,776,000,000 ms. Both paths also clear the "not yet set" flag.
     */
    @Override
    public void setNextNotificationPromptTime(boolean fromOfferBook) {
        long nextPromptTime;
        if (fromOfferBook) {
            nextPromptTime = Long.MAX_VALUE;
        } else {
            nextPromptTime = System.currentTimeMillis() + THREE_MONTH_IN_MILLISECOND;
        }
        edit().putLong(KEY_NOTIFICATION_NEXT_PROMPT, nextPromptTime).apply();
        this.setNotificationGranted();
    }

    @Override
    public void setNotificationPermissionRationaleNotified(boolean notified) {
        edit().putBoolean(KEY_NOTIFICATION_PERMISSION_RATIONALE_NOTIFIED, notified).apply();
    }

    @Override
    public void setOfferTab(@NonNull String offerTab) {
        edit().putString(OFFER_TAB, offerTab).apply();
    }

    @Override
    public void setPharmacyEnvironment(@NonNull String environment) {
        edit().putString(PHARMACY_ENVIRONMENT, environment).apply();
    }

    /**
     * The set is stored as a JSON array string that getPharmacyEnvironments parses back into a
     * Set.
     */
    @Override
    public void setPharmacyEnvironments(@NonNull Set<String> environmentArrayList) {
        String json = gson.toJson(environmentArrayList);
        edit().putString(PHARMACY_ENVIRONMENT_LIST, json).apply();
    }

    @Override
    public void setPharmacyFcmToken(@NonNull String token) {
        edit().putString(KEY_PHARMACY_FCM_TOKEN, token).apply();
    }

    /**
     * Builds the 4-character cookie that getProvince expects, for example "qc" becomes "CAQC".
     * toUpperCase() uses the default locale. The cookie is written before the province change is
     * dispatched to the Store.
     */
    @Override
    public void setProvince(@NonNull String provinceCode) {
        String cookie = "CA" + provinceCode.toUpperCase();
        setProvinceCookie(cookie);
        store.dispatch(new LocaleAction.ProvinceChange(cookie));
    }

    @Override
    public void setProvinceCookie(String cookie) {
        edit().putString(KEY_PROVINCE_COOKIE, cookie).apply();
    }

    /**
     * Only turning the switch on clears the shared "not yet set" flag. Turning it off does not
     * restore the flag.
     */
    @Override
    public void setReceiveOfferBookEndNotifications(boolean receiveOfferBookEndNotifications) {
        edit().putBoolean(KEY_OFFER_END_NOTIFICATION, receiveOfferBookEndNotifications).apply();
        if (receiveOfferBookEndNotifications) {
            this.setNotificationGranted();
        }
    }

    @Override
    public void setReceiveOfferBookStartNotifications(boolean receiveOfferBookStartNotifications) {
        edit().putBoolean(KEY_OFFER_START_NOTIFICATION, receiveOfferBookStartNotifications).apply();
        if (receiveOfferBookStartNotifications) {
            this.setNotificationGranted();
        }
    }

    /**
     * Writes the five camera values as separate apply() calls, narrowing latitude and longitude to
     * float to match getSavedLocation.
     */
    @Override
    public void setSavedLocation(@NonNull CameraPosition savedLocation) {
        edit().putFloat(KEY_SAVED_LAT, (float) savedLocation.target.latitude).apply();
        edit().putFloat(KEY_SAVED_LNG, (float) savedLocation.target.longitude).apply();
        edit().putFloat(KEY_SAVED_ZOOM, savedLocation.zoom).apply();
        edit().putFloat(KEY_SAVED_TILT, savedLocation.tilt).apply();
        edit().putFloat(KEY_SAVED_BEARING, savedLocation.bearing).apply();
    }

    @Override
    @NonNull
    public void setSavingOffersPageId(String pageId) {
        edit().putString(SAVING_OFFERS_PAGEID, pageId).apply();
    }

    @Override
    @NonNull
    public void setSavingOffersSaleDate(String saleDate) {
        edit().putString(SAVING_OFFERS_SALE_DATE, saleDate).apply();
    }

    @Override
    public void setSelectedListId(long id, boolean async) {
        // With async the value is written through apply(), otherwise synchronously through commit().
        if (async) {
            edit().putLong(KEY_SELECTED_LIST_ID, id).apply();
        } else {
            edit().putLong(KEY_SELECTED_LIST_ID, id).commit();
        }
    }

    @Override
    public void setSelectedRegion(@NonNull String regionName) {
        edit().putString(KEY_REGION_NAME, regionName).apply();
    }

    @Override
    public void setSelectedTab(int index) {
        edit().putInt(KEY_SELECTED_TAB, index).apply();
    }

    @Override
    public void setSelectedWarehousesJson(String selectedWarehousesJson) {
        edit().putString("selectedWarehouseJson", selectedWarehousesJson).apply();
    }

    /**
     * The radius is stored under a key that includes the locale, for example
     * "KEY_SHOPPING_LIST_GEOFENCE_RADIUSen_CA" for Locale("en", "CA").
     */
    @Override
    public void setShoppingListGeofenceRadius(int radius, Locale selectedLocaleIncludingPR) {
        edit().putInt(getShoppingListGeofenceRadiusKey(selectedLocaleIncludingPR), radius).apply();
    }

    /**
     * Keeps only the day of year, which canShowShoppingListNotification compares with today.
     */
    @Override
    public void setShoppingListLastShowDate(@NonNull Calendar lastShowCal) {
        edit().putInt(KEY_SHOPPING_LIST_NOTIF_DAY, lastShowCal.get(Calendar.DAY_OF_YEAR)).apply();
    }

    /**
     * Writes only the V2 key. A leftover legacy entry is removed the next time
     * getStoredHomeWarehouse reads a non-empty V2 value.
     */
    @Override
    public void setStoredHomeWarehouse(@NonNull Warehouse whs) {
        String json = gson.toJson(whs);
        edit().putString(KEY_HOME_WAREHOUSE_JSON_V2, json).apply();
    }

    @Override
    public void setUserAgentString(@NonNull String userAgentString) {
        edit().putString(KEY_USER_AGENT, userAgentString).apply();
    }

    // If email is empty, then we'll erase information in the preferences
    @Override
    public void setUserEmail(@NonNull String userEmail) {
        // If is not empty, then we'll encrypt the information using the AndroidKeystore.
        if (userEmail != null && !userEmail.isEmpty()) {
            userEmail = keyStoreManager.encryptToken(userEmail);
        }

        // Both branches store the value under KEY_USER_EMAIL_ENCRYPTED. When a legacy entry
        // exists, it is removed in the same edit so getUserEmail will not migrate it again over
        // the new value.
        String storedUserEmail = getSharedPreferences().getString(KEY_USER_EMAIL, null);
        if (storedUserEmail != null) {
            // This case happens when there is information stored under the legacy key.
            edit().remove(KEY_USER_EMAIL).putString(KEY_USER_EMAIL_ENCRYPTED, userEmail).apply();
        } else {
            // This case happens on the default situation.
            edit().putString(KEY_USER_EMAIL_ENCRYPTED, userEmail).apply();
        }
    }

    /**
     * Stores the argument as given under KEY_USER_IV, which clearBiometricPreferences also
     * removes.
     */
    @Override
    public void setUserIV(@NonNull String userPassword) {
        edit().putString(KEY_USER_IV, userPassword).apply();
    }

    @Override
    public void setWCSCell(String cell) {
        edit().putString(KEY_WCS_CELL, cell).apply();
    }

    @Override
    public void setWCSCellKey(@NonNull String cellKey) {
        edit().putString(KEY_WCS_CELL_KEY, cellKey).apply();
    }

    @Override
    public void setWCSEnvironment(String value) {
        edit().putString(KEY_WCS_ENVIRONMENT, value).apply();
    }

    @Override
    public void setWCSEnvironmentKey(@NonNull String environmentKey) {
        edit().putString(KEY_WCS_ENVIRONMENT_KEY, environmentKey).apply();
    }

    @Override
    public void setWarehouseLocationPermissionRationaleNotified(boolean notified) {
        edit().putBoolean(KEY_WAREHOUSE_LOCATION_PERMISSION_RATIONALE_NOTIFIED, notified).apply();
    }

    @Override
    public void setWarehouseLocatorLastModified(@NonNull String lastModified) {
        edit().putString(KEY_WAREHOUSE_LOCATOR_LAST_MODIFIED, lastModified).apply();
    }

    @Override
    public void setWarehouseLocatorOnboardingCompleted(boolean completed) {
        edit().putBoolean(KEY_WAREHOUSE_LOCATOR_ONBOARDING_COMPLETED, completed).apply();
    }

    /**
     * The radius stored for selectedLocale wins when its key exists. Otherwise the value for
     * selectedLocaleIncludingPR is used, and if that is missing too, 500. For example, with only
     * the en_CA key set to 800, passing en_CA first returns 800.
     */
    @Override
    public int shoppingListGeofenceRadius(Locale selectedLocale, Locale selectedLocaleIncludingPR) {
        int defaultRadius = 500;
        if (getSharedPreferences().contains(getShoppingListGeofenceRadiusKey(selectedLocale))) {
            return getSharedPreferences().getInt(getShoppingListGeofenceRadiusKey(selectedLocale), defaultRadius);
        }
        return getSharedPreferences().getInt(getShoppingListGeofenceRadiusKey(selectedLocaleIncludingPR), defaultRadius);
    }

    /**
     * Starts at 1 when unset. updateCountForShoppingListOpenWithHomeWarehouse raises it to at most
     * 4.
     */
    @Override
    public int shoppingListOpenCountWithHomeWarehouse() {
        return getSharedPreferences().getInt(KEY_SHOPPING_LIST_OPEN_COUNT, 1);
    }

    /**
     * A stored version other than "26.4.2" resets the request time to 0 and records that version,
     * so each version change forces one download. A set local-update flag also resets the time,
     * and this method does not clear the flag. Example: with the last request at T and the current
     * time T + 300,000 ms, the result is false. After a reset to 0, the result is true because the
     * current epoch time exceeds 600,000 ms.
     */
    @Override
    public boolean shouldTriggerDownload() {
        if(!"26.4.2".equals(getCurrentVersion())) {
            setCouponsRequestTime(0L);
            setCurrentVersion("26.4.2");
        }
        if(getLocalHasUpdate()) {
            setCouponsRequestTime(0L);
        }
        return System.currentTimeMillis() - getCouponsRequestTime() > CIEL_COUPONS_REQUEST;
    }

    @Override
    public boolean storedHomeWarehouseObjectIsMissing() {
        // True only when a home warehouse number is set and neither HOME_WAREHOUSE_JSON nor the
        // V2 key is present.
        if ((getHomeWarehouseNumber() != INVALID_WAREHOUSE_NUMBER) && !(getSharedPreferences().contains(
                KEY_HOME_WAREHOUSE_JSON) || getSharedPreferences().contains(KEY_HOME_WAREHOUSE_JSON_V2))) {
            return true;
        }

        return false;
    }

    /**
     * From the default of 1, the first call stores 2. The condition then fails, so later calls
     * change nothing.
     */
    @Override
    public void updateCountForOffersOpenWithHomeWarehouse() {
        // Count appStart on Offers tab with a home warehouse only up to 2
        if (this.offersCountWithHomeWarehouse() <= 1) {
            // Developer Note:
            // It's critical to use apply() here
            // instead of commit() so the main
            // thread is not blocked with potential
            // bad performance results.
            edit().putInt(KEY_APP_START_COUNT, this.offersCountWithHomeWarehouse() + 1).apply();
        }
    }

    /**
     * From the default of 1, three qualifying calls store 2, 3 and 4. After that the count stays
     * at 4. Calls without a home warehouse or without location service are not counted.
     */
    @Override
    public void updateCountForShoppingListOpenWithHomeWarehouse(@Nullable Warehouse currentHomeWarehouse,
                                                                boolean isLocationServiceAvailable) {
        // Count shopping list opens with a home warehouse and location service only up to 4
        if (this.shoppingListOpenCountWithHomeWarehouse() <= 3 && currentHomeWarehouse != null && isLocationServiceAvailable) {
            // Developer Note:
            // It's critical to use apply() here
            // instead of commit() so the main
            // thread is not blocked with potential
            // bad performance results.
            edit().putInt(KEY_SHOPPING_LIST_OPEN_COUNT, this.shoppingListOpenCountWithHomeWarehouse() + 1).apply();
        }
    }

    /**
     * Writes into a separate preferences file named "OfferManagerImpl.CurrentPayload", opened with
     * mode 0 (Context.MODE_PRIVATE), not into this class's own store.
     */
    @Override
    public void updateTime(long time) {
        SharedPreferences pref = this.mContext.getSharedPreferences("OfferManagerImpl.CurrentPayload", 0);
        pref.edit().putLong("Time", time).apply();
    }

    /**
     * Appends Locale.toString() to the prefix, so the setter and shoppingListGeofenceRadius build
     * the same key for the same locale.
     */
    private String getShoppingListGeofenceRadiusKey(Locale selectedLocaleIncludingPR) {
        return KEY_SHOPPING_LIST_GEOFENCE_RADIUS + selectedLocaleIncludingPR.toString();
    }

    /**
     * The only writer of KEY_NOTIFICATION_PERMISSION_NOT_YET_SET, and it only ever stores false,
     * so once cleared the flag stays cleared.
     */
    private void setNotificationGranted() {
        edit().putBoolean(KEY_NOTIFICATION_PERMISSION_NOT_YET_SET, false).apply();
    }


}
