/*
 * Contract for the app's stored settings: launch and version flags, user and membership data,
 * notification and permission-rationale flags, service environment choices, the home warehouse and
 * its open counters, shopping-list options and saved map positions. Most members come as getter
 * and setter pairs. In some pairs the nullability annotations differ, and these fix what callers
 * may pass in and must expect back. getInstance gives code that does not use injection a static
 * path to the implementation's shared field. Constants are declared here and again on the nested
 * Companion with equal values.
 */
package com.eldalix.app.android.util.preferences;

import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.events.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeneralPreferences {
    /**
     * The older screens' static form: the one instance Hilt creates (set in GeneralPreferencesImpl's constructor).
     */
    static GeneralPreferences getInstance() {
        // Reads a static field directly and bypasses injection, so the result is whatever that
        // field holds at the moment of the call.
        return GeneralPreferencesImpl.instance;
    }

    /**
     * Every constant below is repeated on Companion with the same value; edit both copies together
     * or the two ways of reading it will disagree.
     */
    @NotNull
    String PREFS_NAME = "GeneralPreferences";

    @NotNull
    String KEY_SELECTED_WAREHOUSES_JSON = "selectedWarehouseJson";

    @NotNull
    String KEY_MEMBER_CARD_NUMBER = "memberCardNumber";

    @NotNull
    String KEY_HOME_WAREHOUSE = "HomeWarehouse";

    /**
     * Sentinel -1 for an invalid warehouse number; compare against this constant rather than a
     * literal.
     */
    int INVALID_WAREHOUSE_NUMBER = -1;

    @NotNull
    String KEY_SEEN_WAREHOUSE_DIFFERENT_REGION = "SeenDifferentWarehouseRegionDialog";

    /**
     * Trigger thresholds, 1 for offers and 3 for shopping-list openings, named to pair with the
     * home-warehouse open counters declared below.
     */
    int APP_START_COUNT_OFFERS_TRIGGER = 1;

    int SHOPPING_LIST_OPEN_COUNT_TRIGGER = 3;

    @NotNull
    String KEY_SEEN_UPDATE_MESSAGE = "SeenUpdateMessage";

    /**
     * Exposes Companion's single instance, which holds only constants.
     */
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * isFirstLaunch and getIsFirstTimeInstance are separate members, each with its own setter; do
     * not use one in place of the other.
     */
    boolean isFirstLaunch();

    void setFirstLaunch(boolean bool);

    boolean getIsFirstTimeInstance();

    void setIsFirstTimeInstance(boolean isFirstTimeInstance);

    void setCurrentVersion(@NotNull String version);

    @Nullable
    String getCurrentVersion();

    /**
     * May return null, but the setter accepts only non-null values, so through this interface the
     * value can be replaced but never cleared.
     */
    @Nullable
    String getUserIV();

    @Nullable
    String getUserEmail();

    void setUserIV(@NotNull String iv);

    void setUserEmail(@NotNull String email);

    /**
     * The ETag getter and both last-modified getters may return null, while their setters take
     * only non-null strings.
     */
    void setETag(@NotNull String eTag);

    @Nullable
    String getETag();

    void setCouponsLastModifiedDate(@NotNull String lastModifiedDate);

    @Nullable
    String getCouponsLastModifiedDate();

    void setWarehouseLocatorLastModified(@NotNull String lastModified);

    @Nullable
    String getWarehouseLocatorLastModified();

    void setMembershipTypeCode(@NotNull String membershipTypeCode);

    @NotNull
    String getMembershipTypeCode();

    void setProvince(@NotNull String province);

    @Nullable
    String getProvince();

    /**
     * Accepts null even though getProvinceCookie is declared non-null, so the implementation has
     * to turn a stored null into a non-null string.
     */
    void setProvinceCookie(@Nullable String cookie);

    @NotNull
    String getProvinceCookie();

    void setMemberCardNumber(@NotNull String memberCardNumber);

    @NotNull
    String getMemberCardNumber();

    void setEncryptedUserPassword(@NotNull String encryptedUserPassword);

    @Nullable
    String getEncryptedUserPassword();

    void setSavingOffersSaleDate(@NotNull String saleDate);

    @NotNull
    String getSavingOffersSaleDate();

    void setSavingOffersPageId(@NotNull String pageId);

    @NotNull
    String getSavingOffersPageId();

    void setNextNotificationPromptTime(boolean bool);

    boolean hasNotificationPromptTimedOut();

    void setAppNotifications(boolean bool);

    boolean getAppNotifications();

    boolean isNotificationPermissionNotYetSet();

    boolean anyNotificationIsOn();

    /**
     * The setter takes an ArrayList and the getter returns one, never null.
     */
    void setListNotificationEvent(@NotNull ArrayList<String> popUpEvents);

    @NotNull
    ArrayList<String> getArrayListNotificationEvents();

    void setLocalNotificationEnabled(boolean bool);

    void setHasRequestedLocationPermission(boolean bool);

    boolean getHasRequestedLocationPermission();

    /**
     * The minimum required version is an int, while getCurrentVersion returns a nullable String,
     * so the two cannot be compared directly.
     */
    void setMinReqVersion(int minReqVersion);

    int getMinReqVersion();

    @NotNull
    String getSelectedRegion();

    void setSelectedRegion(@NotNull String selectedRegion);

    void setOfferTab(@NotNull String tab);

    @NotNull
    String getOfferTab();

    @NotNull
    String getSelectedWarehousesJson();

    void setSelectedWarehousesJson(@NotNull String selectedWarehousesJson);

    /**
     * Computes an int index for the lists passed in, so use the result only to index that same
     * list.
     */
    int getSelectedIndex(@NotNull List<? extends ShoppingList> lists);

    /**
     * Both saved map positions, this one and the browser location, are non-null on read, so an
     * implementation has to supply a value before any has been saved.
     */
    @NotNull
    CameraPosition getSavedLocation();

    void setSavedLocation(@NotNull CameraPosition cameraPosition);

    @NotNull
    LatLng getBrowserGeoLocation();

    void setBrowserGeoLocation(@NotNull LatLng latLng);

    void setReceiveOfferBookStartNotifications(boolean bool);

    void setReceiveOfferBookEndNotifications(boolean bool);

    boolean receiveOfferBookStartNotifications();

    boolean receiveOfferBookEndNotifications();

    long getCouponsRequestTime();

    void setCouponsRequestTime(long time);

    /**
     * The WCS environment and cell setters accept null, but their getters are non-null; each value
     * also has a separate key setting.
     */
    void setWCSEnvironment(@Nullable String env);

    void setWCSCell(@Nullable String cell);

    @NotNull
    String getWCSEnvironment();

    void setWCSEnvironmentKey(@NotNull String key);

    @NotNull
    String getWCSEnvironmentKey();

    void setWCSCellKey(@NotNull String key);

    @NotNull
    String getWCSCellKey();

    @NotNull
    String getWCSCell();

    void setLucidWorksLocation(@NotNull String location);

    @NotNull
    String getLucidWorksLocation();

    void setLucidworksStatus(boolean isDummyData);

    boolean isLucidworksActive();

    void setSelectedTab(int tab);

    int getSelectedTab();

    boolean getLocalHasUpdate();

    @Nullable
    String getCurrentVersionForPasskey();

    void setCurrentVersionForPasskey(@NotNull String version);

    void setLocalHasUpdate(boolean bool);

    @NotNull
    String getFirebaseLocale();

    void setFirebaseLocale(@NotNull String firebaseLocale);

    void updateTime(long ms);

    /**
     * Rationale-shown flags come as getter and setter pairs for notification, location, Bluetooth,
     * camera and warehouse location.
     */
    boolean isNotificationPermissionRationaleNotified();

    void setNotificationPermissionRationaleNotified(boolean bool);

    boolean isLocationPermissionRationaleNotified();

    void setLocationPermissionRationaleNotified(boolean bool);

    /**
     * The beacon (card reminder) notifications switch the beacon scan and the older geofence
     * entrance notification read; false until it is turned on.
     */
    boolean isBeaconNotificationsOn();

    void setBluetoothPermissionRationaleNotified(boolean bool);

    boolean isBluetoothPermissionRationaleNotified();

    void setCameraPermissionRationaleNotified(boolean bool);

    boolean isCameraPermissionRationaleNotified();

    void setWarehouseLocationPermissionRationaleNotified(boolean bool);

    boolean isWarehouseLocationPermissionRationaleNotified();

    void setFlagForShoppingListtoOfferPage(boolean bool);

    boolean isOfferPageLandingFromShoppingList();

    @NotNull
    String getPharmacyEnvironment();

    void setPharmacyEnvironment(@NotNull String pharmacyEnvironment);

    /**
     * A set of pharmacy environments kept alongside the single selected one; the setter replaces
     * the whole Set.
     */
    @NotNull
    Set<String> getPharmacyEnvironments();

    void setPharmacyEnvironments(@NotNull Set<String> pharmacyEnvironments);

    @Nullable
    String getPharmacyFcmToken();

    void setPharmacyFcmToken(@NotNull String token);

    @NotNull
    String getUserAgentString();

    void setUserAgentString(@NotNull String userAgentString);

    /**
     * The home warehouse is kept both as an int number and as a nullable Warehouse object, so
     * these two reads are separate.
     */
    int getHomeWarehouseNumber();

    void setHomeWarehouseNumber(int number);

    @Nullable
    Warehouse getStoredHomeWarehouse();

    void setStoredHomeWarehouse(@NotNull Warehouse warehouse);

    /**
     * A non-null Event typed with Integer, matching the int home warehouse number.
     */
    @NotNull
    Event<Integer> getHomeWarehouseChangedEvent();

    boolean storedHomeWarehouseObjectIsMissing();

    void updateCountForOffersOpenWithHomeWarehouse();

    int offersCountWithHomeWarehouse();

    void updateCountForShoppingListOpenWithHomeWarehouse(
        @Nullable Warehouse warehouse,
        boolean isOpeningWithNewBanner
    );

    int shoppingListOpenCountWithHomeWarehouse();

    boolean shouldTriggerDownload();

    /**
     * A separate setter for tests, alongside setHomeWarehouseNumber.
     */
    void setHomeWarehouseNumberForTesting(int number);

    @NotNull
    String getBiometricEnrolledDate();

    void setBiometricEnrolledDate(@NotNull String date);

    int getBiometricEnrolledState();

    void setBiometricEnrolledState(int state);

    /**
     * Clears the biometric settings in one call; the date and the state also have their own
     * setters.
     */
    void clearBiometricPreferences();

    void setAppStartOnboardingCompleted(boolean bool);

    boolean isAppStartOnboardingCompleted();

    boolean isWarehouseLocatorOnboardingCompleted();

    void setWarehouseLocatorOnboardingCompleted(boolean bool);

    boolean canShowShoppingListNotification();

    void setShoppingListLastShowDate(@NotNull Calendar calendar);

    /**
     * The getter takes a nullable Firebase locale and a required default locale; the setter takes
     * the radius in miles and the same nullable locale.
     */
    int shoppingListGeofenceRadius(
        @Nullable Locale firebaseLocale,
        @NotNull Locale DEFAULT_LOCALE
    );

    void setShoppingListGeofenceRadius(
        int miles,
        @Nullable Locale firebaseLocale
    );

    long getSelectedListId();

    /**
     * Unlike most setters, this one takes a second argument that says whether the change came from
     * a notification.
     */
    void setSelectedListId(long value, boolean fromNotification);

    /**
     * Holds copies of the interface constants, with one instance kept in $$INSTANCE.
     */
    final class Companion {
        @NotNull
        public static final String PREFS_NAME = "GeneralPreferences";

        @NotNull
        public static final String KEY_SELECTED_WAREHOUSES_JSON = "selectedWarehouseJson";

        @NotNull
        public static final String KEY_MEMBER_CARD_NUMBER = "memberCardNumber";

        @NotNull
        public static final String KEY_HOME_WAREHOUSE = "HomeWarehouse";

        public static final int INVALID_WAREHOUSE_NUMBER = -1;

        @NotNull
        public static final String KEY_SEEN_WAREHOUSE_DIFFERENT_REGION = "SeenDifferentWarehouseRegionDialog";

        public static final int APP_START_COUNT_OFFERS_TRIGGER = 1;

        public static final int SHOPPING_LIST_OPEN_COUNT_TRIGGER = 3;

        @NotNull
        public static final String KEY_SEEN_UPDATE_MESSAGE = "SeenUpdateMessage";

        static final GeneralPreferences.Companion $$INSTANCE = new GeneralPreferences.Companion();

        /**
         * Private so that $$INSTANCE stays the only Companion.
         */
        private Companion() {
        }
    }
}
