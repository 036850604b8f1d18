package com.eldalix.app.storage.datastore

import androidx.annotation.VisibleForTesting
import com.eldalix.app.storage.keystore.KeyStoreManager
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dagger builds one instance per component. Every field below is therefore shared by all injectors
 * of this manager, and a value assigned by one caller is seen by the rest.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val gson: Gson,
    private val keyStoreManager: KeyStoreManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val booleanMap: Map<String, Boolean>,
    private val stringMap: Map<String, String>,
    private val intMap: Map<String, Int>,
    private val longMap: Map<String, Long>,
) : DataStorePrefManager {

    /**
     * lateinit is only allowed on non-null, non-primitive types. That is why the Boolean, Int,
     * Long and Double fields below are nullable and start at null instead. Reading any lateinit
     * field before it has been assigned throws UninitializedPropertyAccessException, not a
     * default.
     */
    private lateinit var adButlerConfig: String
    private lateinit var adobeConsentCA: String
    private lateinit var adobeConsentUS: String
    /**
     * Here null means no value has been assigned yet. It is distinct from false, so a check must
     * treat null on its own and not read it as false.
     */
    private var adobeEnabledCA: Boolean? = null
    private var adobeEnabledUS: Boolean? = null
    private lateinit var adobeSourceRegionCA: String
    private lateinit var adobeSourceRegionUS: String
    private lateinit var adobeTestId: String
    private var appRestarted: Boolean? = null
    private lateinit var appTutorial: String
    private var appTutorialLastVersion: Int? = null
    private var appUpdated: Boolean? = null
    private var authenticatorHandle: String? = null
    private var beaconNotificationPermissionStatus: Boolean? = null
    private lateinit var bffEnvironment: String
    private lateinit var contentStackConfig: String
    private var contentStackDebugToastEnabled: Boolean? = null
    private var contentStackUpdatedConfig: Boolean? = null
    private lateinit var csHomeEnv: String
    private lateinit var currentLocationPermissionStatus: String
    private var dealEndNotificationPermissionStatus: Boolean? = null
    private var dealStartNotificationPermissionStatus: Boolean? = null
    private lateinit var deliveryZipCode: String
    private lateinit var distributionCenter: String
    private lateinit var distributionCentersPickUpCode: String
    private lateinit var featureVisitedMap: String
    private lateinit var firebaseLocale: String
    private lateinit var firebaseTestConfig: String
    private lateinit var firebaseTestEnvironment: String
    private lateinit var fsaChdiExceptionResponse: String
    private lateinit var fsaChildResponse: String
    private var geofenceEvents: String? = null
    private var geofenceRepromptState: String? = null
    private var geofenceVersion: Int? = null
    private var geofenceWarehouseData: String? = null
    private var georegions: String? = null
    private var hasRequestedLocationPermission: Boolean? = null
    private var homeWarehouseId: Int? = null
    private lateinit var homeWarehouseState: String
    private var isAuthStatusTypePasskey: Boolean? = null
    private var isBffCostcoHeaderEnabled: Boolean? = null
    private var isDmcGeofenceNotification: Boolean? = null
    private var isGeofenceTracking: Boolean? = null
    private var isNotificationPermission: Boolean? = null
    private var isNotificationPermissionPromptStatus: Boolean? = null
    private var isOnboardingCompleted: Boolean? = null
    private var isPasskeyExisted: Boolean? = null
    private var isRegisterPasskeyLaunched: Boolean? = null
    private var isRememberMeFalse: Boolean? = null
    private var jwtTokenSubValue: String? = null
    private var kmsiValue: Boolean? = null
    private var lastDmcValidateTimeStamp: Long? = null
    /**
     * The location is held both as a pair and as separate latitude and longitude fields. Any code
     * that sets one form must keep the other in step, or readers of each will see different
     * positions.
     */
    private var lastLocation: Pair<Double, Double>? = null
    private var lastLocationLat: Double? = null
    private var lastLocationLng: Double? = null
    private var lastTmxSessionIdTimeStamp: Long? = null
    private var locationPermission: Boolean? = null
    private var locationPermissionState: Boolean? = null
    private var loggedIn: Boolean? = null
    private lateinit var memberCardNumber: String
    private var membershipTypes: List<String>? = null
    private var monitoredWarehouses: String? = null
    /**
     * Unlike the counters' neighbours, this field is a plain Int starting at 0. It is never null,
     * so it cannot tell "not yet loaded" apart from a real zero.
     */
    private var dorrotroFailureCount: Int = 0
    private var nonPasskeyRefreshToken: String? = null
    private var notificationContent: String? = null
    private var onboardingFeatureHighlightProgress: Boolean? = null
    private var onboardingLastVersion: Int? = null
    private var passKeyFirstReminderDate: String? = null
    private var passkeyDetails: String? = null
    private var passkeyRefreshToken: String? = null
    /**
     * Also a plain Int starting at 0, so an unset visibility and a stored zero look the same.
     */
    private var passkeyTileVisibility: Int = 0
    private var passkeyUrls: List<String>? = null
    private lateinit var responseHeaderType: String
    private var searchHistoryDeleted: Boolean? = null
    private var shouldGetDmc: Boolean? = null
    private var shouldTriggerPasskeyInAppNotification: Boolean? = null
    private var showDebugRemoteUpdateToast: Boolean? = null
    private var signInWithPasskeyState: Boolean? = null
    private lateinit var stateCode: String
    private lateinit var storedVisitorId: String
    private var strictMode: Boolean? = null
    private var subValue: String? = null
    private lateinit var tmxSessionId: String
    private var tokenType: String? = null
    private lateinit var userEmail: String
    private lateinit var userTimezone: String
    private lateinit var warehouseEnvironment: String
    /**
     * Like the other failure counter, this starts at 0 and is never null.
     */
    private var wcsFailureCount: Int = 0
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    private var geofenceRequestIds: List<String> = emptyList()

    // used for preference keys
    companion object {
        // Test code refers to this constant directly, so changing its value changes what those
        // tests expect.
        @VisibleForTesting
        const val DEFAULT_STRING = ""
        // Used as the home warehouse state whenever none has been saved.
        private const val DEFAULT_HOME_WAREHOUSE_STATE = "WA"
        // Every string in this object is an identifier already stored in DataStore on installed
        // devices. Renaming one, or making the mixed spellings consistent, makes the value saved
        // under the old string unreadable. Existing users then fall back to defaults.
        private const val KEY_ENVIRONMENT = "environmentKey"
        private const val KEY_TEST_CONFIGURATION = "testConfigurationKey"
        private const val KEY_CONTENTSTACK_CONFIG = "contentStackConfigKey"
        private const val KEY_CONTENTSTACK_CONFIG_UPDATE = "contentStackConfigUpdateKey"
        private const val KEY_ADBUTLER_CONFIG = "contentStackAdbutlerConfigKey"
        private const val KEY_SHOW_DEBUG_CONTENTSTACK_TOAST = "show_debug_contentstack_toast"
        private const val KEY_SHOW_DEBUG_REMOTE_UPDATE_TOAST = "showDebugRemoteUpdateToast"
        private const val KEY_TOKEN_TYPE = "TokenType"
        private const val KEY_SUB_VALUE = "SubValue"
        private const val KEY_JWT_TOKEN_SUB_VALUE = "JwtTokenSubValue"
        private const val KEY_AUTHENTICATOR_HANDLE_VALUE = "KEY_AUTHENTICATOR_HANDLE_VALUE"
        private const val KEY_LOCATION_PERMISSION = "Location"
        private const val KEY_LOCATION_PERMISSION_STATUS = "LocationStatus"
        private const val KEY_LOCATION_PERMISSION_DIALOG = "LocationPermissionDialog"
        private const val KEY_SIGN_IN_WITH_PASSKEY_VALUE = "KEY_SIGN_IN_WITH_PASSKEY_VALUE"
        private const val KEY_STATE_CODE = "StateCode"
        private const val KEY_PASS_KEY_STATUS = "passKey"
        private const val KEY_ONBOARDING_COMPLETED = "OnboardingCompleted"
        private const val KEY_FIRST_LAUNCH = "FirstLaunch"
        private const val KEY_NOTIFICATION_PERMISSION = "SystemNotification"
        private const val KEY_VERSION_NAME = "app_version_name"
        private const val DELIVERY_CA_POSTAL_CODE = "M4V 2H7"
        private const val KEY_DEFAULT_HOME_WAREHOUSE = "CAHomeWarehouse"
        private const val KEY_CA_DEFAULT_HOME_WAREHOUSE = "Thorncliffe Park"
        private const val KEY_FIREBASE_LOCALE = "firebase_locale"
        private const val KEY_IS_ADOBE_ENABLED_CA = "isAdobeEnabled_CA"
        private const val KEY_IS_ADOBE_ENABLED_US = "isAdobeEnabled_US"
        private const val KEY_ADOBE_TEST_ID = "ADOBE_TEST_ID"
        private const val KEY_ADOBE_CONSENT_CA = "consent_CA"
        private const val KEY_ADOBE_CONSENT_US = "consent_US"
        private const val KEY_ADOBE_SOURCE_REGION_CA = "sourceRegion_CA"
        private const val KEY_ADOBE_SOURCE_REGION_US = "sourceRegion_CA"

        // The plain and the encrypted email use separate keys. Both stay visible to tests so each
        // stored form can be checked on its own.
        @VisibleForTesting
        const val KEY_USER_EMAIL = "email_address"
        private const val KEY_RESPONSE_HEADER_TYPE = "responseHeaderType"
        private const val KEY_BFF_ENVIRONMENT = "BFF_ENVIRONMENT_KEY"
        private const val KEY_BFF_ENVIRONMENT_HEADER = "bff_environment_header"
        private const val KEY_CS_ENVIRONMENT = "CS_ENVIRONMENT_KEY"
        private const val KEY_WAREHOUSE_ENVIRONMENT = "WAREHOUSE_ENVIRONMENT_KEY"
        private const val KEY_USER_TIME_ZONE_VALUE = "KEY_USER_TIME_ZONE_VALUE"
        private const val KEY_STRICT_MODE = "StrictModeKey"
        private const val KEY_RESPONSE_FSACHD = "responseFsaChdType"
        private const val COSTCO_PROD_USBC = "costcoProdUSBC"
        private const val KEY_RESUME_PASS_KEY_STATUS = "resumePassKey"
        private const val KEY_RESPONSE_FSACHD_EXCEPTION = "responseFsaChdExceptionType"
        private const val LAST_VISITED_URL = "last_visited_url"

        @VisibleForTesting
        const val KEY_USER_EMAIL_ENCRYPTED = "email_address_encrypted"
        private const val KEY_ID_TOKEN = "IdToken"
        private const val KEY_MEMBER_CARD_NUMBER = "memberCardNumber"
        private const val KEY_NOK_NOK_TOKEN = "DorroTroToken"
        private const val KEY_HOME_WAREHOUSE = "HomeWarehouse"
        private const val KEY_DELIVERY_CODE = "DeliveryCode"
        private const val KEY_SEARCH_HISTORY_DELETED = "SearchHistoryDeleted"
        private const val KEY_BEACONS_NOTIFICATION = "KEY_BEACONS_NOTIFICATION"
        private const val KEY_APP_NOTIFICATION = "AppNotification"
        private const val KEY_IS_IN_APP_NOTIFICATION_CONTENT = "KEY_IS_IN_APP_NOTIFICATION_CONTENT"
        private const val KEY_NON_PASSKEY_REFRESH_TOKEN = "NonPasskeyRefreshToken"
        private const val KEY_IS_PASSKEY_EXISTED = "KEY_IS_PASSKEY_EXISTED"
        private const val KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION =
            "KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION"
        private const val KEY_MEMBERSHIP_TYPE = "KEY_MEMBERSHIP_TYPE"
        private const val KEY_LOGGED_IN = "isLoggedIn"
        private const val KEY_GEOFENCE_REQUEST_ID = "GeofenceRequestID"
        private const val KEY_GEOFENCE_LAST_LOCATION = "GeofenceLastLocation"
        private const val KEY_LATEST_USER_LANG = "KEY_LATEST_USER_LANG"
        private const val KEY_GEOFENCING_MEMBER_CARD_NUMBER = "KEY_GEOFENCING_MEMBER_CARD_NUMBER"
        private const val KEY_GEOFENCING_HOMEWAREHOUSE_ID = "KEY_GEOFENCING_HOMEWAREHOUSE_ID"
        private const val KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY =
            "KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY"
        private const val KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME =
            "KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME"
        private const val KEY_LATEST_USER_LAT = "KEY_LATEST_USER_LAT"
        private const val KEY_LATEST_GEOREGION = "KEY_LATEST_GEOREGION"
        private const val KEY_IS_GEOFENCE_TRACKING = "KEY_IS_GEOFENCING_TRACKING"
        private const val KEY_SHOULD_GET_DMC_VALUE = "KEY_SHOULD_GET_DMC_VALUE"
        private const val KEY_DMC_GEOFENCING_NOTIFICATION = "KEY_DMC_GEOFENCING_NOTIFICATION"
        private const val KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS =
            "KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS"
        private const val KEY_HAS_REQUESTED_LOCATION_PERMISSION =
            "KEY_HAS_REQUESTED_LOCATION_PERMISSION"
        private const val KEY_LAST_DMC_VALIDATE_TIME_STAMP = "last_dmc_validation_time_stamp"
        private const val KEY_TMX_SESSION_ID_TIMESTAMP = "KEY_TMX_SESSION_ID_TIMESTAMP"
        private const val KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY =
            "KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY"
        private const val KEY_GEOFENCING_PROMPT_RESET_COUNT =
            "KEY_GEOFENCING_PROMPT_RESET_COUNT"
        private const val KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
        private const val KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY"
        private const val KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT"
        private const val KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
        private const val KEY_FEATURE_MAP = "feature_visited_map"
        private const val KEY_TUTORIAL_SHOWN = "key_tutorial_shown"
        private const val KEY_APP_TUTORIAL_LATEST_VERSION = "app_tutorial_latest_version"
        private const val KEY_APP_TUTORIAL_DATA_STORE = "costco_app_tutorial"
        private const val KEY_APP_UPDATED = "AppUpdated"
        private const val KEY_APP_VERSION_CODE_INBOX = "app_version_code"
        private const val KEY_IS_APP_RESTARTED = "is_app_restarted"
        private const val KEY_TMX_SESSION_ID = "KEY_TMX_SESSION_ID"
        private const val KEY_AUTH_STATUS_TYPE_IS_PASSKEY = "KEY_AUTH_STATUS_TYPE_IS_PASSKEY"
        private const val KEY_DEAL_START_NOTIFICATION = "KEY_DEAL_START_NOTIFICATION"
        private const val KEY_DEAL_END_NOTIFICATION = "KEY_DEAL_END_NOTIFICATION"
        private const val PROFILE_ID_KEY = "membership_data_profile_id"
        private const val IS_REMEMBER_ME_FALSE = "is_remember_me_false"
        private const val IS_SIGN_IN_BUTTON_CLICKED = "is_sign_in_button_clicked"
        private const val KEY_SHOPPING_LIST_MIGRATION = "KEY_SHOPPING_LIST_MIGRATION"
        private const val KEY_KMSI_VALUE = "KEY_KMSI_VALUE"
        private const val KEY_PASSKEY_LOGIN_URLS = "PASSKEY_LOGIN_URLS"
        private const val KEY_WCS_FAILURE_COUNT = "KEY_WCS_FAILURE_COUNT"
        private const val KEY_NOK_NOK_FAILURE_COUNT = "KEY_NOK_NOK_FAILURE_COUNT"
        private const val KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP =
            "KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP"
        // These two values differ in letter case. Any exact string comparison against them depends
        // on that case being kept.
        private const val QA = "QA"
        private const val PROD = "prod"
        private const val KEY_ONBOARDING_FEATURE_HIGHLIGHT_PROGRESS =
            "onboarding_feature_highlight_progress"
        private const val KEY_PASSKEY_REFRESH_TOKEN = "PasskeyRefreshToken"

        /**
         * key for geofence warehouse version
         */
        private const val KEY_GEOFENCE_VERSION = "KEY_GEOFENCE_VERSION"
        private const val KEY_GEOFENCE_WAREHOUSE = "KEY_GEOFENCE_WAREHOUSE"
        private const val KEY_GEOFENCE_MONITORED_WAREHOUSES = "KEY_GEOFENCE_MONITORED_WAREHOUSES"
        private const val KEY_GEOFENCE_REPROMPT_UI_STATUS = "KEY_GEOFENCE_REPROMPT_UI_STATUS"
        // Unlike the other keys, this one ends in an underscore. Keep it exactly as written, since
        // any change points at a different stored entry.
        private const val KEY_GEOFENCE_REPROMPT_STATE = "KEY_GEOFENCE_REPROMPT_STATE_"
        private const val KEY_PASSKEY_DETAILS = "PasskeyDetails"
        // This sentinel is kept apart from real warehouse numbers. Compare against this constant
        // rather than the literal.
        private const val INVALID_WAREHOUSE_NUMBER = -1
        // This cannot be const because the value comes from reflection at runtime. It follows the
        // class name, so renaming the class changes the tag.
        private val TAG = DataStorePrefManagerImpl::class.java.simpleName
        private const val KEY_ON_BOARDING_LATEST_VERSION = "ON_BOARDING_LATEST_VERSION"

        /**
         * key for storing geofences events
         */
        private const val KEY_GEOFENCE_EVENTS: String = "KEY_GEOFENCE_EVENTS"
        private const val KEY_HOME_WAREHOUSE_STATE: String = "HOME_WAREHOUSE_STATE"
        private const val KEY_GEOREGIONS: String = "KEY_GEOREGIONS"
        private const val KEY_PASS_KEY_VISIBILITY_STATUS: String = "passkeyVisibilityStatus"
        private const val LAST_USED_POSTAL_CODE = "last_used_postalCode"
        private const val KEY_FIRST_REMINDER_DATE = "KEY_FIRST_REMINDER_DATE"
        private const val KEY_OUTSIDE_UNREAD_INBOX_COUNT = "outside_unread_inbox_count"
        private const val KEY_AUTO_REGISTER_PASSKEY_FLOW = "AUTO_REGISTER_PASSKEY_FLOW"
        private const val KEY_IS_REWARD_AVAILABLE = "KEY_IS_REWARD_AVAILABLE"
        private const val KEY_DISTRIBUTION_CENTER_PICKUP = "DistributionCentersPickUp"
        private const val KEY_DISTRIBUTION_CENTER = "DistributionCenters"
        private const val KEY_BD_WAREHOUSE = "bd_warehouse"
        private const val KEY_CBD_WAREHOUSE = "cbd_warehouse"
        private const val KEY_DELIVERY_POSTAL_CODE = "DeliveryPostalCode"
        private const val KEY_FIRST_COOKIE_SYNC_DONE = "SyncCookiesOnFirstLaunch"
        private const val KEY_VISITOR_ID = "visitor_id"
    }
}
